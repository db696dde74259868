/*
 * A BlockRenderContext that targets either the clicked block or its neighbour across the clicked
 * face. The constructor fixes valid from isValidFluid on the clicked block. When valid,
 * getBlockPos and direction order come from the parent; otherwise they use the stored neighbour
 * and the face opposite the click.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class PositionedState extends BlockRenderContext {
   private final BlockPos originalPos;
   public boolean valid = true;

   public BlockPos getBlockPos() {
      return this.valid ? super.getBlockPos() : this.originalPos;
   }

   public PositionedState(Level pLevel, @Nullable Player pPlayer, HandSlot pHand, ItemStack pItemStack, BlockHitResult pHit) {
      super(pLevel, pPlayer, pHand, pItemStack, pHit);
      // The neighbour across the clicked face is used as the position whenever valid is false.
      this.originalPos = pHit.getPos().offset(pHit.getDirection());
      this.valid = pLevel.getState(pHit.getPos()).isValidFluid(this);
   }

   public Direction3 getDirection() {
      return Direction3.getNearestOrdered(this.getBlockEntity())[0];
   }

   /**
    * When not valid, the face opposite the click moves to the front and the entries before it
    * shift right by one; for example, [N, E, S, W] with opposite S becomes [S, N, E, W].
    */
   public Direction3[] getOrderedDirections() {
      Direction3[] adirection = Direction3.getNearestOrdered(this.getBlockEntity());
      if (this.valid) {
         return adirection;
      } else {
         Direction3 direction = this.getClickedFace();
         int i = 0;

         int l;
         for(l = 0; l < adirection.length && adirection[i] != direction.getOpposite(); l = i) {
            ++i;
         }

         if (i > 0) {
            System.arraycopy(adirection, 0, adirection, 1, i);
            adirection[0] = direction.getOpposite();
         }

         return adirection;
      }
   }

   public boolean isValid() {
      return this.valid;
   }

   public PositionedState(BlockRenderContext pContext) {
      this(pContext.getLevel(), pContext.getBlockEntity(), pContext.getHitResult(), pContext.getItemStack(), pContext.getPlacement());
   }

   /**
    * isValidFluid is rechecked, at the stored neighbour, only when the clicked block was not
    * valid.
    */
   public boolean checkValid() {
      return this.valid || this.getLevel().getState(this.getBlockPos()).isValidFluid(this);
   }

   public PositionedState(Player pPlayer, HandSlot pHand, ItemStack pItemStack, BlockHitResult pHit) {
      this(pPlayer.level, pPlayer, pHand, pItemStack, pHit);
   }

   public static PositionedState offsetBy(PositionedState pContext, BlockPos pOffsetPos, Direction3 pDirection) {
      // The new hit lies at the centre of pOffsetPos's face toward pDirection; for example, (2, 5,
      // 7) with UP gives (2.5, 6.0, 7.5).
      return new PositionedState(pContext.getLevel(), pContext.getBlockEntity(), pContext.getHitResult(), pContext.getItemStack(), new BlockHitResult(new Vector3((double)pOffsetPos.getX() + 0.5 + (double)pDirection.getStepX() * 0.5, (double)pOffsetPos.getY() + 0.5 + (double)pDirection.getStepY() * 0.5, (double)pOffsetPos.getZ() + 0.5 + (double)pDirection.getStepZ() * 0.5), pDirection, pOffsetPos, false));
   }

   public Direction3 getDirectionFor() {
      return Direction3.getRandomFacing(this.getBlockEntity(), Axis.Y);
   }
}
