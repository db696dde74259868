/*
 * Special crafting recipe that makes a firework star from a grid of ingredients.
 * matchesIngredients decides whether the grid is acceptable. buildFireworkStar then reads the same
 * grid again to write the Explosion tag with shape, flicker, trail and dye colors. The item sets
 * below are shared by both passes, so changing one set changes both what is accepted and what is
 * written.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public final class FireworkStarRecipe extends AbstractLocatedType {
   private static final Tileset trailItems = Tileset.of(new Item[]{ItemRegistry.DIAMOND});
   private static final Tileset flickerItems = Tileset.of(new Item[]{ItemRegistry.GLOWSTONE_DUST});
   /**
    * Maps each shape item to its explosion shape, and all five heads and skulls give CREEPER. Its
    * keys are the same nine items listed in fadeItems, which is the set that marks a slot as a
    * shape item.
    */
   private static final Map shapeItems = (Map)Util.make(Maps.newHashMap(), (consumer) -> {
      consumer.put(ItemRegistry.FIRE_CHARGE, FireworkShape.LARGE_BALL);
      consumer.put(ItemRegistry.FEATHER, FireworkShape.BURST);
      consumer.put(ItemRegistry.GOLD_NUGGET, FireworkShape.STAR);
      consumer.put(ItemRegistry.SKELETON_SKULL, FireworkShape.CREEPER);
      consumer.put(ItemRegistry.WITHER_SKELETON_SKULL, FireworkShape.CREEPER);
      consumer.put(ItemRegistry.CREEPER_HEAD, FireworkShape.CREEPER);
      consumer.put(ItemRegistry.PLAYER_HEAD, FireworkShape.CREEPER);
      consumer.put(ItemRegistry.DRAGON_HEAD, FireworkShape.CREEPER);
      consumer.put(ItemRegistry.ZOMBIE_HEAD, FireworkShape.CREEPER);
   });
   private static final Tileset fadeItems = Tileset.of(new Item[]{ItemRegistry.FIRE_CHARGE, ItemRegistry.FEATHER, ItemRegistry.GOLD_NUGGET, ItemRegistry.SKELETON_SKULL, ItemRegistry.WITHER_SKELETON_SKULL, ItemRegistry.CREEPER_HEAD, ItemRegistry.PLAYER_HEAD, ItemRegistry.DRAGON_HEAD, ItemRegistry.ZOMBIE_HEAD});
   private static final Tileset extraItems = Tileset.of(new Item[]{ItemRegistry.GUNPOWDER});

   public FireworkStarRecipe(ResourceLocation resourceLocation) {
      super(resourceLocation);
   }

   @Override
   public boolean canMoveItem(ItemContainer itemContainer, Level level) {
      return this.matchesIngredients((ItemGrid)itemContainer, level);
   }

   @Override
   public ItemStack getStackFor(ItemContainer itemContainer) {
      return this.buildFireworkStar((ItemGrid)itemContainer);
   }

   public ItemStack buildFireworkStar(ItemGrid grid) {
      ItemStack fireWorkStack = new ItemStack(ItemRegistry.FIREWORK_STAR);
      CompoundTag itemTag = fireWorkStack.getOrCreateTagElement("Explosion");
      // A grid with no shape item keeps SMALL_BALL. With several, the last slot scanned would win,
      // though matchesIngredients rejects more than one.
      FireworkShape shape = FireworkShape.SMALL_BALL;
      List colors = Lists.newArrayList();

      for(int index = 0; index < grid.getContainerSize(); ++index) {
         ItemStack slot;
         if (!(slot = grid.getItem(index)).isEmpty6()) {
            if (fadeItems.test(slot)) {
               shape = (FireworkShape)shapeItems.get(slot.getItem());
            } else if (flickerItems.test(slot)) {
               itemTag.putBoolean("Flicker", true);
            } else if (trailItems.test(slot)) {
               itemTag.putBoolean("Trail", true);
            } else if (slot.getItem() instanceof ColorLayer) {
               // Each dye slot adds one color in slot order, so two red dyes give two entries.
               colors.add(((ColorLayer)slot.getItem()).getDyeColor().getFireworkColor());
            }
         }
      }

      itemTag.putIntList("Colors", colors);
      itemTag.putByte("Type", (byte)shape.getId());
      return fireWorkStack;
   }

   @Override
   public ItemStack getHeldStack() {
      return new ItemStack(ItemRegistry.FIREWORK_STAR);
   }

   @Override
   public boolean isValidSlot(int width, int height) {
      // Needs at least two slots, because the smallest accepted grid is one gunpowder plus one
      // dye; 1x1 gives false and 2x1 gives true.
      return width * height >= 2;
   }

   public boolean matchesIngredients(ItemGrid grid, Level level) {
      int sharedItems = 0;
      int layerIndex = 0;
      boolean trailDetected;
      boolean flickerDetected;
      boolean includesColor;
      ItemStack slot;
      int index;

      // The shape, glowstone and diamond groups may each appear at most once, and so may
      // gunpowder. A repeat returns false at once, as does any non-empty item that is outside
      // these groups and is not a ColorLayer.
      for(index = 0, flickerDetected = trailDetected = includesColor = false; index < grid.getContainerSize(); ++index) {
         if (!(slot = grid.getItem(index)).isEmpty6()) {
            if (fadeItems.test(slot)) {
               if (trailDetected) {
                  return false;
               }

               trailDetected = true;
            } else if (flickerItems.test(slot)) {
               if (includesColor) {
                  return false;
               }

               includesColor = true;
            } else if (trailItems.test(slot)) {
               if (flickerDetected) {
                  return false;
               }

               flickerDetected = true;
            } else if (extraItems.test(slot)) {
               if (layerIndex != 0) {
                  return false;
               }

               layerIndex = 1;
            } else {
               if (!(slot.getItem() instanceof ColorLayer)) {
                  return false;
               }

               sharedItems = 1;
            }
         }
      }

      // Gunpowder and at least one dye are both required: gunpowder, red dye and a diamond pass,
      // while gunpowder alone or dye alone fail.
      if (layerIndex != 0 && sharedItems != 0) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public RecipeSerializer getInventory() {
      return RecipeSerializer.FIREWORK_STAR;
   }
}
