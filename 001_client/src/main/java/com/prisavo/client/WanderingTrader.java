/*
 * A merchant mob that trades with players, fills its offers from two listing tables and despawns
 * after a countdown. registerGoals sets up item use keyed to daylight and trading state, goals
 * tied to several mob classes, strolling and looking. The despawn delay and optional wander target
 * are saved and read back with the entity data; the countdown runs only on the server, from
 * updateFollowers, and pauses while a player trades.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class WanderingTrader extends AbstractMerchant {
    /**
     * Ticks left until despawn; zero or below means no countdown, as tickDespawnDelay only counts
     * positive values down.
     */
    private int despawnDelay;
    @Nullable
    private BlockPos wanderTarget;
    private static final int maxDespawnTicks = 5;

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_WANDERING_TRADER_DEATH;
    }

    /**
     * Returns the trader's navigator, as getTradeStock, getTradeCatalog and getTradeBackup also
     * do.
     */
    public static PathNavigator getTradeInventory(WanderingTrader trader) {
        return trader.navigation;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_WANDERING_TRADER_HURT;
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
        // At night with no trading player, this goal uses a potion set to NIGHT_POTION with the
        // disappeared sound; the next one uses the daytime item with the reappeared sound by day
        // while a player trades.
        this.goalSelector.addGoal(0, new SwordSwingGoal(this, PotionUtils.setPotion(new ItemStack(Items.POTION), Potions.NIGHT_POTION), SoundEventKeys.ENTITY_WANDERING_TRADER_DISAPPEARED, (Predicate<WanderingTrader>) trader -> this.level.isNotDaylight() && !trader.hasTradingPlayer()));
        this.goalSelector.addGoal(0, new SwordSwingGoal(this, new ItemStack(Items.DAYTIME_USE_ITEM), SoundEventKeys.ENTITY_WANDERING_TRADER_REAPPEARED, (Predicate<WanderingTrader>) trader -> this.level.isDaylight() && trader.hasTradingPlayer()));
        this.goalSelector.addGoal(1, new NearestTargetGoal(this));
        // Each follow goal names one mob class with its own distance, 8 to 15, and the same two
        // 0.5 speeds.
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, Zombie.class, 8.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, SoldierEntity.class, 12.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, MeleeRaider.class, 8.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, BoundedLifetimeMob.class, 8.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, Pillager.class, 15.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, PotionDrinker.class, 12.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new FollowTargetGoal(this, MeleeRaider.class, 10.0F, 0.5D, 0.5D));
        this.goalSelector.addGoal(1, new PanicGoal(this, 0.5D));
        this.goalSelector.addGoal(1, new TraderFocusGoal(this));
        this.goalSelector.addGoal(2, new WanderToTargetGoal(this, this,2.0D, 0.35D));
        this.goalSelector.addGoal(4, new RandomStrollGoal(this, 0.35D));
        this.goalSelector.addGoal(8, new RandomStrollGoal4(this, 0.35D));
        this.goalSelector.addGoal(9, new LookAtEntityGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(10, new LookAtNearestEntityGoal(this, EquippedMob.class, 8.0F));
    }

    private void tickDespawnDelay() {
        // The decrement runs only when the delay is positive and nobody trades, so trading pauses
        // it; from 1 it reaches 0 and despawns that tick.
        if (this.despawnDelay > 0 && !this.hasTradingPlayer() && --this.despawnDelay == 0) {
            this.despawn();
        }
    }

    /** The trader leaves the world: another name this class uses for discard. */
    private void despawn() {
        this.discard();
    }

    public int getDespawnDelay2() {
        return this.despawnDelay;
    }

    /**
     * Always null, so the trader supplies no breeding child.
     */
    @Nullable
    @Override
    public AgeableMob createBreedChild(ServerLevel level, AgeableMob parent) {
        return null;
    }

    @Override
    public boolean canLeaveRange(double distance) {
        return false;
    }

    public static PathNavigator getTradeStock(WanderingTrader trader) {
        return trader.navigation;
    }

    public static PathNavigator getTradeCatalog(WanderingTrader trader) {
        return trader.navigation;
    }

    @Override
    public void fillOffers(MerchantOffer offer) {
        // Offers that reward experience spawn an orb of 3 to 6 points, 0.5 above the trader's y.
        if (offer.shouldRewardExp()) {
            int i = 3 + this.random.nextInt(4);
            this.level.addFreshEntity(new ExperienceOrb(this.level, this.getX(), this.getY() + 0.5D, this.getZ(), i));
        }
    }

    public static PathNavigator getTradeBackup(WanderingTrader trader) {
        return trader.navigation;
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        // Holding the bypass item, isTradable being false, an existing trading partner or being a
        // baby passes the interaction to the base class.
        if (!player.getItemInHand(hand).isItem(Items.TRADE_BYPASS_ITEM) && this.isTradable() && !this.hasTradingPlayer() && !this.isBaby()) {
            if (hand == HandSlot.MAIN_HAND) {
                player.awardStat(Stat.TRADER_INTERACTION);
            }

            // With no offers it stops before opening anything; both returns derive the result from
            // the client-side flag.
            if (this.getItems().isEmpty()) {
                return ActionResult.fromBoolean(this.level.isClientSide);
            }
            // Only the server calls setCarried with the player and opens the trading screen at
            // level 1.
            if (!this.level.isClientSide) {
                this.setCarried(player);
                this.openTradingScreen(player, this.getDisplayName(), 1);
            }

            return ActionResult.fromBoolean(this.level.isClientSide);
        }
        return super.interactWithPlayer(player, hand);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The delay is read only when hasTagType accepts the entry for type 99; otherwise the
        // field keeps its value.
        if (tag.hasTagType("DespawnDelay", 99)) {
            this.despawnDelay = tag.getInt("DespawnDelay");
        }

        if (tag.contains("WanderTarget")) {
            this.wanderTarget = NbtUtils.readBlockPos(tag.getCompound("WanderTarget"));
        }

        // Clamps a negative stored age to zero after the base class has read it.
        this.setAge(Math.max(0, this.getAge()));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("DespawnDelay", this.despawnDelay);
        // The target is written only when set, matching the contains check on read.
        if (this.wanderTarget != null) {
            tag.put("WanderTarget", NbtUtils.writeBlockPos(this.wanderTarget));
        }
    }

    @Override
    public void refreshOffers() {
        // Listings 1 and 2 of the table are the generic and rare sets; if either is missing,
        // nothing is added. addRandomOffers gets a count of 5 from the generic set, then one rare
        // listing is picked uniformly and added only if createOffer returns an offer.
        TradeListing[] genericTrades = LevelConfigs.LEVEL_INDEX_TABLE.get(1);
        TradeListing[] rareTrades = LevelConfigs.LEVEL_INDEX_TABLE.get(2);
        if (genericTrades != null && rareTrades != null) {
            RecipeList offers;
            addRandomOffers(offers = this.getItems(), genericTrades,5);
            MerchantOffer offer;
            if ((offer = rareTrades[this.random.nextInt(rareTrades.length)].createOffer(this, this.random)) != null) {
                offers.add(offer);
            }
        }
    }

    @Override
    public void updateFollowers() {
        super.updateFollowers();
        // The countdown ticks on the server only, after the base update.
        if (!this.level.isClientSide) {
            this.tickDespawnDelay();
        }
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        // Makes the same choice as getAmbientSound: the trade sound while a player trades,
        // otherwise ambient.
        if (this.hasTradingPlayer()) return SoundEventKeys.ENTITY_WANDERING_TRADER_TRADE;
        return SoundEventKeys.ENTITY_WANDERING_TRADER_AMBIENT;
    }

    @Nullable
    public BlockPos getWanderTarget() {
        return this.wanderTarget;
    }

    @Override
    public ConfigHolder getTradeSound(boolean open) {
        if (open) return SoundEventKeys.ENTITY_WANDERING_TRADER_YES;
        return SoundEventKeys.ENTITY_WANDERING_TRADER_NO;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        if (this.hasTradingPlayer()) return SoundEventKeys.ENTITY_WANDERING_TRADER_TRADE;
        return SoundEventKeys.ENTITY_WANDERING_TRADER_AMBIENT;
    }

    // No base class holds an item-sound hook and nothing reads it, so this is the trader's own member.
    public ConfigHolder getSoundForItem(ItemStack stack) {
        // The daytime item gives the milk sound; any other stack gives the potion sound.
        if (stack.isItem(Items.DAYTIME_USE_ITEM)) return SoundEventKeys.ENTITY_WANDERING_TRADER_DRINK_MILK;
        return SoundEventKeys.ENTITY_WANDERING_TRADER_DRINK_POTION;
    }

    public void setDespawnDelay(int delay) {
        this.despawnDelay = delay;
    }

    /**
     * Marks the trader's latest attack: the tick it last hurt a mob, so it changes with each new
     * attack.
     */
    public int getAttackCount() {
        return this.getLastHurtMobTimestamp();
    }

    public void setWanderTarget(@Nullable BlockPos target) {
        this.wanderTarget = target;
    }

    /**
     * Creates a trader of the given type in the given level.
     * @param type the trader's entity type.
     * @param level the level the trader is created in.
     */
    public WanderingTrader(EntityType type, Level level) {
        super(type, level);
    }
}
