/*
 * Shear-like item: it breaks listed blocks and tagged blocks at fixed speeds, takes one point of
 * damage in canInteractWithBlockAt on the server, and reports the listed shear targets as handled.
 */
package com.prisavo.client;

public final class WeaponAttackRule extends Item
{
    @Override
    public boolean isValidRepairItem(BlockState s1)
    {
        return (s1.is(Blocks2.FAST_SHEAR_BLOCK) || s1.is(Blocks2.SHEAR_DROP_BLOCK) || s1.is(Blocks2.SHEAR_WIRE_BLOCK));
    }

    public WeaponAttackRule(ItemProperties properties)
    {
        super(properties);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state)
    {
        // The speed checks run in order, so a block in both the fast and medium groups gets 15;
        // unmatched blocks use the item default.
        if (state.is(Blocks2.FAST_SHEAR_BLOCK) || state.is(BlockTags.SHEARS_FAST))
        {
            return 15.0F;
        }

        else if (state.is(BlockTags.SHEARS_MEDIUM))
        {
            return 5.0F;
        }

        else if (state.is(Blocks2.SLOW_SHEAR_BLOCK) || state.is(Blocks2.SLOW_SHEAR_PLANT))
        {
            return 2.0F;
        }
        else
        {
            return super.getDestroySpeed(stack, state);
        }
    }

    @Override
    public boolean canInteractWithBlockAt(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity)
    {
        // Damage is applied only on the server and never for NO_SHEAR_DAMAGE blocks; the callback
        // tells the holder that the main-hand item broke.
        if (!level.isClientSide && !state.is(BlockTags.NO_SHEAR_DAMAGE))
        {
            stack.hurtAndBreak(1, entity, (living) ->
            {
                living.notifyBreak(EquipmentSlot.MAINHAND);
            });
        }

        // Returns true at once for every listed shear block or tag; only other blocks ask the
        // parent.
        return !state.is(BlockTags.SHEARS_FAST) && !state.is(Blocks2.FAST_SHEAR_BLOCK) && !state.is(Blocks2.SHEARABLE_GRASS) && !state.is(Blocks2.SHEARABLE_FERN) && !state.is(Blocks2.SHEARABLE_BUSH) && !state.is(Blocks2.SHEARABLE_HANGING_PLANT) && !state.is(Blocks2.SLOW_SHEAR_BLOCK) && !state.is(Blocks2.SHEAR_WIRE_BLOCK) && !state.is(BlockTags.SHEARS_MEDIUM) ? super.canInteractWithBlockAt(stack, level, state, pos, entity) : true;
    }
}
