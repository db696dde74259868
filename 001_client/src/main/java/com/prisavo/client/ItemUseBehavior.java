/*
 * A bottle-like item that fills on use. A living area effect cloud owned by an EnderDragon within
 * 2 blocks of the player takes priority: the cloud shrinks by 0.5 and dragon's breath is produced.
 * Otherwise a ray trace that targets only source fluids looks for a water block the player may
 * interact with, and a water potion is produced. Every other case passes with the held stack
 * unchanged. applyItemEffect records the use stat and hands the result stack to
 * PlacementUtil.insertSafely.
 */
package com.prisavo.client;

import java.util.List;

public final class ItemUseBehavior extends Item {

    public ItemUseBehavior(final ItemProperties properties) {
        super(properties);
    }

    public ItemStack applyItemEffect(final ItemStack body, final Player user, final ItemStack item) {
        user.addStat(Stat.ITEM_USED.get(this));
        return PlacementUtil.insertSafely(body, user, item);
    }

    @Override
    public StepResult onItemUse(final Level world, final Player playerIn, final HandSlot hand) {
        // The player's bounding box is grown by 2.0 on every side, and the filter keeps only live
        // clouds whose owner is an EnderDragon.
        List<AreaEffectCloud> list = world.getEntitiesOfClass(AreaEffectCloud.class, playerIn.getBoundingBox().inflate(2.0D), (cloud) -> {
            return cloud != null && cloud.isAlive() && cloud.getOwner() instanceof EnderDragon;
        });
        ItemStack itemstack = playerIn.getItemInHand(hand);
        if (!list.isEmpty()) {
            // When several clouds qualify, only the first one in the list is drained.
            AreaEffectCloud areaeffectcloudentity = list.get(0);
            // Each use lowers the radius by 0.5, so a cloud with radius 3.0 drops to 2.5.
            areaeffectcloudentity.setRadius(areaeffectcloudentity.getRadius() - 0.5F);
            world.playSound((Player)null, playerIn.getX(), playerIn.getY(), playerIn.getZ(), SoundEventKeys.ITEM_BOTTLE_FILL_DRAGONBREATH, MobType.NEUTRAL, 1.0F, 1.0F);
            world.sendToPlayer(playerIn, Hand.MAIN_HAND, playerIn.getBlockPos());
            // The stack returned by applyItemEffect becomes the result, and world.isClientSide()
            // is passed along with it.
            return StepResult.resultFor(this.applyItemEffect(itemstack, playerIn, new ItemStack(Items.DRAGON_BREATH)), world.isClientSide());
        } else {
            // SOURCE_ONLY limits the trace to fluid source blocks, so flowing water does not fill
            // the bottle.
            PositionHolder raytraceresult = getLookTarget(world, playerIn, TargetSelectionMode.SOURCE_ONLY);
            if (raytraceresult.createBehavior() == HitResultType.MISS) {
                return StepResult.pass(itemstack);
            } else {
                // Entity hits and other hit types skip the block checks and reach the pass at the
                // end of the method.
                if (raytraceresult.createBehavior() == HitResultType.BLOCK) {
                    BlockPos blockpos = ((BlockHitResult)raytraceresult).getPos();
                    // A block the player may not interact with gives a pass, and no sound is
                    // played.
                    if (!world.canInteract(playerIn, blockpos)) {
                        return StepResult.pass(itemstack);
                    }

                    if (world.getSnapshot(blockpos).isInTag(FluidTags.water)) {
                        world.playSound(playerIn, playerIn.getX(), playerIn.getY(), playerIn.getZ(), SoundEventKeys.ITEM_BOTTLE_FILL, MobType.NEUTRAL, 1.0F, 1.0F);
                        world.sendToPlayer(playerIn, Hand.MAIN_HAND, blockpos);
                        // Water yields a potion stack with Potions.WATER set.
                        return StepResult.resultFor(this.applyItemEffect(itemstack, playerIn, PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.WATER)), world.isClientSide());
                    }
                }

                return StepResult.pass(itemstack);
            }
        }
    }
}
