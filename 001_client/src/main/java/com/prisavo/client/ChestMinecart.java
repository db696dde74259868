/*
 * A minecart with a 27-slot inventory that opens as a three-row chest menu and is drawn with a
 * north-facing chest block. When it is destroyed, it also drops a chest item, but only if the
 * world's doEntityDrops rule is on.
 */
package com.prisavo.client;

public final class ChestMinecart extends AbstractInventoryMob {
   @Override
   public AbstractContainerMenu createMenu(int id, PlayerInventory inventory) {
      return ChestMenu.createThreeRows(id, inventory, this);
   }

   @Override
   public MinecartType getMinecartType() {
      return MinecartType.CHEST;
   }

   @Override
   public int getDefaultDisplayOffset() {
      return 8;
   }

   @Override
   public int getContainerSize() {
      return 27;
   }

   @Override
   public BlockState getDefaultDisplayState() {
      return Blocks2.CHEST.defaultBlockState().withProperty(BlockStateProperties.HORIZONTAL_FACING, Direction3.NORTH);
   }

   @Override
   public void onDestroyed(DamageSource source) {
      super.onDestroyed(source);
      // The superclass destruction runs first; the extra chest drop then depends only on this game
      // rule.
      if (this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
         this.dropItemFor(Blocks2.CHEST);
      }

   }

   public ChestMinecart(EntityType type, Level level) {
      super(type, level);
   }

   public ChestMinecart(Level level, double x, double y, double z) {
      super(EntityType.CHEST_MINECART, x, y, z, level);
   }
}
