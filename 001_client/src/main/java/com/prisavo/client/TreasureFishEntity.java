/*
 * Water mob that swims with its own movement and navigation, dries out on land, picks up items
 * into its main hand and can be fed fish by players. Three synced data slots hold a block
 * position, a got-fish flag and a moistness counter. They are registered in the static block,
 * given defaults in resetMobFlags, and written to and read from save data under matching keys.
 * Each AI step refills moistness while the mob is wet and drains it otherwise, damaging the mob
 * once it reaches zero; on the client, the mob trails bubbles while it moves in water.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class TreasureFishEntity extends AbstractMonster {
	private static final EntityData treasurePos;
	public static final int MAX_MOISTNESS = 4800;
	private static final EntityData gotFish;
	/**
	 * Moistness given at spawn and restored whenever the mob is wet; 2400 dry steps bring it to
	 * zero.
	 */
	private static final int MOISTNESS_DURATION = 2400;
	/**
	 * Matches any target within 10 blocks, without needing line of sight.
	 */
	public static final TargetPredicate SPEED_MODIFIER;
	private static final EntityData moistness;
	public static final Predicate VALID_TARGET = (Predicate<ItemEntity>)item -> {
		// Accepts item entities that can be picked up now and rest on the ground in water.
		if (!item.hasPickupDelay() && item.isOnGround() && item.isInWater()) {
			return true;
		}
		return false;
	};

	private void emitBubbles(Source particleEffect) {
		// Seven particles at random points across the body width, 0.2 above body height, each with
		// a small Gaussian velocity.
		for (int i = 0; i < 7; ++i) {
			final double d = this.random.nextGaussian() * 0.01;
			final double e = this.random.nextGaussian() * 0.01;
			final double f = this.random.nextGaussian() * 0.01;
			level.addParticle(particleEffect, this.getRandomX(1.0), this.getBodyY() + 0.2, this.getRandomZ(1.0), d, e, f);
		}
	}
	
	/**
	 * randomOf, randomOfEntity and randomOfSource all return the same random source.
	 */
	public static Random randomOf(final TreasureFishEntity treasureFishEntity) {
		return treasureFishEntity.random;
	}
	
	@Override
	public int getNextAir(final int air) {
		// Refills air to the maximum in one step rather than adding to it.
		return this.getMaxAirSupply();
	}
	
	public static boolean canSpawnAt(final EntityType type, final WorldAccessor2 world, final MobSpawnReason spawnReason, final BlockPos pos, final Random random) {
		// Only heights strictly between 45 and sea level qualify: with sea level 63 that is 46 to
		// 62.
		if (pos.getY() > 45 && pos.getY() < world.getSeaLevel()) {
			final Optional optional = world.getBiomeKey(pos);
			if (Objects.equals(optional, Optional.of(BiomeKeys.OCEAN)) && Objects.equals(optional, Optional.of(BiomeKeys.DEEP_OCEAN))) {
				return false;
			}
			// The block at the spawn position must be in the water tag.
			return world.getBlockState(pos).isInTag(FluidTags.water);
		}
		return false;
	}
	
	@Override
	public void travel(final Vector3 movementInput) {
		if (this.hasAiEnabled() && this.isInWater()) {
			// In water, motion comes from the mob's speed and is damped to 90% each tick; with no
			// attack target, the mob also sinks by 0.005.
			this.moveRelative(this.getSpeed(), movementInput);
			this.move(MoverType.SELF, this.getDeltaMovement());
			this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
			if (this.getAttackingTarget() == null) {
				this.setDeltaMovement(this.getDeltaMovement().add(0.0, -0.005, 0.0));
			}
		}
		else {
			super.travel(movementInput);
		}
	}
	
	public TreasureFishEntity(final EntityType<? extends TreasureFishEntity> entityType, final Level world) {
		super(entityType, world);
		this.moveControl = new MoveToTargetTask(this, 85, 10, 0.02f, 0.1f, true);
		this.lookControl = new LookAtHeadGoal(this, 10);
		this.setCanPickUpLoot(true);
	}
	
	public void setTreasurePos(final BlockPos pos) {
		this.entityData.set(treasurePos, pos);
	}
	
	@Override
	public void handleEntityEvent(final byte status) {
		// Event 38 shows the splash burst; any other status goes to the parent.
		if (status == 38) {
			emitBubbles(ParticleTypes.SPLASH);
		}
		else {
			super.handleEntityEvent(status);
		}
	}
	
	/**
	 * Ignored: the water creature's rule of losing air out of water does not apply to this mob,
	 * whose air refills in one step (getNextAir) and whose drying out is its moistness.
	 */
	@Override
	public void handleAirSupply(final int xp) {
	}
	
	@Override
	public int getDefaultXpValue() {
		return 1;
	}
	
	@Override
	public boolean canPickUpItemInSlot(final ItemStack stack) {
		final EquipmentSlot equipmentSlot = EquippedMob.getEquipmentSlotForItem(stack);
		// The item's slot must be empty, and only the main hand is accepted, with the parent's
		// check still applying.
		if (!this.getItemBySlot(equipmentSlot).isEmpty6()) {
			return false;
		}
		return (equipmentSlot == EquipmentSlot.MAINHAND && super.canPickUpItemInSlot(stack)) ? true : false;
	}
	
	@Override
	@Nullable
	public ConfigHolder getDefaultDeathSound() {
		if (this.isInWater()) {
			return SoundEventKeys.ENTITY_DOLPHIN_AMBIENT_WATER;
		}
		return SoundEventKeys.AMBIENT_LAND;
	}
	
	@Override
	public void readAdditionalSaveData(final CompoundTag tag) {
		 // Keys match addAdditionalSaveData; the position is set before the parent reads its data,
		 // and the flag and moistness after.
		 final int i = tag.getInt("TreasurePosX");
	        final int j = tag.getInt("TreasurePosY");
	        final int k = tag.getInt("TreasurePosZ");
	        this.setTreasurePos(new BlockPos(i, j, k));
	        super.readAdditionalSaveData(tag);
	        this.setGotFish(tag.getBoolean("GotFish"));
	        this.setMoistness(tag.getInt("Moistness"));
	    }
	
	public static Random randomOfEntity(final TreasureFishEntity treasureFishEntity) {
		return treasureFishEntity.random;
	}
	
	@Override
	public ActionResult interactWithPlayer(final Player player, final HandSlot hand) {
		final ItemStack itemStack = player.getStackInHand(hand);
		// A fish-tagged item feeds the mob: the sound plays only on the server, one item is used
		// unless the player has instabuild, and the result comes from fromBoolean of whether this
		// is the client.
		if (!itemStack.isEmpty6() && itemStack.isInTag(ItemTags.FISHES)) {
			if (!this.level.isClientSide) {
				this.playSound(SoundEventKeys.ITEM_BUCKET_FILL_FISH, 1.0f, 1.0f);
			}
			this.setGotFish(true);
			if (!player.getAbilities().instabuild) {
				itemStack.shrink(1);
			}
			return ActionResult.fromBoolean(this.level.isClientSide);
		}
		return super.interactWithPlayer(player, hand);
	}
	
	@Override
	public int getCombatTimeout() {
		return 1;
	}
	
	@Override
	public int getMaxAirSupply() {
		return 4800;
	}
	
	public static Random randomOfSource(final TreasureFishEntity treasureFishEntity) {
		return treasureFishEntity.random;
	}
	
	public int getMoistness() {
		return (Integer)this.entityData.get(TreasureFishEntity.moistness);
	}
	
	@Override
	public boolean doHurtTarget(final Entity target) {
		// Damage is the attack attribute truncated to int, 3 with createAttributes; effects and
		// sound follow only a hit that landed.
		final boolean bl = target.hurt(DamageSource.mobAttackNoCooldown(this), (int)this.getAttributeValue(Mobs.ATTACK_DAMAGE));
		if (bl) {
			this.doEnchantDamageEffects(this, target);
			this.playSound(SoundEventKeys.ENTITY_DOLPHIN_ATTACK, 1.0f, 1.0f);
		}
		return bl;
	}
	
	public void setGotFish(final boolean gotFish) {
		this.entityData.set(TreasureFishEntity.gotFish, gotFish);
	}
	
	@Override
	public void addAdditionalSaveData(final CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Stored as three ints under the keys readAdditionalSaveData reads.
		tag.putInt("TreasurePosX", this.getTreasurePos().getX());
		tag.putInt("TreasurePosY", this.getTreasurePos().getY());
		tag.putInt("TreasurePosZ", this.getTreasurePos().getZ());
		tag.putBoolean("GotFish", this.hasGotFish());
		tag.putInt("Moistness", this.getMoistness());
	}
	
	@Override
	public void aiStep() {
		super.aiStep();
		// A mob without AI keeps full air and skips the moistness and bubble logic.
		if (this.isNoAi()) {
			this.setAirSupply(this.getMaxAirSupply());
			return;
		}
		if (this.isWet()) {
			this.setMoistness(MOISTNESS_DURATION);
		}
		else {
			// While dry, moistness drops by one each step: from 2400 it reaches zero after 2400
			// steps and then costs 1 health every step, as the counter keeps falling below zero.
			this.setMoistness(this.getMoistness() - 1);
			if (this.getMoistness() <= 0) {
				this.hurt(DamageSource.DRYOUT, 1.0f);
			}
			if (this.onGround) {
				// On land the mob hops 0.5 up, with a random sideways push in [-0.2, 0.2) on each
				// axis and a random facing; onGround is cleared and hasImpulse set along with the
				// push.
				this.setDeltaMovement(this.getDeltaMovement().add(
						((this.random.nextFloat() * 2.0f - 1.0f) * 0.2f), 0.5, ((this.random.nextFloat() * 2.0f - 1.0f) * 0.2f)));
				this.setYaw(this.random.nextFloat() * 360.0f);
				this.onGround = false;
				this.hasImpulse = true;
			}
		}
		// Bubbles show only on the client, in water, and at a squared speed above 0.03.
		if (this.level.isClientSide && this.isInWater() && this.getDeltaMovement().lengthSquared() > 0.03) {
			final Vector3 vec3 = this.getViewVector(0.0f);
			// f and g form a 0.3 offset taken from the cosine and sine of the yaw, placing bubbles
			// on both sides; h, in (0.5, 1.2], sets how far back along the view vector they
			// appear.
			final float f = MathUtils.fastCos(this.getYaw() * MathUtils.DEG_TO_RAD_F) * 0.3f;
			final float g = MathUtils.fastSinUnwrapped(this.getYaw() * MathUtils.DEG_TO_RAD_F) * 0.3f;
			final float h = 1.2f - this.random.nextFloat() * 0.7f;
			// Two passes of a mirrored pair give four bubbles per step.
			for (int i = 0; i < 2; ++i) {
				this.level.addParticle(ParticleTypes.BUBBLE, this.getX() - vec3.x * h + f, this.getY() - vec3.y, this.getZ() - vec3.z * h + g, 0.0, 0.0, 0.0);
                this.level.addParticle(ParticleTypes.BUBBLE, this.getX() - vec3.x * h - f, this.getY() - vec3.y, this.getZ() - vec3.z * h - g, 0.0, 0.0, 0.0);
			}
		}
	}
	
	@Override
	public boolean isPushable() {
		return false;
	}
	
	public BlockPos getTreasurePos() {
		return (BlockPos)this.entityData.get(TreasureFishEntity.treasurePos);
	}
	
	@Override
	public float getActiveEyeHeight(final EntityPose pose, final EntityDimensions dimensions) {
		return 0.3f;
	}
	
	@Override
	public PathNavigator createNavigation(final Level world) {
		return new SwimNavigation(this, world);
	}
	
	@Override
	public boolean canAttack(final LivingEntity target) {
		return true;
	}
	
	public void setMoistness(final int moistness) {
		this.entityData.set(TreasureFishEntity.moistness, moistness);
	}
	
	@Override
	public void pickUpItem(final ItemEntity item) {
		// Pickup happens only into an empty main hand and only for items that wantsToPickUp
		// accepts.
		if (this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6()) {
			final ItemStack itemStack = item.getItem();
			if (this.wantsToPickUp(itemStack)) {
				this.onItemPickup(item);
				this.setItemSlot(EquipmentSlot.MAINHAND, itemStack);
				this.handDropChances[EquipmentSlot.MAINHAND.getIndex()] = 2.0f;
				this.take(item, itemStack.getCount());
				item.discard();
			}
		}
	}
	
	@Override
	public ConfigHolder getSwimSound() {
		return SoundEventKeys.STEP;
	}
	
	public boolean isNearTreasure() {
		// Uses the navigation's current target, not the stored treasure position; the result is
		// false when there is no target, else whether it lies within 12 of the mob's position.
		final BlockPos blockPos = this.getRootNavigation().getTargetPos();
		if (blockPos != null) {
			return blockPos.closerThanCenter(this.position(), 12.0);
		}
		return false;
	}
	
	@Override
	public boolean canBeLeashed(final Player player) {
		return true;
	}
	
	static {
		// Ids are registered once per class; resetMobFlags gives each a default.
		treasurePos = EntityDataManager.defineId(TreasureFishEntity.class, EntityDataSerializers.blockPosSerializer);
		gotFish = EntityDataManager.defineId(TreasureFishEntity.class, EntityDataSerializers.booleanSerializer);
		SPEED_MODIFIER = TargetPredicate.createAny().withMaxDistance(10.0).withoutLineOfSight();
		moistness = EntityDataManager.defineId(TreasureFishEntity.class, EntityDataSerializers.integerSerializer);
	}
	
	@Override
	@Nullable
	public ConfigHolder getAmbientSound() {
		return SoundEventKeys.ENTITY_DOLPHIN_AMBIENT;
	}
	
	public static AttributeBuilder createAttributes() {
        // Health 10, speed 1.2 in float precision, attack 3.
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0).setBaseValue(Mobs.MOVEMENT_SPEED, 1.2000000476837158).setBaseValue(Mobs.ATTACK_DAMAGE, 3.0);
    }
	
	@Override
	public void registerGoals() {
		this.goalSelector.addGoal(0, new RetreatGoal(this));
		this.goalSelector.addGoal(0, new SeekBlockGoal(this));
		this.goalSelector.addGoal(1, new LandWanderGoal(this));
		this.goalSelector.addGoal(2, new MoveToTargetGoal5(this, 4.0));
		this.goalSelector.addGoal(4, new ItemHolder(this, 1.0, 10));
		this.goalSelector.addGoal(4, new WanderGoal2(this));
		this.goalSelector.addGoal(5, new LookAtNearestEntityGoal(this, Player.class, 6.0f));
		this.goalSelector.addGoal(5, new TreeNavigationGoal(this, 10));
		this.goalSelector.addGoal(6, new MeleeAttackGoal(this, 1.2000000476837158, true));
		this.goalSelector.addGoal(8, new ThrowItemGoal(this));
		this.goalSelector.addGoal(8, new BoatApproachGoal(this));
		this.goalSelector.addGoal(9, new FollowTargetGoal(this, FlameSpirit.class, 8.0F, 1.0, 1.0));
		this.targetSelector.addGoal(1, new AlertNearbyGoal(this, FlameSpirit.class).exclude());
	}
	
	@Override
	public void resetMobFlags() {
		super.resetMobFlags();
		this.entityData.define(treasurePos, BlockPos.ORIGIN);
		this.entityData.define(gotFish, false);
		// Defaults are the origin position, no fish and full moistness of 2400.
		this.entityData.define(moistness, MOISTNESS_DURATION);
	}
	
	@Override
	public ConfigHolder getHurtSound(final DamageSource source) {
		return SoundEventKeys.ENTITY_DOLPHIN_HURT;
	}
	
	@Override
	@Nullable
	public TagInterface finalizeSpawn(final Container world, final LocalDifficulty difficulty, final MobSpawnReason spawnReason,
			@Nullable final TagInterface entityData, @Nullable final CompoundTag entityNbt) {
		// Each spawn starts with full air and yaw 0 before the parent's spawn setup.
		this.setAirSupply(this.getMaxAirSupply());
		this.setYaw(0.0f);
		return super.finalizeSpawn(world, difficulty, spawnReason, entityData, entityNbt);
	}
	
	public boolean hasGotFish() {
		return (Boolean)this.entityData.get(TreasureFishEntity.gotFish);
	}
	
	@Override
	public ConfigHolder getDeathSound() {
		return SoundEventKeys.ENTITY_DOLPHIN_DEATH;
	}

	/**
	 * How far the body is tilted up or down (its pitch), by which the held-item layer
	 * (HeldRodRenderer) tilts the item it carries.
	 */
	public float getRodTilt() {
		return this.getXRot();
	}

	/**
	 * As getOffhandItem: the item in the off hand, which HeldRodRenderer draws on that side.
	 */
	public ItemStack getOffHandItem() {
		return this.getOffhandItem();
	}
}
