/*
 * Shovel-type weapon item. Using it on any block face except the bottom either flattens listed
 * soil blocks into dirt path or puts out a powered SmokingBlock. Both sides play the sound and
 * call extinguish, but only the server sets the block and damages the item.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Consumer;

public final class StrippingBlock extends WeaponItem {

    /**
     * A mutable HashMap copy of the listed soils, so entries can be added at runtime; each maps to
     * the default dirt path state.
     */
    public static final Map strippedBlocks = Maps.newHashMap(new ImmutableMap.Builder()
            .put(Blocks.GRASS_BLOCK, Blocks.DIRT_PATH.defaultBlockState())
            .put(Blocks.DIRT, Blocks.DIRT_PATH.defaultBlockState())
            .put(Blocks.PODZOL, Blocks.DIRT_PATH.defaultBlockState())
            .put(Blocks.COARSE_DIRT, Blocks.DIRT_PATH.defaultBlockState())
            .put(Blocks.MYCELIUM, Blocks.DIRT_PATH.defaultBlockState())
            .put(Blocks.ROOTED_DIRT, Blocks.DIRT_PATH.defaultBlockState())
            .build());

    public StrippingBlock(Dimensional tab, float attackDamage, float attackSpeed, ItemProperties properties) {
        super(attackDamage, attackSpeed, tab, BlockTags.MINEABLE_WITH_SHOVEL, properties);
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext ctx) {
        Level l = ctx.getLevel();
        BlockPos pos = ctx.getBlockPos();
        BlockState state = l.getState(pos);
        if (ctx.getClickedFace() != Direction3.DOWN) {
            Player player = ctx.getBlockEntity();
            BlockState stateToSet = null;
            BlockState b = (BlockState) strippedBlocks.get(state.getBlock());
            // Flattening needs the block above to report isNoOcclusion, and it takes priority over
            // the SmokingBlock branch.
            if (b != null && l.getState(pos.up()).isNoOcclusion()) {
                stateToSet = b;
                l.playSoundAt(player, pos, SoundEventKeys.ITEM_SHOVEL_FLATTEN, MobType.BLOCKS, 1.0F, 1.0F);
            } else if (state.getBlock() instanceof SmokingBlock && state.getValue(SmokingBlock.POWERED)) {
                if (!l.isClientSide()) {
                    l.levelEvent((Player)null, 1009, pos, 0);
                }

                SmokingBlock.extinguish(ctx.getBlockEntity(), l, pos, state);
                stateToSet = state.withProperty(SmokingBlock.POWERED, false);
            }

            if (stateToSet != null) {
                // The server applies the new state and costs the item one durability, the latter
                // only when a player is present.
                if (!l.isClientSide) {
                    l.setBlock(pos, stateToSet, 11);
                    if (player != null) {
                        ctx.getItemStack().hurtAndBreak(1, player, (Consumer<Player>) (p) -> p.broadcastBreakEvent(ctx.getHitResult()));
                    }
                }

                // Reports a result on both sides through fromBoolean(isClientSide); PASS is
                // returned when the face is DOWN or nothing changed.
                return ActionResult.fromBoolean(l.isClientSide);
            }
        }

        return ActionResult.PASS;
    }
}
