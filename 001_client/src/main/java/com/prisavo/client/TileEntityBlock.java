/*
 * Abstract block whose block entity is a BannerBlockEntity that carries the DyeColor given at
 * construction. setPlacedBy copies a custom hover name from the placing stack into that entity.
 * getCloneItem builds the picked stack from the entity and falls back to the super result when the
 * position holds some other entity.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class TileEntityBlock extends AbstractTileBlock {
   private final DyeColor tileType;

   @Override
	public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
	    BlockEntity blockentity;
	    // The name check runs first, so the entity lookup happens only for stacks with a custom
	    // name; other entity types are ignored.
	    if (pStack.hasCustomHoverName() && (blockentity = pLevel.findEntry(pPos)) instanceof BannerBlockEntity) {
	         ((BannerBlockEntity)blockentity).setCustomName(pStack.getHoverName());
	    }
	    
	}
	
	@Override
    public boolean isAir() {
      return true;
    }

   public TileEntityBlock(DyeColor pColor, BehaviorBuilder pProperties) {
      super(pProperties);
      this.tileType = pColor;
	}

   @Override
   public ItemStack getCloneItem(BestPathSearch pLevel, BlockPos pPos, BlockState pState) {
      BlockEntity blockentity;
      if ((blockentity = pLevel.findEntry(pPos)) instanceof BannerBlockEntity) {
         return ((BannerBlockEntity)blockentity).createItemStack();
      } else {
         return super.getCloneItem(pLevel, pPos, pState);
      }
   }

   @Override
   public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
      return new BannerBlockEntity(pPos, pState, this.tileType);
   }

   public DyeColor getTileType() {
      return this.tileType;
   }
}
