/*
 * Container block, plain or dyed, whose inventory and name live in a ShulkerBoxBlockEntity; this
 * class routes placement, opening, breaking, drops, tooltips and signal output to that entity.
 * Creative breaking on the server spawns an item carrying the saved inventory under
 * BlockEntityTag. Normal loot gets the contents through a dynamic CONTENTS drop. Opening a closed
 * box requires free space for the lid. Static helpers map between dye colors, blocks and items.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class ShulkerBoxBlock extends AbstractTileBlock {
   public static final EnumOptionGroup FACING = AbstractMaterialBlock.material2;
   public static final ResourceLocation CONTENTS = new ResourceLocation("contents");
   /**
    * Null marks the plain variant; getBlockByColor maps null back to Blocks2.SHULKER_BOX, so the
    * mapping round-trips.
    */
   @Nullable
   private final DyeColor color;

   public ShulkerBoxBlock(@Nullable DyeColor pColor, BehaviorBuilder pProperties) {
      super(pProperties);
      this.color = pColor;
      this.setDefaultState(this.stateDefinition.any().withProperty(FACING, Direction3.UP));
   }

   @Override
   public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
      // Only a stack with a custom hover name copies that name onto the block entity; other stacks
      // leave it unnamed.
      if (pStack.hasCustomHoverName()) {
         BlockEntity blockentity = pLevel.findEntry(pPos);
         if (blockentity instanceof ShulkerBoxBlockEntity) {
            ((ShulkerBoxBlockEntity)blockentity).setCustomName(pStack.getHoverName());
         }
      }
   }

   @Override
   public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
      return new ShulkerBoxBlockEntity(this.color, pPos, pState);
   }

   @Override
   @Nullable
   public QuadAction getTicker(Level pLevel, BlockState pState, BlockEntityType pBlockEntityType) {
      // Supplies SHULKER_BOX together with a lambda that casts the entity to ShulkerBoxBlockEntity
      // and calls its static tick each time.
      return getBlockEntityIfSide(pBlockEntityType, BlockEntityType.SHULKER_BOX, (level, pos, blockState, be) -> ShulkerBoxBlockEntity.tick(level, pos, blockState, (ShulkerBoxBlockEntity)be));
   }

   @Override
   public RenderType getRenderType(BlockState pState) {
      return RenderType.ENTITYBLOCK_ANIMATED;
   }

   @Override
   public PushBehavior getOffsetType(BlockState pState) {
      return PushBehavior.DESTROY;
   }

   /**
    * An entity whose lid is not CLOSED can always be opened. A CLOSED one opens only when the peek
    * box for its FACING, built with 0.0 and 0.5, moved to this position and shrunk by 1.0E-6,
    * collides with nothing. The small shrink stops boxes that only touch a neighbour from counting
    * as a collision.
    */
   private static boolean canOpen(BlockState pState, Level pLevel, BlockPos pPos, ShulkerBoxBlockEntity pBlockEntity) {
      if (pBlockEntity.getState() != LidState.CLOSED) {
         return true;
      } else {
         return pLevel.noCollision(Shulker.getPeekBox(pState.getValue(FACING), 0.0F, 0.5F).move(pPos).deflate(1.0E-6D));
      }
   }

   @Override
   public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
      BlockEntity blockentity = pLevel.findEntry(pPos);
      // The shape follows the block entity's current animation box, so it changes as the lid
      // moves; without that entity it falls back to RegionOps.one().
      return blockentity instanceof ShulkerBoxBlockEntity ? RegionOps.fromBounds(((ShulkerBoxBlockEntity)blockentity).getAnimationBox(pState)) : RegionOps.one();
   }

   public static ItemStack createItemStack(@Nullable DyeColor pColor) {
      return new ItemStack(getBlockByColor(pColor));
   }

   @Nullable
   public DyeColor getColor() {
      return this.color;
   }

   @Override
   public void playerDestroy(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
      BlockEntity blockentity = pLevel.findEntry(pPos);
      if (blockentity instanceof ShulkerBoxBlockEntity) {
         ShulkerBoxBlockEntity shulkerboxblockentity = (ShulkerBoxBlockEntity)blockentity;
         // A filled item is dropped here only on the server, for a creative player, when the box
         // is not empty. Every other case unpacks the loot table for the player instead, so
         // generated items exist before super.playerDestroy runs.
         if (!pLevel.isClientSide && pPlayer.isCreative() && !shulkerboxblockentity.isEmpty()) {
            ItemStack itemstack = createItemStack(this.getColor());
            CompoundTag compoundtag = shulkerboxblockentity.saveInventory(new CompoundTag());
            // The tag is attached only when saving produced data, so an item with no saved items
            // carries no BlockEntityTag.
            if (!compoundtag.isEmpty()) {
               itemstack.putTagElement("BlockEntityTag", compoundtag);
            }

            if (shulkerboxblockentity.hasCustomName()) {
               itemstack.setHoverName(shulkerboxblockentity.getCustomName());
            }

            // The item spawns at the block's centre, offset by 0.5 on each axis.
            ItemEntity itementity = new ItemEntity(pLevel, (double)pPos.getX() + 0.5D, (double)pPos.getY() + 0.5D, (double)pPos.getZ() + 0.5D, itemstack);
            itementity.setDefaultPickupDelay();
            pLevel.addFreshEntity(itementity);
         } else {
            shulkerboxblockentity.unpackLootTable(pPlayer);
         }
      }

      super.playerDestroy(pLevel, pPos, pState, pPlayer);
   }

   @Override
   public List getDropsFor(BlockState pState, LootContextBuilder pBuilder) {
      BlockEntity blockentity = pBuilder.getParamOrNull(ComponentKeys.BLOCK_ENTITY);
      if (blockentity instanceof ShulkerBoxBlockEntity) {
         ShulkerBoxBlockEntity shulkerboxblockentity = (ShulkerBoxBlockEntity)blockentity;
         // The lambda captures the entity and feeds each slot from 0 to getContainerSize()-1 to
         // the consumer, empty stacks included.
         pBuilder = pBuilder.withDynamicDrop(CONTENTS, (context, consumer) -> {
            for(int i = 0; i < shulkerboxblockentity.getContainerSize(); ++i) {
               consumer.accept(shulkerboxblockentity.getItem(i));
            }

         });
      }

      return super.getDropsFor(pState, pBuilder);
   }

   @Override
   public void appendHoverText(ItemStack pStack, @Nullable BestPathSearch pLevel, List pTooltip, Checkable pFlag) {
      super.appendHoverText(pStack, pLevel, pTooltip, pFlag);
      CompoundTag compoundtag = pStack.getTagElement("BlockEntityTag");
      if (compoundtag != null) {
         // A LootTable entry of tag type 8 adds one fixed placeholder line, separate from any item
         // listing.
         if (compoundtag.hasTagType("LootTable", 8)) {
            pTooltip.add(new PlainTextComponent("???????"));
         }

         if (compoundtag.hasTagType("Items", 9)) {
            // Items are read into a fixed 27-slot list pre-filled with EMPTY, so slots missing
            // from the tag stay empty.
            NonNullList<ItemStack> nonnulllist = NonNullList.filled(27, ItemStack.EMPTY);
            InventoryUtils.readItems(compoundtag, nonnulllist);
            int i = 0;
            int j = 0;

            for(ItemStack itemstack : nonnulllist) {
               if (!itemstack.isEmpty6()) {
                  ++j;
                  // i counts listed stacks and j counts all non-empty stacks; i <= 4 lets five be
                  // listed. Example: 8 non-empty stacks give five "name xcount" lines, then j - i
                  // = 3 for the gray "more" line.
                  if (i <= 4) {
                     ++i;
                     TextBuilder MutableComponent = itemstack.getHoverName().getFormatted();
                     MutableComponent.addText(" x").addText(String.valueOf(itemstack.getCount()));
                     pTooltip.add(MutableComponent);
                  }
               }
            }

            if (j - i > 0) {
               pTooltip.add((new TranslatableComponent("container.shulkerBox.more", j - i)).addModifier(ChatColor.GRAY));
            }
         }

      }
   }

   @Override
   public BlockState rotate(BlockState pState, Mirror pRotation) {
      return pState.getStateForHit(pRotation.rotationFor(pState.getValue(FACING)));
   }

   @Override
   public BlockState mirror(BlockState pState, Rotation3 pMirror) {
      return pState.withProperty(FACING, pMirror.rotate(pState.getValue(FACING)));
   }

   @Override
   public void createBlockStateDefinition(StateBuilder pBuilder) {
      pBuilder.add(FACING);
   }

   @Override
   public ActionResult onUse(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, HandSlot pHand, BlockHitResult pHit) {
      // The client reports SUCCESS without opening anything; only the server opens the menu, and
      // spectators get CONSUME with no menu.
      if (pLevel.isClientSide) {
         return ActionResult.SUCCESS;
      } else if (pPlayer.isSpectator()) {
         return ActionResult.CONSUME;
      } else {
         BlockEntity blockentity = pLevel.findEntry(pPos);
         if (blockentity instanceof ShulkerBoxBlockEntity) {
            ShulkerBoxBlockEntity shulkerboxblockentity = (ShulkerBoxBlockEntity)blockentity;
            if (canOpen(pState, pLevel, pPos, shulkerboxblockentity)) {
               pPlayer.openMenu(shulkerboxblockentity);
               pPlayer.awardStat(Stat.OPEN_CONTAINER);
               SoldierBrainTasks.pulseNearbyAllies(pPlayer, true);
            }

            // CONSUME is returned even when canOpen fails, so a blocked box still uses up the
            // interaction; PASS comes only when no box entity is present.
            return ActionResult.CONSUME;
         } else {
            return ActionResult.PASS;
         }
      }
   }

   @Override
   public boolean hasAnalogOutputSignal(BlockState pState) {
      return true;
   }

   @Override
   public int getSignal(BlockState pBlockState, Level pLevel, BlockPos pPos) {
      return AbstractContainerMenu.getRedstoneSignalFromContainer((ItemContainer)pLevel.findEntry(pPos));
   }

   @Override
   public ItemStack getCloneItem(BestPathSearch pLevel, BlockPos pPos, BlockState pState) {
      ItemStack itemstack = super.getCloneItem(pLevel, pPos, pState);
      // Assumes the entry at pPos is a ShulkerBoxBlockEntity; any other type throws
      // ClassCastException.
      ShulkerBoxBlockEntity shulkerboxblockentity = (ShulkerBoxBlockEntity)pLevel.findEntry(pPos);
      CompoundTag compoundtag = shulkerboxblockentity.saveInventory(new CompoundTag());
      if (!compoundtag.isEmpty()) {
         itemstack.putTagElement("BlockEntityTag", compoundtag);
      }

      return itemstack;
   }

   @Override
   public void onRemove(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
      // Runs only when the block behaviour itself changes; a state change that keeps this block,
      // such as a new FACING, neither notifies neighbours nor reaches super.onRemove.
      if (!pState.isBehaviour(pNewState.getBehaviour())) {
         BlockEntity blockentity = pLevel.findEntry(pPos);
         if (blockentity instanceof ShulkerBoxBlockEntity) {
            pLevel.notifyNeighboursOfNeighbours(pPos, pState.getBehaviour());
         }

         super.onRemove(pState, pLevel, pPos, pNewState, pIsMoving);
      }
   }

   @Override
   public BlockState getCloneItemStack(PositionedState pContext) {
      // The placed box faces the clicked face.
      return this.defaultBlockState().withProperty(FACING, pContext.getClickedFace());
   }

   public static CustomBlock getBlockByColor(@Nullable DyeColor pColor) {
      if (pColor == null) {
         return Blocks2.SHULKER_BOX;
      } else {
         // Any color not listed, PURPLE included, falls to the default and yields
         // PURPLE_SHULKER_BOX.
         switch(pColor) {
         case WHITE:
            return Blocks2.WHITE_SHULKER_BOX;
         case ORANGE:
            return Blocks2.ORANGE_SHULKER_BOX;
         case MAGENTA:
            return Blocks2.MAGENTA_SHULKER_BOX;
         case LIGHT_BLUE:
            return Blocks2.LIGHT_BLUE_SHULKER_BOX;
         case YELLOW:
            return Blocks2.YELLOW_SHULKER_BOX;
         case LIME:
            return Blocks2.LIME_SHULKER_BOX;
         case PINK:
            return Blocks2.PINK_SHULKER_BOX;
         case GRAY:
            return Blocks2.GRAY_SHULKER_BOX;
         case LIGHT_GRAY:
            return Blocks2.LIGHT_GRAY_SHULKER_BOX;
         case CYAN:
            return Blocks2.CYAN_SHULKER_BOX;
         case BLUE:
            return Blocks2.BLUE_SHULKER_BOX;
         case BROWN:
            return Blocks2.BROWN_SHULKER_BOX;
         case GREEN:
            return Blocks2.GREEN_SHULKER_BOX;
         case RED:
            return Blocks2.RED_SHULKER_BOX;
         case BLACK:
            return Blocks2.BLACK_SHULKER_BOX;
         default:
            return Blocks2.PURPLE_SHULKER_BOX;
         }
      }
   }

   @Nullable
   public static DyeColor getColorFromBlock(CustomBlock pBlock) {
      // Returns null both for non-box blocks and for the plain box, so callers cannot tell these
      // two cases apart.
      return pBlock instanceof ShulkerBoxBlock ? ((ShulkerBoxBlock)pBlock).getColor() : null;
   }

   @Nullable
   public static DyeColor getColorFromItem(Item pItem) {
      return getColorFromBlock(CustomBlock.fromItem(pItem));
   }
}
