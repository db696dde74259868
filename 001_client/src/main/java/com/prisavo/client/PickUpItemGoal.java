/*
 * Brain task that needs a TARGET_POS memory. On start it rotates a book on a bookshelf at that
 * position, but only if the entity is within 3 blocks of it.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class PickUpItemGoal extends CooldownGoal
{
    private static final float CHANCE = 0.95F;
    public static final int PICKUP_RANGE = 3;
    
    public PickUpItemGoal()
    {
        super(ImmutableMap.of(MemoryKey.TARGET_POS, PresenceState.VALUE_PRESENT));
    }
    
    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity)
    {
        // nextFloat lies in [0, 1), so this continues only about 5 percent of the time.
        return level.random.nextFloat() > CHANCE;
    }
    
    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime)
    {
        // get() relies on the constructor's requirement that TARGET_POS be present. Only the block
        // position is used; the dimension is ignored.
        BlockPos pos = ((GlobalPos) entity.getBrain().getMemoryInternal(MemoryKey.TARGET_POS).get()).getPos();
        if (!pos.closerThan(entity.getBlockPos(), PICKUP_RANGE)) return;
        
        BlockState state = level.getBlockState(pos);
        if (state.isBehaviour(Blocks2.BOOKSHELF))
        {
            BookShelfBlock bookshelf = (BookShelfBlock)state.getBlock();
            bookshelf.rotateBook(entity, level, pos, null);
        }
    }
}
