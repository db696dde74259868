/*
 * A hanging knot entity tied to one block position that mobs can be leashed to. getOrCreate reuses
 * a knot already at that exact position or spawns a new one, and interact moves leashes between
 * the player and the knot on the server. It writes no extra save data, ignores facing, and centres
 * itself on the block 0.375 above its base.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class LeashKnotEntity extends HangingEntity {
    public static final double knotOffset = 0.375;

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(ItemRegistry.LEAD);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag entityNbt) {}

    public LeashKnotEntity(Level level, BlockPos pos) {
        super(EntityType.LEASH_KNOT, level, pos);
        this.moveTo((double)pos.getX(), (double)pos.getY(), (double)pos.getZ());
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this, this.getType(), 0, this.getPosition());
    }

    public static LeashKnotEntity getOrCreate(Level level, BlockPos pos) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();
        // Candidates come from a box one block each way around the block corner. The loop returns
        // the first knot whose stored position equals pos, and only when none does is a new knot
        // created and added to the level.
        List leashKnotList = level.getEntitiesOfClassDefault(LeashKnotEntity.class, new BoundingBox((double)i - 1.0, (double)j - 1.0, (double)k - 1.0, (double)i + 1.0, (double)j + 1.0, (double)k + 1.0));
        Iterator entity = leashKnotList.iterator();

        LeashKnotEntity leashknot;
        do {
            if (!entity.hasNext()) {
                leashknot = new LeashKnotEntity(level, pos);
                level.addEntity(leashknot);
                return leashknot;
            }

            leashknot = (LeashKnotEntity)entity.next();
        } while(!leashknot.getPosition().equals(pos));

        return leashknot;
    }

    @Override
    public void updateBoundingBox() {
        // Centres the entity horizontally and lifts it 0.375, so block (10, 64, -3) puts it at
        // (10.5, 64.375, -2.5). The box then spans half the type width each way and the full type
        // height upward.
        this.setPosition((double)this.position.getX() + 0.5, (double)this.position.getY() + 0.375, (double)this.position.getZ() + 0.5);
        double d0 = this.getType().getWidth() / 2.0;
        double d1 = this.getType().getHeight();
        this.setBoundingBox(new BoundingBox(this.getX() - d0, this.getY(), this.getZ() - d0, this.getX() + d0, this.getY() + d1, this.getZ() + d0));
    }

    @Override
    public void setFacing(Direction3 facing) {}

    @Override
    public void onBroken() {
        this.playSound(SoundEventKeys.ENTITY_LEASH_KNOT_PLACE, 1.0F, 1.0F);
    }

    @Override
    public int getWidthPixels() {
        return 9;
    }

    public LeashKnotEntity(EntityType type, Level level) {
        super(type, level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public int getHeightPixels() {
        return 9;
    }

    @Override
    public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return 0.0625F;
    }

    @Override
    public boolean canStayHere() {
        // The knot stays only while the block at its position carries the SOLID tag.
        return this.level.getState(this.position).hasFlag(BlockTags.SOLID);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // A squared distance under 1024 means within 32 blocks.
        return distance < 1024.0;
    }

    @Override
    public Vector3 getRopeHoldPosition(float partialTicks) {
        return this.getPosition(partialTicks).add(0.0, 0.2, 0.0);
    }

    @Override
    public ActionResult interact(Player player, HandSlot hand) {
        // The client reports success without changing anything, because leash changes happen only
        // on the server.
        if (this.level.isClientSide) {
            return ActionResult.SUCCESS;
        } else {
            boolean flag = false;
            double d0 = 7.0;
            // Gathers mobs within 7 blocks on each axis. Every mob currently held by this player
            // is moved onto the knot, and flag records that at least one moved.
            List list = this.level.getEntitiesOfClassDefault(EquippedMob.class, new BoundingBox(this.getX() - 7.0, this.getY() - 7.0, this.getZ() - 7.0, this.getX() + 7.0, this.getY() + 7.0, this.getZ() + 7.0));
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                EquippedMob mob = (EquippedMob)iterator.next();
                if (mob.getLeashHolder() == player) {
                    mob.setLeashHolder(this, true);
                    flag = true;
                }
            }

            // Runs only when nothing was transferred: the knot goes, and creative players then free
            // every mob in the same list that is tied to this knot.
            if (!flag) {
                this.discard();
                if (player.getAbilities().instabuild) {
                    iterator = list.iterator();

                    while(iterator.hasNext()) {
                        EquippedMob leashedMob = (EquippedMob)iterator.next();
                        if (leashedMob.hasLeashHolder() && leashedMob.getLeashHolder() == this) {
                            leashedMob.dropLeash(true, false);
                        }
                    }
                }
            }

            // The server returns CONSUME whether leashes moved or the knot was removed.
            return ActionResult.CONSUME;
        }
    }

    @Override
    public void onRemoved(@Nullable Entity remover) {
        this.playSound(SoundEventKeys.ENTITY_LEASH_KNOT_BREAK, 1.0F, 1.0F);
    }
}
