/*
 * Applies bone meal to blocks. useOnEntity first asks the clicked block to grow through
 * applyGrowthToBlock; if that fails and the clicked face is sturdy, it tries growSeagrassPatch on
 * the neighbouring position across that face. Either success fires level event 1505 at the
 * affected position on the server side only. Both growth paths change the world and take one item
 * only on a ServerLevel, while a client gets the same true result with no change.
 * spawnBonemealParticles is a separate helper that scatters happy-villager particles around a
 * position.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public final class BonemealItem extends Item {

    public static final int SEAGRASS_STAGE = 1;
    public static final int KELP_STAGE = 3;
    public static final int CORAL_STAGE = 3;

    public BonemealItem(ItemProperties settings) {
        super(settings);
    }

    /**
     * Returns true whenever the block accepts growth, on either side. Only a ServerLevel runs the
     * growth and takes one item, and it takes the item even when canSpread refuses.
     */
    public static boolean applyGrowthToBlock(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.getState(pos);
        if (state.getBlock() instanceof Fertile) {
            Fertile fertilizable = (Fertile) state.getBlock();
            if (fertilizable.canPlace(level, pos, state, level.isClientSide)) {
                if (level instanceof ServerLevel) {
                    if (fertilizable.canSpread(level, level.random, pos, state)) {
                        fertilizable.randomTick((ServerLevel) level, level.random, pos, state);
                    }
                    stack.shrink(1);
                }
                return true;
            }
        }
        return false;
    }

    public static void spawnBonemealParticles(WorldAccessor2 world, BlockPos pos, int amount) {
        // Zero means the default of 15; other values are used as given, and a negative count adds
        // no scattered particles.
        if (amount == 0) {
            amount = 15;
        }
        BlockState blockState = world.getState(pos);
        // Air gets no particles at all, not even the centre one.
        if (!blockState.isAir()) {
            double sizeOffset = 0.5;
            double verticalSize;
            // Water and opaque full cubes triple the count and spread 3 blocks each way over one
            // block of height; for a solid cube the area moves up to the block above.
            if (blockState.is(Blocks2.WATER)) {
                amount *= 3;
                verticalSize = 1.0;
                sizeOffset = 3.0;
            } else if (blockState.isOpaqueFullCube(world, pos)) {
                pos = pos.above();
                amount *= 3;
                sizeOffset = 3.0;
                verticalSize = 1.0;
            } else {
                // Other blocks keep the half-block spread, which covers just their own column, and
                // use the top of their shape as the height.
                VoxelShape blockVoxelShape = blockState.getShape(world, pos);
                verticalSize = blockVoxelShape.max(Axis.Y);
            }

            world.addParticle(ParticleTypes.HAPPY_VILLAGER, (double) pos.getX() + 0.5, (double) pos.getY() + 0.5, (double) pos.getZ() + 0.5, 0.0, 0.0, 0.0);
            Random random = world.getRandom();

            for (int i = 0; i < amount; ++i) {
                // Each particle gets a small Gaussian velocity with standard deviation 0.02 per
                // axis.
                double d = random.nextGaussian() * 0.02;
                double e = random.nextGaussian() * 0.02;
                double f = random.nextGaussian() * 0.02;
                // With sizeOffset 3, g is -2.5 and X runs from pos.x - 2.5 to pos.x + 3.5, six
                // wide around the block centre; with 0.5, g is 0 and X runs from pos.x to pos.x +
                // 1.
                double g = 0.5 - sizeOffset;
                double h = pos.getX() + g + random.nextDouble() * sizeOffset * 2.0;
                double j = pos.getY() + random.nextDouble() * verticalSize;
                double k = pos.getZ() + g + random.nextDouble() * sizeOffset * 2.0;
                // A scattered particle is kept only if the block under its spot is not air.
                if (!world.getState(new BlockPos(h, j, k).below()).isAir()) {
                    world.addParticle(ParticleTypes.HAPPY_VILLAGER, h, j, k, d, e, f);
                }
            }
        }
    }

    public static boolean growSeagrassPatch(ItemStack stack, Level world, BlockPos pos, @Nullable Direction3 clickedSide) {
        // Needs water with amount 8 at pos; a client then returns true without placing anything,
        // so the click counts on both sides.
        if (!world.getState(pos).is(Blocks2.WATER) || world.getSnapshot(pos).getAmount() != 8) {
            return false;
        } else if (!(world instanceof ServerLevel)) {
            return true;
        } else {
            Random random = world.getRandom();
            label95:
            for (int i = 0; i < 128; ++i) {
                BlockPos blockPos = pos;
                BlockState blockState = Blocks2.SEAGRASS.defaultBlockState();

                for (int j = 0; j < i / 16; ++j) {
                    // X and Z move by -1, 0 or 1; Y is (r - 1) * r2 / 2 with integer division, so
                    // -1 * 2 / 2 = -1 but 1 * 1 / 2 = 0, and Y changes only when the second roll
                    // is 2.
                    blockPos = blockPos.offset(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);
                    // Hitting a full collision block abandons this attempt and moves on to the
                    // next i.
                    if (world.getState(blockPos).isCollisionShapeFullBlock(world, blockPos)) {
                        continue label95;
                    }
                }

                Optional biomeKey = world.getBiomeKey(blockPos);
                BlockState blockState3;
                // In warm and deep warm oceans, the first attempt with a horizontal clicked side
                // becomes a random wall coral facing that side, otherwise each attempt has a 1 in
                // 4 chance of a random coral; elsewhere it stays seagrass.
                if (Objects.equals(biomeKey, Optional.of(BiomeKeys.WARM_OCEAN)) || Objects.equals(biomeKey, Optional.of(BiomeKeys.DEEP_WARM_OCEAN))) {
                    if (i == 0 && clickedSide != null && clickedSide.getAxis().isHorizontal()) {
                        blockState = ((CustomBlock) BlockTags.WALL_CORALS.pickRandom(world.random)).defaultBlockState().setValue(
                                FacingBlock.Facing, clickedSide
                        );
                    } else if (random.nextInt(4) == 0) {
                        blockState = ((CustomBlock) BlockTags.CORALS.pickRandom(random)).defaultBlockState();
                    }

                    blockState3 = blockState;
                } else {
                    blockState3 = blockState;
                }

                // A wall coral that cannot survive is given up to four random horizontal facings
                // and is skipped if none fits.
                if (blockState3.isIn(BlockTags.WALL_CORALS)) {
                    for (int j = 0; !blockState.canSurvive(world, blockPos) && j < 4; ++j) {
                        blockState = blockState.setValue(FacingBlock.Facing, Direction2DSet.HORIZONTAL.randomDirection(random));
                    }
                }

                if (blockState.canSurvive(world, blockPos)) {
                    BlockState blockState2 = world.getState(blockPos);
                    // Places only into water of amount 8, with flag 3; existing seagrass instead
                    // gets a 1 in 10 chance of a growth tick, and anything else is left alone.
                    if (blockState2.is(Blocks2.WATER) && world.getSnapshot(blockPos).getAmount() == 8) {
                        world.setBlock(blockPos, blockState, 3);
                    } else if (blockState2.is(Blocks2.SEAGRASS) && random.nextInt(10) == 0) {
                        ((Fertile) Blocks2.SEAGRASS).randomTick((ServerLevel) world, random, blockPos, blockState2);
                    }
                }
            }

            // One item is taken per server call once the water check passes, even if no attempt
            // placed anything.
            stack.shrink(1);
            return true;
        }
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        Level world = context.getLevel();
        BlockPos blockPos = context.getBlockPos();
        // The neighbour across the clicked face, where the seagrass path works.
        BlockPos blockPos2 = blockPos.relative(context.getClickedFace());
        if (applyGrowthToBlock(context.getItemStack(), world, blockPos)) {
            if (!world.isClientSide) {
                // Sent only on the server, at the block that grew.
                world.levelEvent(1505, blockPos, 0);
            }

            return ActionResult.fromBoolean(world.isClientSide);
        } else {
            BlockState blockState = world.getState(blockPos);
            // The seagrass path runs only if the clicked face is sturdy, and then still needs full
            // water at the neighbour.
            boolean bl = blockState.isFaceSturdy(world, blockPos, context.getClickedFace());
            if (bl && growSeagrassPatch(context.getItemStack(), world, blockPos2, context.getClickedFace())) {
                if (!world.isClientSide) {
                    world.levelEvent(1505, blockPos2, 0);
                }

                return ActionResult.fromBoolean(world.isClientSide);
            } else {
                return ActionResult.PASS;
            }
        }
    }
}
