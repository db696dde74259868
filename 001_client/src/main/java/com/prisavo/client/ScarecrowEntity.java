/*
 * A ranged mob that throws snowballs, can be leashed and sheared, and keeps a pumpkin flag in bit
 * 16 of a synced byte. On the server, each aiStep hurts it where the sampled temperature is above
 * 1.0. If mobGriefing is on, it also lays snow on up to four spots around its corners. Shearing
 * clears the flag and drops a pumpkin item, and the flag is saved and loaded under the "Pumpkin"
 * key. onTick builds and launches one snowball toward a target, on an arc that grows with
 * horizontal distance.
 */
package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ScarecrowEntity extends BaseNavigatorAdapter implements Shearable, RangedAttackMob {
	/**
	 * Synced byte of flags; only bit 16 is read or written here, and the key is registered once in
	 * the static block at the end of the class.
	 */
	private static final EntityData flagsKey;
	private static final byte PUMPKIN_FLAG = 16;
	private static final float eyeHeight = 1.7F;

	public ScarecrowEntity(final EntityType p_28834_, final Level p_28835_) {
		super(p_28834_, p_28835_);
	}

	@Override
	public void addAdditionalSaveData(final CompoundTag p_31155_) {
		super.addAdditionalSaveData(p_31155_);
		p_31155_.putBoolean("Pumpkin", this.hasPumpkin());
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// Damage and world changes run only when isClientSide is false.
		if (!this.level.isClientSide) {
			final int i = MathUtils.floorToInt(this.getX());
			final int j = MathUtils.floorToInt(this.getY());
			final int k = MathUtils.floorToInt(this.getZ());
			// The state comes from getStateAt at Y 0 of the column, but its temperature is read at
			// the mob's own position; a value above 1.0 costs 1 health per call.
			if (this.level.getStateAt(new BlockPos(i, 0, k)).getCachedTemperature(new BlockPos(i, j, k)) > 1.0F) {
				this.hurt(DamageSource.ON_FIRE, 1.0F);
			}

			// Without mobGriefing the method stops here, after any heat damage has already been
			// applied, so no snow is placed.
			if (!this.level.getWorldData().getBoolean(GameRules.mobGriefing)) {
				return;
			}

			final BlockState blockstate = Blocks.SNOW.defaultBlockState();

			// i2 from 0 to 3 gives X offsets -0.25, +0.25, -0.25, +0.25 and Z offsets -0.25,
			// -0.25, +0.25, +0.25, the four corners of a half-block square around the mob; several
			// corners can floor to the same block position.
			for (int i2 = 0; i2 < 4; ++i2) {
				final int l = MathUtils.floorToInt(this.getX() + (double) ((float) (i2 % 2 * 2 - 1) * 0.25F));
				final int j2 = MathUtils.floorToInt(this.getY());
				final int k2 = MathUtils.floorToInt(this.getZ() + (double) ((float) (i2 / 2 % 2 * 2 - 1) * 0.25F));
				final BlockPos blockpos = new BlockPos(l, j2, k2);
				// Snow is set only where the current block reports no occlusion, the temperature
				// there is below 0.8 and snow can survive.
				if (this.level.getState(blockpos).isNoOcclusion()
						&& this.level.getStateAt(blockpos).getCachedTemperature(blockpos) < 0.8F
						&& blockstate.canSurvive(this.level, blockpos)) {
					this.level.setBlockAndUpdate(blockpos, blockstate);
				}
			}

		}
	}

	@Override
	public Vector3 getLeashOffset() {
		// The attach point sits at three quarters of the height and 0.4 of the width along Z.
		return new Vector3(0.0D, (double) (0.75F * this.getBbHeight()), (double) (this.getBbWidth() * 0.4F));
	}

	@Override
	public void readAdditionalSaveData(final CompoundTag p_31151_) {
		super.readAdditionalSaveData(p_31151_);
		// Without the key, the current flag is kept; for a new entity that is the default set in
		// defineSynchedData.
		if (p_31151_.contains("Pumpkin")) {
			this.setPumpkin(p_31151_.getBoolean("Pumpkin"));
		}

	}

	public boolean hasPumpkin() {
		// Tests bit 16 (0x10) of the synced byte.
		return ((((Byte) this.entityData.get(flagsKey)) & 16) != 0);
	}

	/**
	 * Handles an interaction between a player and an entity.
	 */
	@Override
	public ActionResult interactWithPlayer(final Player player, final HandSlot hand) {
		final ItemStack itemstack = player.getItemInHand(hand);
		// Shears act only while readyForShearing holds, meaning alive and wearing the pumpkin;
		// anything else returns PASS.
		if (itemstack.isItem(ItemRegistry.SHEARS) && this.readyForShearing()) {
			this.shear(MobType.PLAYERS);
			this.gameEvent(Hand.SHEAR, player);
			if (!this.level.isClientSide) {
				// Only the server damages the shears by 1; the callback tells the player that the
				// item in that hand broke.
				itemstack.hurtAndBreak(1, player, (Consumer<Player>) (p_21030_) -> {
					p_21030_.notifyItemBroken(hand);
				});
			}

			// fromBoolean is given isClientSide, so client and server return different results.
			return ActionResult.fromBoolean(this.level.isClientSide);
		} else {
			return ActionResult.PASS;
		}
	}

	public void setPumpkin(final boolean pumkins) {
		// Only bit 16 changes and the other bits are kept. Example: flags 0x13 with false become
		// 0x13 & -17 = 0x03, and 0x03 with true become 0x13.
		final byte b0 = (Byte) this.entityData.get(flagsKey);
		if (pumkins) {
			this.entityData.set(flagsKey, (byte) (b0 | 16));
		} else {
			this.entityData.set(flagsKey, (byte) (b0 & -17));
		}

	}

	@Override
	@Nullable
	public ConfigHolder getDefaultPath() {
		return SoundEventKeys.SCARECROW_AMBIENT;
	}

	@Override
	@Nullable
	public ConfigHolder getPath(final DamageSource source) {
		return SoundEventKeys.SCARECROW_HURT;
	}

	@Override
	@Nullable
	public ConfigHolder getDefaultDeathSound() {
		return SoundEventKeys.SCARECROW_DEATH;
	}

	@Override
	public void defineSynchedData() {
		super.defineSynchedData();
		// A default of 16 means a newly created scarecrow starts with the pumpkin set.
		this.entityData.define(flagsKey, (byte) 16);
	}

	@Override
	public float getActiveEyeHeight(final EntityPose p_31153_, final EntityDimensions p_31154_) {
		// The same eye height is returned for every pose and size.
		return 1.7F;
	}

	@Override
	public void registerGoals() {
		this.goalSelector.addGoal(1, new RangedAttackGoal3(this, 1.25D, 20, 10.0F));
		this.goalSelector.addGoal(2, new RandomStrollGoal4(this, 1.0D, 1.0000001E-5F));
		this.goalSelector.addGoal(3, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
		this.goalSelector.addGoal(4, new WanderGoal2(this));
		// Targets EquippedMob instances that also implement Limits.
		this.targetSelector.addGoal(1,
				new NearestAttackableTargetGoal(this, EquippedMob.class, 10, true, false,
						(Predicate<LivingEntity>) ((p_31202_) -> {
							return p_31202_ instanceof Limits;
						})));
	}

	@Override
	public boolean readyForShearing() {
		return this.isAlive() && this.hasPumpkin();
	}

	@Override
	public void shear(final MobType p_31159_) {
		this.level.playSoundFromEntity((Player) null, this, SoundEventKeys.SCARECROW_SHEAR, p_31159_, 1.0F, 1.0F);
		// The shear sound always plays. Removing and dropping the pumpkin is skipped when
		// isClientSide is true.
		if (!this.level.isClientSide()) {
			this.setPumpkin(false);
			// The pumpkin item is spawned with an offset of 1.7.
			this.spawnAtLocation(new ItemStack(ItemRegistry.PUMPKIN), 1.7F);
		}

	}

	public static AttributeBuilder createAttributes24() {
		// Sets 4 health and a movement speed of 0.2 on top of the EquippedMob base attributes.
		return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 4.0D).setBaseValue(Mobs.MOVEMENT_SPEED,
				0.2F);
	}

	@Override
	public boolean canBeLeashed(final Player player) {
		return true;
	}

	@Override
	public void onTick(final LivingEntity p_32299_, final float p_32300_) {
		final Snowball snowball = new Snowball(this.level, this);
		// Aims 1.1 below the target's eyes.
		final double d0 = p_32299_.getEyeY() - (double) 1.1F;
		final double d1 = p_32299_.getX() - this.getX();
		final double d2 = d0 - snowball.getY();
		final double d3 = p_32299_.getZ() - this.getZ();
		// The vertical aim is raised by 0.2 of the horizontal distance to arc the throw; a target
		// 10 blocks away horizontally adds 2.0.
		final double d4 = Math.sqrt(d1 * d1 + d3 * d3) * (double) 0.2F;
		snowball.shoot(d1, d2 + d4, d3, 1.6F, 12.0F);
		// Pitch is 0.4 divided by a value in [0.8, 1.2), so it lies between about 0.333
		// (exclusive) and 0.5.
		this.playSound(SoundEventKeys.SCARECROW_SHOOT, 1.0F, 0.4F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
		this.level.addFreshEntity(snowball);
	}

	static {
		flagsKey = EntityDataManager.defineId(ScarecrowEntity.class, EntityDataSerializers.byteSerializer);
	}
}
