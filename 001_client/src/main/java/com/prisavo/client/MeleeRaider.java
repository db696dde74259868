package com.prisavo.client;

import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * The axe-wielding illager. In a raid it breaks doors on normal and hard difficulty. Named
 * "Johnny", it turns on every living thing it may target.
 */
public final class MeleeRaider extends AbstractIllager {
    public static final String JOHNNY_NAME = "Johnny";
    public static final Predicate<Difficulty> NORMAL_OR_HARD = difficulty -> difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD;
    public boolean hasJohnnyName;

    public MeleeRaider(EntityType entityType, Level level) {
        super(entityType, level);
    }

    public static Random randomOf(MeleeRaider raider) {
        return raider.random;
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(3, new MoveControlledNavigation(this));
        this.goalSelector.addGoal(4, new ScaledReachModifier(this, this));
        this.goalSelector.addGoal(8, new RandomStrollGoal4(this, 0.6D));
        this.goalSelector.addGoal(9, new LookAtNearestEntityGoal(this, Player.class, 15.0F));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this, AbstractRaider.class));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractMerchant.class, true));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, true));
        this.targetSelector.addGoal(4, new TargetSelectorGoal(this));
    }

    /**
     * Breaking doors is for raids only.
     */
    public boolean isRaidActive() {
        return this.isInRaid();
    }

    @Override
    public void setCustomName(@Nullable TextNode name) {
        super.setCustomName(name);
        if (!this.hasJohnnyName && name != null && JOHNNY_NAME.equals(name.getString())) {
            this.hasJohnnyName = true;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.hasJohnnyName) {
            tag.putBoolean("Johnny", true);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Johnny")) {
            this.hasJohnnyName = tag.getBoolean("Johnny");
        }
    }

    @Override
    public void populateDefaultEquipmentSlots(LocalDifficulty difficulty) {
        if (this.getRaid() == null) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
        }
    }

    /**
     * Every raider of a wave gets an iron axe.
     */
    @Override
    public void setWaveState(int wave, boolean leader) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_AXE));
    }

    @Override
    public ConfigHolder getRaiderGoal() {
        return SoundEventKeys.ENTITY_VINDICATOR_CELEBRATE;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_VINDICATOR_AMBIENT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_VINDICATOR_DEATH;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_VINDICATOR_HURT;
    }
}
