/*
 * Thin pane block oriented along the X or Z axis. The server tick may spawn a zombified piglin
 * under the pane's column. The client tick plays an ambient sound and sprays particles out of the
 * pane's faces. Neighbour updates turn the block into air when a PortalShape check fails.
 * Quarter-turn rotations swap its axis, and contact with an entity moves that entity to the
 * block's position.
 */
package com.prisavo.client;

import java.util.Random;

public final class ThinWallPlantBlock extends CustomBlock {
    public static final int MAX_AGE = 2;
    public static final EnumProperty AXIS = BlockStateProperties.AXIS_SUBSET;
    /**
     * westShape spans the full Z depth and is thin in X, for Z-axis panes. eastShape is thin in Z,
     * for X-axis panes.
     */
    public static final VoxelShape westShape = CustomBlock.box(6, 0, 0, 10, 16, 16), eastShape = CustomBlock.box(0, 0, 6, 16, 16, 10);

    public ThinWallPlantBlock(BehaviorBuilder settings) {
        super(settings);
        setDefaultState(stateDefinition.getRenderingState().withProperty(AXIS, Axis.X));
    }

    @Override
    public void tick(BlockState state, ServerLevel world, BlockPos pos, Random random) {
        // The chance scales with difficulty. For example, a difficulty id of 2 passes 2 of 2000
        // rolls, and an id of 0 never passes.
        if (world.getDimension().isNatural() && world.getWorldData().getBoolean(GameRules.doMobSpawning) && random.nextInt(2000) < world.getDifficulty().getId()) {
            // Walks down past every pane block to the first other block beneath the column. The
            // spawn then happens one above it, in the lowest pane position.
            while (world.getState(pos).is(this)) {
                pos = pos.down();
            }

            if (world.getState(pos).isValidSpawn(world, pos, EntityType.ZOMBIFIED_PIGLIN)) {
                Entity entity = EntityType.ZOMBIFIED_PIGLIN.spawnEntity(world, (CompoundTag) null, (TextNode) null, (Player) null, pos.up(), MobSpawnReason.STRUCTURE, false, false);
                // A null entity is skipped.
                if (entity != null) {
                    entity.finalizeSpawn();
                }
            }
        }
    }

    @Override
    public void animateTick(BlockState state, Level world, BlockPos pos, Random random) {
        // The sound plays on 1 tick in 100, from the block centre at volume 0.5 and pitch 0.8 to
        // 1.2.
        if (random.nextInt(100) == 0) {
            world.playLocalSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, SoundEventKeys.AMBIENT_SOUND, MobType.BLOCKS, 0.5F, random.nextFloat() * 0.4F + 0.8F, false);
        }

        for (int i = 0; i < 4; ++i) {
            double x = pos.getX() + random.nextDouble();
            double y = pos.getY() + random.nextDouble();
            double z = pos.getZ() + random.nextDouble();
            // Each velocity component starts in the range -0.25 to 0.25.
            double xv = ((double) random.nextFloat() - 0.5D) * 0.5D;
            double yv = ((double) random.nextFloat() - 0.5D) * 0.5D;
            double zv = ((double) random.nextFloat() - 0.5D) * 0.5D;
            // j is -1 or +1 and picks which face the particle leaves from.
            int j = random.nextInt(2) * 2 - 1;
            // Pane neighbours to the west or east mean the pane runs along X, so particles start
            // 0.25 off centre on Z and move along Z at up to 2. Otherwise the same is done along
            // X.
            if (world.getState(pos.west()).is(this) || world.getState(pos.east()).is(this)) {
                z = pos.getZ() + 0.5D + 0.25D * (double) j;
                zv = (double) (random.nextFloat() * 2.0F * (float) j);
            } else {
                x = pos.getX() + 0.5D + 0.25D * (double) j;
                xv = (double) (random.nextFloat() * 2.0F * (float) j);
            }

            world.addParticle(ParticleTypes.PARTICLE, x, y, z, xv, yv, zv);
        }

    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AXIS);
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch world, BlockPos pos, BlockState state) {
        // Pick-block yields nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
        Axis axis = direction.getAxis();
        Axis axis2 = (Axis) state.getValue(AXIS);
        // bl is true for horizontal updates across the pane's axis. For example, an X pane updated
        // from the north or south is kept and deferred to the superclass.
        boolean bl = axis2 != axis && axis.isHorizontal();
        // Any other change turns the block into air unless the neighbour is this block or the
        // PortalShape check reports fully filled.
        if (!bl && !neighborState.is(this) && !(new PortalShape(world, pos, axis2)).isFullyFilled()) {
            return Blocks.AIR.defaultBlockState();
        } else {
            return super.updateShape(state, direction, neighborState, world, pos, neighborPos);
        }
    }

    @Override
    public void onExplode(BlockState state, Level world, BlockPos pos, Entity entity) {
        // Only a living entity that is not removed and not blocked is moved with snapTo.
        if (!entity.isBlocked() && !entity.isRemoved() && entity.isAlive()) {
            entity.snapTo(pos);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
        Axis axis = (Axis) state.getValue(AXIS);
        switch (axis) {
            // Z panes get westShape, and every other axis gets eastShape.
            default: return eastShape;
            case Z: return westShape;
        }
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 mirror) {
        switch (mirror) {
            // Any other rotation leaves the state unchanged.
            default: return state;
            case CLOCKWISE_90:
            case COUNTERCLOCKWISE_90: {
                // A quarter turn swaps the X and Z axes
                switch ((Axis) state.getValue(AXIS)) {
                    case Z: return state.withProperty(AXIS, Axis.X);
                    case X: return state.withProperty(AXIS, Axis.Z);
                    default: return state;
                }
            }
        }
    }
}
