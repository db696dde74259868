/*
 * Shovel tool whose use on a block looks that block up in a static table of condition and action
 * pairs. When the condition holds, a flatten sound plays on both sides; only the server then runs
 * the action, which replaces the block, and charges one durability to the user if there is one.
 * Blocks without an entry, or whose condition fails, pass the use on.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class ShovelItem extends WeaponItem {
    // Block -> (condition, action) applied when the item is used on that block
    public static final Map INTERACTIONS;

    static {
        // Grass, podzol and coarse dirt become a dirt path and farmland becomes coarse dirt, each
        // only when canTill allows; a campfire always becomes coarse dirt and spreads charcoal
        // particles.
        INTERACTIONS = Maps.newHashMap(ImmutableMap.of(Blocks2.GRASS_BLOCK, Pair.of((Predicate<BlockRenderContext>) ShovelItem::canTill, setStateAction(Blocks2.DIRT_PATH.defaultBlockState())), Blocks2.PODZOL, Pair.of((Predicate<BlockRenderContext>) ShovelItem::canTill, setStateAction(Blocks2.DIRT_PATH.defaultBlockState())), Blocks2.COARSE_DIRT, Pair.of((Predicate<BlockRenderContext>) ShovelItem::canTill, setStateAction(Blocks2.DIRT_PATH.defaultBlockState())), Blocks2.FARMLAND, Pair.of((Predicate<BlockRenderContext>) ShovelItem::canTill, setStateAction(Blocks2.COARSE_DIRT.defaultBlockState())), Blocks2.CAMPFIRE, Pair.of((Predicate<BlockRenderContext>) context -> true, shovelAction(Blocks2.COARSE_DIRT.defaultBlockState(), ItemRegistry.CHARCOAL))));
    }

    @Override
    public ActionResult useOnEntity(final BlockRenderContext context) {
        final Level level = context.getLevel();
        final BlockPos pos;
        final Pair pair;

        if((pair = (Pair)INTERACTIONS.get(level.getState(pos = context.getBlockPos()).getBlock())) == null) {
            return ActionResult.PASS;
        } else {
            final Predicate first = (Predicate)pair.getFirst();
            final Consumer second = (Consumer)pair.getSecond();

            if(first.test(context)) {
                final Player player;
                // The sound plays before the side check, so a client gets feedback without
                // changing the world itself.
                level.playSoundAt(player = context.getBlockEntity(), pos, SoundEventKeys.ITEM_SHOVEL_FLATTEN, MobType.BLOCKS, 1.0F, 1.0F);
                if(!level.isClientSide) {
                    second.accept(context);
                    if(player != null) {
                        context.getItemStack().hurtAndBreak(1, player, owner -> owner.broadcastBreakEvent(context.getHitResult()));
                    }
                }

                return ActionResult.fromBoolean(level.isClientSide);
            } else {
                return ActionResult.PASS;
            }
        }
    }

    public static boolean canTill(final BlockRenderContext context) {
        // Fails when the bottom face was clicked or when the block above does not report
        // isNoOcclusion.
        if(context.getClickedFace() != Direction3.DOWN && context.getLevel().getState(context.getBlockPos().up()).isNoOcclusion()) {
            return true;
        } else {
            return false;
        }
    }

    public ShovelItem(final Dimensional tier, final int attackDamage, final float attackSpeed, final ItemProperties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
    }

    /**
     * Builds an action that replaces the clicked block and spawns particles of the given item from
     * the clicked face.
     */
    public static Consumer<BlockRenderContext> shovelAction(final BlockState state, final ResultSupplier item) {
        return context -> {
            context.getLevel().setBlock(context.getBlockPos(), state, 11);
            CustomBlock.spawnSpreadParticles(context.getLevel(), context.getBlockPos(), context.getClickedFace(), new ItemStack(item));
        };
    }

    /**
     * Builds an action that only replaces the clicked block with the fixed state.
     */
    public static Consumer<BlockRenderContext> setStateAction(final BlockState state) {
        return context -> context.getLevel().setBlock(context.getBlockPos(), state, 11);
    }
}
