/*
 * An item bound to one Feature that, when used, traces the player's look target and then either
 * takes from a BucketPickup block or places its feature in the world. onItemUse runs the trace and
 * permission checks. When the feature is Fluids.empty it takes the pickup path; otherwise it picks
 * a target position and calls canUse, which does the placement and returns whether the use
 * succeeded. canUse may call itself once more on the block beside the clicked face, and each of
 * its placing branches ends in playPressedFeedback. keepSuccessIfAllowed decides what stack the
 * player holds afterwards.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class PressurePlateBlock extends Item implements UseCondition {
    private final Feature block;

    public PressurePlateBlock(Feature feature, ItemProperties itemProperties) {
        super(itemProperties);
        this.block = feature;
    }

    /**
     * Players without instabuild get a new empty bucket back; instabuild players keep the original
     * stack.
     */
    public static ItemStack keepSuccessIfAllowed(ItemStack stack, Player player) {
        if (!player.getAbilities().instabuild) {
            return new ItemStack(Items.EMPTY_BUCKET);
        }

        return stack;
    }

    @Override
    public StepResult onItemUse(Level world, Player user, HandSlot hand) {
        ItemStack itemstack = user.getItemInHand(hand);
        // With the empty feature the trace uses SOURCE_ONLY mode; with any other feature it uses
        // NONE.
        BlockHitResult traceResult = getLookTarget(world, user, this.block == Fluids.empty ? TargetSelectionMode.SOURCE_ONLY : TargetSelectionMode.NONE);

        if (traceResult.createBehavior() == HitResultType.MISS) {
            return StepResult.pass(itemstack);
        }

        // A hit that is neither a miss nor a block also passes without effect.
        if (traceResult.createBehavior() != HitResultType.BLOCK) {
            return StepResult.pass(itemstack);
        }

        BlockPos clickedPos = traceResult.getPos();
        Direction3 clickedFace = traceResult.getDirection();
        // The neighbour on the clicked face is where placement usually goes, and it is the
        // position the permission check below is asked about.
        BlockPos relativePos = clickedPos.offset(clickedFace);

        if (world.canInteract(user, clickedPos) && user.mayUseItemAt(relativePos, clickedFace, itemstack)) {
            if (this.block == Fluids.empty) {
                BlockState hitState = world.getState(clickedPos);

                ItemStack filledStack;
                if (hitState.getBlock() instanceof BucketPickup) {
                    BucketPickup bucketPickup = (BucketPickup) hitState.getBlock();
                    // The pickup block returns the filled stack; an empty result means nothing was
                    // taken, and the use fails.
                    filledStack = bucketPickup.use(world, clickedPos, hitState);

                    if (!filledStack.isEmpty6()) {
                        user.addStat(Stat.ITEM_USED.get(this));
                        bucketPickup.getOptionalPlaceholder().ifPresent((sound) -> {
                            user.playSound((ConfigHolder) sound, 1.0F, 1.0F);
                        });
                        world.sendToPlayer(user, Hand.FLUID_PICKUP, clickedPos);
                        // The stack returned by PlacementUtil.insertSafely, not the filled stack
                        // itself, is what the success result carries.
                        ItemStack itemstack1 = PlacementUtil.insertSafely(itemstack, user, filledStack);

                        // The advancement trigger fires only on the server, where user is cast to
                        // ServerSidePlayer.
                        if (!world.isClientSide) {
                            CriteriaTriggers.filledBucket.trigger((ServerSidePlayer) user, filledStack);
                        }

                        return StepResult.resultFor(itemstack1, world.isClientSide());
                    }

                    return StepResult.fail(itemstack);
                }

                return StepResult.fail(itemstack);
            }

            BlockState BlockState1 = world.getState(clickedPos);
            // Water goes into the clicked block itself when that block is a PlacementPredicate;
            // every other case targets the neighbour on the clicked face.
            BlockPos blockpos2 = BlockState1.getBlock() instanceof PlacementPredicate && this.block == Fluids.water ? clickedPos : relativePos;

            if (this.canUse(user, world, blockpos2, traceResult)) {
                this.onUse(user, world, itemstack, blockpos2);
                if (user instanceof ServerSidePlayer) {
                    CriteriaTriggers.placedBlock.trigger((ServerSidePlayer) user, blockpos2, itemstack);
                }

                user.addStat(Stat.ITEM_USED.get(this));
                // On success the held stack goes through keepSuccessIfAllowed, so a player without
                // instabuild ends up with an empty bucket.
                return StepResult.resultFor(keepSuccessIfAllowed(itemstack, user), world.isClientSide());
            }
				return StepResult.fail(itemstack);
        }
		return StepResult.fail(itemstack);
    }

    @Override
    public boolean canUse(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hitResult) {
        // Only a RedstoneWireBase feature can be placed; any other feature returns false without
        // touching the world.
        if (!(this.block instanceof RedstoneWireBase)) {
            return false;
        } else {
            BlockState BlockState = level.getState(pos);
            BlockState blockstate1 = BlockState;
            CustomBlock Block = BlockState.getBlock();
            Material material = BlockState.getMaterial();
            boolean flag = BlockState.canPlaceLiquid(this.block);
            // Placement is possible if the target state has no occlusion, can take this feature as
            // a liquid, or is a PlacementPredicate that accepts it.
            boolean flag1 =
                BlockState.isNoOcclusion() || flag || Block instanceof PlacementPredicate && ((PlacementPredicate) Block)
                    .canPlaceBlock(level, pos, blockstate1, this.block);

            // When the target cannot take the feature, a non-null hit result allows one retry at
            // the neighbour of the hit face; the retry passes null, so the recursion is at most
            // one level deep.
            if (!flag1) {
                // Retry on the block next to the clicked face
                if (hitResult != null && this.canUse(player, level, hitResult.getPos().offset(hitResult.getDirection()), (BlockHitResult) null)) {
                    return true;
                } else {
                    return false;
                }
            } else if (level.getDimension().isUltrawarm() && this.block.accept(FluidTags.water)) {
                // Water evaporates here: play the sound and spawn particles instead of placing it
                int i = pos.getX();
                int j = pos.getY();
                int k = pos.getZ();
                // Pitch is 2.6 plus 0.8 times the difference of two floats in [0, 1), so it falls
                // between 1.8 and 3.4.
                level.playSoundAt(player, pos, SoundEventKeys.BLOCK_FIRE_EXTINGUISH, MobType.BLOCKS, 0.5F,
                    2.6F + (level.random.nextFloat() - level.random.nextFloat()) * 0.8F);

                // Eight particles appear at random points inside the target block's unit cube,
                // because Math.random adds an offset in [0, 1) on each axis.
                for (int l = 0; l < 8; ++l) {
                    level.addParticle(ParticleTypes.I, (double) i + Math.random(), (double) j + Math.random(), (double) k + Math.random(), 0.0D,
                        0.0D, 0.0D);
                }

                // Returning true makes onItemUse treat the use as a success even though no block
                // was set.
                return true;
            } else if (Block instanceof PlacementPredicate && this.block == Fluids.water) {
                ((PlacementPredicate) Block).canPlaceEntity(level, pos, blockstate1, ((RedstoneWireBase) this.block).withPoweredState(false));
                // For water going into a PlacementPredicate block, the block receives the
                // feature's withPoweredState(false) state through canPlaceEntity, and the use then
                // counts as a success either way.
                this.playPressedFeedback(player, level, pos);
                return true;
            } else {
                // On the server, a target that can take the liquid but is not itself a fluid is
                // removed first, so the feature replaces it.
                if (!level.isClientSide && flag && !material.isFluid()) {
                    level.removeBlock(pos, true);
                }

                // A failed setBlock fails the use only when the old state's map color is not none;
                // otherwise feedback still plays and true is returned.
                if (!level.setBlock(pos, this.block.getConfig().defaultState(), 11) && !blockstate1.getMapColor().isNone()) {
                    return false;
                } else {
                    this.playPressedFeedback(player, level, pos);
                    return true;
                }
            }
        }
    }

    @Override
    public void onUse(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {}

    public void playPressedFeedback(@Nullable Player player, WorldAccessor2 world, BlockPos pos) {
        // Features in the lava tag play CLICK_ON and all others play CLICK_OFF; sendToPlayer then
        // reports a BLOCK_PRESS at the position.
        world.playSoundAt(player, pos, this.block.accept(FluidTags.lava) ? SoundEventKeys.CLICK_ON : SoundEventKeys.CLICK_OFF, MobType.BLOCKS, 1.0F,
            1.0F);
        world.sendToPlayer(player, Hand.BLOCK_PRESS, pos);
    }
}
