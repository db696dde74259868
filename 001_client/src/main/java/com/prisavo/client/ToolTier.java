/*
 * Defines six fixed tool tiers, each with a harvest level, uses, speed, attack damage, enchantment
 * value and a repair ingredient supplier. The Dimensional getters return these fields under other
 * names: getWidth gives the harvest level, getHeight the uses, getScaleY the speed, getScaleX the
 * attack damage, getDepth the enchantment value and getShape the ingredient.
 */
package com.prisavo.client;

import java.util.function.Supplier;

public enum ToolTier implements Dimensional {
   WOOD(0, 59, 2.0F, 0.0F, 15, () -> {
      return Tileset.ofTag(ItemTags.PLANKS);
   }),
   STONE(1, 131, 4.0F, 1.0F, 5, () -> {
      return Tileset.ofTag(ItemTags.STONE_TOOL_MATERIALS);
   }),
   IRON(2, 250, 6.0F, 2.0F, 14, () -> {
      return Tileset.ofItems(ItemRegistry.IRON_INGOT);
   }),
   DIAMOND(3, 1561, 8.0F, 3.0F, 10, () -> {
      return Tileset.ofItems(ItemRegistry.DIAMOND);
   }),
   /**
    * GOLD has the same harvest level, 0, as WOOD, but the fewest uses (32), the highest speed
    * (12.0) and the highest enchantment value (22).
    */
   GOLD(0, 32, 12.0F, 0.0F, 22, () -> {
      return Tileset.ofItems(ItemRegistry.GOLD_INGOT);
   }),
   NETHERITE(4, 2031, 9.0F, 4.0F, 15, () -> {
      return Tileset.ofItems(ItemRegistry.NETHERITE_INGOT);
   });

   private final int uses;
   private final float speed;
   private final float attackDamage;
   private final int enchantmentValue;
   private final MemoizedSupplier repairIngredient;
   private final int harvestLevel;

   /**
    * Arguments come in the order harvest level, uses, speed, attack damage, enchantment value,
    * ingredient. For example, IRON has harvest level 2, 250 uses, speed 6.0, damage 2.0 and
    * enchantment value 14.
    */
   private ToolTier(int harvestLevel, int uses, float speed, float attackDamage, int enchantmentValue, Supplier repairIngredient) {
      this.harvestLevel = harvestLevel;
      this.uses = uses;
      this.speed = speed;
      this.attackDamage = attackDamage;
      this.enchantmentValue = enchantmentValue;
      this.repairIngredient = new MemoizedSupplier(repairIngredient);
   }

   @Override
   public Tileset getShape() {
      // getShape reads the ingredient through the MemoizedSupplier wrapper, not through the raw
      // Supplier.
      return (Tileset)this.repairIngredient.get();
   }

   @Override
   public int getDepth() {
      return this.enchantmentValue;
   }

   @Override
   public float getScaleY() {
      return this.speed;
   }

   @Override
   public int getWidth() {
      return this.harvestLevel;
   }

   @Override
   public int getHeight() {
      return this.uses;
   }

   @Override
   public float getScaleX() {
      return this.attackDamage;
   }
}
