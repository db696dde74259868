/*
 * Keeps one entity listed in the tracking section for its current packed section position. When
 * onReset sees the position fall in another section, it moves the entity from the old section to a
 * getOrCreate'd new one and notifies storage about the old section. It then compares the effective
 * tracking levels of the two sections' owners to fire enter, stop, start or remove calls. onEvent
 * removes the entity for good: it undoes those states, drops its UUID and detaches the callback.
 */
package com.prisavo.client;

public final class EntitySectionTracker implements EntityLevelCallback
{
    public final LevelEntityManager storage;
    private final Tameable entity;
    private long sectionPos;
    private TrackedObjectList section;

    public EntitySectionTracker(LevelEntityManager storage, Tameable entity, long sectionPos, TrackedObjectList section)
    {
        this.storage = storage;
        this.entity = entity;
        this.sectionPos = sectionPos;
        this.section = section;
    }

    @Override
    public void onReset()
    {
        long l = PackedSectionPos.packFromBlockPos(this.entity.blockPosition());
        // A move inside the same section changes nothing, so no storage work is done.
        if (l != this.sectionPos)
        {
            // The owner is read before removal so the later comparison uses the old section's
            // level.
            TrackingLevel visibility = this.section.getOwner();
            // A missing entity is only logged; the move continues anyway.
            if (!this.section.removeItem(this.entity))
            {
                LevelEntityManager.LOGGER.warn("Entity {} wasn't found in section {} (moving to {})", this.entity, PackedSectionPos.fromLong(this.sectionPos), l);
            }

            // The old section is reported after the entity has left it.
            this.storage.onTrackingChanged(this.sectionPos, this.section);
            TrackedObjectList EntitySection = this.storage.trackingMap.getOrCreate(l);
            EntitySection.addItem(this.entity);
            this.section = EntitySection;
            this.sectionPos = l;
            this.updateSectionVisibility(visibility, EntitySection.getOwner());
        }

    }

    private void updateSectionVisibility(TrackingLevel oldVisibility, TrackingLevel newVisibility)
    {
        TrackingLevel e = LevelEntityManager.effectiveState(this.entity, oldVisibility);
        TrackingLevel f = LevelEntityManager.effectiveState(this.entity, newVisibility);
        // Equal effective states fire no callbacks at all.
        if (e != f)
        {
            boolean bl;
            boolean bl2 = e.isTracked();
            boolean bl3 = f.isTracked();
            // Tracked and ticking are compared separately, tracked first: going from tracked and
            // ticking to neither calls onEntityStopTicking, then removeEntity.
            if (bl2 && !bl3)
            {
                this.storage.onEntityStopTicking(this.entity);
            } else if (!bl2 & bl3)
            {
                this.storage.onEntityEnter(this.entity);
            }
            bl = e.isTicking();
            boolean bl22 = f.isTicking();
            if (bl && !bl22)
            {
                this.storage.removeEntity(this.entity);
            } else if (!bl & bl22)
            {
                this.storage.onEntityStartTicking(this.entity);
            }
        }

    }

    @Override
    public void onEvent(RemovalReason reason)
    {
        if (!this.section.removeItem(this.entity))
        {
            LevelEntityManager.LOGGER.warn("Entity {} wasn't found in section {} (destroying due to {})", this.entity, PackedSectionPos.fromLong(this.sectionPos), reason);
        }

        // The level comes from the section the entity was just removed from; here the ticking
        // check runs before the tracked check, the reverse of updateSectionVisibility.
        TrackingLevel trackingLeveld = LevelEntityManager.effectiveState(this.entity, this.section.getOwner());
        if (trackingLeveld.isTicking())
        {
            this.storage.removeEntity(this.entity);
        }

        if (trackingLeveld.isTracked())
        {
            this.storage.onEntityStopTicking(this.entity);
        }

        if (reason.shouldDestroy())
        {
            this.storage.listener.onAttach(this.entity);
        }

        this.storage.trackedUuids.remove(this.entity.getUUID());
        // Replaces this tracker with NONE as the entity's callback.
        this.entity.setLevelCallback(NONE);
        this.storage.onTrackingChanged(this.sectionPos, this.section);
    }
}
