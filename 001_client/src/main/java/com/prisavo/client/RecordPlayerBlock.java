/*
 * Block whose RECORD_PLAYING state tracks whether its JukeboxBlockEntity holds a record. setRecord
 * stores the stack and sets the property true, and placing an item whose BlockEntityTag contains
 * RecordItem also sets it true. Using the block while it is true drops the record and clears the
 * property. Replacing the block with a different block also drops the record. The comparator
 * signal is the held item's id when that item is a SpawnEggItem.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class RecordPlayerBlock extends AbstractTileBlock {
    public static final BooleanProperty RECORD_PLAYING = BlockStateProperties.HAS_RECORD;

    public RecordPlayerBlock(BehaviorBuilder properties) {
        super(properties);
        // New blocks start without a record.
        setDefaultState(stateDefinition.getDefaultState().withProperty(RECORD_PLAYING, false));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JukeboxBlockEntity(pos, state);
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a change to a different block drops the record. State changes within this block,
        // such as toggling RECORD_PLAYING, skip both the drop and super.onRemove.
        if (!state.isBehaviour(newState.getBlock())) {
            this.dropRecord(level, pos);
            super.onRemove(state, level, pos, newState, moved);
        }

    }

    @Override
    public int getSignal(BlockState state, Level level, BlockPos pos) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof JukeboxBlockEntity) {
            Item record;
            // An empty slot, or any item other than a SpawnEggItem, gives signal 0.
            if ((record = ((JukeboxBlockEntity)blockEntity).getRecord().getItem()) instanceof SpawnEggItem) {
                return ((SpawnEggItem)record).getId();
            }
        }

        return 0;
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        if (state.getValue(RECORD_PLAYING)) {
            // dropRecord does nothing on the client, yet the property is cleared on both sides,
            // and the result depends only on level.isClientSide.
            this.dropRecord(level, pos);
            state = state.withProperty(RECORD_PLAYING, false);
            level.setBlock(pos, state, 2);
            return ActionResult.fromBoolean(level.isClientSide);
        } else {
            return ActionResult.PASS;
        }
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack itemStack) {
        super.setPlacedBy(pLevel, pPos, pState, pPlacer, itemStack);
        CompoundTag tag;
        if ((tag = itemStack.getOrCreateTag()).contains("BlockEntityTag")) {
            CompoundTag blockEntityTag = tag.getCompound("BlockEntityTag");
            // Only the presence of RecordItem is checked; its contents are not read here.
            if (blockEntityTag.contains("RecordItem")) {
                pLevel.setBlock(pPos, pState.withProperty(RECORD_PLAYING, true), 2);
            }
        }

    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(RECORD_PLAYING);
    }

    private void dropRecord(Level level, BlockPos pos) {
        BlockEntity blockEntity;
        // Drops happen only on the server, and only for a non-empty record.
        if (!level.isClientSide && (blockEntity = level.findEntry(pos)) instanceof JukeboxBlockEntity) {
            JukeboxBlockEntity jukebox;
            ItemStack record;
            if (!(record = (jukebox = (JukeboxBlockEntity)blockEntity).getRecord()).isEmpty()) {
                level.levelEventAt(1010, pos, 0);
                jukebox.dispose();
                float spread           = 0.7F;
                // nextFloat in [0, 1) times 0.7, plus 0.15, puts x and z in [0.15, 0.85) of the
                // block. y gets an extra 0.6, giving [0.66, 1.36).
                double offsetX        = (double)(level.random.nextFloat() * spread) + (double)0.15000001F;
                double offsetY        = (double)(level.random.nextFloat() * spread) + (double)0.06F + 0.6;
                double offsetZ       = (double)(level.random.nextFloat() * spread) + (double)0.15000001F;
                ItemStack  copy    = record.copy();
                ItemEntity itemEntity = new ItemEntity(level, (double)pos.getX() + offsetX, (double)pos.getY() + offsetY, (double)pos.getZ() + offsetZ, copy);
                itemEntity.setDefaultPickupDelay();
                level.addFreshEntity(itemEntity);
            }
        }

    }

    public void setRecord(WorldAccessor2 level, BlockPos pos, BlockState state, ItemStack stack) {
        BlockEntity blockEntity;
        if ((blockEntity = level.findEntry(pos)) instanceof JukeboxBlockEntity) {
            ((JukeboxBlockEntity)blockEntity).setRecord(stack.copy());
            level.setBlock(pos, state.withProperty(RECORD_PLAYING, true), 2);
        }

    }
}
