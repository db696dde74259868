/*
 * A sheep entity that packs its wool color and sheared state into one synced byte and turns that
 * state into shearing drops, loot tables, save data and a tint lookup. Breeding asks the recipe
 * manager whether the two parents' dyes craft into a new dye, falling back to a random parent's
 * color. The eat timer is set from entity event 10 or copied from the eat goal each
 * updateFollowers, counts down in pickUpNearbyItems on the client side, and drives the head and
 * animation-scale methods. registerGoals must run before updateFollowers, because the latter reads
 * the goal it stores.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import static com.prisavo.client.DyeColor.*;

public final class Sheep extends BreedableMob implements Shearable
{
    /**
     * Runs from 40 down to 0 during one eating animation; 0 means idle, and both animation methods
     * read only this value.
     */
    private int eatTimer;
    private static final int EAT_TICKS = 40;
    /**
     * Raw map from each of the 16 colors to its wool block, so shear casts what it looks up.
     */
    private static final Map DYE_ITEMS = Util.make(Maps.newEnumMap(DyeColor.class), map ->
    {
        map.put(WHITE, Blocks.WHITE_WOOL); map.put(ORANGE, Blocks.ORANGE_WOOL);
        map.put(MAGENTA, Blocks.MAGENTA_WOOL); map.put(LIGHT_BLUE, Blocks.LIGHT_BLUE_WOOL);
        map.put(DyeColor.YELLOW, Blocks.YELLOW_WOOL); map.put(LIME, Blocks.LIME_WOOL);
        map.put(PINK, Blocks.PINK_WOOL); map.put(GRAY, Blocks.GRAY_WOOL); map.put(LIGHT_GRAY, Blocks.LIGHT_GRAY_WOOL);
        map.put(CYAN, Blocks.CYAN_WOOL); map.put(PURPLE, Blocks.PURPLE_WOOL); map.put(BLUE, Blocks.BLUE_WOOL);
        map.put(BROWN, Blocks.BROWN_WOOL); map.put(GREEN, Blocks.GREEN_WOOL); map.put(RED, Blocks.RED_WOOL);
        map.put(BLACK, Blocks.BLACK_WOOL);
    });
    // Low 4 bits hold the color index, bit 0x10 marks the sheep as sheared.
    private static final EntityData<Byte> DATA_FLAGS = EntityDataManager.defineId(Sheep.class, EntityDataSerializers.byteSerializer);
    private WitchDrinkGoal eatGrassGoal;
    /**
     * One precomputed tint per color; getColorRgb hands out the stored array itself, so callers
     * must not change its contents.
     */
    private static final Map<DyeColor, float[]> DYE_RGB = Maps.newEnumMap(Arrays.stream(DyeColor.values()).collect(Collectors.<DyeColor, DyeColor, float[]>toMap(color -> color, Sheep::computeColorRgb)));

    public static float[] getColorRgb(DyeColor dyeColor) { return DYE_RGB.get(dyeColor); }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundNBT)
    { super.readAdditionalSaveData(compoundNBT); setSheared(compoundNBT.getBoolean("Sheared")); setColor(DyeColor.byIndex(compoundNBT.getByte("Color"))); }

    @Override
    public void shear(MobType source)
    {
        this.level.playSoundFromEntity(null, this, SoundEventKeys.ENTITY_SHEEP_SHEAR, source, 1.0F, 1.0F);
        this.setSheared(true);
        // nextInt(3) yields 0 to 2, so one shear drops 1 to 3 wool blocks.
        int i = 1 + this.random.nextInt(3);
        for(int j = 0; j < i; ++j)
        {
            ItemEntity itementity = this.spawnAtLocation((ResultSupplier) DYE_ITEMS.get(this.getColor()), 1);
            // Gives each drop a small random push: up to 0.1 either way horizontally and below
            // 0.05 upward; drops that failed to spawn are skipped.
            if(itementity != null) { itementity.setDeltaMovement(itementity.getDeltaMovement().add((double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F), (double)(this.random.nextFloat() * 0.05F), (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F))); }
        }
    }

    /**
     * The result comes from a crafting lookup on a 2x1 grid holding both parents' dyes; if no
     * recipe matches or the result is not a ColorLayer item, a coin flip picks one parent's color.
     */
    private DyeColor getChildColor(BreedableMob instanceOne, BreedableMob instanceTwo)
    {
        DyeColor dyecolor = ((Sheep) instanceOne).getColor();
        DyeColor dyecolor1 = ((Sheep) instanceTwo).getColor();
        ItemGrid craftinginventory = createMixRecipe(dyecolor, dyecolor1);
        return level.getRecipeManager().getRecipeFor(FurnaceFlags.CRAFTING, craftinginventory, level).map((recipe) -> {return recipe.getStackFor(craftinginventory);}).map(ItemStack::getItem)
                .filter(ColorLayer.class::isInstance).map(ColorLayer.class::cast).map(ColorLayer::getDyeColor).orElseGet(() -> { return level.random.nextBoolean() ? dyecolor : dyecolor1; });
    }

    @Override
    public void pickUpNearbyItems()
    { if (this.level.isClientSide) { this.eatTimer = Math.max(0, this.eatTimer - 1); } super.pickUpNearbyItems(); }

    /**
     * With i in 0..99: 0-4 black, 5-9 gray, 10-14 light gray and 15-17 brown; the remaining 82
     * give pink at 1 in 500, about 0.16% overall, and white otherwise.
     */
    public static DyeColor randomColor(Random random)
    { int i = random.nextInt(100); if (i < 5) { return BLACK; } else if (i < 10) { return GRAY; } else if (i < 15) { return LIGHT_GRAY; } else if (i < 18) { return BROWN; } else return random.nextInt(500) == 0 ? PINK : WHITE; }

    @Override
    public boolean canShear() { return this.isAlive() && !this.isSheared() && !this.isBaby(); }

    /**
     * What a dispenser with shears asks; the sheep answers it with canShear.
     */
    @Override
    public boolean readyForShearing() { return this.canShear(); }

    /**
     * For a timer in 5..36 the angle is pi/5 plus a sine wobble over f1 = (timer - 4 - f) / 32,
     * e.g. timer 20 and f 0 give f1 = 0.5; for other timers above 0 it holds at pi/5, and at 0 it
     * uses the pitch in radians.
     */
    public float getHeadRotation(float f) { if (this.eatTimer > 4 && this.eatTimer <= 36) { float f1 = ((float)(this.eatTimer - 4) - f) / 32.0F; return ((float)Math.PI / 5F) + 0.21991149F * MathUtils.fastSinUnwrapped(f1 * 28.7F); } else { return this.eatTimer > 0 ? ((float)Math.PI / 5F) : this.getXRot() * ((float)Math.PI / 180F); } }

    @Override
    public void registerGoals()
    { this.eatGrassGoal = new WitchDrinkGoal(this); this.goalSelector.addGoal(0, new FloatInWaterGoal(this)); this.goalSelector.addGoal(1, new MoveToBlockGoal(this, 1.25D)); this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D)); this.goalSelector.addGoal(3, new TemptGoal(this, 1.1D, Tileset.of(Items.WHEAT), false)); this.goalSelector.addGoal(4, new ChaseTargetGoal(this, 1.1D)); this.goalSelector.addGoal(5, this.eatGrassGoal); this.goalSelector.addGoal(6, new RandomStrollGoal4(this, 1.0D)); this.goalSelector.addGoal(7, new LookAtNearestEntityGoal(this, Player.class, 6.0F)); this.goalSelector.addGoal(8, new WanderGoal2(this)); }

    @Override
    public void defineSynchedData()
    { super.defineSynchedData(); this.entityData.define(DATA_FLAGS, (byte)0); }

    public void setSheared(boolean sheared)
    { byte b0 = this.entityData.get(DATA_FLAGS); if (sheared) { this.entityData.set(DATA_FLAGS, (byte)(b0 | 16)); } else { this.entityData.set(DATA_FLAGS, (byte)(b0 & -17)); } }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt)
    { super.addAdditionalSaveData(nbt); nbt.putBoolean("Sheared", this.isSheared()); nbt.putByte("Color", (byte)this.getColor().getSortIndex()); }

    @Override
    public Sheep createBreedChild(ServerLevel serverWorld, AgeableMob instance)
    { instance = (Sheep) instance; Sheep sheepEntity = (Sheep)EntityType.SHEEP.create(serverWorld); sheepEntity.setColor(this.getChildColor(this, (BreedableMob) instance)); return sheepEntity; }

    private static float[] computeColorRgb(DyeColor color)
    { if (color == WHITE) { return new float[] { 0.9019608F, 0.9019608F, 0.9019608F }; } else { float[] afloat = color.getColorComponents(); float f = 0.75F; return new float[] { afloat[0] * 0.75F, afloat[1] * 0.75F, afloat[2] * 0.75F }; } }

    /**
     * Sends a game event of this sheep caused by the given entity, as the shearing does; the
     * entity's gameEvent under the name the interaction uses.
     */
    private void broadcastItem(Hand event, @Nullable Entity entity)
    {
        this.gameEvent(event, entity);
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand)
    {
        ItemStack itemstack = player.getItemInHand(hand);
        // With shears the server shears, sends the event and wears the shears by 1, reporting a
        // break to the player's hand. The client side, or a sheep that cannot be sheared, returns
        // CONSUME instead of falling through to the parent interaction.
        if(itemstack.isItem(Items.SHEARS)) { if (!this.level.isClientSide && this.canShear()) { this.shear(MobType.PLAYERS); broadcastItem(Block2.GRASS, player); itemstack.hurtAndBreak(1, player, (Consumer<Player>) owner -> { owner.broadcastBreakEvent(hand); }); return ActionResult.SUCCESS; } else { return ActionResult.CONSUME; } }
        else { return super.interactWithPlayer(player, hand); }
    }

    @Override
    public void updateFollowers()
    { this.eatTimer = this.eatGrassGoal.getDrinkTimer(); super.updateFollowers(); }

    public void setColor(DyeColor color)
    { byte b0 = this.entityData.get(DATA_FLAGS); this.entityData.set(DATA_FLAGS, (byte)(b0 & 240 | color.getSortIndex() & 15)); }

    @Override
    public void playStepSound(BlockPos pos, BlockState blockIn)
    { this.playSound(SoundEventKeys.ENTITY_SHEEP_STEP, 0.15F, 1.0F); }

    public float getEatAnimationScale(float f)
    { if (this.eatTimer <= 0) { return 0.0F; } else if (this.eatTimer >= 4 && this.eatTimer <= 36) { return 1.0F; } else { return this.eatTimer < 4 ? ((float)this.eatTimer - f) / 4.0F : -((float)(this.eatTimer - 40) - f) / 4.0F; } }

    @Override
    public float getActiveEyeHeight(EntityPose pose, EntityDimensions size) { return 0.95F * size.height; }

    @Override
    public void updateSpecialAi()
    { this.setSheared(false); if(this.isBaby()) { ageUpTicks(60); } }

    @Override
    public ConfigHolder getAmbientSound() { return SoundEventKeys.ENTITY_SHEEP_AMBIENT; }

    @Override
    public ResourceKey getBaseLootTable()
    {
        return ResourceKey.create(this.getLootTableLocation());
    }

    private ResourceLocation getLootTableLocation()
    {
        // A sheared sheep uses the type's default table; otherwise each color has its own table,
        // with white and any unlisted color falling to SHEEP_WHITE.
        if (this.isSheared()) { return this.getType().getDefaultLootTable(); }
        else { switch(this.getColor()) { case ORANGE: return LootTableIds.SHEEP_ORANGE; case MAGENTA: return LootTableIds.SHEEP_MAGENTA; case LIGHT_BLUE: return LootTableIds.SHEEP_LIGHT_BLUE; case YELLOW: return LootTableIds.SHEEP_YELLOW; case LIME: return LootTableIds.SHEEP_LIME; case PINK: return LootTableIds.SHEEP_PINK; case GRAY: return LootTableIds.SHEEP_GRAY; case LIGHT_GRAY: return LootTableIds.SHEEP_LIGHT_GRAY; case CYAN: return LootTableIds.SHEEP_CYAN; case PURPLE: return LootTableIds.SHEEP_PURPLE; case BLUE: return LootTableIds.SHEEP_BLUE; case BROWN: return LootTableIds.SHEEP_BROWN; case GREEN: return LootTableIds.SHEEP_GREEN; case RED: return LootTableIds.SHEEP_RED; case BLACK: return LootTableIds.SHEEP_BLACK; default: return LootTableIds.SHEEP_WHITE; } }
    }

    public DyeColor getColor()
    { return DyeColor.byIndex(this.entityData.get(DATA_FLAGS) & 15); }

    @Override
    public ConfigHolder getDeathSound() { return SoundEventKeys.ENTITY_SHEEP_DEATH; }

    public Sheep(EntityType entityType, Level level)
    { super(entityType, level); }

    @Override
    public void handleEntityEvent(byte id)
    { if (id == 10) { this.eatTimer = 40; } else { super.handleEntityEvent(id); } }

    public boolean isSheared()
    { return (this.entityData.get(DATA_FLAGS) & 16) != 0; }

    @Nullable
    @Override
    public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag dataTag)
    { this.setColor(randomColor(pLevel.getRandom())); return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, dataTag); }

    public static AttributeBuilder createAttributes33()
    { return EquippedMob.createMobAttributes().setBaseValue(Mobs.MAX_HEALTH, 8.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.23000000417232513D); }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSourceIn) { return SoundEventKeys.ENTITY_SHEEP_HURT; }

    private static ItemGrid createMixRecipe(DyeColor first, DyeColor second)
    { ItemGrid craftinginventory = new ItemGrid(new DormantEntity((MenuType) null, -1), 2, 1); craftinginventory.setItem(0, new ItemStack(ColorLayer.byColor(first))); craftinginventory.setItem(1, new ItemStack(ColorLayer.byColor(second))); return craftinginventory; }
}
