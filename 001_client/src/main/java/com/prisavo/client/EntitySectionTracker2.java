/*
 * Keeps one entity registered in the section list for its current packed section position. It
 * moves the entity when its block position enters another section and unregisters it on removal.
 * Both paths report the old section to the manager's onChunkUpdated. They also notify the
 * manager's listener according to whether the owners of the old and new sections are ticking. On
 * moves, entities that are always ticking skip the ticking-change notifications.
 */
package com.prisavo.client;

public final class EntitySectionTracker2 implements EntityLevelCallback {
    private final Tameable entity;
    public final ChunkTicketTracker sectionManager;
    private long sectionKey;
    private TrackedObjectList section;
    
    public EntitySectionTracker2(ChunkTicketTracker manager, Tameable entity, long sectionKey, TrackedObjectList section) {
        this.sectionManager = manager;
        this.entity = entity;
        this.sectionKey = sectionKey;
        this.section = section;
    }

    @Override
    public void onReset() {
        long newSectionKey;
        // Only a change of section key triggers work, so moves within one section return at once.
        if ((newSectionKey = PackedSectionPos.packFromBlockPos(this.entity.blockPosition())) != this.sectionKey) {
            TrackingLevel entityLevel = this.section.getOwner();
            // A missing entity is only logged, and the move goes ahead anyway.
            if (!this.section.removeItem(this.entity)) {
                ChunkTicketTracker.LOGGER.warn("Entity {} wasn't found in section {} (moving to {})", new Object[]{this.entity, PackedSectionPos.fromLong(this.sectionKey), newSectionKey});
            }
            // This is reported after the removal, so the manager sees the old section without the
            // entity.
            this.sectionManager.onChunkUpdated(this.sectionKey, this.section);
            TrackedObjectList trackObjectLevel;
            (trackObjectLevel = this.sectionManager.chunkMap.getOrCreate(newSectionKey)).addItem(this.entity);
            this.section = trackObjectLevel;
            this.sectionKey = newSectionKey;
            if (!this.entity.isAlwaysTicking()) {
                boolean wasTicking = entityLevel.isTicking();
                boolean isTicking = trackObjectLevel.getOwner().isTicking();
                // Moving from a ticking owner to a non-ticking one calls onClick, the reverse
                // calls onDetach, and no change calls neither.
                if (wasTicking && !isTicking) {
                    this.sectionManager.listener.onClick(this.entity);
                } else if (!wasTicking && isTicking) {
                    this.sectionManager.listener.onDetach(this.entity);
                }
            }
        }
    }

    @Override
    public void onEvent(RemovalReason reason) {
        if (!this.section.removeItem(this.entity)) {
            ChunkTicketTracker.LOGGER.warn("Entity {} wasn't found in section {} (destroying due to {})", new Object[]{this.entity, PackedSectionPos.fromLong(this.sectionKey), reason});
        }
        // onClick runs if the entity was in a ticking owner or always ticks, the same as the
        // leaving case in onReset.
        if (this.section.getOwner().isTicking() || this.entity.isAlwaysTicking()) {
            this.sectionManager.listener.onClick(this.entity);
        }
        this.sectionManager.listener.onUpdate(this.entity);
        this.sectionManager.listener.onAttach(this.entity);
        this.sectionManager.ticketStore.remove(this.entity);
        // Clears the entity's callback so this tracker gets no further calls for it.
        this.entity.setLevelCallback(NONE);
        this.sectionManager.onChunkUpdated(this.sectionKey, this.section);
    }
}
