package com.prisavo.client;

import java.util.Random;

/**
 * While the cat is tame and not sitting, and its owner is a living player within 10 blocks who
 * stands on a bed block, the cat walks to a spot beside the bed and lies near the owner.
 */
public final class CatLieOnBedGoal extends Goal {

    private final Cat cat;
    private int attackTicks;
    private BlockPos targetPos;
    private Player target;

    @Override
    public void stop() {
        this.cat.setSitting3(false);
        final float sunAngle = this.cat.level.getSunAngle(1.0f);
        // Items drop only when the owner's sleep timer is at least 100, the sun angle is strictly
        // between 0.77 and 0.8, and a 70% random roll passes.
        if (this.target.getSleepTimer() >= 100 && sunAngle > 0.77 && sunAngle < 0.8 && this.cat.level.getRandom().nextFloat() < 0.7) {
            this.spawnOrbs();
        }
        this.attackTicks = 0;
        this.cat.setLying(false);
        this.cat.getRootNavigation().stop();
    }

    private boolean hasNearbyEnemy() {
        // Searches a box grown by 2 around targetPos. Any other cat that is sitting or lying there
        // counts, which blocks both starting and continuing. The cat itself is skipped.
        for (final Cat other : this.cat.level.getEntitiesOfClass(Cat.class, new BoundingBox(this.targetPos).grow(2.0))) {
            if (other != this.cat && (other.isSitting5() || other.isLying())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canUse() {
        if (!this.cat.isTame()) {
            return false;
        }
        if (this.cat.isSitting3()) {
            return false;
        }
        final LivingEntity owner;
        // target is set before the alive check, so it can hold a dead owner even when this returns
        // false.
        if ((owner = this.cat.getOwner()) instanceof Player) {
            this.target = (Player)owner;
            if (!owner.isAlive()) {
                return false;
            }
            // 100 is the squared distance, so the limit is 10 blocks.
            if (this.cat.distanceToSqr(this.target) > 100.0) {
                return false;
            }
            final BlockPos pos = this.target.getBlockPos();
            final BlockState state;
            if ((state = this.cat.level.getBlockState(pos)).is(BlockTags.BED)) {
                // Steps one block in the direction of the bed's PART. If the state has no PART
                // value, a copy of the owner's own position is used.
                this.targetPos = state.getOptionalValue(BedBlock.PART).map(part -> pos.offset(BedBlock.getBedDirection(state))).orElseGet(() -> new BlockPos(pos));
                return !this.hasNearbyEnemy();
            }
        }

        return false;
    }

    private void spawnOrbs() {
        final Random random = this.cat.getRandom();
        final MutableVec3 pos;
        (pos = new MutableVec3()).copyFrom(this.cat.getBlockPos());
        // nextInt(11) - 5 gives -5..5 on X and Z, and nextInt(5) - 2 gives -2..2 on Y.
        this.cat.randomTeleport(pos.getX() + random.nextInt(11) - 5, pos.getY() + random.nextInt(5) - 2, pos.getZ() + random.nextInt(11) - 5, false);
        // The position is read again after the teleport so the items appear where the cat landed.
        pos.copyFrom(this.cat.getBlockPos());
        for (final ItemStack item : this.cat.level.getServer().getLootTables().get(LootTableIds.LOOT).generateStacks(new LootContextBuilder((ServerLevel)this.cat.level).withParameter(ComponentKeys.ORIGIN, this.cat.getOriginPos()).withParameter(ComponentKeys.THIS_ENTITY, this.cat).withRandom(random).create(LootContextParamSets.GIFT))) {
            // 0.017453292 converts yRot from degrees to radians. Items are offset on X and Z by
            // sine terms of that angle.
            this.cat.level.addFreshEntity(new ItemEntity(this.cat.level, (double)pos.getX() - MathUtils.fastSinUnwrapped(this.cat.getYRot() * MathUtils.DEG_TO_RAD_F), pos.getY(), (double)pos.getZ() + MathUtils.fastCos(this.cat.getYRot() * MathUtils.DEG_TO_RAD_F), item));
        }
    }

    @Override
    public void start() {
        if (this.targetPos != null) {
            this.cat.setSittingPose(false);
            this.cat.getRootNavigation().moveTo(this.targetPos.getX(), this.targetPos.getY(), this.targetPos.getZ(), 1.100000023841858);
        }
    }

    @Override
    public void tick() {
        if (this.target != null && this.targetPos != null) {
            this.cat.setSittingPose(false);
            this.cat.getRootNavigation().moveTo(this.targetPos.getX(), this.targetPos.getY(), this.targetPos.getZ(), 1.100000023841858);
            // A squared distance under 2.5 means about 1.58 blocks. After more than 16 calls in
            // range, sitting3 is set, which makes canContinueToUse false and ends the goal.
            if (this.cat.distanceToSqr(this.target) < 2.5) {
                ++this.attackTicks;
                if (this.attackTicks > 16) {
                    this.cat.setSitting3(true);
                    this.cat.setLying(false);
                }
                else {
                    this.cat.lookAt(this.target, 45.0f, 45.0f);
                    this.cat.setLying(true);
                }
            }
            else {
                this.cat.setSitting3(false);
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        // Every condition must hold. The sitting3 flag set by tick ends the goal.
        return this.cat.isTame() && !this.cat.isSitting3() && this.target != null && this.target.isAlive() && this.targetPos != null && !this.hasNearbyEnemy();
    }

    public CatLieOnBedGoal(final Cat cat) {
        this.cat = cat;
    }
}
