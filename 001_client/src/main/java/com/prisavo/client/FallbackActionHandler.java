/*
 * Dispenser behaviour that trades one item of the dispensed stack for whatever the faced
 * BucketPickup block yields. When the block yields nothing, the inherited throw behaviour runs.
 */
package com.prisavo.client;

/**
 * Takes a result from a BucketPickup block in front and consumes one input item. Otherwise it falls
 * back to the throw behaviour.
 */
public final class FallbackActionHandler extends ThrowableDispenseBehavior {
    private final ThrowableDispenseBehavior fallback;

    public FallbackActionHandler() {
        this.fallback = new ThrowableDispenseBehavior();
    }

    @Override
    public ItemStack dispenseOne(WorldAccessor source, ItemStack stack) {
        WorldAccessor2 level = source.getLevel();
        // The target is the block next to the dispenser in the direction of its FACING property.
        BlockPos pos = source.getPos().offset((Direction3) source.getBlockState().getValue(DispenserBlock.FACING));
        BlockState state = level.getBlockState(pos);
        CustomBlock block = state.getBehaviour();

        if(block instanceof BucketPickup action) {
            ItemStack result = action.use(level, pos, state);
            if(!result.isEmpty()) {
                level.sendToPlayer((Entity) null, Hand.DEFAULT, pos);
                Item item = result.getItem();
                stack.shrink(1);
                // When the last input item is used up, the result replaces the empty stack in the
                // slot and is not stored separately.
                if(stack.isEmpty()) {
                    return new ItemStack(item);
                }

                DispenserBlockEntity merchant = (DispenserBlockEntity)source.getChunkSource();
                // A negative return is treated as no free slot. The result is then thrown out by
                // the separate fallback instance so that it is not lost, and the shrunk stack is
                // still returned.
                if(merchant.addItemToFirstEmptySlot(new ItemStack(item)) < 0) {
                    this.fallback.dispense(source, new ItemStack(item));
                }
                return stack;
            }
        }

        return super.dispenseOne(source, stack);
    }
}
