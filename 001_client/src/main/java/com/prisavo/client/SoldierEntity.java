/*
 * Spellcasting mob that uses evoker sounds, registers its movement, spell and targeting goals, and
 * holds a separately settable Sheep reference returned by getTarget. Its alliance rule extends to
 * summoned creatures and to team-less large mobs, and createAttributes supplies its base speed,
 * follow range and health.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class SoldierEntity extends SpellCastingEntity {

	private Sheep target;

	/**
	 * This and the other static random accessors all return the same random field of the given
	 * entity.
	 */
	public static Random getRandom(SoldierEntity soldierEntity) {
		return soldierEntity.random;
	}

	public static Random getRandomAlt(SoldierEntity soldierEntity) {
		return soldierEntity.random;
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
	}

	@Override
	public ConfigHolder getDefaultDeathSound() {
		return SoundEventKeys.LOOT_TABLE;
	}

	@Override
	public boolean isAlliedTo(Entity e) {
		// Alliance is checked in order: null is never allied, itself always is, then the parent
		// rule, then a BoundedLifetimeMob is judged by its summoner, and any other LivingEntity
		// counts only when its mob type is LARGE and neither side has a team.
		if(e == null) return false;
		else if(e == this) return true;
		else if(super.isAlliedTo(e)) return true;
		else if(e instanceof BoundedLifetimeMob l) return isAlliedTo(l.getSummoner());
		else if(e instanceof LivingEntity ll){
			if(ll.getMobType() == Category.LARGE){
				return this.getTeam() == null && e.getTeam() == null;
			} else return false;
		} else return false;
	}

	public static Random getSpawnRandom(SoldierEntity soldierEntity) {
		return soldierEntity.random;
	}

	public static Random getSharedRandom(SoldierEntity soldierEntity) {
		return soldierEntity.random;
	}

	public SoldierEntity(EntityType entityType, Level level) {
		super(entityType, level);
		// Sets the experience reward to 10.
		this.xpReward = 10;
	}

	@Override
	public void registerGoals() {
		super.registerGoals();
		// Goals are added with priority numbers 0 to 10 and target goals with 1 to 3; the merchant
		// and golem target goals both use priority 3.
		this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
		this.goalSelector.addGoal(1, new OwnedAttack(this));
		this.goalSelector.addGoal(2, new FollowTargetGoal(this, Player.class, 8.0f, 0.6, 1d));
		this.goalSelector.addGoal(4, new SummonVexSpell(this));
		this.goalSelector.addGoal(5, new FangsAttackGoal(this));
		this.goalSelector.addGoal(6, new TargetBlueGoal(this));
		this.goalSelector.addGoal(8, new RandomStrollGoal2(this, 0.6));
		this.goalSelector.addGoal(9, new LookAtNearestEntityGoal(this, Player.class, 3.0f, 1.0f));
		this.goalSelector.addGoal(10, new LookAtNearestEntityGoal(this, EquippedMob.class, 8.0f));
		this.targetSelector.addGoal(1, new AlertNearbyGoal(this, AbstractRaider.class).exclude());
		this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true).setMaxFailures(300));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, AbstractMerchant.class, false).setMaxFailures(300));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, false));
	}

	/**
	 * The sound played when a raid it belongs to is won, as its other sounds are the evoker's.
	 */
	@Override
	public ConfigHolder getRaiderGoal() {
		return SoundEventKeys.ENTITY_EVOKER_CELEBRATE;
	}

	@Override
	public ConfigHolder getAmbientSound() {
		return SoundEventKeys.ENTITY_EVOKER_AMBIENT;
	}

	@Override
	public void resetMobFlags(){
		super.resetMobFlags();
	}

	@Nullable
	public Sheep getTarget() {
		return this.target;
	}

	@Override
	public void updateFollowers() {
		super.updateFollowers();
	}

	public static AttributeBuilder createAttributes() {
		// Starts from the HostileMob attribute builder and overrides movement speed 0.5, follow
		// range 12 and max health 24.
		return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MOVEMENT_SPEED, 0.5).setBaseValue(Mobs.FOLLOW_RANGE, 12.0).setBaseValue(Mobs.MAX_HEALTH, 24.0);
	}

	@Override
	public ConfigHolder getDeathSound() {
		return SoundEventKeys.ENTITY_EVOKER_DEATH;
	}

	public static Random getLootRandom(SoldierEntity soldierEntity) {
		return soldierEntity.random;
	}

	@Override
	public ConfigHolder getHurtSound(DamageSource difficultyInstance) {
		return SoundEventKeys.ENTITY_EVOKER_HURT;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag compoundTag) {
		super.addAdditionalSaveData(compoundTag);
	}

	@Override
	public ConfigHolder createSpell() {
		return SoundEventKeys.ENTITY_EVOKER_CAST_SPELL;
	}

	/**
	 * Stores the Sheep returned by getTarget; null clears it.
	 */
	public void setTarget(@Nullable Sheep livingEntity) {
		this.target = livingEntity;
	}

	/**
	 * The raid wave it joins changes nothing for this entity.
	 */
	@Override
	public void setWaveState(int slot, boolean s) {
	}
}
