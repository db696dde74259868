/*
 * Base class for merchant mobs: it holds a lazily built offer list, an 8-slot inventory, a synced
 * merchant level and the player currently trading. getItems creates the offer list on its first
 * call and has the subclass's refreshOffers fill it. After a completed trade, addSlotListener
 * bumps the offer's uses, resets the ambient sound timer, hands the offer to the subclass's
 * fillOffers and fires the trade criterion. Saving writes the offers (only when non-empty) and the
 * inventory, and loading reads them back. The trading player is cleared on death and on a change
 * of dimension.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.OptionalInt;
import java.util.Set;

import javax.annotation.Nullable;

public abstract class AbstractMerchant extends AgeableMob implements InventoryHolder, EmptyMarker, MenuHost
{
    /**
     * Stays null until getItems or a saved "Offers" compound fills it, so read it through
     * getItems, which makes sure refreshOffers has run.
     */
    @Nullable
    public RecipeList offers;
    /**
     * Synced data key for the merchant level; resetMobFlags defines it with 0, and
     * getMerchantLevel and setMerchantLevel read and write it.
     */
    private static final EntityData merchantLevel = EntityDataManager.defineId(AbstractMerchant.class, EntityDataSerializers.integerSerializer);
    /**
     * The constructor passes the literal 8 rather than this constant, so a size change has to
     * touch both.
     */
    private static final int INVENTORY_SIZE = 8;
    private final ItemStackHandler inventory;
    /**
     * Set through setCarried and null while nobody trades; hasTradingPlayer and getCarried read
     * it.
     */
    @Nullable
    private Player tradingPlayer;
    /**
     * getSlot subtracts the literal 300 to turn a slot number into an inventory index.
     */
    public static final int SLOT_OFFSET = 300;
    
    @Override
    public Level getLevel() {
        return this.level;
    }
    
    @Override
    public int getStateId() {
        // Always 0; openTradingScreen passes this as the experience value, and setStateId ignores
        // whatever it is given.
        return 0;
    }
    
    @Override
    public TagInterface finalizeSpawn(final Container worldIn, final LocalDifficulty difficultyIn, final MobSpawnReason reason, @Nullable TagInterface spawnDataIn, @Nullable final CompoundTag dataTag) {
        // Gives the parent a non-null spawn data object when the caller supplied none.
        if (spawnDataIn == null) {
            spawnDataIn = new ThresholdCounter2(false);
        }
        return super.finalizeSpawn(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
    }
    
    @Override
    public ConfigHolder getSlotType() {
        return SoundEventKeys.ENTITY_VILLAGER_YES;
    }
    
    public boolean hasTradingPlayer() {
        return this.tradingPlayer != null;
    }
    
    @Override
    @Nullable
    public Entity changeDimension(final ServerLevel destination) {
        // Drops the trading player before the move, so the entity reaches the other level with
        // none set.
        this.clearTradingPlayer();
        return super.changeDimension(destination);
    }
    
    @Override
    public Vector3 getMainHandOffset(final float pitch) {
        // The argument is the interpolation factor between last tick's body yaw and the current
        // one; the result is converted to radians.
        final float bodyYaw = MathUtils.lerpFloat(pitch, this.yBodyRotO, this.yBodyRot) * MathUtils.DEG_TO_RAD_F;
        // The point sits 1 below the top of the bounding box and 0.2 along z; rotating by the
        // negative yaw turns it with the body.
        final Vector3 offset = new Vector3(0.0, this.getBoundingBox().getYsize() - 1.0, 0.2);
        return this.getPosition(pitch).add(offset.rotateY(-bodyYaw));
    }
    
    public void spawnItemParticles(final Source input) {
        // Five particles, one block above the feet at a random x and z within the width, each with
        // Gaussian speeds scaled by 0.02.
        for (int i = 0; i < 5; ++i) {
            final double xSpeed = this.random.nextGaussian() * 0.02;
            final double ySpeed = this.random.nextGaussian() * 0.02;
            final double zSpeed = this.random.nextGaussian() * 0.02;
            this.level.addParticle(input, this.getRandomX(1.0), this.getY() + 1.0, this.getRandomZ(1.0), xSpeed, ySpeed, zSpeed);
        }
    }
    
    @Override
    public ItemMatcher getSlot(final int slotIn) {
        // Example: slot 302 gives index 2; only 0 to 7 fall in the 8-slot inventory, and any other
        // number is passed to the parent.
        final int index = slotIn - 300;
        if (index >= 0 && index < this.inventory.getContainerSize()) {
            return ItemMatcher.forSlot(this.inventory, index);
        }
        return super.getSlot(slotIn);
    }
    
    public void setMerchantLevel(final int i) {
        this.entityData.set(AbstractMerchant.merchantLevel, i);
    }
    
    @Override
    public void setCursorItem(final ItemStack stack) {
        // Server only, and only once ambientSoundTime is more than 20 above -getAmbientSoundInterval(), the
        // value it is reset to here; this limits how often the sound plays.
        if (!this.level.isClientSide && this.ambientSoundTime > -this.getAmbientSoundInterval() + 20) {
            this.ambientSoundTime = -this.getAmbientSoundInterval();
            // A non-empty stack plays the yes sound and an empty one the no sound.
            this.playSound(this.getTradeSound(!stack.isEmpty6()), this.getSoundVolume(), this.getVoicePitch());
        }
    }
    
    public int getMerchantLevel() {
        return (Integer)this.entityData.get(AbstractMerchant.merchantLevel);
    }
    
    @Override
    @Nullable
    public Player getCarried() {
        return this.tradingPlayer;
    }
    
    @Override
    public void addSlotListener(final MerchantOffer offer) {
        // Uses go up first, then the timer reset holds back setCursorItem's sound, then the
        // subclass reacts, and last the criterion fires, only for a server-side player.
        offer.incrementUses();
        this.ambientSoundTime = -this.getAmbientSoundInterval();
        this.fillOffers(offer);
        if (this.tradingPlayer instanceof ServerSidePlayer) {
            CriteriaTriggers.villagerTrade.trigger((ServerSidePlayer)this.tradingPlayer, this, offer.getSell());
        }
    }
    
    @Override
    public RecipeList getItems() {
        // The first call creates an empty list and lets refreshOffers fill it; every later call
        // returns that same list.
        if (this.offers == null) {
            this.offers = new RecipeList();
            this.refreshOffers();
        }
        return this.offers;
    }
    
    @Override
    public ItemStackHandler getInventory() {
        return this.inventory;
    }
    
    @Override
    public void die(final DamageSource cause) {
        super.die(cause);
        this.clearTradingPlayer();
    }
    
    /**
     * Adds up to required offers from pool. When the pool is larger, random indexes are drawn
     * until required distinct ones are held; otherwise every index is taken. Example: a pool of 5
     * with required 2 keeps drawing until two different indexes turn up. Listings whose getOffer
     * returns null are skipped, so fewer offers than required can be added.
     */
    public void addRandomOffers(final RecipeList recipeList, final TradeListing[] pool, final int required) {
        final Set<Integer> set = Sets.newHashSet();
        if (pool.length > required) {
            while (set.size() < required) {
                set.add(this.random.nextInt(pool.length));
            }
        }
        else {
            for (int i = 0; i < pool.length; set.add(i++)) {}
        }
        for (final Integer index : set) {
            final TradeListing listing = pool[index];
            final MerchantOffer offer = listing.getOffer(this, this.random);
            if (offer != null) {
                recipeList.add(offer);
            }
        }
    }
    
    /**
     * A living merchant can be traded with; interaction and the hurt reaction test this.
     */
    public boolean isTradable() {
        return this.isAlive();
    }

    /**
     * Whether the trade window shows its restock state; the villager says yes, other merchants no.
     */
    public boolean isReadyForTrade() {
        return false;
    }

    /**
     * Opens the trade menu for the player under the title, then sends it the offers with the
     * merchant level, the experience, the progress-bar flag and the restock flag.
     */
    public void openTradingScreen(final Player player, final TextNode title, final int level) {
        // openMenu returns a container id only when the menu opened; the menu is built with this
        // merchant as its trade source.
        final OptionalInt containerId = player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new BrewingStandMenu(id, inventory, this), title));
        if (containerId.isPresent()) {
            final RecipeList offers = this.getItems();
            // With no offers the window still opens but receives no offer data; level is sent as
            // the merchant level.
            if (!offers.isEmpty()) {
                player.onOpenWindow(containerId.getAsInt(), offers, level, this.getStateId(), this.isOpen(), this.isReadyForTrade());
            }
        }
    }
    
    public void openPrivateTrading() {
        this.playSound(SoundEventKeys.ENTITY_VILLAGER_TRADE, this.getSoundVolume(), this.getVoicePitch());
    }
    
    @Override
    public void setStateId(final int id) {
    }
    
    @Override
    public float getStandingEyeHeight(final EntityPose poseIn, final EntityDimensions sizeIn) {
        // 0.81 for a baby and 1.62 for an adult.
        if (this.isBaby()) {
            return 0.81f;
        }
        return 1.62f;
    }
    
    @Override
    public void setRemoteSlots(@Nullable final RecipeList offers) {
    }
    
    public AbstractMerchant(final EntityType<? extends AbstractMerchant> entityType, final Level world) {
        super((EntityType)entityType, world);
        this.inventory = new ItemStackHandler(8);
        // Sets a pathfinding malus of 16 for fire-danger cells and -1 for damaging-fire cells.
        this.setPathfindingMalus(PathType.DANGER_FIRE, 16.0f);
        this.setPathfindingMalus(PathType.DAMAGE_FIRE, -1.0f);
    }
    
    @Override
    public boolean canBeLeashed(final Player player) {
        return false;
    }
    
    @Override
    public void setCarried(@Nullable final Player player) {
        this.tradingPlayer = player;
    }
    
    /**
     * Hook that addSlotListener calls after each trade, with the offer that was used.
     */
    public abstract void fillOffers(final MerchantOffer offer);
    
    @Override
    public void readAdditionalSaveData(final CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Type 10 is the NBT compound tag. Without saved offers the field stays null, and getItems
        // later rebuilds them through refreshOffers.
        if (compound.hasTagType("Offers", 10)) {
            this.offers = new RecipeList(compound.getCompound("Offers"));
        }
        this.inventory.insertAll(compound.getList("Inventory", 10));
    }
    
    public void clearTradingPlayer() {
        this.setCarried((Player)null);
    }
    
    public ConfigHolder getTradeSound(final boolean sale) {
        return sale ? SoundEventKeys.ENTITY_VILLAGER_YES : SoundEventKeys.ENTITY_VILLAGER_NO;
    }
    
    /**
     * Called once by getItems to fill the freshly created, empty offer list.
     */
    public abstract void refreshOffers();
    
    @Override
    public void addAdditionalSaveData(final CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Saving goes through getItems, so it builds offers if none exist yet; an empty list is
        // not written, and on load it is rebuilt.
        final RecipeList merchoffers = this.getItems();
        if (!merchoffers.isEmpty()) {
            compound.put("Offers", merchoffers.toNbt());
        }
        compound.put("Inventory", this.inventory.copyNonEmpty());
    }
    
    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // Registers the level entry with default 0; the two level accessors rely on it.
        this.entityData.define(AbstractMerchant.merchantLevel, 0);
    }
    
    @Override
    public boolean isOpen() {
        // openTradingScreen passes this as the progress-bar flag.
        return true;
    }
}
