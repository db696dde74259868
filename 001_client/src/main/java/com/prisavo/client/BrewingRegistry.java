/*
 * Stores static brewing tables and answers whether an input potion and an ingredient can brew, and
 * what stack results. registerRecipes fills three lists: accepted container items, container
 * recipes that swap the item but keep the potion, and potion recipes that keep the item but swap
 * the potion. Every query scans these lists in order and takes the first match. Before
 * registerRecipes runs, each check returns false and applyBrewing returns its input unchanged. The
 * lists are static, unsynchronized and only appended to, so a second registerRecipes call adds
 * every entry again.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

public final class BrewingRegistry {
   public static final int SLOT_LIMIT = 20;
   /**
    * Potion recipes as (input potion, ingredient matcher, output potion); the potion ends are
    * compared by reference.
    */
   private static final List<ResultTriple> ingredientRecipes = Lists.newArrayList();
   /**
    * True when the stack matches a registered container type from potionTypes, not an ingredient;
    * canBrew uses it to reject inputs that are not one of those containers. The lambda reads
    * potionTypes only when called, so it is not affected by that field being declared after it.
    */
   private static final Predicate<ItemStack> ingredientMatcher = stack -> {
      for(Tileset recipeitem : BrewingRegistry.potionTypes) {
         if (recipeitem.matches(stack)) {
            return true;
         }
      }

      return false;
   };
   /**
    * Container recipes as (input item, ingredient matcher, output item), e.g. POTION plus
    * GUNPOWDER gives SPLASH_POTION.
    */
   private static final List<ResultTriple> potionRecipes = Lists.newArrayList();
   private static final List<Tileset> potionTypes = Lists.newArrayList();

   /**
    * True if the stack is the ingredient of any potion recipe, e.g. REDSTONE or NETHER_WART after
    * registration; GUNPOWDER is false here because it appears only in the container table.
    */
   public static boolean matchesBrewingIngredient(ItemStack stack) {
      for(int i = 0; i < ingredientRecipes.size(); ++i) {
         if (ingredientRecipes.get(i).middle.matches(stack)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Same check against the container table, so after registration only GUNPOWDER and
    * DRAGON_BREATH match.
    */
   public static boolean matchesPotionRecipe(ItemStack stack) {
      for(int i = 0; i < potionRecipes.size(); ++i) {
         if (potionRecipes.get(i).middle.matches(stack)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Throws IllegalArgumentException with the item's registry key if the item is not a PotionItem,
    * so only potion containers enter the list.
    */
   private static void addPotionType(Item item) {
      if (item instanceof PotionItem) {
         potionTypes.add(Tileset.of(item));
      } else {
         throw new IllegalArgumentException("Expected a potion, got: " + Registries.ITEM.getKey(item));
      }
   }

   /**
    * No type check here; the ingredient is wrapped in a single-item matcher.
    */
   private static void addBrewingRecipe(ModifierGroup input, Item ingredient, ModifierGroup output) {
      ingredientRecipes.add(new ResultTriple(input, Tileset.of(ingredient), output));
   }

   /**
    * Both ends must be PotionItem, or IllegalArgumentException is thrown before anything is added;
    * the ingredient is not checked.
    */
   private static void addRecipe(Item input, Item ingredient, Item output) {
      if (!(input instanceof PotionItem)) {
         throw new IllegalArgumentException("Expected a potion, got: " + Registries.ITEM.getKey(input));
      } else if (!(output instanceof PotionItem)) {
         throw new IllegalArgumentException("Expected a potion, got: " + Registries.ITEM.getKey(output));
      } else {
         potionRecipes.add(new ResultTriple(input, Tileset.of(ingredient), output));
      }
   }

   /**
    * Looks only at the input's potion, not its item.
    */
   public static boolean hasBrewingRecipe(ItemStack input, ItemStack ingredient) {
      ModifierGroup potion = PotionUtils.getPotion(input);

      for(int i = 0; i < ingredientRecipes.size(); ++i) {
         ResultTriple brewingrecipe = ingredientRecipes.get(i);
         // Reference comparison, so only the registered Potions constants match.
         if (brewingrecipe.left == potion && brewingrecipe.middle.matches(ingredient)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Compares the input's item, not its potion, against the container recipes.
    */
   public static boolean isPotionTransform(ItemStack input, ItemStack ingredient) {
      Item item = input.getItem();

      for(int i = 0; i < potionRecipes.size(); ++i) {
         ResultTriple mix = potionRecipes.get(i);
         if (mix.left == item && mix.middle.matches(ingredient)) {
            return true;
         }
      }

      return false;
   }

   /**
    * The container gate runs first, so a stack such as REDSTONE in the input slot fails even
    * though it appears in a recipe. After that, container recipes are tried before potion recipes.
    */
   public static boolean canBrew(ItemStack input, ItemStack ingredient) {
      return !ingredientMatcher.test(input)
         ? false
         : isPotionTransform(input, ingredient) || hasBrewingRecipe(input, ingredient);
   }

   /**
    * Argument order is ingredient first, then input. An empty input is returned as is, and
    * container recipes win over potion recipes.
    */
   public static ItemStack applyBrewing(ItemStack ingredient, ItemStack input) {
      if (!input.isEmpty6()) {
         ModifierGroup potion = PotionUtils.getPotion(input);
         Item item = input.getItem();

         // Example: a POTION holding AWKWARD plus GUNPOWDER matches here and becomes a
         // SPLASH_POTION still holding AWKWARD; the potion table is never consulted.
         for(int i = 0; i < potionRecipes.size(); ++i) {
            ResultTriple mix = potionRecipes.get(i);
            if (mix.left == item && mix.middle.matches(ingredient)) {
               // The new stack of the output item takes only the potion from the input, not its
               // count or other data.
               return PotionUtils.setPotion(new ItemStack((ResultSupplier)mix.right), potion);
            }
         }

         // Example: a SPLASH_POTION holding NIGHT_VISION plus REDSTONE yields a SPLASH_POTION
         // holding LONG_NIGHT_VISION.
         for(int k = 0; k < ingredientRecipes.size(); ++k) {
            ResultTriple brewingrecipe = ingredientRecipes.get(k);
            if (brewingrecipe.left == potion && brewingrecipe.middle.matches(ingredient)) {
               return PotionUtils.setPotion(new ItemStack(item), (ModifierGroup)brewingrecipe.right);
            }
         }
      }

      // The same stack object comes back when nothing matched.
      return input;
   }

   /**
    * Scans only potion-recipe outputs: after registration MUNDANE and HARMING give true, while
    * WATER gives false because no recipe produces it.
    */
   public static boolean isBrewingOutput(ModifierGroup potion) {
      for(int i = 0; i < ingredientRecipes.size(); ++i) {
         ResultTriple brewingrecipe = ingredientRecipes.get(i);
         if (brewingrecipe.right == potion) {
            return true;
         }
      }

      return false;
   }

   public static boolean isBrewable(ItemStack stack) {
      return matchesPotionRecipe(stack) || matchesBrewingIngredient(stack);
   }

   /**
    * The container types are added first; canBrew accepts no input until they exist. No input and
    * ingredient pair is registered twice in either table, so the order below only sets scan order.
    */
   public static void registerRecipes() {
      addPotionType(Items.POTION);
      addPotionType(Items.SPLASH_POTION);
      addPotionType(Items.LINGERING_POTION);
      // The two container recipes chain: POTION to SPLASH_POTION with GUNPOWDER, then to
      // LINGERING_POTION with DRAGON_BREATH, keeping the potion each time.
      addRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
      addRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
      // Several inputs share an output in the lines below, e.g. POISON and LONG_POISON both give
      // HARMING with FERMENTED_SPIDER_EYE.
      addBrewingRecipe(Potions.WATER, Items.GLISTERING_MELON, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.GHAST_TEAR, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.RABBIT_FOOT, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.BLAZE_POWDER, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.SPIDER_EYE, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.SUGAR, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.MAGMA_CREAM, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.GLOWSTONE_DUST, Potions.THICK);
      addBrewingRecipe(Potions.WATER, Items.REDSTONE, Potions.MUNDANE);
      addBrewingRecipe(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
      addBrewingRecipe(Potions.AWKWARD, Items.GOLDEN_CARROT, Potions.NIGHT_VISION);
      addBrewingRecipe(Potions.NIGHT_VISION, Items.REDSTONE, Potions.LONG_NIGHT_VISION);
      addBrewingRecipe(Potions.NIGHT_VISION, Items.FERMENTED_SPIDER_EYE, Potions.INVISIBILITY);
      addBrewingRecipe(Potions.LONG_NIGHT_VISION, Items.FERMENTED_SPIDER_EYE, Potions.LONG_INVISIBILITY);
      addBrewingRecipe(Potions.INVISIBILITY, Items.REDSTONE, Potions.LONG_INVISIBILITY);
      addBrewingRecipe(Potions.AWKWARD, Items.MAGMA_CREAM, Potions.FIRE_RESISTANCE);
      addBrewingRecipe(Potions.FIRE_RESISTANCE, Items.REDSTONE, Potions.LONG_FIRE_RESISTANCE);
      addBrewingRecipe(Potions.AWKWARD, Items.RABBIT_FOOT, Potions.LEAPING);
      addBrewingRecipe(Potions.LEAPING, Items.REDSTONE, Potions.LONG_LEAPING);
      addBrewingRecipe(Potions.LEAPING, Items.GLOWSTONE_DUST, Potions.STRONG_LEAPING);
      addBrewingRecipe(Potions.LEAPING, Items.FERMENTED_SPIDER_EYE, Potions.SLOWNESS);
      addBrewingRecipe(Potions.LONG_LEAPING, Items.FERMENTED_SPIDER_EYE, Potions.LONG_SLOWNESS);
      addBrewingRecipe(Potions.SLOWNESS, Items.REDSTONE, Potions.LONG_SLOWNESS);
      addBrewingRecipe(Potions.SLOWNESS, Items.GLOWSTONE_DUST, Potions.STRONG_SLOWNESS);
      addBrewingRecipe(Potions.AWKWARD, Items.TURTLE_HELMET, Potions.TURTLE_MASTER);
      addBrewingRecipe(Potions.TURTLE_MASTER, Items.REDSTONE, Potions.LONG_TURTLE_MASTER);
      addBrewingRecipe(Potions.TURTLE_MASTER, Items.GLOWSTONE_DUST, Potions.STRONG_TURTLE_MASTER);
      addBrewingRecipe(Potions.SWIFTNESS, Items.FERMENTED_SPIDER_EYE, Potions.SLOWNESS);
      addBrewingRecipe(Potions.LONG_SWIFTNESS, Items.FERMENTED_SPIDER_EYE, Potions.LONG_SLOWNESS);
      addBrewingRecipe(Potions.AWKWARD, Items.SUGAR, Potions.SWIFTNESS);
      addBrewingRecipe(Potions.SWIFTNESS, Items.REDSTONE, Potions.LONG_SWIFTNESS);
      addBrewingRecipe(Potions.SWIFTNESS, Items.GLOWSTONE_DUST, Potions.STRONG_SWIFTNESS);
      addBrewingRecipe(Potions.AWKWARD, Items.PUFFERFISH, Potions.WATER_BREATHING);
      addBrewingRecipe(Potions.WATER_BREATHING, Items.REDSTONE, Potions.LONG_WATER_BREATHING);
      addBrewingRecipe(Potions.AWKWARD, Items.GLISTERING_MELON, Potions.HEALING);
      addBrewingRecipe(Potions.HEALING, Items.GLOWSTONE_DUST, Potions.STRONG_HEALING);
      addBrewingRecipe(Potions.HEALING, Items.FERMENTED_SPIDER_EYE, Potions.HARMING);
      addBrewingRecipe(Potions.STRONG_HEALING, Items.FERMENTED_SPIDER_EYE, Potions.STRONG_HARMING);
      addBrewingRecipe(Potions.HARMING, Items.GLOWSTONE_DUST, Potions.STRONG_HARMING);
      addBrewingRecipe(Potions.POISON, Items.FERMENTED_SPIDER_EYE, Potions.HARMING);
      addBrewingRecipe(Potions.LONG_POISON, Items.FERMENTED_SPIDER_EYE, Potions.HARMING);
      addBrewingRecipe(Potions.STRONG_POISON, Items.FERMENTED_SPIDER_EYE, Potions.STRONG_HARMING);
      addBrewingRecipe(Potions.AWKWARD, Items.SPIDER_EYE, Potions.POISON);
      addBrewingRecipe(Potions.POISON, Items.REDSTONE, Potions.LONG_POISON);
      addBrewingRecipe(Potions.POISON, Items.GLOWSTONE_DUST, Potions.STRONG_POISON);
      addBrewingRecipe(Potions.AWKWARD, Items.GHAST_TEAR, Potions.REGENERATION);
      addBrewingRecipe(Potions.REGENERATION, Items.REDSTONE, Potions.LONG_REGENERATION);
      addBrewingRecipe(Potions.REGENERATION, Items.GLOWSTONE_DUST, Potions.STRONG_REGENERATION);
      addBrewingRecipe(Potions.AWKWARD, Items.BLAZE_POWDER, Potions.STRENGTH);
      addBrewingRecipe(Potions.STRENGTH, Items.REDSTONE, Potions.LONG_STRENGTH);
      addBrewingRecipe(Potions.STRENGTH, Items.GLOWSTONE_DUST, Potions.STRONG_STRENGTH);
      addBrewingRecipe(Potions.WATER, Items.FERMENTED_SPIDER_EYE, Potions.WEAKNESS);
      addBrewingRecipe(Potions.WEAKNESS, Items.REDSTONE, Potions.LONG_WEAKNESS);
      addBrewingRecipe(Potions.AWKWARD, Items.PHANTOM_MEMBRANE, Potions.SLOW_FALLING);
      addBrewingRecipe(Potions.SLOW_FALLING, Items.REDSTONE, Potions.LONG_SLOW_FALLING);
   }
}
