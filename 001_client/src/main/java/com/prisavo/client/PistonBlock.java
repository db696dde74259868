/*
 * Implements a piston whose facing and EXTENDED properties drive movement in two steps. On the
 * server, placement, neighbor changes and setPlacedBy call checkForMove. It compares the power
 * found by isPowered with EXTENDED and hands an event id (0 to extend, 1 or 2 to retract) and the
 * facing's data value to level.updateBlockShape. triggerEvent acts on those same ids. It calls
 * moveBlocks to turn pushed or pulled blocks into moving-piston blocks, places the head when
 * extending, and pulls one block back on retract when sticky. isMovable is the shared rule for
 * what may move.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PistonBlock extends AbstractMaterialBlock {
    public static final int RETRACT_EVENT = 1;
    public static final int EXTEND_EVENT = 0;
    /**
     * Each extended-body shape is a 12-unit box in the 16-unit grid, leaving the 4 units on the
     * facing side empty.
     */
    public static final VoxelShape EAST_SHAPE;
    public static final VoxelShape DOWN_SHAPE;
    public static final int PUSH_DISTANCE = 2;
    public static final BooleanProperty EXTENDED;
    /**
     * The direction the piston faces: the same property as material2.
     */
    public static final EnumOptionGroup FACING = material2;
    public static final float BASE_HEIGHT = 4.0F;
    /**
     * Decides STICKY or DEFAULT for the head and moving blocks, and whether retracting may pull a
     * block back.
     */
    private final boolean sticky;
    public static final VoxelShape NORTH_SHAPE;
    public static final VoxelShape SOUTH_SHAPE;
    public static final VoxelShape UP_SHAPE;
    public static final VoxelShape WEST_SHAPE;

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The check runs only when the block type at pos changed, not on a state change of the
        // same piston, and only on the server when no block entity is there.
        if (!oldState.isBehaviour(state.getBehaviour())) {
            if (!level.isClientSide && level.findEntry(pos) == null) this.checkForMove(level, pos, state);
        }
    }

    private void checkForMove(Level level, BlockPos pos, BlockState state) {
        Direction3 direction = state.getValue(material2);
        // Event 0 is sent only when the resolver finds the push possible, so a blocked push leaves
        // the piston retracted with no event.
        boolean power = isPowered(level, pos, direction);
        if (power && !state.getValue(EXTENDED)) {
            if (new PistonStructureResolver(level, pos, direction, true).resolve()) {
                level.updateBlockShape(pos, this, 0, direction.get3DDataValue());
            }
        } else if (!power && state.getValue(EXTENDED)) {
            // Two blocks ahead, just past the head, a moving-piston block with the same facing
            // means an earlier push is still in motion.
            BlockPos blockPos = pos.offsetInDirection(direction, 2);
            BlockState state1 = level.getState(blockPos);
            int i = 1;
            if (state1.isBehaviour(Blocks2.MOVING_PISTON) && state1.getValue(material2) == direction) {
                BlockEntity entry = level.findEntry(blockPos);
                if (entry instanceof MovingPistonEntity) {
                    MovingPistonEntity disDirection = (MovingPistonEntity)entry;
                    // A push still extending and under half done, or matching the seed check, or
                    // with the ServerLevel reporting isPistonSafe, switches the id to 2.
                    // triggerEvent pulls a block back only for id 1, so with 2 a sticky piston
                    // just clears its head spot.
                    if (disDirection.isExtending() && (disDirection.getProgress(0.0F) < 0.5F || level.getSeed() == disDirection.getPackedPos() || ((ServerLevel)level).isPistonSafe())) {
                        i = 2;
                    }
                }
            }

            level.updateBlockShape(pos, this, i, direction.get3DDataValue());
        }

    }

    private boolean moveBlocks(Level worldIn, BlockPos pos, Direction3 facing, boolean extending) {
        BlockPos blockPos = pos.offset(facing);
        // While retracting, the head in front is cleared with flags 20 before the resolver is
        // built.
        if (!extending && worldIn.getState(blockPos).isBehaviour(Blocks2.PISTON_HEAD)) {
            worldIn.setBlock(blockPos, Blocks2.AIR.defaultBlockState(), 20);
        }

        PistonStructureResolver pistonStructureResolver = new PistonStructureResolver(worldIn, pos, facing, extending);
        // On failure, only that head removal has changed the world.
        if (!pistonStructureResolver.resolve()) {
            return false;
        } else {
            // map starts with every old position of a moved block. Positions that later receive a
            // moving-piston block are removed, so the keys left are the vacated spots. Example:
            // extending into one block at pos+1 moves it to pos+2, and the head's moving block
            // then takes pos+1, leaving map empty.
            Map<BlockPos, BlockState> map = Maps.newHashMap();
            List<BlockPos> list = pistonStructureResolver.getToMove();
            // list2 keeps the states in getToMove order from before anything moves; each
            // moving-piston entity carries the one at its index.
            List<BlockState> list2 = Lists.newArrayList();

            int j;
            for(j = 0; j < list.size(); ++j) {
                BlockPos blockPos2 = list.get(j);
                BlockState blockState = worldIn.getState(blockPos2);
                list2.add(blockState);
                map.put(blockPos2, blockState);
            }

            List<BlockPos> list3 = pistonStructureResolver.getToDestroy();
            // Destroyed states are stored first and moved states second, each in reverse list
            // order. The notify loops at the end read them back in that exact order through the
            // reset counter j.
            BlockState[] blockStates = new BlockState[list.size() + list3.size()];
            Direction3 direction = extending ? facing : facing.getOpposite();
            j = 0;

            int k;
            BlockPos blockPos3;
            BlockState blockState2;
            // Destroyed blocks drop their resources, with their block entity if they have one, and
            // become air with flags 18. onBlockStatePlaced runs unless the state carries
            // SKIP_PLACEMENT_HOOK.
            for(k = list3.size() - 1; k >= 0; --k) {
                blockPos3 = list3.get(k);
                blockState2 = worldIn.getState(blockPos3);
                BlockEntity blockEntity = blockState2.isEntityBlock() ? worldIn.findEntry(blockPos3) : null;
                dropResources(blockState2, worldIn, blockPos3, blockEntity);
                worldIn.setBlock(blockPos3, Blocks2.AIR.defaultBlockState(), 18);
                if (!blockState2.isEntityInBlock(BlockTags.SKIP_PLACEMENT_HOOK)) {
                    worldIn.onBlockStatePlaced(blockPos3, blockState2);
                }

                blockStates[j++] = blockState2;
            }

            BlockPos blockPos4;
            // Going last to first, each block's target (one step along facing when extending,
            // against it when retracting) gets a MOVING_PISTON block facing `facing`. The entity
            // from createRailLogic carries its list2 state.
            for(k = list.size() - 1; k >= 0; --k) {
                blockPos3 = list.get(k);
                blockState2 = worldIn.getState(blockPos3);
                blockPos3 = blockPos3.offset(direction);
                map.remove(blockPos3);
                BlockState blockState3 = Blocks2.MOVING_PISTON.defaultBlockState().withProperty(material2, facing);
                worldIn.setBlock(blockPos3, blockState3, 68);
                worldIn.sendBlockUpdated(MovingPistonBlock.createRailLogic(blockPos3, blockState3, list2.get(k), facing, extending, false));
                blockStates[j++] = blockState2;
            }

            // When extending, the spot in front of the piston becomes a moving-piston block that
            // carries the head state, of STICKY or DEFAULT type.
            if (extending) {
                PistonType pistonType = this.sticky ? PistonType.STICKY : PistonType.DEFAULT;
                BlockState blockState4 = Blocks2.PISTON_HEAD.defaultBlockState().withProperty(PistonHeadProperties.FACING, facing).withProperty(PistonHeadProperties.TYPE, pistonType);
                BlockState blockState5 = Blocks2.MOVING_PISTON.defaultBlockState().withProperty(MovingPistonBlock.FACING, facing).withProperty(MovingPistonBlock.HALF, this.sticky ? PistonType.STICKY : PistonType.DEFAULT);
                map.remove(blockPos);
                worldIn.setBlock(blockPos, blockState5, 68);
                worldIn.sendBlockUpdated(MovingPistonBlock.createRailLogic(blockPos, blockState5, blockState4, facing, true, true));
            }

            // Each vacated position left in map becomes air with flags 82.
            BlockState blockState6 = Blocks2.AIR.defaultBlockState();
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
                blockPos4 = (BlockPos)iterator.next();
                worldIn.setBlock(blockPos4, blockState6, 82);
            }

            // Each vacated spot then updates its neighbors both for the old block and for air,
            // including indirect shapes.
            iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<BlockPos, BlockState> entry = (Map.Entry)iterator.next();
                blockPos4 = entry.getKey();
                entry.getValue().updateNeighbours(worldIn, blockPos4, 2);
                blockState6.updateIndirectNeighbourShapesDefault(worldIn, blockPos4, 2);
                blockState6.updateNeighbours(worldIn, blockPos4, 2);
            }

            j = 0;

            int l;
            // Neighbors are told of each destroyed block, then of each moved block at its old
            // position, then of the new head when extending.
            for(l = list3.size() - 1; l >= 0; --l) {
                blockState2 = blockStates[j++];
                blockPos4 = list3.get(l);
                blockState2.updateNeighbours(worldIn, blockPos4, 2);
                worldIn.notifyNeighbors(blockPos4, blockState2.getBehaviour());
            }

            for(l = list.size() - 1; l >= 0; --l) {
                worldIn.notifyNeighbors(list.get(l), blockStates[j++].getBehaviour());
            }

            if (extending) {
                worldIn.notifyNeighbors(blockPos, Blocks2.PISTON_HEAD);
            }

            return true;
        }
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        // Checked on the server only, so a newly placed piston that is already powered starts
        // moving.
        if (!pLevel.isClientSide) this.checkForMove(pLevel, pPos, pState);
    }

    public PistonBlock(boolean isSticky, BehaviorBuilder pProperties) {
        super(pProperties);
        // A new piston defaults to facing NORTH and retracted.
        this.setDefaultState(this.stateDefinition.anyState().withProperty(material2, Direction3.NORTH).withProperty(EXTENDED, false));
        this.sticky = isSticky;
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Builds a retracted state facing opposite to the context's direction.
        return this.defaultBlockState().withProperty(material2, context.getDirection().getOpposite()).withProperty(EXTENDED, false);
    }

    @Override
    public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int eventId, int eventParam) {
        Direction3 direction = state.getValue(material2);
        // On the server, power is rechecked. A retract event while powered again just marks the
        // piston EXTENDED with flag 2, and an extend event while unpowered is dropped; both return
        // false.
        if (!level.isClientSide) {
            boolean power = isPowered(level, pos, direction);
            if (power && (eventId == 1 || eventId == 2)) {
                level.setBlock(pos, state.withProperty(EXTENDED, true), 2);
                return false;
            }

            if (!power && eventId == 0) return false;
        }

        if (eventId == 0) {
            // A push that fails to resolve returns false and leaves EXTENDED unset.
            if (!this.moveBlocks(level, pos, direction, true)) return false;

            level.setBlock(pos, state.withProperty(EXTENDED, true), 67);
            // Pitch is nextFloat()*0.25+0.6, so 0.6 to 0.85; the retract sound uses 0.6 to 0.75.
            level.playSoundAt(null, pos, SoundEventKeys.BLOCK_PISTON_EXTEND, MobType.BLOCKS, 0.5F, level.random.nextFloat() * 0.25F + 0.6F);
            level.playPickup(Hand.EXTEND_GAME_EVENT, pos);
        } else if (eventId == 1 || eventId == 2) {
            // A moving piston entity directly in front is ticked first, so an unfinished push
            // completes before the retract.
            BlockEntity blockEntity = level.findEntry(pos.offset(direction));
            if (blockEntity instanceof MovingPistonEntity) {
                ((MovingPistonEntity) blockEntity).tickMovement();
            }

            // The piston becomes a moving-piston block carrying a retracted piston state. Its
            // facing is decoded from eventParam & 7, the low 3 bits, which is where checkForMove
            // passed direction.get3DDataValue().
            BlockState blockState = Blocks2.MOVING_PISTON.defaultBlockState().withProperty(MovingPistonBlock.FACING, direction).withProperty(MovingPistonBlock.HALF, this.sticky ? PistonType.STICKY : PistonType.DEFAULT);
            level.setBlock(pos, blockState, 20);
            level.sendBlockUpdated(MovingPistonBlock.createRailLogic(pos, blockState, this.defaultBlockState().withProperty(material2, Direction3.from3DDataValue(eventParam & 7)), direction, false, true));
            level.onEvent(pos, blockState.getBehaviour());
            blockState.updateIndirectNeighbourShapesDefault(level, pos, 2);
            BlockPos blockPos;
            BlockState blockState2;
            // Sticky retract looks two blocks ahead. A moving piston there that is extending with
            // the same facing is ticked to completion instead of being pulled.
            if (this.sticky) {
                blockPos = pos.offsetBy(direction.getStepX() * 2, direction.getStepY() * 2, direction.getStepZ() * 2);
                blockState2 = level.getState(blockPos);
                boolean piston = false;
                BlockEntity blockEntity2;
                MovingPistonEntity movingPistonEntity;
                if (blockState2.isBehaviour(Blocks2.MOVING_PISTON) && (blockEntity2 = level.findEntry(blockPos)) instanceof MovingPistonEntity) {
                    movingPistonEntity = (MovingPistonEntity) blockEntity2;
                    if (movingPistonEntity.getFacing() == direction && movingPistonEntity.isExtending()) {
                        movingPistonEntity.tickMovement();
                        piston = true;
                    }
                }

                if (!piston) {
                    // A block is pulled back only for event id 1, and only if it is occluding,
                    // movable against the facing without destroy, and either NORMAL push type or
                    // one of the two piston behaviours. Otherwise the head spot is simply cleared.
                    if (eventId == 1 && !blockState2.isNoOcclusion() && isMovable(blockState2, level, blockPos, direction.getOpposite(), false, direction) && (blockState2.getSoundType() == PushBehavior.NORMAL || blockState2.isBehaviour(Blocks2.fallDistance) || blockState2.isBehaviour(Blocks2.STICKY_PISTON))) {
                        this.moveBlocks(level, pos, direction, false);
                    } else {
                        level.removeBlock(pos.offset(direction), false);
                    }
                }
            } else {
                level.removeBlock(pos.offset(direction), false);
            }

            level.playSoundAt(null, pos, SoundEventKeys.BLOCK_PISTON_CONTRACT, MobType.BLOCKS, 0.5F, level.random.nextFloat() * 0.15F + 0.6F);
            level.playPickup(Hand.RETRACT_GAME_EVENT, pos);
        }

        return true;
    }

    public static boolean isMovable(BlockState blockState, final Level level, BlockPos pos, Direction3 moveDirection, boolean allowDestroy, Direction3 pistonDirection) {
        // Blocks outside the build height or the world border never move.
        if (pos.getY() >= level.getMinBuildHeight() && pos.getY() <= level.getMaxBuildHeight() - 1 && level.getWorldBorder().isWithinBounds(pos)) {
            // A state for which isNoOcclusion holds passes at once, before any later check.
            if (!blockState.isNoOcclusion()) {
                // These three behaviours are never movable.
                if (!blockState.isBehaviour(Blocks2.NON_PUSHABLE_A) && !blockState.isBehaviour(Blocks2.totalDistance) && !blockState.isBehaviour(Blocks2.NON_PUSHABLE_B)) {
                    // A block on the lowest layer cannot move down, and one on the top layer
                    // cannot move up.
                    if (moveDirection == Direction3.DOWN && pos.getY() == level.getMinBuildHeight()) return false;
                    if (moveDirection == Direction3.UP && pos.getY() == level.getMaxBuildHeight() - 1) return false;
                    // Piston-type blocks move only when retracted. Other blocks fail when
                    // getShadeLevel is -1, then go by push type: BLOCK never, DESTROY only when
                    // allowDestroy, PUSH_ONLY only along the piston's direction. Any other type
                    // falls through to the block entity check.
                    if (!blockState.isBehaviour(Blocks2.fallDistance) && !blockState.isBehaviour(Blocks2.STICKY_PISTON)) {
                        if (blockState.getShadeLevel(level, pos) == -1.0F) return false;

                        switch (blockState.getSoundType()) {
                            case BLOCK:
                                return false;
                            case DESTROY:
                                return allowDestroy;
                            case PUSH_ONLY:
                                return moveDirection == pistonDirection;
                        }
                    } else if (blockState.getValue(EXTENDED)) return false;

                    // Blocks with a block entity never move.
                    return !blockState.isEntityBlock();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock block, BlockPos neighborPos, boolean isMoving) {
        if (!level.isClientSide) this.checkForMove(level, pos, state);
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(material2, EXTENDED);
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        return state.rotate(mirror.rotationFor(state.getValue(material2)));
    }

    @Override
    public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
        // UP and any facing not listed share UP_SHAPE; a retracted piston uses RegionOps.one().
        if (pState.getValue(EXTENDED)) {
            switch (pState.getValue(material2)) {
                case DOWN: return DOWN_SHAPE;
                case UP: default: return UP_SHAPE;
                case NORTH: return NORTH_SHAPE;
                case SOUTH: return SOUTH_SHAPE;
                case WEST: return WEST_SHAPE;
                case EAST: return EAST_SHAPE;
            }
        } else {
            return RegionOps.one();
        }
    }

    @Override
    public boolean propagatesSkylightDown(BlockState pState) {
        // Returns EXTENDED directly, so only an extended piston reports true.
        return pState.getValue(EXTENDED);
    }

    private boolean isPowered(Level level, BlockPos pos, Direction3 pushedDirection) {
        // The facing side is never checked for power, since that is where the pushed block is.
        for(Direction3 direction : Direction3.values()) {
            if (direction != pushedDirection && level.hasDirectSignal(pos.offset(direction), direction)) {
                return true;
            }
        }

        // The piston's own position is also checked downward before the block above is considered.
        if (level.hasDirectSignal(pos, Direction3.DOWN)) {
            return true;
        } else {
            // Each neighbor of the block above is checked except DOWN, since pos.up() offset down
            // is the piston itself.
            BlockPos blockPos = pos.up();
            Direction3[] directions = Direction3.values();
            int length = directions.length;

            for(int index = 0; index < length; ++index) {
                Direction3 direction1 = directions[index];
                if (direction1 != Direction3.DOWN && level.hasDirectSignal(blockPos.offset(direction1), direction1)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean isPathfindableBy(BlockState pState, BestPathSearch pLevel, BlockPos pPos, TravelMedium pType) {
        return false;
    }

    @Override
    public BlockState mirror(BlockState pState, Rotation3 pMirror) {
        return pState.withProperty(material2, pMirror.rotate(pState.getValue(material2)));
    }

    static {
        // For example EAST_SHAPE spans x 0 to 12 and WEST_SHAPE x 4 to 16, each missing the 4
        // units on its facing side.
        EAST_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 12.0, 16.0, 16.0);
        WEST_SHAPE = CustomBlock.box(4.0, 0.0, 0.0, 16.0, 16.0, 16.0);
        SOUTH_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 16.0, 12.0);
        NORTH_SHAPE = CustomBlock.box(0.0, 0.0, 4.0, 16.0, 16.0, 16.0);
        EXTENDED = BlockStateProperties.EXTENDED;
        UP_SHAPE = CustomBlock.box(0.0, 0.0, 0.0, 16.0, 12.0, 16.0);
        DOWN_SHAPE = CustomBlock.box(0.0, 4.0, 0.0, 16.0, 16.0, 16.0);
    }
}
