/*
 * Block that, after a server-side placement the parent did not handle, hands the placed sign block
 * entity to the placing player.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class MenuBlock extends LinkedSource {
    @Override
    public boolean afterBlockPlaced(BlockPos pPos, Level pLevel, @Nullable Player pPlayer, ItemStack pStack, BlockState state) {
        boolean flag = super.afterBlockPlaced(pPos, pLevel, pPlayer, pStack, state);
        // Skipped on the client, when the parent returned true, or when no player placed the
        // block; the cast throws if the entry is not a SignBlockEntity.
        if (!pLevel.isClientSide && !flag && pPlayer != null) {
            pPlayer.onUpdateAbilities((SignBlockEntity) pLevel.findEntry(pPos));
        }

        return flag;
    }

    public MenuBlock(ItemProperties pProperties, CustomBlock pWoodType, CustomBlock fallback) {
        super(pWoodType, fallback, pProperties);
    }
}
