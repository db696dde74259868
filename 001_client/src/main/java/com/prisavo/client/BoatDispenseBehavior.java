package com.prisavo.client;

public final class BoatDispenseBehavior extends ThrowableDispenseBehavior {

    private final ThrowableDispenseBehavior fallbackBehavior = new ThrowableDispenseBehavior();
    private final BoatType entityType;

    public BoatDispenseBehavior(BoatType entityType){
        this.entityType = entityType;
    }

    @Override
    public ItemStack dispenseOne(WorldAccessor world, ItemStack stack) {
        Direction3 direction = world.getBlockState().getValue(DispenserBlock.FACING);
        Level level = world.getLevel();
        // Each coordinate moves 1.125 blocks along the facing direction; a direction with step X
        // of 1 and the other steps 0 adds 1.125 to x only.
        double x = world.getX() + direction.getStepX() * 1.125F;
        double y = world.getY() + direction.getStepY() * 1.125F;
        double z = world.getZ() + direction.getStepZ() * 1.125F;
        BlockPos blockPos = world.getPos().offset(direction);
        // Spawn on top of the water when the target block is water, or level with it when it is air above water
        double yOffset;
        if (level.getSnapshot(blockPos).isInTag(FluidTags.water)) {
            yOffset = 1.0D;
        } else {
            // If the target is neither water nor air above water, the default throwable behaviour
            // handles the stack instead.
            if (!level.getState(blockPos).isAir() || !level.getSnapshot(blockPos.down()).isInTag(FluidTags.water)) {
                return this.fallbackBehavior.dispense(world, stack);
            }
            yOffset = 0.0D;
        }

        Boat boatentity = new Boat(level, x, y + yOffset, z);
        boatentity.setBoatType(this.entityType);
        boatentity.setYRot(direction.toYRot());
        level.addFreshEntity(boatentity);
        // The stack shrinks by one only when a boat is actually spawned.
        stack.shrink(1);
        return stack;
    }

    @Override
    public void playSound(WorldAccessor world) {
        world.getLevel().levelEventAt(1000, world.getPos(), 0);
    }

}
