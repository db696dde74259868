/*
 * Implements a command block whose state holds a facing and a conditional flag, and whose
 * ExecutorBlockEntity keeps the command, redstone mode, power and success count. neighborChanged
 * stores power and, on a rising edge, schedules a tick one game tick ahead. randomTick runs the
 * stored command according to the mode, and triggerCommand then walks the following chain of
 * blocks through runCommandChain, limited by the maxCommandChainLength rule. getSignal exposes the
 * success count as the analog output.
 */
package com.prisavo.client;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CommandBlock extends AbstractTileBlock implements Bookmark {

    /**
     * Copied into the block entity's auto flag when the entity is created, and again on placement
     * from a stack without BlockEntityTag.
     */
    private final boolean automatic;
    private static final Logger LOGGER = LogManager.getLogger();
    public static final EnumOptionGroup FACING;
    public static final BooleanProperty CONDITIONAL;

    static {
        FACING = AbstractMaterialBlock.material2;
        CONDITIONAL = BlockStateProperties.CONDITIONAL;
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity) {
            ExecutorBlockEntity executorBlock;
            CommandBlockLogic logic;
            // hasCommand is false for a null or empty command; triggerCommand then zeroes the
            // success count instead of running anything.
            boolean hasCommand = !StringUtil.isNullOrEmpty((logic = (executorBlock = (ExecutorBlockEntity) blockEntity).getExecutor()).getCommand());
            RedstoneMode mode = executorBlock.getMode();
            // Read before updateConditionMet is called below, so the AUTO branch acts on the value
            // held on entry to this call.
            boolean conditionMet = executorBlock.isConditionMet();
            ServerLevel currentLevel;
            if (mode == RedstoneMode.AUTO) {
                executorBlock.updateConditionMet();
                ExecutorBlockEntity resolvedBlock;
                if (conditionMet) {
                    this.triggerCommand(state, level, pos, logic, hasCommand);
                    resolvedBlock = executorBlock;
                } else {
                    if (executorBlock.isConditionalSource()) logic.setSuccessCount(0);
                    resolvedBlock = executorBlock;
                }
                // A powered or auto block schedules itself again one tick later, so it keeps
                // running every tick while either condition holds.
                if (resolvedBlock.isPowered() || executorBlock.isAuto()) {
                    level.getBlockTicks().scheduleTick(pos, this, 1);
                    currentLevel = level;
                } else {
                    currentLevel = level;
                }
            } else if (mode == RedstoneMode.REDSTONE) {
                if (conditionMet) {
                    this.triggerCommand(state, level, pos, logic, hasCommand);
                    currentLevel = level;
                } else {
                    if (executorBlock.isConditionalSource()) logic.setSuccessCount(0);
                    currentLevel = level;
                }
            } else {
                currentLevel = level;
            }
            currentLevel.notifyNeighboursOfNeighbours(pos, this);
        }
    }

    /**
     * Walks block by block from pos along direction, running each chained SEQUENCE block, and
     * takes each block's own facing as the next direction, so a chain may turn.
     */
    private static void runCommandChain(Level level, BlockPos pos, Direction3 direction) {
        pos = pos.mutable();
        GameRules rules;
        int maxSteps;
        // stepsLeft drops by one at the top of each pass while maxSteps trails it by one. A rule
        // value of 2 therefore lets two chain blocks be processed, and the third pass stops with
        // stepsLeft at -1. A value of 0 or less stops on the first pass.
        int stepsLeft = maxSteps = (rules = level.getWorldData()).getInt(GameRules.maxCommandChainLength);
        int finalStepsLeft;
        while (true) {
            stepsLeft--;
            if (maxSteps <= 0) {
                finalStepsLeft = stepsLeft;
                break;
            }
            ((MutableVec3) pos).offsetBy(direction);
            BlockState state;
            CustomBlock block = (state = level.getState(pos)).getBehaviour();
            // The walk ends at the first block that is not a chain command block, has no executor
            // entity, is not in SEQUENCE mode, or whose command reports failure.
            if (!state.isBehaviour(Blocks2.CHAIN_COMMAND_BLOCK)) {
                finalStepsLeft = stepsLeft;
                break;
            }
            BlockEntity blockEntity;
            if (!((blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity)) {
                finalStepsLeft = stepsLeft;
                break;
            }
            ExecutorBlockEntity executorBlock;
            if ((executorBlock = (ExecutorBlockEntity) blockEntity).getMode() != RedstoneMode.SEQUENCE) {
                finalStepsLeft = stepsLeft;
                break;
            }
            BlockState nextState;
            // An unpowered, non-auto chain block is passed over without running, but the walk
            // continues through it.
            if (executorBlock.isPowered() || executorBlock.isAuto()) {
                CommandBlockLogic logic = executorBlock.getExecutor();
                if (executorBlock.updateConditionMet()) {
                    if (!logic.runCommand(level)) {
                        finalStepsLeft = stepsLeft;
                        break;
                    }
                    level.notifyNeighboursOfNeighbours(pos, block);
                    nextState = state;
                } else {
                    // A failed condition does not stop the chain; a conditional source only has
                    // its success count reset to 0.
                    if (executorBlock.isConditionalSource()) logic.setSuccessCount(0);
                    nextState = state;
                }
            } else {
                nextState = state;
            }
            direction = (Direction3) nextState.getValue(FACING);
            maxSteps = stepsLeft;
        }
        // Warns whenever the walk stopped with stepsLeft at 0 or below. This includes a normal end
        // found on the pass that used up the budget. The logged limit is clamped to at least 0.
        if (finalStepsLeft <= 0) {
            int maxSteps2 = Math.max(rules.getInt(GameRules.maxCommandChainLength), 0);
            LOGGER.warn("Command Block chain tried to execute more than {} steps!", maxSteps2);
        }
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        return state.rotate(mirror.rotationFor((Direction3) state.getValue(FACING)));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(FACING, CONDITIONAL);
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity) {
            if (player.isIdleWithoutFood()) {
                player.openCommandBlock((ExecutorBlockEntity) blockEntity);
                return ActionResult.fromBoolean(level.isClientSide);
            } else return ActionResult.PASS;
        } else {
            return ActionResult.PASS;
        }
    }

    public CommandBlock(BehaviorBuilder properties, boolean automatic) {
        super(properties);
        this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.NORTH).withProperty(CONDITIONAL, false));
        this.automatic = automatic;
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock block, BlockPos fromPos, boolean isMoving) {
        BlockEntity blockEntity;
        // Runs on the server only; power is stored for every mode.
        if (!level.isClientSide && (blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity) {
            ExecutorBlockEntity executorBlock;
            ExecutorBlockEntity executorAlias = executorBlock = (ExecutorBlockEntity) blockEntity;
            boolean powered = level.hasNeighborSignal(pos);
            boolean wasPowered = executorBlock.isPowered();
            executorAlias.setPowered(powered);
            // Only an off-to-on change schedules the delayed run, and never for auto or SEQUENCE
            // blocks. The condition is refreshed first, so the run sees the current value.
            if (!wasPowered && !executorBlock.isAuto() && executorBlock.getMode() != RedstoneMode.SEQUENCE && powered) {
                executorBlock.updateConditionMet();
                level.getBlockTicks().scheduleTick(pos, this, 1);
            }
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        ExecutorBlockEntity executorBlock = new ExecutorBlockEntity(pos, state);
        executorBlock.setAuto(this.automatic);
        return executorBlock;
    }

    /**
     * Runs the block's own command when present, otherwise zeroes the success count. In both cases
     * it starts the chain walk from pos along this block's facing.
     */
    private void triggerCommand(BlockState state, Level level, BlockPos pos, CommandBlockLogic logic, boolean hasCommand) {
        Level chainLevel;
        if (hasCommand) {
            logic.runCommand(chainLevel = level);
        } else {
            logic.setSuccessCount(0);
            chainLevel = level;
        }
        runCommandChain(chainLevel, pos, (Direction3) state.getValue(FACING));
    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity) {
            // The success count is returned unchanged as the analog output; without an executor
            // entity the output is 0.
            return ((ExecutorBlockEntity) blockEntity).getExecutor().getSuccessCount();
        } else {
            return 0;
        }
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        return this.defaultBlockState().withProperty(FACING, context.getDirection().getOpposite());
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        return state.withProperty(FACING, rotation.rotate((Direction3) state.getValue(FACING)));
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof ExecutorBlockEntity) {
            ExecutorBlockEntity executorBlock;
            CommandBlockLogic logic = (executorBlock = (ExecutorBlockEntity) blockEntity).getExecutor();
            if (stack.hasCustomHoverName()) logic.setCustomName(stack.getHoverName());
            if (!level.isClientSide) {
                // Settings are applied only to a fresh block; a stack carrying BlockEntityTag
                // keeps its stored output tracking and auto flag.
                if (stack.getTagElement("BlockEntityTag") == null) {
                    logic.setTrackOutput(level.getWorldData().getBoolean(GameRules.sendCommandFeedback));
                    executorBlock.setAuto(this.automatic);
                }
                // SEQUENCE blocks take their current power at placement, because neighborChanged
                // updates it only on a later neighbour change.
                if (executorBlock.getMode() == RedstoneMode.SEQUENCE) executorBlock.setPowered(level.hasNeighborSignal(pos));
            }
        }
    }

}
