/*
 * A hanging painting entity that tracks its variant and facing. The two-argument placement
 * constructor tries every registered variant in place, keeps only the fitting ones with the
 * largest area, and picks one at random. Saving writes the variant key as "Motive" and the facing
 * index as "Facing", and loading reads them back before reapplying the facing. Removal plays a
 * break sound and, when entity drops are on, drops a painting item unless a creative-mode player
 * did the breaking. Movement calls skip interpolation and rotation and move the entity at once.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class PaintingEntity extends HangingEntity {
    public PaintingVariant paintingVariant;
    @Override
    public Listenable createSpawnPacket() {
        return new PaintingSpawnPacket(this);
    }

    @Override
    public int getHeightPixels() {
        // A missing variant reports a height of 1 so size math still has a positive value.
        return this.paintingVariant == null ? 1 : this.paintingVariant.getHeight();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        // The variant is stored by its registry key string and the facing by its horizontal index,
        // cast to a byte.
        nbt.putString("Motive", Registries.PAINTING_VARIANT.getKey(this.paintingVariant).toString());
        nbt.putByte("Facing", (byte)this.facing.getHorizontalIndex());
        super.addAdditionalSaveData(nbt);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        this.paintingVariant = (PaintingVariant)Registries.PAINTING_VARIANT.getValue(ResourceLocation.tryParse(nbt.getString("Motive")));
        this.facing = Direction3.fromHorizontalIndex(nbt.getByte("Facing"));
        super.readAdditionalSaveData(nbt);
        // The facing is applied again after the parent's data is read, so the parent's load cannot
        // leave the restored facing out of use.
        this.setFacing(this.facing);
    }

    @Override
    public void lerpTo(double x, double y, double z, float yaw, float pitch, int interpolationSteps, boolean interpolate) {
        BlockPos buddyPosition;
        // The position moves by the gap between the target and the current coordinates, with no
        // interpolation, and yaw and pitch are ignored.
        buddyPosition = this.position.offsetBy(x - this.getX(), y - this.getY(), z - this.getZ());
        this.moveTo(buddyPosition.getX(), buddyPosition.getY(), buddyPosition.getZ());
    }

    public PaintingEntity(Level world, BlockPos entity, Direction3 direction) {
        super(EntityType.PAINTING, world, entity);
        List<PaintingVariant> list = Lists.newArrayList();
        int i = 0;

        int j;
        int k;
        // Collect every variant that fits here and track the largest area
        for (PaintingVariant variant : (Iterable<PaintingVariant>) Registries.PAINTING_VARIANT) {
            // Each candidate is set as the current variant and the facing is reapplied so
            // canStayHere checks that variant's size at this spot.
            this.paintingVariant = variant;
            this.setFacing(direction);
            if (this.canStayHere()) {
                list.add(variant);
                j = variant.getWidth() * variant.getHeight();
                if (j > i) {
                    i = j;
                }
            }
        }

        // When no variant fits, the list stays empty and the field keeps the variant last assigned
        // in the loop.
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                PaintingVariant variant = (PaintingVariant)iterator.next();
                k = variant.getWidth() * variant.getHeight();
                // This keeps only variants tied for the largest area. For fitting areas 1, 2, 4
                // and 4, both area-4 variants stay and the random pick chooses between them.
                if (k < i) {
                    iterator.remove();
                }
            }

            this.paintingVariant = list.get(this.random.nextInt(list.size()));
        }

        // The facing is set again for the final variant, because the loop last set it for
        // whichever candidate came last.
        this.setFacing(direction);
    }

    @Override
    public void onRemoved(@Nullable Entity entity) {
        // With doEntityDrops off, there is neither the break sound nor a drop.
        if (this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
            this.playSound(SoundEventKeys.ENTITY_PAINTING_BREAK, 1.0F, 1.0F);
            if (entity instanceof Player) {
                Player playerEntity = (Player)entity;
                // Players with instabuild get the sound but no item.
                if (playerEntity.getAbilities().instabuild) {
                    return;
                }
            }

            this.dropItem(Items.PAINTING);
        }
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(Items.PAINTING);
    }
    public PaintingEntity(EntityType entityType, Level world) {
        super(entityType, world);
    }

    @Override
    public void onBroken() {
        // Breaking plays the placement sound key.
        this.playSound(SoundEventKeys.ENTITY_PAINTING_PLACE, 1.0F, 1.0F);
    }

    /**
     * Drops one of the item where the painting hangs.
     */
    private void dropItem(Item item) {
        this.spawnAtLocation(new ItemStack(item));
    }

    @Override
    public int getWidthPixels() {
        // As with height, a missing variant reports a width of 1.
        return this.paintingVariant == null ? 1 : this.paintingVariant.getWidth();
    }

    @Override
    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        // Yaw and pitch are discarded, so a painting cannot be rotated this way.
        this.moveTo(x, y, z);
    }


    public PaintingEntity(Level world, BlockPos pos, Direction3 facing, PaintingVariant paintingVariant) {
        // The delegated constructor still runs the random fitting pick first, and the given
        // variant then replaces it and the facing is reapplied for it.
        this(world, pos, facing);
        this.paintingVariant = paintingVariant;
        this.setFacing(facing);
    }
}
