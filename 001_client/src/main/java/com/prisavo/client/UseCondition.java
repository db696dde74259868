/*
 * Decides whether a use at a position is allowed, and offers an after-use hook that does nothing
 * by default.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface UseCondition {

    boolean canUse(@Nullable final Player player, final Level level, final BlockPos pos, @Nullable final BlockHitResult hit);

    default void onUse(@Nullable final Player p_150817_, final Level p_150818_, final ItemStack p_150819_, final BlockPos blockPos) {
    }
}
