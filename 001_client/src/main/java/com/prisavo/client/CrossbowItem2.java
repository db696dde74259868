/*
 * Implements a crossbow that is charged by holding use and fires on the next use. Using it while
 * uncharged starts the use animation, but only if ammo is found. While it is held, onStoppedUsing
 * plays staged loading sounds. releaseUsing loads projectiles once enough ticks have passed and
 * sets the Charged flag. Loaded projectiles are kept as saved item stacks in the
 * ChargedProjectiles list tag. The next use calls shoot, which spawns one to three arrows or
 * rockets, damages the crossbow and empties the list through afterShot; onItemUse then resets
 * Charged.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class CrossbowItem2 extends DualWieldItem implements Vanishable {
   /**
    * Flags that keep each loading sound to one play per charge. They live on the item object, not
    * on the stack, and are reset by onItemUse and by onStoppedUsing when progress is below 20%.
    */
   private boolean startSoundPlayed = false;
   private boolean midSoundPlayed = false;
   private static final int BASE_CHARGE_TICKS = 25;
   public static final int USE_DURATION_BASE = 8;
   private static final float START_SOUND_FRACTION = 0.2F;
   private static final float MID_CHARGE_FRACTION = 0.5F;
   private static final float ARROW_CHARGE_POWER = 3.15F;
   private static final float FIREWORK_CHARGE_POWER = 1.6F;
   private static final String CHARGED_TAG = "Charged";
   private static final String CHARGED_PROJECTILES_TAG = "ChargedProjectiles";

   @Override
   public int getDefaultProjectileRange() {
      return 8;
   }

   /**
    * True when any loaded projectile is the given item; getShootingPower uses it to detect
    * firework rockets.
    */
   public static boolean hasEnchantedProjectile(ItemStack crossbow, Item item) {
      return getLoadedProjectiles(crossbow).stream().anyMatch((projectile) -> {
         return projectile.isItem(item);
      });
   }

   @Override
   public UseAnimation getUseAnimation(ItemStack stack) {
      return UseAnimation.CROSSBOW;
   }

   /**
    * Appends a saved copy of projectile to the ChargedProjectiles list, reusing the stored list
    * when the tag already holds one. The final put is what writes a newly created list into the
    * tag.
    */
   private static void addProjectile(ItemStack crossbow, ItemStack projectile) {
      CompoundTag compoundtag = crossbow.getOrCreateTag();
      ListTag listtag;
      if (compoundtag.hasTagType("ChargedProjectiles", 9)) {
         listtag = compoundtag.getList("ChargedProjectiles", 10);
      } else {
         listtag = new ListTag();
      }

      CompoundTag compoundTag1 = new CompoundTag();
      projectile.save(compoundTag1);
      listtag.add(compoundTag1);
      compoundtag.put("ChargedProjectiles", listtag);
   }

   /**
    * Runs after the projectiles leave. Server players get the shot-crossbow criterion, on the
    * server side only, and an item-used stat. Then the loaded list is emptied; the Charged flag is
    * left to the caller.
    */
   private static void afterShot(final Level level, LivingEntity shooter, ItemStack stack) {
      if (shooter instanceof ServerSidePlayer) {
         ServerSidePlayer serverplayer = (ServerSidePlayer)shooter;
         if (!level.isClientSide) {
            CriteriaTriggers.shotCrossbow.trigger(serverplayer, stack);
         }

         serverplayer.addStat(Stat.ITEM_USED.get(stack.getItem()));
      }

      clearCharged(stack);
   }

   /**
    * With r from nextFloat in [0,1), the first term lies in (0.435, 0.556]. High pitches therefore
    * land in about 1.06 to 1.19 and low ones in about 0.86 to 0.99.
    */
   private static float randomSoundPitch(boolean highPitch, Random random) {
      float f = highPitch ? 0.63F : 0.43F;
      return 1.0F / (random.nextFloat() * 0.5F + 1.8F) + f;
   }

   /**
    * Loads one projectile and returns false only when ammo is empty. One item is split off the
    * real stack only when neither infinite (creative) nor extraCopy is set, and a player's stack
    * emptied this way is removed from the inventory. Otherwise a copy is loaded and ammo is left
    * untouched.
    */
   private static boolean tryLoadProjectile(LivingEntity shooter, ItemStack crossbow, ItemStack ammo, boolean extraCopy, boolean infinite) {
      if (ammo.isEmpty()) {
         return false;
      } else {
         boolean flag = infinite && ammo.getItem() instanceof ArrowItem;
         ItemStack itemstack;
         if (!flag && !infinite && !extraCopy) {
            itemstack = ammo.split(1);
            if (ammo.isEmpty() && shooter instanceof Player) {
               ((Player)shooter).getInventory().removeExact(ammo);
            }
         } else {
            itemstack = ammo.copy();
         }

         addProjectile(crossbow, itemstack);
         return true;
      }
   }

   @Override
   public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int slot) {
      // The last parameter is the ticks left, so elapsed ticks are the use duration minus it.
      // Without quick charge the use duration is 28 and the charge is 25. Releasing with 3 ticks
      // left gives 25/25 = 1.0 and loads; 10 left gives 18/25 = 0.72 and does nothing.
      float power = getPowerForTime(getUseDuration(stack) - slot, stack);
      if (power >= 1.0F && !isCharged(stack) && tryLoadAll(entity, stack)) {
         setCharged(stack, true);
         MobType source = entity instanceof Player ? MobType.PLAYERS : MobType.HOSTILE;
         // Pitch is 1/(r*0.5+1)+0.2, between about 0.87 and 1.2; the sound category depends on
         // whether the shooter is a player.
         level.playSound((Player)null, entity.getX(), entity.getY(), entity.getZ(), SoundEventKeys.ITEM_CROSSBOW_LOADING_END, source, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.5F + 1.0F) + 0.2F);
      }

   }

   @Override
   public StepResult onItemUse(Level level, Player player, HandSlot hand) {
      ItemStack itemstack = player.getItemInHand(hand);
      // A charged crossbow fires and is uncharged in one use. Otherwise use begins only when the
      // holder has matching ammo, and the sound flags are reset for the new charge.
      if (isCharged(itemstack)) {
         shoot(level, player, hand, itemstack, getShootingPower(itemstack), 1.0F);
         setCharged(itemstack, false);
         return StepResult.consume(itemstack);
      } else if (!player.getFirstMatchingItem(itemstack).isEmpty()) {
         if (!isCharged(itemstack)) {
            this.startSoundPlayed = false;
            this.midSoundPlayed = false;
            player.startUsingItem(hand);
         }

         return StepResult.consume(itemstack);
      } else {
         return StepResult.fail(itemstack);
      }
   }

   /**
    * Quick Charge levels 1 to 3 each get their own start sound; level 0 and any other level use
    * the plain loading start sound.
    */
   private ConfigHolder getAmmoSound(int enchantmentLevel) {
      switch(enchantmentLevel) {
      case 1:
         return SoundEventKeys.ITEM_CROSSBOW_QUICK_CHARGE_1;
      case 2:
         return SoundEventKeys.ITEM_CROSSBOW_QUICK_CHARGE_2;
      case 3:
         return SoundEventKeys.ITEM_CROSSBOW_QUICK_CHARGE_3;
      default:
         return SoundEventKeys.ITEM_CROSSBOW_LOADING_START;
      }
   }

   /**
    * Fraction of the charge duration that has elapsed, capped at 1.0 so holding longer still
    * counts as full power.
    */
   private static float getPowerForTime(int ticks, ItemStack stack) {
      float f = (float)ticks / (float)getChargeDuration(stack);
      if (f > 1.0F) {
         f = 1.0F;
      }

      return f;
   }

   private static boolean tryLoadAll(LivingEntity shooter, ItemStack crossbow) {
      // multishot loads three projectiles, the extra ones are copies
      int i = EnchantmentHelper.getLevelOf(EnchantmentType.MULTISHOT, crossbow) == 0 ? 1 : 3;
      // Creative players consume no ammo and get an arrow when they hold none.
      boolean flag = shooter instanceof Player && ((Player)shooter).getAbilities().instabuild;
      ItemStack itemstack = shooter.getFirstMatchingItem(crossbow);
      // Snapshot taken before the first load consumes an item, so the extra multishot projectiles
      // copy the ammo as it was before.
      ItemStack itemstack1 = itemstack.copy();

      for(int j = 0; j < i; ++j) {
         if (j > 0) {
            itemstack = itemstack1.copy();
         }

         if (itemstack.isEmpty() && flag) {
            itemstack = new ItemStack(ItemRegistry.ARROW);
            itemstack1 = itemstack.copy();
         }

         // Only the first pass (j = 0) may consume ammo; later passes load copies. The first
         // failed load ends the method with false.
         if (!tryLoadProjectile(shooter, crossbow, itemstack, j > 0, flag)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public Predicate getAmmoPredicate() {
      return offhandFilter;
   }

   @Override
   public void appendHoverTextLines(ItemStack stack, @Nullable Level level, List tooltip, Checkable flag) {
      List<ItemStack> list = getLoadedProjectiles(stack);
      // Only the first loaded projectile is named. When flag.isValid() holds and that projectile
      // is a firework rocket, the rocket's own tooltip lines are added, each indented by two
      // spaces and greyed.
      if (isCharged(stack) && !list.isEmpty()) {
         ItemStack itemstack = list.get(0);
         tooltip.add(new TranslatableComponent("item.minecraft.crossbow.projectile").addText(" ").append(itemstack.getFormattedHoverName()));
         if (flag.isValid() && itemstack.isItem(ItemRegistry.FIREWORK_ROCKET)) {
            List<TextNode> list1 = Lists.newArrayList();
            ItemRegistry.FIREWORK_ROCKET.appendHoverTextLines(itemstack, level, list1, flag);
            if (!list1.isEmpty()) {
               for(int i = 0; i < list1.size(); ++i) {
                  TextBuilder mutablecomponent = (new PlainTextComponent("  ")).append(list1.get(i));
                  list1.set(i, mutablecomponent.addModifier(ChatColor.GRAY));
               }

               tooltip.addAll(list1);
            }
         }

      }
   }

   @Override
   public Predicate createAmmoPredicate() {
      return weaponFilter;
   }

   @Override
   public boolean isFoil(ItemStack stack) {
      return stack.isItem(this);
   }

   public static int getChargeDuration(ItemStack stack) {
      int i = EnchantmentHelper.getLevelOf(EnchantmentType.QUICK_CHARGE, stack);
      // Each Quick Charge level takes 5 ticks off 25: level 1 gives 20 and level 3 gives 10.
      return i == 0 ? 25 : 25 - 5 * i;
   }

   private static AbstractArrow createProjectile(Level level, LivingEntity shooter, ItemStack crossbow, ItemStack ammo) {
      Item prevItem = ammo.getItem();
      // Ammo that is not a ArrowItem is fired as a plain arrow.
      Item item = ammo.getItem() instanceof ArrowItem ? prevItem : ItemRegistry.ARROW;
      // Shots from players are always critical. A Piercing level above 0 is copied onto the arrow
      // as its pierce count.
      AbstractArrow abstractarrow = ((ArrowItem)item).createEntity(level, ammo, shooter);
      if (shooter instanceof Player) {
         abstractarrow.setCritical(true);
      }

      abstractarrow.setHitSound(SoundEventKeys.ITEM_CROSSBOW_HIT);
      abstractarrow.setShotFromCrossbow(true);
      int i = EnchantmentHelper.getLevelOf(EnchantmentType.PIERCING, crossbow);
      if (i > 0) {
         abstractarrow.setPierceLevel((byte)i);
      }

      return abstractarrow;
   }

   @Override
   public void onStoppedUsing(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
      // Runs on the server while use is held, with remainingTicks counting down. Progress is
      // elapsed ticks over the charge duration. Without Quick Charge, 23 ticks left gives 5/25 =
      // 0.2 and plays the start sound, and 15 left gives 13/25 = 0.52 and plays the middle sound.
      // The flags make each sound play once per charge, and the middle sound exists only without
      // Quick Charge.
      if (!level.isClientSide) {
         int i = EnchantmentHelper.getLevelOf(EnchantmentType.QUICK_CHARGE, stack);
         ConfigHolder soundevent = getAmmoSound(i);
         ConfigHolder soundevent1 = i == 0 ? SoundEventKeys.ITEM_CROSSBOW_LOADING_MIDDLE : null;
         float f = (float)(stack.getUseDuration() - remainingTicks) / (float)getChargeDuration(stack);
         if (f < 0.2F) {
            this.startSoundPlayed = false;
            this.midSoundPlayed = false;
         }

         if (f >= 0.2F && !this.startSoundPlayed) {
            this.startSoundPlayed = true;
            level.playSound((Player)null, entity.getX(), entity.getY(), entity.getZ(), soundevent, MobType.PLAYERS, 0.5F, 1.0F);
         }

         if (f >= 0.5F && soundevent1 != null && !this.midSoundPlayed) {
            this.midSoundPlayed = true;
            level.playSound((Player)null, entity.getX(), entity.getY(), entity.getZ(), soundevent1, MobType.PLAYERS, 0.5F, 1.0F);
         }
      }

   }

   @Override
   public int getUseDuration(ItemStack stack) {
      // Charge duration plus 3, e.g. 28 without quick charge. releaseUsing subtracts the ticks left from
      // this value.
      return getChargeDuration(stack) + 3;
   }

   /**
    * The centre shot keeps pitch 1.0. The two side shots get one high and one low pitch, in random
    * order.
    */
   private static float[] randomSoundPitches(Random random) {
      boolean flag = random.nextBoolean();
      return new float[]{1.0F, randomSoundPitch(flag, random), randomSoundPitch(!flag, random)};
   }

   /**
    * Does nothing for a stack without a tag; otherwise it empties the stored list and writes it
    * back.
    */
   private static void clearCharged(ItemStack stack) {
       CompoundTag compoundtag = stack.getTag();
       if (compoundtag != null) {
           ListTag listtag = compoundtag.getList("ChargedProjectiles", 9);
           listtag.clear();
           compoundtag.put("ChargedProjectiles", listtag);
       }
   }

   public static void setCharged(ItemStack stack, boolean charged) {
      CompoundTag compoundtag = stack.getOrCreateTag();
      compoundtag.putBoolean("Charged", charged);
   }

   private static void shootProjectile(Level level, LivingEntity shooter, HandSlot interHand, ItemStack crossbow, ItemStack projectileStack, float soundPitch, boolean creativeOnly, float velocity, float inaccuracy, float angle) {
      if (!level.isClientSide) {
         // Firework rockets spawn as rocket entities 0.15 below eye height; everything else
         // becomes an arrow through createProjectile.
         boolean flag = projectileStack.isItem(ItemRegistry.FIREWORK_ROCKET);
         AbstractProjectile projectile4;
         if (flag) {
            projectile4 = new FireworkRocketEntity(level, projectileStack, shooter, shooter.getX(), shooter.getEyeY() - 0.15000000596046448D, shooter.getZ(), true);
         } else {
            projectile4 = createProjectile(level, shooter, crossbow, projectileStack);
            // Arrows from a creative shooter, and the angled side shots, can be picked up only in
            // creative mode, so multishot copies yield no extra arrows.
            if (creativeOnly || angle != 0.0F) {
               ((AbstractArrow)projectile4).pickup = BuildPermission.CREATIVE_ONLY;
            }
         }

         // Mobs implementing CrossbowAttackMob aim the projectile themselves through loadCrossbow.
         // Other shooters fire along their view vector, turned by angle degrees.
         if (shooter instanceof CrossbowAttackMob) {
            CrossbowAttackMob crossbowattackmob = (CrossbowAttackMob)shooter;
            crossbowattackmob.loadCrossbow(crossbowattackmob.getAttackingTarget(), crossbow, projectile4, angle);
         } else {
            // rotate the view direction around the up vector by the spread angle
            Vector3 vec31 = shooter.getUpVector(1.0F);
            Quaternion quaternion = new Quaternion(new Vector3f(vec31), angle, true);
            Vector3 vec3 = shooter.getViewVector(1.0F);
            Vector3f vector3f = new Vector3f(vec3);
            vector3f.rotateAround(quaternion);
            projectile4.setThrowableHeading(vector3f.getX(), vector3f.getY(), vector3f.getZ(), velocity, inaccuracy);
         }

         // Firework rockets cost 3 durability and other projectiles cost 1. If the crossbow
         // breaks, the break event is broadcast for the hand that held it.
         crossbow.hurtAndBreak(flag ? 3 : 1, shooter, (living) -> {
            living.broadcastBreakEvent(interHand);
         });
         level.addFreshEntity(projectile4);
         level.playSound((Player)null, shooter.getX(), shooter.getY(), shooter.getZ(), SoundEventKeys.ITEM_CROSSBOW_SHOOT, MobType.PLAYERS, 1.0F, soundPitch);
      }
   }

   public static boolean isCharged(ItemStack stack) {
      CompoundTag compoundtag = stack.getTag();
      return compoundtag != null && compoundtag.getBoolean("Charged");
   }

   public static void shoot(Level level, LivingEntity shooter, HandSlot hand, ItemStack crossbow, float velocity, float inaccuracy) {
      List<ItemStack> list = getLoadedProjectiles(crossbow);
      float[] afloat = randomSoundPitches(shooter.getRandom());

      // Entries 0, 1 and 2 fire at 0, -10 and 10 degrees with the matching pitch; empty entries
      // and any past the third are skipped. afterShot then clears the list, even when nothing
      // fired.
      for(int i = 0; i < list.size(); ++i) {
         ItemStack itemstack = list.get(i);
         boolean flag = shooter instanceof Player && ((Player)shooter).getAbilities().instabuild;
         if (!itemstack.isEmpty()) {
            if (i == 0) {
               shootProjectile(level, shooter, hand, crossbow, itemstack, afloat[i], flag, velocity, inaccuracy, 0.0F);
            } else if (i == 1) {
               shootProjectile(level, shooter, hand, crossbow, itemstack, afloat[i], flag, velocity, inaccuracy, -10.0F);
            } else if (i == 2) {
               shootProjectile(level, shooter, hand, crossbow, itemstack, afloat[i], flag, velocity, inaccuracy, 10.0F);
            }
         }
      }

      afterShot(level, shooter, crossbow);
   }

   /**
    * Decodes ChargedProjectiles into a fresh list of stacks, or returns an empty list when there
    * is no tag or no such list.
    */
   private static List<ItemStack> getLoadedProjectiles(ItemStack stack) {
      List<ItemStack> list = Lists.newArrayList();
      CompoundTag compoundtag = stack.getTag();
      if (compoundtag != null && compoundtag.hasTagType("ChargedProjectiles", 9)) {
         ListTag listtag = compoundtag.getList("ChargedProjectiles", 10);
         if (listtag != null) {
            for(int i = 0; i < listtag.size(); ++i) {
               CompoundTag compoundtag1 = listtag.getCompound(i);
               list.add(ItemStack.fromTag(compoundtag1));
            }
         }
      }

      return list;
   }

   private static float getShootingPower(ItemStack crossbow) {
      // A crossbow holding any firework rocket fires at 1.6, otherwise at 3.15.
      return hasEnchantedProjectile(crossbow, ItemRegistry.FIREWORK_ROCKET) ? 1.6F : 3.15F;
   }

   public CrossbowItem2(ItemProperties properties) {
      super(properties);
   }
}
