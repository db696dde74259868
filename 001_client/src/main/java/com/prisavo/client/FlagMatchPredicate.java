/*
 * Loot condition that checks the level's weather: each non-null flag must equal the current state,
 * and a null flag places no constraint.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final
class FlagMatchPredicate
    implements Condition
{
    public static
    BooleanPairBuilder builder()
    {
        return new BooleanPairBuilder();
    }

    public FlagMatchPredicate(@Nullable final Boolean firstFlag,
                              @Nullable final Boolean secondFlag)
    {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Nullable
    public final Boolean secondFlag;
    @Nullable
    public final Boolean firstFlag;

    @Override
    public
    RegistrySerializerHolder getSource()
    {
        return PredicateTypes.FLAG_MATCH;
    }

    @Override
    public
    boolean test(final Object lootGenerationContext)
    {
        // The context is cast without a check, so anything other than a LootContext3 throws
        // ClassCastException.
        return this.matches((LootContext3) lootGenerationContext);
    }

    public
    boolean matches(final LootContext3 ctx)
    {
        final ServerLevel levelInfo = ctx.getLevelInfo();
        // firstFlag is compared with isThundering and secondFlag with isRaining; for example
        // firstFlag TRUE with no thunder returns false whatever secondFlag holds.
        if(this.firstFlag != null
           && this.firstFlag != levelInfo.isThundering())
        {
            return false;
        }
        else if(this.secondFlag != null
                && this.secondFlag != levelInfo.isRaining())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
