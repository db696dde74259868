/*
 * Gives patrol mobs raid membership. Each mob holds a nullable raid reference, a wave number, a
 * join permission and a wave bonus, and keeps its leader flag in synced entity data. Entity hooks
 * pass events to the raid: picking up the raid banner while in a raid makes the mob its wave's
 * leader, damage and death notify the raid, and loading saved data looks the raid up again by id
 * on a server level. While a raid is set, the mob stays persistent and cannot leave range. Killing
 * a banner-wearing leader away from any raid gives the killing player, or a tame killer's owner, a
 * stacking effect.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Extension of AbstractPatrolMob for Mobs that can take part in Raids.
 * Tracks the Raid, wave and leader state of the mob.
 */
public abstract class AbstractRaider extends AbstractPatrolMob {
	/**
	 * Synced boolean that isLeader reads and setLeader writes; resetMobFlags registers it with a
	 * default of false.
	 */
	public static final EntityData LEADER_DATA = EntityDataManager.defineId(AbstractRaider.class, EntityDataSerializers.booleanSerializer);
	//matches item entities carrying a raid banner that can be picked up
	public static final Predicate<ItemEntity> validRaider = (entity) -> !entity.hasPickupDelay() && entity.isAlive() && ItemStack.isSameStack(entity.getItem(), FireworkSite.getRaidBanner());
	/**
	 * Set by setRaid, or by readAdditionalSaveData from the stored id; every raid check in this
	 * class reads it through getRaid.
	 */
	@Nullable public FireworkSite raid;
	/**
	 * Saved under "Wave"; it is passed to the raid when the mob rejoins after a load and when it
	 * becomes a wave leader.
	 */
	private int wave;
	private boolean canJoinRaid;
	/**
	 * Changed only through setWaveBonus and never written to save data.
	 */
	private int waveBonus;
	
	public AbstractRaider(EntityType entityType, Level level) {
		super(entityType, level);
	}
	
	//a raider picking up a raid banner becomes the leader of its wave
	@Override
	public void pickUpItem(ItemEntity itemEntity) {
		ItemStack stack = itemEntity.getItem();
		// True when the raid already has a member registered for this wave; the banner is then
		// picked up like any other item.
		boolean isOrdinary = isInRaid() && getRaid().getWaveMember(getWave()) != null;
		if (isInRaid() && !isOrdinary && ItemStack.isSameStack(stack, FireworkSite.getRaidBanner())) {
			EquipmentSlot slot = EquipmentSlot.HEAD;
			ItemStack equipped = getItemBySlot(slot);
			double chance = getDropChance(slot);
			// The old head item drops when the roll, lowered by 0.1 and floored at zero, is below
			// the slot's drop chance. With a chance of 0.085, any roll below 0.185 drops it. An
			// empty slot never drops anything.
			if (!equipped.isEmpty() && Math.max(random.nextFloat() - 0.1F, 0.0F) < chance) {
				spawnAtLocation(equipped);
			}
			
			onItemPickup(itemEntity);
			setItemSlot(slot, stack);
			take(itemEntity, stack.getCount());
			itemEntity.discard();
			getRaid().addRaider(getWave(), this);
			setPatrolLeader(true);
			
		}else {
			super.pickUpItem(itemEntity);
		}
	}
	
