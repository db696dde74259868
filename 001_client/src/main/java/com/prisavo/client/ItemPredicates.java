/*
 * Holds a static registry of item model properties keyed by ResourceLocation: one map shared by
 * all items, one map per item, and two damage properties kept apart from both. The static block
 * fills the maps once, when the class loads. getProperty resolves an id in a fixed order: damage
 * keys for damageable items first, then the shared map, then the item's own map, and null if
 * nothing matches. Each property is a lambda of stack, world, entity and seed that returns a
 * float, mostly 0 or 1 as a flag.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.annotation.Nullable;

public final class ItemPredicates
{
   private static final String CUSTOM_MODEL_DATA = "CustomModelData";
   private static final LightProvider2 DAMAGED_PROPERTY;
   private static final ResourceLocation DAMAGED_KEY;
   /**
    * Maps each Item to its own map from property key to property; the inner maps are created on
    * demand by registerItemPredicate.
    */
   private static final Map PREDICATES_BY_ITEM;
   private static final Map GLOBAL_PREDICATES;
   private static final ResourceLocation DAMAGE_KEY;
   private static final LightProvider2 DAMAGE_PROPERTY;

   private static void registerItemPredicate(Item item, ResourceLocation key, LightProvider2 predicate)
   {
      ((Map) PREDICATES_BY_ITEM.computeIfAbsent(item, (field) -> {
         return Maps.newHashMap();
      })).put(key, predicate);
   }

   private static LightProvider2 registerGlobalPredicate(ResourceLocation key, LightProvider2 predicate)
   {
      GLOBAL_PREDICATES.put(key, predicate);
      return predicate;
   }

   private static void registerCustomModelData(SpawnWeightProvider predicate)
   {
      GLOBAL_PREDICATES.put(new ResourceLocation("custom_model_data"), predicate);
   }

   @Nullable
   public static SpawnWeightProvider getProperty(Item item, ResourceLocation id)
   {
      SpawnWeightProvider predicate;
      // Damage keys are matched only when max damage is above zero, and then they win over any
      // entry with the same id; for other items the lookup falls through, and no map filled here
      // holds those ids, so it returns null.
      if (item.getMaxDamage() > 0)
      {
         if (DAMAGE_KEY.equals(id))
         {
            return DAMAGE_PROPERTY;
         }

         if (DAMAGED_KEY.equals(id))
         {
            return DAMAGED_PROPERTY;
         }
      }

      // Shared entries shadow per-item ones, so a shared property with the id pull would hide the
      // bow's pull.
      if ((predicate = (SpawnWeightProvider) GLOBAL_PREDICATES.get(id)) != null)
      {
         return predicate;
      } else
      {
         Map predicatesMap;
         return (predicatesMap = (Map) PREDICATES_BY_ITEM.get(item)) == null ? null : (SpawnWeightProvider) predicatesMap.get(id);
      }
   }

   static
   {
      DAMAGED_KEY = new ResourceLocation("damaged");
      GLOBAL_PREDICATES = Maps.newHashMap();
      DAMAGE_KEY = new ResourceLocation("damage");
      DAMAGED_PROPERTY = (stack, world, entity, seed) -> {
         return stack.isDamaged() ? 1.0F : 0.0F;
      };
      DAMAGE_PROPERTY = (stack, world, entity, seed) -> {
         // Fraction of durability used, clamped to 0..1; e.g. damage 50 of max 200 gives 0.25.
         // getProperty hands this out only when max damage is above zero.
         return MathUtils.clampFloat((float) stack.getDamageValue() / (float) stack.getMaxDamage(), 0.0F, 1.0F);
      };
      PREDICATES_BY_ITEM = Maps.newHashMap();
      registerGlobalPredicate(new ResourceLocation("lefthanded"), (stack, world, entity, seed) -> {
         // Any main arm other than RIGHT counts as left-handed; a null entity gives 0.
         return entity != null && entity.getMainArm() != HandSide.RIGHT ? 1.0F : 0.0F;
      });
      registerGlobalPredicate(new ResourceLocation("cooldown"), (stack, world, entity, seed) -> {
         // A null entity fails the instanceof test as well, so it gives 0 like any non-player.
         return !(entity instanceof Player) ? 0.0F : ((Player) entity).getCooldowns().getProgress(stack.getItem(), 0.0F);
      });
      registerCustomModelData((stack, world, entity, seed) -> {
         // Reads the integer tag as a float, e.g. 7 gives 7.0; a stack with no tag gives 0.
         return stack.hasTag() ? (float) stack.getTag().getInt("CustomModelData") : 0.0F;
      });
      // The use-item test compares references, so the bow only reports pull while this exact stack
      // instance is the one in use.
      registerItemPredicate(ItemRegistry.BOW, new ResourceLocation("pull"), (stack, world, entity, seed) -> {
         if (entity == null)
         {
            return 0.0F;
         } else if (entity.getUseItem() != stack)
         {
            return 0.0F;
         } else
         {
            // Not clamped. E.g. getUseDuration minus the remaining ticks equal to 10 gives 0.5, and
            // 40 gives 2.0.
            return (float) (stack.getUseDuration() - entity.getUseItemRemainingTicks()) / 20.0F;
         }
      });
      registerItemPredicate(ItemRegistry.BOW, new ResourceLocation("pulling"), (stack, world, entity, seed) -> {
         return entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.BUNDLE, new ResourceLocation("filled"), (stack, world, entity, seed) -> {
         return BundleItem.getFullnessFraction(stack);
      });
      registerItemPredicate(ItemRegistry.CLOCK, new ResourceLocation("time"), new RandomSpinProperty());
      registerItemPredicate(ItemRegistry.COMPASS, new ResourceLocation("angle"), new CompassAngle());
      registerItemPredicate(ItemRegistry.CROSSBOW, new ResourceLocation("pull"), (stack, world, entity, seed) -> {
         if (entity == null)
         {
            return 0.0F;
         } else
         {
            // Divides elapsed use ticks by the charge duration, e.g. 15 ticks into a 25-tick
            // charge gives 0.6. Unlike the bow, this does not check that the stack is the entity's
            // use item. Once the crossbow is charged it reports 0, not 1.
            return CrossbowItem2.isCharged(stack) ? 0.0F : (float) (stack.getUseDuration() - entity.getUseItemRemainingTicks()) / CrossbowItem2.getChargeDuration(stack);
         }
      });
      registerItemPredicate(ItemRegistry.CROSSBOW, new ResourceLocation("pulling"), (stack, world, entity, seed) -> {
         return entity != null && entity.isUsingItem() && entity.getUseItem() == stack && !CrossbowItem2.isCharged(stack) ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.CROSSBOW, new ResourceLocation("charged"), (stack, world, entity, seed) -> {
         // This reads only the stack but still needs a non-null entity to return 1; the firework
         // check below does the same.
         return entity != null && CrossbowItem2.isCharged(stack) ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.CROSSBOW, new ResourceLocation("firework"), (stack, world, entity, seed) -> {
         return entity != null && CrossbowItem2.isCharged(stack) && CrossbowItem2.hasEnchantedProjectile(stack, ItemRegistry.FIREWORK_ROCKET) ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.ELYTRA, new ResourceLocation("broken"), (stack, world, entity, seed) -> {
         // Reports 1 whenever SimpleBlock.hasNextPage returns false for the stack.
         return SimpleBlock.hasNextPage(stack) ? 0.0F : 1.0F;
      });
      registerItemPredicate(ItemRegistry.FISHING_ROD, new ResourceLocation("cast"), (stack, world, entity, seed) -> {
         if (entity == null)
         {
            return 0.0F;
         } else
         {
            boolean mainHand = entity.getMainHandItem() == stack;
            boolean offHand = entity.getOffhandItem() == stack;
            // When the main hand holds a crossbow, a rod in the off hand is not counted as cast.
            if (entity.getMainHandItem().getItem() instanceof CrossbowItem)
            {
               offHand = false;
            }

            // A cast also needs the holder to be a Player whose fishHook is set.
            return (mainHand || offHand) && entity instanceof Player && ((Player) entity).fishHook != null ? 1.0F : 0.0F;
         }
      });
      registerItemPredicate(ItemRegistry.SHIELD, new ResourceLocation("blocking"), (stack, world, entity, seed) -> {
         return entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.TRIDENT, new ResourceLocation("throwing"), (stack, world, entity, seed) -> {
         return entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F;
      });
      registerItemPredicate(ItemRegistry.LEVEL_ITEM, new ResourceLocation("level"), (stack, world, entity, seed) -> {
         CompoundTag compound = stack.getTagElement("BlockStateTag");

         Tag inbt;
         try
         {
            if (compound != null && (inbt = compound.getTag(LevelBlock.LEVEL.getName())) != null)
            {
               // Divides the stored level by 16, e.g. "8" gives 0.5; a missing tag, a missing
               // entry or a non-numeric string falls through to 1.0.
               return (float) Integer.parseInt(inbt.getAsString()) / 16.0F;
            }
         } catch (NumberFormatException e)
         {
         }

         return 1.0F;
      });
   }
}
