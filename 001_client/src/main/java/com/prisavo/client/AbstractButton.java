/*
 * Button block that outputs a redstone signal of 15 while POWERED is set and later releases
 * itself. A player presses it through onUse, and other code through press. Both set POWERED,
 * notify neighbours and schedule a tick after getPressedTime. Wooden buttons also stay pressed
 * while checkPressed finds an arrow inside their collision bounds. Non-wooden buttons switch off
 * in randomTick, and wooden ones recheck for arrows there. State changes go through
 * updateNeighbours and playButtonSound, which takes its sound from the subclass's getSound.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public abstract class AbstractButton extends BellBlock {
    /**
     * Fixed in the constructor; true gives a pressed time of 30 instead of 20 and lets arrows hold
     * the button down.
     */
    private final boolean wooden;

    public static final int MAX_LEVEL = 3;
    public static final int pressedLevel = 2;
    /**
     * Boxes use block units 0 to 16: FLOOR_Z spans x 5 to 11, y 0 to 2 and z 6 to 10, a 6 by 4
     * plate two units thick, and each _POWERED twin is one unit thick.
     */
    public static final VoxelShape CEILING_Z = CustomBlock.box(5.0, 14.0, 6.0, 11.0, 16.0, 10.0);
    public static final VoxelShape CEILING_X = CustomBlock.box(6.0, 14.0, 5.0, 10.0, 16.0, 11.0);
    public static final VoxelShape FLOOR_Z = CustomBlock.box(5.0, 0.0, 6.0, 11.0, 2.0, 10.0);
    public static final VoxelShape FLOOR_X = CustomBlock.box(6.0, 0.0, 5.0, 10.0, 2.0, 11.0);
    public static final VoxelShape WALL_SOUTH = CustomBlock.box(5.0, 6.0, 14.0, 11.0, 10.0, 16.0);
    public static final VoxelShape WALL_NORTH = CustomBlock.box(5.0, 6.0, 0.0, 11.0, 10.0, 2.0);
    public static final VoxelShape WALL_EAST = CustomBlock.box(14.0, 6.0, 5.0, 16.0, 10.0, 11.0);
    public static final VoxelShape WALL_WEST = CustomBlock.box(0.0, 6.0, 5.0, 2.0, 10.0, 11.0);
    public static final VoxelShape CEILING_Z_POWERED = CustomBlock.box(5.0, 15.0, 6.0, 11.0, 16.0, 10.0);
    public static final VoxelShape WALL_SOUTH_POWERED = CustomBlock.box(5.0, 6.0, 15.0, 11.0, 10.0, 16.0);
    public static final VoxelShape CEILING_X_POWERED = CustomBlock.box(6.0, 15.0, 5.0, 10.0, 16.0, 11.0);
    public static final VoxelShape WALL_EAST_POWERED = CustomBlock.box(15.0, 6.0, 5.0, 16.0, 10.0, 11.0);
    public static final VoxelShape FLOOR_Z_POWERED = CustomBlock.box(5.0, 0.0, 6.0, 11.0, 1.0, 10.0);
    public static final VoxelShape FLOOR_X_POWERED = CustomBlock.box(6.0, 0.0, 5.0, 10.0, 1.0, 11.0);
    private static final int PRESSED_DEPTH = 1;

    public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
    public static final VoxelShape WALL_WEST_POWERED = CustomBlock.box(0.0, 6.0, 5.0, 1.0, 10.0, 11.0);
    public static final VoxelShape WALL_NORTH_POWERED = CustomBlock.box(5.0, 6.0, 0.0, 11.0, 10.0, 1.0);
    private static final int ON_LEVEL = 2;
    /**
     * Subclasses return the press sound for true and the release sound for false.
     */
    public abstract ConfigHolder getSound(boolean pressed);

    @Override
    public int getDirectSignal(BlockState blockState, BestPathSearch blockAccess, BlockPos pos, Direction3 side) {
        // Ignores the side: 15 toward every side while powered.
        return blockState.getValue(POWERED) ? 15 : 0;
    }

    /**
     * Sends two notifications, for the button's position and for the position one step opposite
     * its attached direction; callers pass the state from before their setBlock, which has the
     * same facing and face.
     */
    private void updateNeighbours(BlockState blockState, Level level, BlockPos pos) {
        level.notifyNeighbors(pos, this);
        level.notifyNeighbors(pos.offset(getAttachedDirection(blockState).getOpposite()), this);
    }

    @Override
    public void onRemove(BlockState blockState, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Does nothing, not even super.onRemove, while moving or when the new state has the same
        // behaviour, as with a POWERED change.
        if (!isMoving && !blockState.isBehaviour(newState.getBehaviour())) {
            // A powered button being removed notifies its neighbours so they see its signal end.
            if (blockState.getValue(POWERED)) {
                updateNeighbours(blockState, level, pos);
            }

            super.onRemove(blockState, level, pos, newState, isMoving);
        }
    }

    @Override
    public int getSignalFrom(BlockState blockState, BestPathSearch blockAccess, BlockPos pos, Direction3 side) {
        // 15 only toward the side equal to getAttachedDirection; every other side gets 0.
        return blockState.getValue(POWERED) && getAttachedDirection(blockState) == side ? 15 : 0;
    }

    @Override
    public boolean isRandomlyTicking(BlockState blockState) {
        // Every state ticks randomly, but randomTick acts only while POWERED is set.
        return true;
    }

    @Override
    public void onExplode(BlockState blockState, Level level, BlockPos pos, Entity entity) {
        // Server side, wooden and unpressed only: checkPressed may press the button if an arrow is
        // inside it.
        if (!level.isClientSide && wooden && !blockState.getValue(POWERED)) {
            checkPressed(blockState, level, pos);
        }
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel level, BlockPos pos, Random r) {
        if (blockState.getValue(POWERED)) {
            if (wooden) {
                // A wooden button stays down while an arrow is found and is released otherwise.
                checkPressed(blockState, level, pos);
                return;
            }

            // Other buttons release at once: clear POWERED, notify, play the release sound with no
            // player and send DEACTIVATE.
            level.setBlock(pos, blockState.withProperty(POWERED, false), 3);
            updateNeighbours(blockState, level, pos);
            playButtonSound(null, level, pos, false);
            level.playPickup(Hand.DEACTIVATE, pos);
        }

    }

    private void checkPressed(BlockState blockState, Level level, BlockPos pos) {
        // Searches the current collision shape's bounding box moved to the block position, so a
        // pressed button searches its thinner shape.
        List<? extends AbstractArrow> list = level.getEntitiesOfClass(AbstractArrow.class, blockState.getShapeForCollision(level, pos).getBounds().move(pos));
        boolean flag = !list.isEmpty();
        // Writes only on a change: an arrow on an unpowered button presses it, none on a powered
        // one releases it.
        if (flag != blockState.getValue(POWERED)) {
            level.setBlock(pos, blockState.withProperty(POWERED, flag), 3);
            updateNeighbours(blockState, level, pos);
            playButtonSound(null, level, pos, flag);

            // The event goes to the first arrow found, or to null when releasing.
            Entity entity = list.stream().findFirst().orElse(null);
            Hand event = flag ? Hand.ACTIVATE : Hand.DEACTIVATE;
            level.sendToPlayer(entity, event, pos);
        }

        // While an arrow remains, the check runs again after the pressed time.
        if (flag) {
            level.getBlockTicks().scheduleTick(new BlockPos(pos), this, getPressedTime());
        }
    }

    private int getPressedTime() {
        return wooden ? 30 : 20;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(facingProperty, POWERED, attachFace);
    }

    @Override
    public VoxelShape getShape(BlockState blockState, BestPathSearch blockGetter, BlockPos pos, PredicateHolder collisionContext) {
        Direction3 direction = blockState.getValue(facingProperty);
        boolean flag = blockState.getValue(POWERED);
        // WALL shapes sit on the side opposite the facing: EAST gives WALL_WEST at x 0 to 2, and
        // NORTH or any unmatched facing gives WALL_SOUTH. Faces other than FLOOR and WALL use the
        // ceiling shapes.
        return switch ((AttachFace) blockState.getValue(attachFace))
                {
                    case FLOOR -> direction.getAxis() == Axis.X ? flag ? FLOOR_X_POWERED : FLOOR_X : flag ? FLOOR_Z_POWERED : FLOOR_Z;
                    case WALL -> switch (direction) {
                        case EAST -> flag ? WALL_WEST_POWERED : WALL_WEST;
                        case WEST -> flag ? WALL_EAST_POWERED : WALL_EAST;
                        case SOUTH -> flag ? WALL_NORTH_POWERED : WALL_NORTH;
                        default -> flag ? WALL_SOUTH_POWERED : WALL_SOUTH;
                    };
                    default -> direction.getAxis() == Axis.X ? flag ? CEILING_X_POWERED : CEILING_X : flag ? CEILING_Z_POWERED : CEILING_Z;
                };
    }

    @Override
    public ActionResult onUse(BlockState blockState, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult blockHitResult) {
        // A button already down consumes the use without pressing again or rescheduling its
        // release.
        if (blockState.getValue(POWERED)) {
            return ActionResult.CONSUME;
        }

        press(blockState, level, pos);
        // press plays no sound, so the press sound and the ACTIVATE event for the player are sent
        // here.
        playButtonSound(player, level, pos, true);
        level.sendToPlayer(player, Hand.ACTIVATE, pos);

        return ActionResult.fromBoolean(level.isClientSide);
    }

    /**
     * Presses without a player: sets POWERED, notifies and schedules the release tick, leaving the
     * sound and events to the caller.
     */
    public void press(BlockState blockState, Level l, BlockPos pos) {
        l.setBlock(pos, blockState.withProperty(POWERED, true), 3);
        updateNeighbours(blockState, l, pos);
        l.getBlockTicks().scheduleTick(pos, this, getPressedTime());
    }

    public void playButtonSound(@Nullable Player pPlayer, WorldAccessor2 pLevel, BlockPos pPos, boolean pIsPressed) {
        // A player is passed only for presses; the last argument is 0.6 for a press and 0.5 for a
        // release.
        pLevel.playSoundAt(pIsPressed ? pPlayer : null, pPos, getSound(pIsPressed), MobType.BLOCKS, 0.3F, pIsPressed ? 0.6F : 0.5F);
    }

    public AbstractButton(boolean wooden, BehaviorBuilder properties) {
        super(properties);
        // Each button starts unpowered, facing NORTH and on a WALL.
        setDefaultState(stateDefinition.getDefaultState().withProperty(facingProperty, Direction3.NORTH).withProperty(POWERED, false).withProperty(attachFace, AttachFace.WALL));
        this.wooden = wooden;
    }
}
