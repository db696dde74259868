package com.prisavo.client;

public final class MinecartItem extends Item {
   public final MinecartType entityType;

   public MinecartItem(MinecartType pType, ItemProperties pProperties) {
      super(pProperties);
      this.entityType = pType;
      // Each instance registers the minecart dispenser behaviour for itself.
      DispenserBlock.register(this, DEFAULT_BEHAVIOR);
   }

   @Override
   public ActionResult useOnEntity(BlockRenderContext pContext) {
      Level level = pContext.getLevel();
      BlockPos blockpos = pContext.getBlockPos();
      BlockState blockstate = level.getState(blockpos);
      if (!blockstate.is(BlockTags.RAILS)) {
         return ActionResult.FAIL;
      } else {
         ItemStack itemstack = pContext.getItemStack();
         if (!level.isClientSide) {
            // Rails that are not a RailBlock count as flat north-south.
            RailShape railshape = blockstate.getBehaviour() instanceof RailBlock ? (RailShape) blockstate.getValue(((RailBlock)blockstate.getBehaviour()).getConnectionProperty()) : RailShape.NORTH_SOUTH;
            double d0 = 0.0D;
            if (railshape.isAscending()) {
               d0 = 0.5D;
            }

            // Spawns 0.0625 above the rail, plus 0.5 on ascending rails. At y=64 an ascending rail
            // gives 64.5625.
            AbstractMinecart abstractminecart = AbstractMinecart.createMinecart(level, (double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.0625D + d0, (double)blockpos.getZ() + 0.5D, this.entityType);
            if (itemstack.hasCustomHoverName()) {
               abstractminecart.setCustomName(itemstack.getHoverName());
            }

            level.addFreshEntity(abstractminecart);
            level.sendToPlayer(pContext.getBlockEntity(), Hand.PLACE, blockpos);
         }

         // The stack shrinks on both sides, but only the server spawns the cart.
         itemstack.shrink(1);
         return ActionResult.fromBoolean(level.isClientSide);
      }
   }

   private static final DispenseBehavior DEFAULT_BEHAVIOR = new RailBehaviour();
}
