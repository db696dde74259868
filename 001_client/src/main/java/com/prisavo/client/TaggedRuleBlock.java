/*
 * Block whose side counts as solid against another state of this same block; for any other state
 * it defers to the parent rule.
 */
package com.prisavo.client;

public class TaggedRuleBlock extends CustomBlock
{
    public TaggedRuleBlock(BehaviorBuilder props)
    {
        super(props);
    }

    @Override
    public boolean isSideSolid(BlockState state, BlockState level, Direction3 pos)
    {
        if (level.is(this))
        {
            return true;
        }

        return super.isSideSolid(state, level, pos);
    }
}
