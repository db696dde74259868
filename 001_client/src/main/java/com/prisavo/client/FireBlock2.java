/*
 * A block with a boolean lit property that renders nothing, has an empty shape and answers its
 * fluid-state hook with a water source. spreadFire is reached from randomTick and spreadOnPlace.
 * When the target state passes isFlammable, it writes a state chosen from the block below into
 * that position and into each position above it that also passes. updateShape always schedules a
 * water tick and, under three conditions, this block's own tick. animateTick shows smoke and an
 * ambient sound when lit, and rising particles and an extinguish sound when not.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

public final class FireBlock2 extends CustomBlock implements Pickupable {

    /**
     * The default state sets this true. It picks the particle branch in animateTick and is passed
     * to the entity's visual-fire calls in onExplode.
     */
    public static final BooleanProperty litProperty = BlockStateProperties.DRAG;
    /**
     * Delay, in ticks, of the self-scheduled tick from updateShape.
     */
    private static final int tickDelay = 5;

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity explosion) {
        // The early return keeps the two outcomes exclusive: an open block above sets visual fire,
        // and anything else clears it.
        if(level.getState(pos.up()).isNoOcclusion()) {
            explosion.setVisualFire(state.getValue(litProperty));
            // Particles are sent only on the server side, which is what makes the ServerLevel cast
            // hold.
            if (!level.isClientSide) {
                ServerLevel serverLevel = (ServerLevel) level;
                int i = 0;
                // Two passes give two smoke and two flame particles per call, each one block up at
                // a random x and z offset in [0, 1).
                while (i < 2) {
                    serverLevel.sendParticles(ParticleTypes.SMOKE, pos.getX() + level.random.nextDouble(), pos.getY() + 1,
                        pos.getZ() + level.random.nextDouble(), 1, 0.0, 0.0, 0.0, 1.0);
                    serverLevel.sendParticles(ParticleTypes.FLAME, pos.getX() + level.random.nextDouble(), pos.getY() + 1,
                        pos.getZ() + level.random.nextDouble(), 1, 0.0, 0.01, 0.0, 0.2);
                    i++;
                }
            }
            return;
        }
        explosion.clearVisualFire(state.getValue(litProperty));
    }

    private static boolean isFlammable(BlockState state) {
        // Passes on the STONE check alone, or on the NETHERRACK check when the fluid state emits
        // light of at least 8 and is self-contained; with emission 7 the second branch fails.
        return state.isPathfindable(Blocks.STONE) || (state.isPathfindable(Blocks.NETHERRACK) && state.getFluidState().getLightEmission() >= 8 && state.getFluidState().isSelfContained());
    }

    public FireBlock2(BehaviorBuilder properties) {
        super(properties);
        setDefaultState(stateDefinition.getBaseState().withProperty(litProperty, true));
    }

    @Override
    public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
        // Looks only at the block below: the same three checks that getFireStateForBlock maps.
        BlockState blockState = level.getState(pos.down());
        return blockState.isPathfindable(Blocks.STONE) || blockState.isPathfindable(Blocks.MAGMA_BLOCK) || blockState.isPathfindable(Blocks.SOUL_SAND);
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return RegionOps.zero();
    }

    public static void spreadOnPlace(WorldAccessor2 a, BlockPos b, BlockState a2) {
        // The current state at b is tested, and a2 stands in as the block below.
        spreadFire(a, b, a.getState(b), a2);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random a) {
        // The state below pos is the source for whatever spreadFire places.
        spreadFire(level, pos, state, level.getState(pos.down()));
    }

    @Override
    public Optional getOptionalItem() {
        return Fluids.water.getFallback();
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        return Fluids.water.getSource(false);
    }

    public static void spreadFire(WorldAccessor2 a, BlockPos b, BlockState a2, BlockState c) {
        // The whole spread is skipped unless the target state passes isFlammable.
        if(isFlammable(a2)) {
            BlockState state = getFireStateForBlock(c);
            a.setBlock(b, state, 2);
            // pos starts one above b, so the upward walk never writes b twice.
            MutableVec3 pos = b.mutable().offsetBy(Direction3.UP);
            // The walk stops at the first state that fails isFlammable, or when setBlock returns
            // false. Every passing block in the column gets the same state.
            while (isFlammable(a.getState(pos))) {
                if(!a.setBlock(pos, state, 2)) return;
                pos.offsetBy(Direction3.UP);
            }
        }
    }

    @Override
    public ItemStack placeFire(WorldAccessor2 level, BlockPos pos, BlockState state) {
        // Writes the default FIRE state with flags 11 and hands back an AIR stack.
        level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 11);
        return new ItemStack(Items.AIR);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder a) {
        // Adds litProperty to this block's state definition so its states carry it.
        a.add(litProperty);
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.INVISIBLE;
    }

    @Override
    public BlockState updateShape(BlockState a, Direction3 b, BlockState a2, WorldAccessor2 a3, BlockPos a4, BlockPos a5) {
        // Runs on every neighbour change, whatever the direction.
        a3.getBounds().scheduleTick(a4, Fluids.water, Fluids.water.getTickDelay(a3));
        // The own tick is scheduled when the state cannot survive, when the change came from
        // below, or when the block above fails the STONE check yet passes isFlammable (so it met
        // the NETHERRACK, emission and self-contained tests).
        if (!a.canSurvive(a3, a4) || b == Direction3.DOWN || (b == Direction3.UP && !a2.isPathfindable(Blocks.STONE) && isFlammable(a2))) {
            a3.getBlockTicks().scheduleTick(a4, this, tickDelay);
        }
        return super.updateShape(a, b, a2, a3, a4, a5);
    }

    private static BlockState getFireStateForBlock(BlockState state) {
        // Order matters: a state that passes several checks takes the first match. SOUL_SAND gives
        // unlit STONE, MAGMA_BLOCK gives lit STONE, and anything else gives NETHERRACK.
        if (state.isPathfindable(Blocks.STONE)) return state;
        if (state.isPathfindable(Blocks.SOUL_SAND)) {
            return Blocks.STONE.defaultBlockState().withProperty(litProperty, false);
        }
        if (state.isPathfindable(Blocks.MAGMA_BLOCK)) return Blocks.STONE.defaultBlockState().withProperty(litProperty, true);
        return Blocks.NETHERRACK.defaultBlockState();
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
        double d0 = pos.getX();
        double d1 = pos.getY();
        double d2 = pos.getZ();
        // Sound volume falls in [0.2, 0.4) and pitch in [0.9, 1.05), on a 1-in-200 chance per
        // call.
        if (state.getValue(litProperty)) {
            level.addParticleWithoutCull(ParticleTypes.LARGE_SMOKE, d0 + 0.5, d1 + 0.8, d2, 0.0, 0.0, 0.0);
            if (random.nextInt(200) == 0) {
                level.playLocalSound(d0, d1, d2, SoundEventKeys.BLOCK_FIRE_AMBIENT, MobType.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }
        }
        else {
            // One rising particle is centred on the block and one lands at a random point inside
            // it.
            level.addParticleWithoutCull(ParticleTypes.RISING, d0 + 0.5, d1, d2 + 0.5, 0.0, 0.04, 0.0);
            level.addParticleWithoutCull(ParticleTypes.RISING, d0 + random.nextFloat(), d1 + random.nextFloat(), d2 + random.nextFloat(), 0.0, 0.04, 0.0);
            if (random.nextInt(200) == 0) {
                level.playLocalSound(d0, d1, d2, SoundEventKeys.BLOCK_FIRE_EXTINGUISH, MobType.BLOCKS, 0.2F + random.nextFloat() * 0.2F, 0.9F + random.nextFloat() * 0.15F, false);
            }
        }
    }
}
