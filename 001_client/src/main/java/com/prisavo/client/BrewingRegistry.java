package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Predicate;

/**
 * Two recipe lists. potionRecipes change the container item and are keyed by Item.
 * ingredientRecipes change the potion type and are keyed by ModifierGroup. Lookups compare inputs
 * with ==, so they must be the same instances registered here.
 */
public final class BrewingRegistry {
   public static final int SLOT_LIMIT = 20;
   private static final List<ResultTriple> ingredientRecipes = Lists.newArrayList();
   /**
    * potionTypes is read only when the predicate runs, so declaring it below this field is fine.
    */
   private static final Predicate<ItemStack> ingredientMatcher = stack -> {
      for(Tileset recipeitem : BrewingRegistry.potionTypes) {
         if (recipeitem.matches(stack)) {
            return true;
         }
      }

      return false;
   };
   private static final List<ResultTriple> potionRecipes = Lists.newArrayList();
   private static final List<Tileset> potionTypes = Lists.newArrayList();

   /**
    * True when the stack can act as the ingredient of any potion-type recipe.
    */
   public static boolean matchesBrewingIngredient(ItemStack stack) {
      for(int i = 0; i < ingredientRecipes.size(); ++i) {
         if (ingredientRecipes.get(i).middle.matches(stack)) {
            return true;
         }
      }

      return false;
   }