	//raiders must track the Wave they are in
	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Wave and CanJoinRaid are always written, but RaidId only when a raid is set, so loading
		// checks for it before rejoining.
		tag.putInt("Wave", wave);
		tag.putBoolean("CanJoinRaid", canJoinRaid);
		if (raid != null) {
			tag.putInt("RaidId", raid.getId());
		}
	}
	
	//raiders must return to the Wave they are in
	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		wave = tag.getInt("Wave");
		canJoinRaid = tag.getBoolean("CanJoinRaid");
		if (tag.hasTagType("RaidId", 3)) {
			// On a level that is not a server level, no lookup happens and the raid field keeps
			// whatever it held.
			if (level instanceof ServerLevel) {
				raid = ((ServerLevel)level).getRaids().getRaid(tag.getInt("RaidId"));
			}
			if (raid != null) {
				raid.joinWave(wave, this, false);
				// A restored patrol leader is also registered again as its wave's leader, as
				// pickUpItem does when the banner is taken.
				if (isPatrolLeader()) {
					raid.addRaider(wave, this);
				}
			}
		}
	}
	
	@Override
	public void registerGoals() {
		super.registerGoals();
		goalSelector.addGoal(1, new ApproachNearbyGoal(this, this));
		goalSelector.addGoal(3, new AlertAllyGoal(this));
		goalSelector.addGoal(4, new SeekBlockGoal2(this, 1.0499999523162842D, 1));
		goalSelector.addGoal(5, new HomeWanderGoal(this, this));
	}
	
	//periodically looks for a nearby raid to join
	@Override
	public void pickUpNearbyItems() {
		if (level instanceof ServerLevel && isAlive()) {
			FireworkSite currentRaid = getRaid();
			// Only a mob that may join raids does either step. With no raid, it may join the next
			// wave of the raid at its position. With a raid, it resets its idle count while it
			// targets a player or an iron golem.
			if (canJoinRaid()) {
				FireworkSite raidAt;
				if (currentRaid == null) {
					if (level.getSeed() % 20L == 0L && (raidAt = ((ServerLevel)level).getRaidAt(getBlockPos())) != null && RaidManager.canJoinRaid(this, raidAt)) {
						raidAt.joinRaid(raidAt.getNextWave(), this, (BlockPos) null, true);
					}
				}else {
					LivingEntity target = getAttackingTarget();
					if (target != null && (target.getType() == EntityType.PLAYER || target.getType() == EntityType.IRON_GOLEM)) {
						noActionTime = 0;
					}
				}
			}
		}
		super.pickUpNearbyItems();
	}
	
	@Override
	public void updateCooldown() {
		// Counts up by 2 per call. pickUpNearbyItems sets it back to zero while a raid member
		// targets a player or iron golem, and getTicksOutsideRaid returns it.
		noActionTime += 2;
	}
	
	@Override
	public void resetMobFlags() {
		super.resetMobFlags();
		this.entityData.define(LEADER_DATA, false);
	}
	
	@Override
	public boolean canJoinPatrol() {
		// Only an active raid keeps the raider out of patrols; an inactive raid does not block it.
		return !isInRaid();
	}
	
	//notifies the raid when hurt
	@Override
	public boolean hurt(DamageSource source, float damage) {
		if (isInRaid()) {
			// The raid is told about the hit before super.hurt runs, even if super.hurt then
			// rejects the damage.
			getRaid().notifyHurt();
		}
		return super.hurt(source, damage);
	}
	
	@Override
	public boolean isPersistenceRequired() {
		// Persistent when super requires it or when any raid is set, active or not; canLeaveRange
		// likewise refuses whenever a raid is set.
		if (!super.isPersistenceRequired() && getRaid() == null) {
			return false;
		}
		return true;
	}
	
	@Override
	public boolean canLeaveRange(double distance) {
		if (getRaid() == null) {
			return super.canLeaveRange(distance);
		}
		return false;
	}
	
	//killing a banner-carrying leader outside a raid gives the killer, or the owner of a tame killer, a stacking effect
	@Override
	public void die(DamageSource source) {
		if (level instanceof ServerLevel) {
			Entity attacker = source.getTrueEntity();
			FireworkSite currentRaid;
			if ((currentRaid = getRaid()) != null) {
				// The wave loses its leader and a player killer is remembered before the mob is
				// removed from the raid.
				if (isPatrolLeader()) {
					currentRaid.removeLeader(getWave());
				}
				if (attacker != null && attacker.getType() == EntityType.PLAYER) {
					currentRaid.rememberPlayer(attacker);
				}
				currentRaid.removeFromRaid(this, false);
			}
			// The effect is given only when the mob had no raid of its own and no raid exists at
			// the position where it died.
			if (isPatrolLeader() && currentRaid == null && ((ServerLevel)level).getRaidAt(getBlockPos()) == null) {
				ItemStack helmet = getItemBySlot(EquipmentSlot.HEAD);
				Player killer = null;
				if (attacker instanceof Player) {
					killer = (Player)attacker;
				}else if (attacker instanceof TamableAnimal) {
					TamableAnimal pet = (TamableAnimal)attacker;
					LivingEntity owner = pet.getOwner();
					if (pet.isTame() && owner instanceof Player) {
						killer = (Player)owner;
					}
				}
				if (!helmet.isEmpty() && ItemStack.isSameStack(helmet, FireworkSite.getRaidBanner()) && killer != null) {
					MobEffectInstance current = killer.getEffect(Effects.BAD_OMEN);
					// With no current effect, the amplifier ends at 0. With a current amplifier of
					// 2, the old effect is replaced by one with amplifier 3. The clamp keeps it at
					// 4 or below.
					int amplifier = 1;
					if (current != null) {
						amplifier += current.getAmplifier();
						killer.removeEffect(Effects.BAD_OMEN);
					}else {
						--amplifier;
					}
					amplifier = MathUtils.clampInt(amplifier, 0, 4);
					MobEffectInstance effect = new MobEffectInstance(Effects.BAD_OMEN, 120000, amplifier, false, false, true);
					// When the game rule disables raids, a current effect has already been
					// removed, and no new one is added.
					if (!level.getGameRules().getBoolean(GameRules.disableRaids)) {
						killer.addEffect(effect);
					}
				}
			}
		}
		super.die(source);
	}
	
	//sets the current raid
	public void setRaid(@Nullable FireworkSite raid) {
		this.raid = raid;
	}
	
	public boolean isInRaid() {
		// Requires an active raid, while isCelebrating only needs a set raid that reports victory.
		return getRaid() != null && getRaid().isActive();
	}
	
	//the target that setAngerTargetInternal sets
	public LivingEntity getAngerTarget() {
		return getAttackingTarget();
	}
	
	//a raider celebrates once its raid is won
	public boolean isCelebrating() {
		return getRaid() != null && getRaid().isVictory();
	}
	
	//ticks since the raider last fought in its raid: updateCooldown counts them, a fight resets them
	public int getTicksOutsideRaid() {
		return noActionTime;
	}
	
	@Nullable
	public FireworkSite getRaid() {
		return raid;
	}
	
	public boolean isLeader() {
		return (Boolean)this.entityData.get(LEADER_DATA);
	}
	
	public void setLeader(boolean gainLeader) {
		this.entityData.set(LEADER_DATA, gainLeader);
	}
	
	public boolean canJoinRaid() {
		return canJoinRaid;
	}
	
	public void setCanJoinRaid(boolean canJoin) {
		canJoinRaid = canJoin;
	}
	
	public void setWaveBonus(int newBonus) {
		waveBonus = newBonus;
	}
	
	public int getWaveBonus() {
		return waveBonus;
	}
	
	public int getWave() {
		return wave;
	}
	
	public void setWave(int newWave) {
		wave = newWave;
	}
	
	public static Random getRandomForPatrol(AbstractRaider raider) {
		return raider.random;
	}
	
	public static boolean isWaitingForRaid(AbstractRaider raider) {
		return raider.isPatrolling();
	}
	
	public static float getSpeedFor(AbstractRaider raider) {
		return raider.getSoundVolume();
	}
	
	public static Random getRandomForRaid(AbstractRaider raider) {
		return raider.random;
	}
	
	public static Random getRandomForSpawn(AbstractRaider raider) {
		return raider.random;
	}
	
	public static Random getRandomForWave(AbstractRaider raider) {
		return raider.random;
	}
	
	public abstract void setWaveState(int waveIndex, boolean leader);
	
	public abstract ConfigHolder getRaiderGoal();
	
	@Override
	@Nullable
	public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag dataTag) {
		// Only witches spawned with reason NATURAL are barred from joining raids; every other type
		// or spawn reason may join.
		setCanJoinRaid(getType() != EntityType.WITCH || reason != MobSpawnReason.NATURAL);
		return super.finalizeSpawn(level, difficulty, reason, spawnData, dataTag);
	}
}
