/*
 * Item that places its block: placeFromContext lets adjustContext vet the context, takes a state
 * from the block's getCloneItemStack that canPlaceState accepts, and writes it with placeBlock. If
 * the position then still holds this block, it applies the stack's BlockStateTag, merges its
 * BlockEntityTag into the block entity and calls setPlacedBy. It then plays the place sound, sends
 * an event and uses up one item unless the player can instabuild. Shulker box items cannot be
 * depleted and pass their stored Items list to PlacementUtil.addAllItems in onRegister.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class BlockItem extends Item {
    @Deprecated
    private final CustomBlock block;
    public static final String BLOCK_STATE_TAG_KEY = "BlockStateTag";
    public static final String BLOCK_ENTITY_TAG_KEY = "BlockEntityTag";

    public BlockItem(CustomBlock block, ItemProperties properties) { 
        super(properties);
        this.block = block;
    }

    public CustomBlock getBlock() {
        return this.block;
    }

    /**
     * Subclasses may swap the context; returning null makes placeFromContext fail.
     */
    @Nullable
    public PositionedState adjustContext(PositionedState context) { 
        return context;
    }

    public ConfigHolder getPlaceSound(BlockState state) {
        return state.getOffsetType().getLegs();
    }

    @Override
    public void fillItemCategory(ItemGroup group, NonNullList items) { 
        if (this.isInCreativeTab(group)) {
            this.getBlock().fillItemCategory(group, items);
        }
    }

    /**
     * True only when the stack's BlockEntityTag changed the block entity; no map data, no tag or
     * no block entity gives false. pPos holds the player, pLevel the position and pPlayer the
     * stack.
     */
    public static boolean updateCustomBlockEntityTag(Level level, @Nullable Player pPos, BlockPos pLevel, ItemStack pPlayer) { 
        if (level.getMapData() == null) {
            return false;
        } else {
            CompoundTag blockEntityTag;
            BlockEntity blockEntity;
            if ((blockEntityTag = pPlayer.getTagElement("BlockEntityTag")) != null && (blockEntity = level.findEntry(pLevel)) != null) {
                // On the server, a block entity with hasCustomSaveData is updated only for a
                // non-null player whose isIdleWithoutFood is true.
                if (!level.isClientSide && blockEntity.hasCustomSaveData() && (pPos == null || !pPos.isIdleWithoutFood())) {
                    return false;
                }
                CompoundTag saved;
                CompoundTag before;
                saved = blockEntity.saveAdditional(new CompoundTag());
                // Copied before merging so the equals check can tell whether anything changed.
                before = saved.copy();
                saved.merge(blockEntityTag);
                // Position is rewritten after the merge so coordinates in the tag cannot replace
                // the block's real location.
                saved.putInt("x", pLevel.getX());
                saved.putInt("y", pLevel.getY());
                saved.putInt("z", pLevel.getZ());
                if (!saved.equals(before)) {
                    blockEntity.loadAdditional(saved);
                    blockEntity.tick();
                    return true;
                }
            }
    
            return false;
        }
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) { 
        ActionResult result;
        // If placement is not accepted and the item is food, falls back to onItemUse and reports
        // CONSUME as CONSUME_PARTIAL.
        if (!(result = this.placeFromContext(new PositionedState(context))).isAccepted() && this.isFood()) {
            ActionResult useResult;
            if ((useResult = this.onItemUse(context.getLevel(), context.getBlockEntity(), context.getHitResult()).getKind()) == ActionResult.CONSUME) {
                return ActionResult.CONSUME_PARTIAL;
            } else {
                return useResult;
            }
        } else {
            return result;
        }
    }

    private static BlockState copyProperty(BlockState state, Property2 pProperty, String pValueName) { 
        // A value the property cannot parse leaves the state unchanged.
        return (BlockState)pProperty.deserializeValue(pValueName).map((value) -> { 
            return state.withProperty(pProperty, (Comparable) value); 
        }).orElse(state);
    }

    public boolean placeBlock(PositionedState context, BlockState state) { 
        return context.getLevel().setBlock(context.getBlockPos(), state, 11);
    }

    @Override
    public void onRegister(ItemEntity itemEntity) {
        CompoundTag tag;
        if (this.block instanceof ShulkerBoxBlock && (tag = itemEntity.getItem().getTag()) != null) {
            // For shulker boxes, each compound (NBT type 10) in BlockEntityTag.Items becomes an
            // ItemStack.
            PlacementUtil.addAllItems(itemEntity, tag.getCompound("BlockEntityTag").getList("Items", 10).stream().map(itemTag -> ItemStack.fromTag((CompoundTag) itemTag)));
        }
    }

    @Nullable
    public BlockState getPlacementState(PositionedState context) { 
        BlockState state;
        // Null when the block offers no state or canPlaceState rejects it; placeFromContext turns
        // that into FAIL.
        return (state = this.getBlock().getCloneItemStack(context)) != null && this.canPlaceState(context, state) ? state : null;
    }

    @Override
    public void appendHoverTextLines(ItemStack pStack, @Nullable Level pLevel, List pTooltip, Checkable flag) {
        super.appendHoverTextLines(pStack, pLevel, pTooltip, flag);
        this.getBlock().appendHoverText(pStack, pLevel, pTooltip, flag);
    }

    public void registerBlock(Map map, Item item) {
        map.put(this.getBlock(), item);
    }

    public boolean canPlaceState(PositionedState context, BlockState state) { 
        Player player;
        PredicateHolder collisionContext = (player = context.getBlockEntity()) == null ? PredicateHolder.always() : PredicateHolder.of(player);
        // With shouldCheckSurvival true the state must also pass isCollisionAllowed before isClear
        // decides, using a player-based context or PredicateHolder.always() without a player.
        return shouldCheckSurvival() && !state.isCollisionAllowed(context.getLevel(), context.getBlockPos()) ? false : context.getLevel().isClear(state, context.getBlockPos(), collisionContext);
    }

    private BlockState applyBlockStateTag(BlockPos pos, Level level, ItemStack stack, BlockState state) { 
        BlockState result = state;
        CompoundTag tag;
        if ((tag = stack.getTag()) != null) {
            CompoundTag blockStateTag = tag.getCompound("BlockStateTag");
            StateDefinition definition = state.getBlock().getStateDefinition();

            // Only keys naming a property of this block apply, e.g. honey_level 3 from a broken
            // hive sets HONEY_LEVEL to 3; others are ignored.
            for (String key : (Set<String>) blockStateTag.getAllKeys()) {
                Property2 property;
                if ((property = definition.getProperty(key)) != null) {
                    result = copyProperty(result, property, blockStateTag.getTag(key).getAsString());
                }
            }
        }

        // The world is written again, with flag 2, only when a property changed.
        if (result != state) {
            level.setBlock(pos, result, 2);
        }

        return result;
    }

    public boolean afterBlockPlaced(BlockPos pPos, Level pLevel, @Nullable Player pPlayer, ItemStack pStack, BlockState state) {
        return updateCustomBlockEntityTag(pLevel, pPlayer, pPos, pStack);
    }

    public boolean shouldCheckSurvival() {
        return true;
    }

    public ActionResult placeFromContext(PositionedState context) { 
        if (!context.checkValid()) {
            return ActionResult.FAIL;
        } else if ((context = this.adjustContext(context)) == null) { 
            return ActionResult.FAIL;
        } else { 
            BlockState state;
            if ((state = this.getPlacementState(context)) == null) { 
                return ActionResult.FAIL;
            } else if (!this.placeBlock(context, state)) {
                return ActionResult.FAIL;
            } else { 
                BlockPos pos = context.getBlockPos();
                Level level = context.getLevel();
                Player player = context.getBlockEntity();
                ItemStack stack = context.getItemStack();
                BlockState placed;
                // Tag handling is skipped if the position now holds a different block.
                if ((placed = level.getState(pos)).isBehaviour(state.getBlock())) { 
                    placed = this.applyBlockStateTag(pos, level, stack, placed);
                    this.afterBlockPlaced(pos, level, player, stack, placed);
                    placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
                    if (player instanceof ServerSidePlayer) {
                        CriteriaTriggers.placedBlock.trigger((ServerSidePlayer)player, pos, stack);
                    }
                }

                BodyLayout soundType;
                // Volume is (width scale + 1) / 2 and pitch is height scale × 0.8, e.g. scales 1.0
                // and 1.0 give 1.0 and 0.8.
                level.playSoundAt(player, pos, this.getPlaceSound(placed), MobType.BLOCKS, ((soundType = placed.getOffsetType()).getWidthScale() + 1.0F) / 2.0F, soundType.getHeightScale() * 0.8F);
                level.sendToPlayer(player, Hand.BLOCK_PLACE, pos);
                // No player, or one without instabuild, uses up one item.
                if (player == null || !player.getAbilities().instabuild) {
                    stack.shrink(1);
                }

                return ActionResult.fromBoolean(level.isClientSide);
            }
        }
    }

    @Override
    public boolean canBeDepleted() {
        return !(this.block instanceof ShulkerBoxBlock);
    }

    @Override
    public String getName() { 
        return this.getBlock().getDescriptionId();
    }
}