   public static boolean matchesPotionRecipe(ItemStack stack) {
      for(int i = 0; i < potionRecipes.size(); ++i) {
         if (potionRecipes.get(i).middle.matches(stack)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Only PotionItem containers are accepted, and anything else throws IllegalArgumentException.
    */
   private static void addPotionType(Item item) {
      if (item instanceof PotionItem) {
         potionTypes.add(Tileset.of(item));
      } else {
         throw new IllegalArgumentException("Expected a potion, got: " + Registries.ITEM.getKey(item));
      }
   }

   /**
    * Unlike addRecipe, no type check is done here.
    */
   private static void addBrewingRecipe(ModifierGroup input, Item ingredient, ModifierGroup output) {
      ingredientRecipes.add(new ResultTriple(input, Tileset.of(ingredient), output));
   }

   /**
    * Input and output must both be PotionItem, while the ingredient may be any item.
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

   public static boolean hasBrewingRecipe(ItemStack input, ItemStack ingredient) {
      ModifierGroup potion = PotionUtils.getPotion(input);

      for(int i = 0; i < ingredientRecipes.size(); ++i) {
         ResultTriple brewingrecipe = ingredientRecipes.get(i);
         if (brewingrecipe.left == potion && brewingrecipe.middle.matches(ingredient)) {
            return true;
         }
      }

      return false;
   }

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
    * The input must be a registered container. Then either a container change or a type change has
    * to accept the ingredient.
    */
   public static boolean canBrew(ItemStack input, ItemStack ingredient) {
      return !ingredientMatcher.test(input)
         ? false
         : isPotionTransform(input, ingredient) || hasBrewingRecipe(input, ingredient);
   }

   /**
    * The ingredient comes first and the input second. Container changes are tried first and keep
    * the potion type. Type changes keep the container item. For example, a POTION of AWKWARD plus
    * GUNPOWDER gives a SPLASH_POTION of AWKWARD, and plus SUGAR gives a POTION of SWIFTNESS. An
    * empty input, or no match, returns the same input instance.
    */
   public static ItemStack applyBrewing(ItemStack ingredient, ItemStack input) {
      if (!input.isEmpty6()) {
         ModifierGroup potion = PotionUtils.getPotion(input);
         Item item = input.getItem();

         for(int i = 0; i < potionRecipes.size(); ++i) {
            ResultTriple mix = potionRecipes.get(i);
            // The first match wins, so a later entry with the same input and ingredient never
            // applies.
            if (mix.left == item && mix.middle.matches(ingredient)) {
               return PotionUtils.setPotion(new ItemStack((ResultSupplier)mix.right), potion);
            }
         }

         for(int k = 0; k < ingredientRecipes.size(); ++k) {
            ResultTriple brewingrecipe = ingredientRecipes.get(k);
            if (brewingrecipe.left == potion && brewingrecipe.middle.matches(ingredient)) {
               return PotionUtils.setPotion(new ItemStack(item), (ModifierGroup)brewingrecipe.right);
            }
         }
      }

      return input;
   }

   /**
    * Only potion-type recipes are searched. Container changes never count as outputs.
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

   /**
    * True when the stack is an ingredient in either list.
    */
   public static boolean isBrewable(ItemStack stack) {
      return matchesPotionRecipe(stack) || matchesBrewingIngredient(stack);
   }

   /**
    * Appends to static lists, so each call adds duplicate entries. Containers must be registered
    * before the recipes that need them to pass canBrew.
    */
   public static void registerRecipes() {
      addPotionType(Items.POTION);
      addPotionType(Items.SPLASH_POTION);
      addPotionType(Items.LINGERING_POTION);
      addRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
      addRecipe(Items.SPLASH_POTION, Items.DRAGON_BREATH, Items.LINGERING_POTION);
      addBrewingRecipe(PotionTypes.WATER, Items.GLISTERING_MELON, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.GHAST_TEAR, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.RABBIT_FOOT, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.BLAZE_POWDER, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.SPIDER_EYE, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.SUGAR, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.MAGMA_CREAM, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.GLOWSTONE_DUST, PotionTypes.THICK);
      addBrewingRecipe(PotionTypes.WATER, Items.REDSTONE, PotionTypes.MUNDANE);
      addBrewingRecipe(PotionTypes.WATER, Items.NETHER_WART, PotionTypes.AWKWARD);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.GOLDEN_CARROT, PotionTypes.NIGHT_VISION);
      addBrewingRecipe(PotionTypes.NIGHT_VISION, Items.REDSTONE, PotionTypes.LONG_NIGHT_VISION);
      addBrewingRecipe(PotionTypes.NIGHT_VISION, Items.FERMENTED_SPIDER_EYE, PotionTypes.INVISIBILITY);
      addBrewingRecipe(PotionTypes.LONG_NIGHT_VISION, Items.FERMENTED_SPIDER_EYE, PotionTypes.LONG_INVISIBILITY);
      addBrewingRecipe(PotionTypes.INVISIBILITY, Items.REDSTONE, PotionTypes.LONG_INVISIBILITY);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.MAGMA_CREAM, PotionTypes.FIRE_RESISTANCE);
      addBrewingRecipe(PotionTypes.FIRE_RESISTANCE, Items.REDSTONE, PotionTypes.LONG_FIRE_RESISTANCE);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.RABBIT_FOOT, PotionTypes.LEAPING);
      addBrewingRecipe(PotionTypes.LEAPING, Items.REDSTONE, PotionTypes.LONG_LEAPING);
      addBrewingRecipe(PotionTypes.LEAPING, Items.GLOWSTONE_DUST, PotionTypes.STRONG_LEAPING);
      addBrewingRecipe(PotionTypes.LEAPING, Items.FERMENTED_SPIDER_EYE, PotionTypes.SLOWNESS);
      addBrewingRecipe(PotionTypes.LONG_LEAPING, Items.FERMENTED_SPIDER_EYE, PotionTypes.LONG_SLOWNESS);
      addBrewingRecipe(PotionTypes.SLOWNESS, Items.REDSTONE, PotionTypes.LONG_SLOWNESS);
      addBrewingRecipe(PotionTypes.SLOWNESS, Items.GLOWSTONE_DUST, PotionTypes.STRONG_SLOWNESS);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.TURTLE_HELMET, PotionTypes.TURTLE_MASTER);
      addBrewingRecipe(PotionTypes.TURTLE_MASTER, Items.REDSTONE, PotionTypes.LONG_TURTLE_MASTER);
      addBrewingRecipe(PotionTypes.TURTLE_MASTER, Items.GLOWSTONE_DUST, PotionTypes.STRONG_TURTLE_MASTER);
      addBrewingRecipe(PotionTypes.SWIFTNESS, Items.FERMENTED_SPIDER_EYE, PotionTypes.SLOWNESS);
      addBrewingRecipe(PotionTypes.LONG_SWIFTNESS, Items.FERMENTED_SPIDER_EYE, PotionTypes.LONG_SLOWNESS);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.SUGAR, PotionTypes.SWIFTNESS);
      addBrewingRecipe(PotionTypes.SWIFTNESS, Items.REDSTONE, PotionTypes.LONG_SWIFTNESS);
      addBrewingRecipe(PotionTypes.SWIFTNESS, Items.GLOWSTONE_DUST, PotionTypes.STRONG_SWIFTNESS);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.PUFFERFISH, PotionTypes.WATER_BREATHING);
      addBrewingRecipe(PotionTypes.WATER_BREATHING, Items.REDSTONE, PotionTypes.LONG_WATER_BREATHING);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.GLISTERING_MELON, PotionTypes.HEALING);
      addBrewingRecipe(PotionTypes.HEALING, Items.GLOWSTONE_DUST, PotionTypes.STRONG_HEALING);
      addBrewingRecipe(PotionTypes.HEALING, Items.FERMENTED_SPIDER_EYE, PotionTypes.HARMING);
      addBrewingRecipe(PotionTypes.STRONG_HEALING, Items.FERMENTED_SPIDER_EYE, PotionTypes.STRONG_HARMING);
      addBrewingRecipe(PotionTypes.HARMING, Items.GLOWSTONE_DUST, PotionTypes.STRONG_HARMING);
      addBrewingRecipe(PotionTypes.POISON, Items.FERMENTED_SPIDER_EYE, PotionTypes.HARMING);
      addBrewingRecipe(PotionTypes.LONG_POISON, Items.FERMENTED_SPIDER_EYE, PotionTypes.HARMING);
      addBrewingRecipe(PotionTypes.STRONG_POISON, Items.FERMENTED_SPIDER_EYE, PotionTypes.STRONG_HARMING);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.SPIDER_EYE, PotionTypes.POISON);
      addBrewingRecipe(PotionTypes.POISON, Items.REDSTONE, PotionTypes.LONG_POISON);
      addBrewingRecipe(PotionTypes.POISON, Items.GLOWSTONE_DUST, PotionTypes.STRONG_POISON);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.GHAST_TEAR, PotionTypes.REGENERATION);
      addBrewingRecipe(PotionTypes.REGENERATION, Items.REDSTONE, PotionTypes.LONG_REGENERATION);
      addBrewingRecipe(PotionTypes.REGENERATION, Items.GLOWSTONE_DUST, PotionTypes.STRONG_REGENERATION);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.BLAZE_POWDER, PotionTypes.STRENGTH);
      addBrewingRecipe(PotionTypes.STRENGTH, Items.REDSTONE, PotionTypes.LONG_STRENGTH);
      addBrewingRecipe(PotionTypes.STRENGTH, Items.GLOWSTONE_DUST, PotionTypes.STRONG_STRENGTH);
      addBrewingRecipe(PotionTypes.WATER, Items.FERMENTED_SPIDER_EYE, PotionTypes.WEAKNESS);
      addBrewingRecipe(PotionTypes.WEAKNESS, Items.REDSTONE, PotionTypes.LONG_WEAKNESS);
      addBrewingRecipe(PotionTypes.AWKWARD, Items.PHANTOM_MEMBRANE, PotionTypes.SLOW_FALLING);
      addBrewingRecipe(PotionTypes.SLOW_FALLING, Items.REDSTONE, PotionTypes.LONG_SLOW_FALLING);
   }
}
