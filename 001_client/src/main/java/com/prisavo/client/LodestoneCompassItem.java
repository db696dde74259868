/*
 * Binds a compass stack to a clicked lodestone by writing its position, dimension and a tracked
 * flag into the stack's tag, and later drops the position on the server once that lodestone is
 * gone. useOnEntity writes the data through writeLodestone, inventoryTick reads the dimension back
 * with readLodestone and checks the block, and isLodestoneTagged decides the name and damaged
 * state shown for the stack. The three tag keys are the state these methods share.
 */
package com.prisavo.client;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LodestoneCompassItem extends Item implements Vanishable {
   private static final Logger LOGGER2 = LogManager.getLogger();
   public static final String LODESTONE_POS_KEY = "LodestonePos";
   public static final String LODESTONE_DIMENSION_KEY = "LodestoneDimension";
   public static final String LODESTONE_TRACKED_KEY = "LodestoneTracked";

   public LodestoneCompassItem(ItemProperties properties) {
      super(properties);
   }

   @Override
   public ActionResult useOnEntity(BlockRenderContext entityinfomap) {
      BlockPos blockpos = entityinfomap.getBlockPos();
      Level level = entityinfomap.getLevel();
      if (!level.getState(blockpos).is(Blocks.LODESTONE)) {
         return super.useOnEntity(entityinfomap);
      } else {
         level.playSoundAt((Player)null, blockpos, SoundEventKeys.ITEM_LODESTONE_COMPASS_LOCK, MobType.PLAYERS, 1.0F, 1.0F);
         Player player = entityinfomap.getBlockEntity();
         ItemStack itemstack = entityinfomap.getItemStack();
         // Only a lone stack outside instabuild mode is changed in place; otherwise one compass is
         // split into a new stack so the rest stay unbound, and in instabuild mode the original is
         // not shrunk.
         boolean flag = !player.getAbilities().instabuild && itemstack.getCount() == 1;
         if (flag) {
            this.writeLodestone(level.getDimensionKey(), blockpos, itemstack.getOrCreateTag());
         } else {
            ItemStack itemstack1 = new ItemStack(ItemRegistry.COMPASS, 1);
            CompoundTag compoundtag = itemstack.hasTag() ? itemstack.getTag().copy() : new CompoundTag();
            itemstack1.setTag(compoundtag);
            if (!player.getAbilities().instabuild) itemstack.shrink(1);

            this.writeLodestone(level.getDimensionKey(), blockpos, compoundtag);
            // When the inventory cannot take the new compass it is dropped rather than lost.
            if (!player.getInventory().add(itemstack1)) {
               player.dropItemStack(itemstack1, false);
            }
         }
         // The result depends only on which side runs this, not on whether a new stack was made.
         return ActionResult.fromBoolean(level.isClientSide);
      }
   }

   /**
    * If the dimension fails to encode, the error is logged and only the position and tracked flag
    * are written.
    */
   private void writeLodestone(ResourceKey dimension, BlockPos pos, CompoundTag tag) {
      tag.put("LodestonePos", NbtUtils.writeBlockPos(pos));
      Level.CODEC.encodeStart(NbtOps.INSTANCE, dimension).resultOrPartial(LOGGER2::error).ifPresent((encoded) -> {
         tag.put("LodestoneDimension", (Tag) encoded);
      });
      tag.putBoolean("LodestoneTracked", true);
   }

   public static boolean isLodestoneTagged(ItemStack stack) {
      CompoundTag compoundtag = stack.getTag();
      return compoundtag != null && (compoundtag.contains("LodestoneDimension") || compoundtag.contains("LodestonePos"));
   }

   @Override
   public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
      if (!level.isClientSide && isLodestoneTagged(stack)) {
         CompoundTag compoundtag = stack.getOrCreateTag();
         // An absent tracked flag counts as tracked; only an explicit false skips the check.
         if (!compoundtag.contains("LodestoneTracked") || compoundtag.getBoolean("LodestoneTracked")) {
            Optional optional = readLodestone(compoundtag);
            // The dimension is compared by reference, and only a compass in its bound dimension is
            // checked, so a lodestone elsewhere is never cleared here.
            if (optional.isPresent() && optional.get() == level.getDimensionKey() && compoundtag.contains("LodestonePos")) {
               BlockPos blockpos = NbtUtils.readBlockPos(compoundtag.getCompound("LodestonePos"));
               // The cast to ServerLevel relies on the client-side guard above. Removing just the
               // position keeps the dimension, so isLodestoneTagged still holds afterwards.
               if (!level.isPositionInBounds(blockpos) || !((ServerLevel) level).getPoiManager().hasPoiAt(PoiType.LODESTONE, blockpos)) {
                  compoundtag.remove("LodestonePos");
               }
            }
         }
      }
   }

   /**
    * Yields an empty Optional when the dimension entry is missing or cannot be parsed.
    */
   public static Optional readLodestone(CompoundTag tag) {
      return Level.CODEC.parse(NbtOps.INSTANCE, tag.getTag("LodestoneDimension")).result();
   }

   @Override
   public String getHoverName(ItemStack stack) {
      // Tagged stacks get a translation key rather than resolved text.
      return isLodestoneTagged(stack) ? "item.minecraft.lodestone_compass" : super.getHoverName(stack);
   }

   @Override
   public boolean isDamaged(ItemStack stack) {
      return isLodestoneTagged(stack) || super.isDamaged(stack);
   }
}
