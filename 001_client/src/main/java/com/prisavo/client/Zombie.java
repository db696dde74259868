/*
 * Zombie mob whose baby and converting flags live in synced entity data, so clients can read them,
 * while its timers and door-breaking state live in plain fields. aiStep counts the ticks the
 * zombie's eyes spend underwater, starts a countdown, and turns the zombie into a drowned when the
 * countdown runs out. These fields are saved and restored through the NBT methods. finalizeSpawn
 * rolls baby, chicken jockey, door breaking, armor and difficulty bonuses. hurt may call a
 * reinforcement on HARD, and killed may turn a villager into a zombie villager.
 */
package com.prisavo.client;

import java.time.LocalDate;
import java.time.temporal.ChronoField;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class Zombie extends HostileMob {
   /**
    * True only on HARD; breakDoorsGoal receives it as its difficulty test.
    */
   private static final Predicate<Difficulty> HARD_DIFFICULTY_TEST = (difficulty) -> {
      if (difficulty == Difficulty.HARD) {
         return true;
      } else {
         return false;
      }
   };

   public static final int REINFORCEMENT_RANGE = 7;
    /**
     * Ticks left before the zombie turns into a drowned; counted down only while CONVERTING is
     * set, and saved as -1 when the zombie is not converting.
     */
    private int drownedConversionTime;
    public static final int REINFORCEMENT_ATTEMPTS = 50;
    private static final float SPECIAL_SPAWN_CHANCE = 0.1F;
    public static final float REINFORCEMENT_CHANCE = 0.05F;
    private boolean canBreakDoors;
    private final ConversionGoal breakDoorsGoal = new ConversionGoal(this, HARD_DIFFICULTY_TEST);
    private static final EntityData IS_BABY = EntityDataManager.defineId(Zombie.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData DROWNED_CONVERSION_TIME = EntityDataManager.defineId(Zombie.class, EntityDataSerializers.integerSerializer);
    /**
     * Ticks with eyes in water; reset to -1 whenever they are out, and saved as -1 when the zombie
     * is not in water.
     */
    private int inWaterTime;
    private static final UUID BABY_SPEED_BOOST_ID = UUID.fromString("B9766B59-9566-4402-BC1F-2EE2A276D836");
    private static final EntityData CONVERTING = EntityDataManager.defineId(Zombie.class, EntityDataSerializers.booleanSerializer);
    public static final int REINFORCEMENT_SPAWN_RANGE = 40;
    /**
     * Applied only while the zombie is a baby, in setBaby.
     */
    private static final AttributeModifier BABY_SPEED_BOOST_MODIFIER = new AttributeModifier(BABY_SPEED_BOOST_ID, "Baby speed boost", 0.5, ModifierOperation.MULTIPLY_BASE);
   
    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_ZOMBIE_DEATH;
    }


   @Override
   public void resetMobFlags() {
      super.resetMobFlags();
      // isBaby and isConverting read these keys, which start as not baby and not converting.
      this.getEntityData().define(IS_BABY, false);
      this.getEntityData().define(DROWNED_CONVERSION_TIME, 0);
      this.getEntityData().define(CONVERTING, false);
   }

   @Override
   public void randomizeArmor(LocalDifficulty pDifficulty) {
      super.randomizeArmor(pDifficulty);
      // Five percent of zombies get a sword on HARD, and one percent on other difficulties.
      if (this.random.nextFloat() < (this.level.getDifficulty() == Difficulty.HARD ? 0.05F : 0.01F)) {
         //One in three gets an iron sword, the rest a wooden sword
         int i = this.random.nextInt(3);
         if (i == 0) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.IRON_SWORD));
         } else {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.WOODEN_SWORD));
         }
      }

   }

    @Override
    public Category getMobType() {
        return Category.NONE;
    }

    /**
     * Whether the zombie is going for a target. Its one caller is the zombie model (arms raised while
     * true), on the client, where only the synced aggressive flag tells it: the attack goals set that
     * flag while the zombie has a target and clear it when they stop.
     */
    public boolean isTargeted() {
        return this.isAggressive();
    }

    public boolean isConverting() {
        return (Boolean) this.getEntityData().get(CONVERTING);
    }

   /**
    * The flag can turn on only while supportsBreakDoors and SpawnChecks.hasCarriedItem both hold;
    * otherwise a set flag is cleared and the goal removed. Changes apply only when the value
    * differs, so calling with true twice does not add the goal twice.
    */
   public void setCanBreakDoors(boolean enabled) {
      if (this.supportsBreakDoors() && SpawnChecks.hasCarriedItem(this)) {
         if (this.canBreakDoors != enabled) {
            this.canBreakDoors = enabled;
            ((GroundPathNavigator)this.getRootNavigation()).setCanOpenDoors(enabled);
            if (enabled) {
               this.goalSelector.addGoal(1, this.breakDoorsGoal);
            } else {
               this.goalSelector.removeGoal(this.breakDoorsGoal);
            }
         }
      } else if (this.canBreakDoors) {
         this.goalSelector.removeGoal(this.breakDoorsGoal);
         this.canBreakDoors = false;
      }

   }

   @Override
   public void aiStep() {
      // Conversion runs only on the server, for living zombies with AI; clients only see the
      // synced CONVERTING flag.
      if (!this.level.isClientSide && this.isAlive() && !this.isNoAi()) {
         //If logical server side and the Zombie has AI
         if (this.isConverting()) {
            //If the zombie is converting tick down the conversion time
            this.drownedConversionTime--;
            // Starting from 300, the value reaches -1 on the 301st step, so conversion happens one
            // tick after the counter hits 0.
            if (this.drownedConversionTime < 0) {
               //Once the time drops below 0, convert the zombie to a Drowned
               this.startConverting();
            }
         } else if (this.shouldBurnInDaylight()) {
            //Eyes are submerged in water
            if (this.isEyeInFluid(FluidTags.water)) {
               //Count the time underwater; after 600 ticks the conversion countdown starts
               this.inWaterTime++;
               // A fresh zombie at 0 reaches this after 600 submerged ticks, or 601 after a reset
               // to -1. Once CONVERTING is set the branch above takes over, so the countdown
               // starts only once.
               if (this.inWaterTime >= 600) {
                  this.startConvertingAfter(300);
               }
            } else {
               //Not in water
               this.inWaterTime = -1;
            }
         }
      }

      super.aiStep();
   }

    public boolean supportsBreakDoorGoal() {
        return true;
    }

    @Override
   public void playStepSound(BlockPos pPos, BlockState pBlock) {
      this.playSound(this.getStepSound2(), 0.15F, 1.0F);
   }

    /**
     * Base stats are follow range 35, speed 0.23, attack 3 and armor 2, plus the
     * reinforcement-chance attribute that applyDifficultyBonuses and hurt adjust later.
     */
    public static AttributeBuilder createAttributes5() {
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.FOLLOW_RANGE, 35.0D).setBaseValue(Mobs.MOVEMENT_SPEED, (double)0.23F).setBaseValue(Mobs.ATTACK_DAMAGE, 3.0D).setBaseValue(Mobs.ARMOR, 2.0D).addAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE);
    }

   @Override
   public void pickUpNearbyItems() {
      if (this.isAlive()) {
         // Sun handling happens here: when supportsBreakDoorGoal and canSpawnHere both hold, any
         // head item shields the zombie and takes 0 or 1 damage, breaking at max damage. Only a
         // bare head sets the zombie alight for 8 seconds.
         boolean flag = this.supportsBreakDoorGoal() && this.canSpawnHere();
         if (flag) {
            ItemStack itemstack = this.getItemBySlot(EquipmentSlot.HEAD);
            if (!itemstack.isEmpty6()) {
               if (itemstack.isDamageableItem()) {
                  itemstack.setDamageValue(itemstack.getDamageValue() + this.random.nextInt(2));
                  if (itemstack.getDamageValue() >= itemstack.getMaxDamage()) {
                     this.broadcastBreakEvent(EquipmentSlot.HEAD);
                     this.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
                  }
               }

               // A helmet that breaks during this call still blocks the fire for this call.
               flag = false;
            }

            if (flag) {
               this.setSecondsOnFire(8);
            }
         }
      }

      super.pickUpNearbyItems();
   }

   /**
    * Replaces this zombie with a drowned through convertTo, which carries over door breaking and
    * difficulty bonuses, then broadcasts level event 1040 unless the zombie is silent.
    */
   public void startConverting() {
      this.convertTo(EntityType.DROWNED);
      if (!this.isSilent()) {
         this.level.levelEvent((Player)null, 1040, this.getBlockPos(), 0);
      }

   }

   @Override
   public void readAdditionalSaveData(CompoundTag pCompound) {
      super.readAdditionalSaveData(pCompound);
      this.setBaby(pCompound.getBoolean("IsBaby"));
      // setCanBreakDoors applies its own gates here too, so a saved true becomes false when
      // supportsBreakDoors or hasCarriedItem fails.
      this.setCanBreakDoors(pCompound.getBoolean("CanBreakDoors"));
      this.inWaterTime = pCompound.getInt("InWaterTime");
      // A saved -1 means no conversion and is skipped; a saved 120 resumes the countdown with 120
      // ticks left.
      if (pCompound.hasTagType("DrownedConversionTime", 99) && pCompound.getInt("DrownedConversionTime") > -1) {
         this.startConvertingAfter(pCompound.getInt("DrownedConversionTime"));
      }

   }

    public ConfigHolder getStepSound2() {
        return SoundEventKeys.ENTITY_ZOMBIE_STEP;
    }

   /**
    * This is the head item dropped when a creeper that canIgnite kills the zombie; an override
    * that returns an empty stack skips that drop.
    */
   public ItemStack createDefaultHeadItem() {
      return new ItemStack(ItemRegistry.IRON_HELMET);
   }

    @Override
    public ConfigHolder getHurtSound(DamageSource pDamageSource) {
        return SoundEventKeys.ENTITY_ZOMBIE_HURT;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_ZOMBIE_AMBIENT;
    }

    @Override
    public void onSyncedDataUpdated(EntityData pKey) {
        // Resizes the bounding box whenever the baby flag changes, on whichever side receives the
        // change.
        if (IS_BABY.equals(pKey)) {
            this.refreshDimensions();
        }

        super.onSyncedDataUpdated(pKey);
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(4, new SoundEntity(this, this, 1.0D, 3));
        this.goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new WanderGoal2(this));
        this.addBehaviorGoals();
    }

    @Override
    public boolean isBaby() {
        return (Boolean) this.getEntityData().get(IS_BABY);
    }

    public boolean supportsBreakDoors() {
        return true;
    }

    public Zombie(Level pLevel) {
        this(EntityType.ZOMBIE, pLevel);
    }

    public Zombie(EntityType<? extends Zombie> pType, Level pLevel) {
        super(pType, pLevel);
    }

   @Override
   public boolean canHoldItem(ItemStack stack) {
      // Only a baby that is riding something refuses eggs; every other case goes to super.
      return stack.isItem(ItemRegistry.EGG) && this.isBaby() && this.isPassenger() ? false : super.canHoldItem(stack);
   }


    @Override
   public void setBaby(boolean isBaby) {
       this.getEntityData().set(IS_BABY, isBaby);
      // The synced flag is set on both sides, but the speed modifier is handled only on the server
      // and only once a level exists. Removing before re-adding means setBaby(true) called twice
      // leaves one modifier, and setBaby(false) leaves none.
      if (this.level != null && !this.level.isClientSide) {
         AttributeInstance attributeinstance = this.getAttribute(Mobs.MOVEMENT_SPEED);
         attributeinstance.removeModifierInstance(BABY_SPEED_BOOST_MODIFIER);
         if (isBaby) {
            attributeinstance.restoreModifier(BABY_SPEED_BOOST_MODIFIER);
         }
      }

   }

   @Override
   public double getPassengersRidingOffset() {
      return this.isBaby() ? 0.0D : -0.45D;
   }

   @Override
   public void dropEquipmentOnDeath(DamageSource pDamageSource, int pLooting, boolean pAllowDrops) {
      super.dropEquipmentOnDeath(pDamageSource, pLooting, pAllowDrops);
      Entity entity = pDamageSource.getDirectEntity();
      // Only a creeper that is the direct damage source and canIgnite counts; its charge count
      // goes up and the head item drops.
      if (entity instanceof Creeper) {
         Creeper creeper = (Creeper)entity;
         if (creeper.canIgnite()) {
            ItemStack itemstack = this.createDefaultHeadItem();
            if (!itemstack.isEmpty6()) {
               creeper.incrementChargeCount();
               this.spawnAtLocation(itemstack);
            }
         }
      }

   }

   public static Random getRandom(Zombie zombie) {
      return zombie.random;
   }

   /**
    * Sets the base spawn-reinforcements chance to a random value from 0 to just under 0.1;
    * movement speed is not touched.
    */
   public void randomizeSpeed() {
      this.getAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE).setBaseValue(random.nextDouble() * (double)0.1F);
   }

   //1 in 20 chance for a baby zombie
   public static boolean rollSpecialSpawnChance(Random random) {
      if (random.nextFloat() < Zombie.REINFORCEMENT_CHANCE) {
         return true;
      }
      return false;
   }

    public boolean getCanBreakDoors() {
        return this.canBreakDoors;
    }

   public void convertTo(EntityType pType) {
      // If convertTo returns null, nothing is carried over.
      Zombie zombie = (Zombie)this.convertTo(pType, true);
      if (zombie != null) {
         // The cast needs pType to create a Zombie subclass. The new mob gets fresh bonuses from
         // its chunk's normalized score, and keeps door breaking only if both mobs support it.
         zombie.applyDifficultyBonuses(zombie.level.getChunkFor(zombie.getBlockPos()).getNormalizedScore());
         zombie.setCanBreakDoors(zombie.supportsBreakDoors() && this.getCanBreakDoors());
      }

   }

   @Override
   public boolean hurt(DamageSource pSource, float pAmount) {
      // Returns true whenever super succeeds on a ServerLevel, whether or not a reinforcement spawns.
      if (!super.hurt(pSource, pAmount)) {
         return false;
      } else if (!(this.level instanceof ServerLevel)) {
         return false;
      } else {
         ServerLevel serverlevel = (ServerLevel)this.level;
         LivingEntity livingentity = this.getAttackingTarget();
         // When the zombie has no current target, a living direct attacker becomes the one the
         // reinforcement will chase.
         if (livingentity == null && pSource.getDirectEntity() instanceof LivingEntity) {
            livingentity = (LivingEntity)pSource.getDirectEntity();
         }

         // A reinforcement needs a target, HARD difficulty, a roll under the reinforcement-chance
         // attribute, and the doMobSpawning rule.
         if (livingentity != null && this.level.getDifficulty() == Difficulty.HARD && (double) random.nextFloat() < this.getAttributeValue(Mobs.SPAWN_REINFORCEMENTS_CHANCE) && this.level.getWorldData().getBoolean(GameRules.doMobSpawning)) {
            int i = MathUtils.floorToInt(this.getX());
            int j = MathUtils.floorToInt(this.getY());
            int k = MathUtils.floorToInt(this.getZ());
            // One candidate zombie is reused across all 50 tries and spawned only at the first
            // spot that passes.
            Zombie zombie = new Zombie(this.level);

            for(int l = 0; l < 50; ++l) {
               // Each axis offset is a magnitude drawn with REINFORCEMENT_RANGE and
               // REINFORCEMENT_SPAWN_RANGE as bounds, times a factor drawn between -1 and 1. A
               // magnitude of 12 with a factor of -1 moves the candidate 12 blocks back on that
               // axis.
               int i1 = i + MathUtils.randomIntOrMin(this.random, Zombie.REINFORCEMENT_RANGE, Zombie.REINFORCEMENT_SPAWN_RANGE) * MathUtils.randomIntOrMin(this.random, -1, 1);
               int j1 = j + MathUtils.randomIntOrMin(this.random, Zombie.REINFORCEMENT_RANGE, Zombie.REINFORCEMENT_SPAWN_RANGE) * MathUtils.randomIntOrMin(this.random, -1, 1);
               int k1 = k + MathUtils.randomIntOrMin(this.random, Zombie.REINFORCEMENT_RANGE, Zombie.REINFORCEMENT_SPAWN_RANGE) * MathUtils.randomIntOrMin(this.random, -1, 1);
               BlockPos blockpos = new BlockPos(i1, j1, k1);
               EntityType<?> entitytype = zombie.getType();
               MovementCondition placement = SpawnPlacements.getPlacementType(entitytype);
               if (NaturalSpawner.isSpawnPositionOk(placement, this.level, blockpos, entitytype) && SpawnPlacements.checkSpawnRules(entitytype, serverlevel, MobSpawnReason.REINFORCEMENT, blockpos, this.level.random)) {
                  zombie.setPos((double)i1, (double)j1, (double)k1);
                  // Rejects spots with a player within 7 blocks, anything obstructing the zombie,
                  // or a bounding box that fails hasNonEmptyIn.
                  if (!this.level.hasPlayerNear((double)i1, (double)j1, (double)k1, 7.0D) && this.level.isUnobstructedBy(zombie) && this.level.isUnobstructed(zombie) && !this.level.hasNonEmptyIn(zombie.getBoundingBox())) {
                     zombie.setAngerTargetInternal(livingentity);
                     zombie.finalizeSpawn(serverlevel, this.level.getChunkFor(zombie.getBlockPos()), MobSpawnReason.REINFORCEMENT, null, null);
                     serverlevel.spawnEntity(zombie);
                     // Both zombies lose 0.05 of reinforcement chance, so repeated calls fade out:
                     // a caller at 0.08 drops to 0.03, then to -0.02, after which no float roll
                     // can be lower.
                     this.getAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE).addModifier(new AttributeModifier("Zombie reinforcement caller charge", -0.05F, ModifierOperation.ADDITION));
                     zombie.getAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE).addModifier(new AttributeModifier("Zombie reinforcement callee charge", -0.05F, ModifierOperation.ADDITION));
                     break;
                  }
               }
            }
         }

         return true;
      }
   }

   @Override
   public void killed(ServerLevel level2, LivingEntity livingEntity) {
      super.killed(level2, livingEntity);
      // Villager kills convert only on NORMAL or HARD. On NORMAL a coin flip skips half of them,
      // and on HARD every one converts.
      if ((level2.getDifficulty() == Difficulty.NORMAL || level2.getDifficulty() == Difficulty.HARD) && livingEntity instanceof VillagerEntity) {
         if (level2.getDifficulty() != Difficulty.HARD && this.random.nextBoolean()) {
            return;
         }

         ZombieVillager zombievillager = (ZombieVillager)((VillagerEntity) livingEntity).convertTo(EntityType.ZOMBIE_VILLAGER, false);
         // The zombie villager is finalized as a conversion, then takes over the villager's
         // target, gossips, trade offers, and the value from getStateId as experience. Level event
         // 1026 follows unless this zombie is silent.
         zombievillager.finalizeSpawn(level2, level2.getChunkFor(zombievillager.getBlockPos()), MobSpawnReason.CONVERSION, new FlagPair(false, true), null);
         zombievillager.setTarget(((VillagerEntity) livingEntity).getTarget());
         zombievillager.setGossips((Tag) ((VillagerEntity) livingEntity).getGossips().serialize(NbtOps.INSTANCE).getValue());
         zombievillager.setOffersTag(((VillagerEntity) livingEntity).getItems().toNbt());
         zombievillager.setExperience(((VillagerEntity) livingEntity).getStateId());
         if (!this.isSilent()) {
            level2.levelEvent((Player)null, 1026, this.getBlockPos(), 0);
         }
      }

   }

   /**
    * Arms the countdown that aiStep ticks down; both loading a save and long submersion start
    * conversion through here.
    */
   private void startConvertingAfter(int pTicks) {
      this.drownedConversionTime = pTicks;
       this.getEntityData().set(CONVERTING, true);
   }

   @Override
   public int getExpReward(Player player) {
      if (this.isBaby()) {
         // Scales the stored xpReward field before super reads it; with 5, the product 12.5
         // truncates to 12.
         this.xpReward = (int)((float)this.xpReward * 2.5F);
      }

      return super.getExpReward(player);
   }

    public void addBehaviorGoals() {
       this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, false));
        // The door supplier is a method reference, so the goal can see later changes made by
        // setCanBreakDoors.
        this.goalSelector.addGoal(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::getCanBreakDoors));
        this.goalSelector.addGoal(7, new RandomStrollGoal4(this, 1.0D));

        //Target goals
        this.targetSelector.addGoal(1, (new AlertNearbyGoal(this)).exclude(AggressiveMob.class));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractMerchant.class, false));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, true));
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal(this, TravelingMob.class, 10, true, false, TravelingMob.validTarget));
    }

   @Override
   public boolean wantsToPickUp(ItemStack pStack) {
      return pStack.isItem(ItemRegistry.GOLDEN_CARROT) ? false : super.wantsToPickUp(pStack);
   }

   @Override
   public float getStandingEyeHeight(EntityPose pPose, EntityDimensions pSize) {
       // Eye height is fixed at 1.74, or 0.93 for a baby, whatever pose or size is passed in.
       float correctHeight = 1.74F;
       if (this.isBaby()) {
         correctHeight = 0.93F;
      }

        return correctHeight;
   }

   public boolean shouldBurnInDaylight() {
      return true;
   }

   //The first flag of FlagPair makes the zombie a baby, the second allows chicken jockeys
   @Override
   @Nullable
   public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag pDataTag) {
      pSpawnData = super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
      float f = pDifficulty.getNormalizedScore();
      // The loot pickup chance scales with difficulty: a normalized score of 0.5 gives 0.55 times
      // 0.5, about 27.5 percent.
      this.setCanPickUpLoot(this.random.nextFloat() < 0.55F * f);

      if (pSpawnData == null) {
         // Without incoming data, the zombie rolls its own baby chance at 1 in 20 and allows
         // jockeys.
         pSpawnData = new FlagPair(rollSpecialSpawnChance(pLevel.getRandom()), true);
      }

      if (pSpawnData instanceof FlagPair) {
         FlagPair zombie$groupdata = (FlagPair)pSpawnData;
         if (zombie$groupdata.visibleFlag) {
            this.setBaby(true);
            if (zombie$groupdata.enabledFlag) {
               // A baby first has a 5 percent chance to mount the first survival-target chicken
               // within 5, 3 and 5 blocks. Only when that roll fails does a second 5 percent roll
               // spawn a new chicken, so winning the first roll with no chicken nearby gives no
               // mount.
               if ((double)pLevel.getRandom().nextFloat() < 0.05D) {
                  List<Chicken> list = pLevel.getEntitiesOfClass(Chicken.class, this.getBoundingBox().inflate(5.0D, 3.0D, 5.0D), EntityPredicates.IS_SURVIVAL_TARGET);
                  if (!list.isEmpty()) {
                     Chicken chicken = list.get(0);
                     chicken.setChickenJockey(true);
                     this.startRiding(chicken);
                  }
               } else if ((double)pLevel.getRandom().nextFloat() < 0.05D) {
                  Chicken chicken1 = (Chicken)EntityType.CHICKEN.create(this.level);
                  chicken1.moveTo(this.getX(), this.getY(), this.getZ(), this.getYaw(), 0.0F);
                  chicken1.finalizeSpawn(pLevel, pDifficulty, MobSpawnReason.JOCKEY, null, null);
                  chicken1.setChickenJockey(true);
                  this.startRiding(chicken1);
                  pLevel.addFreshEntity(chicken1);
               }
            }
         }

        // Door breaking is granted at f times 0.1: 10 percent at a score of 1, and never at 0.
        this.setCanBreakDoors(this.supportsBreakDoors() && this.random.nextFloat() < f * SPECIAL_SPAWN_CHANCE);
         this.randomizeArmor(pDifficulty);
         this.populateDefaultEquipmentSlots(pDifficulty);
      }

      // On the day the check below matches in LocalDate.now(), a bare head gets a pumpkin 25
      // percent of the time, carved in 10 percent of those cases and a jack o'lantern otherwise,
      // with its drop chance set to 0.
      if (this.getItemBySlot(EquipmentSlot.HEAD).isEmpty6()) {
         LocalDate localdate = LocalDate.now();
         int j = localdate.get(ChronoField.DAY_OF_MONTH);
         int l = localdate.get(ChronoField.MONTH_OF_YEAR);
         if (l == 10 && j == 31 && this.random.nextFloat() < 0.25F) {
            this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(this.random.nextFloat() < 0.1F ? Blocks2.CARVED_PUMPKIN : Blocks2.JACK_O_LANTERN));
            this.armorDropChances[EquipmentSlot.HEAD.getIndex()] = 0.0F;
         }
      }

       this.applyDifficultyBonuses(f);



      return pSpawnData;
   }

    /**
     * Rolls per-zombie bonuses: a new base reinforcement chance, up to 0.05 extra knockback
     * resistance, a follow-range multiplier when 1.5 times random times the multiplier exceeds 1,
     * and a leader roll at the multiplier times 0.05. At a multiplier of 1, the follow bonus
     * applies for a third of rolls. A leader gets 0.5 to 0.75 reinforcement chance, a knockback
     * multiplier of 1 to 4, and door breaking.
     */
    public void applyDifficultyBonuses(float pDifficultyMultiplier) {
        //Bonuses to the spawned zombie
         this.randomizeSpeed();
      this.getAttribute(Mobs.KNOCKBACK_RESISTANCE).addModifier(new AttributeModifier("Random spawn bonus", this.random.nextDouble() * (double)0.05F, ModifierOperation.ADDITION));
      double d0 = this.random.nextDouble() * 1.5D * (double)pDifficultyMultiplier;
      if (d0 > 1.0D) {
         this.getAttribute(Mobs.FOLLOW_RANGE).addModifier(new AttributeModifier("Random zombie-spawn bonus", d0, ModifierOperation.MULTIPLY_TOTAL));
      }

      if (this.random.nextFloat() < pDifficultyMultiplier * REINFORCEMENT_CHANCE) {
         this.getAttribute(Mobs.SPAWN_REINFORCEMENTS_CHANCE).addModifier(new AttributeModifier("Leader zombie bonus", this.random.nextDouble() * 0.25D + 0.5D, ModifierOperation.ADDITION));
         this.getAttribute(Mobs.KNOCKBACK_RESISTANCE).addModifier(new AttributeModifier("Leader zombie bonus", this.random.nextDouble() * 3.0D + 1.0D, ModifierOperation.MULTIPLY_TOTAL));
         this.setCanBreakDoors(this.supportsBreakDoors());
      }

   }

   @Override
   public void addAdditionalSaveData(CompoundTag pCompound) {
      super.addAdditionalSaveData(pCompound);
      pCompound.putBoolean("IsBaby", this.isBaby());
      pCompound.putBoolean("CanBreakDoors", this.getCanBreakDoors());
      // Out of water, InWaterTime is saved as -1, and DrownedConversionTime is saved as -1 when
      // the zombie is not converting, which readAdditionalSaveData treats as no conversion.
      pCompound.putInt("InWaterTime", this.isInWater() ? this.inWaterTime : -1);
      pCompound.putInt("DrownedConversionTime", this.isConverting() ? this.drownedConversionTime : -1);
   }

   @Override
   public boolean doHurtTarget(Entity target) {
      boolean flag = super.doHurtTarget(target);
      if (flag) {
         float f = this.level.getChunkFor(this.getBlockPos()).getScore();
         // A hit spreads fire only while the zombie is bare-handed and burning, with chance score
         // times 0.3. A score of 1.5 gives 45 percent and 2 times (int)1.5, which is 2 seconds,
         // while any score under 1 gives 0 seconds.
         if (this.getMainHandItem().isEmpty6() && this.isOnFire() && this.random.nextFloat() < f * 0.3F) {
            target.setSecondsOnFire(2 * (int)f);
         }
      }

      return flag;
   }
}
