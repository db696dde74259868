/*
 * Abstract horse-like mob that keeps taming, breeding, saddle, grazing and rearing state as bits
 * of one synced byte, plus a synced optional owner UUID, and builds feeding, riding movement,
 * animation and save logic on that state. Every flag goes through getFlag and setFlag on the flags
 * entry, which resetMobFlags defines before any flag is read. The constructor calls
 * createInventory, which registers this mob as the inventory's listener so that onChange can
 * refresh the saddled bit through updateSaddle. Each aiStep advances the short-lived counters and
 * eases the animation values, which the getEatAnim, getRearAmount and getMouthAnim accessors
 * interpolate between ticks. setLevel stores a pending jumpPower that travel uses on the next
 * grounded ridden move.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public abstract class AbstractHorse extends BreedableMob implements ChangeListener, Tracker, Activatable
{
	/**
	 * Checked in playStepSound: while ridden and true, footsteps go through the runCounter step
	 * and gallop pattern instead of the plain step sounds.
	 */
	public boolean canRetaliate = true;

	/**
	 * Assigned in the static block at the end of the class; INVENTORY_OFFSET has the same value as
	 * the offset getSlot subtracts for inventory slots.
	 */
	public static final int FLAG_TAME_SOMETHING, INVENTORY_SLOT_LIMIT, MAX_HEALTH_PLACEHOLDER, FLAG_ONE, FLAG_NONE, INVENTORY_OFFSET;

	/**
	 * Replaced by createInventory. Slot 0 holds the saddle, whose presence sets the saddled bit,
	 * and slot 1 uses the filter built in getSlot.
	 */
	public ItemStackHandler inventory;

	/**
	 * temper is clamped to 0..getMaxTemper only by addTemper, not by setTemper. runCounter counts
	 * ridden footsteps and is reset in travel when forward input is not positive. tailWagTicks and
	 * tailCounter run from 1 up to 8 and 300 ticks in aiStep; 0 means idle.
	 */
	public int temper, runCounter, tailWagTicks, tailCounter;

	/**
	 * Bit masks that setFlag ORs into the synced flags byte and getFlag tests.
	 */
	private static final int FLAG_SADDLED, FLAG_BRED, FLAG_EATING, FLAG_STANDING, FLAG_MAGIC, FLAG_TWO;

	/**
	 * Matches only AbstractHorse instances whose bred bit is set.
	 */
	private static final Predicate<LivingEntity> BREEDABLE_HORSE_FILTER;

	/**
	 * Synced owner id; an empty Optional means no owner.
	 */
	private static final EntityData owner;

	/**
	 * Any target within 16 blocks that passes BREEDABLE_HORSE_FILTER, with no line-of-sight check;
	 * tryMateWithNearby uses it.
	 */
	private static final TargetPredicate rideTargetPredicate;

	/**
	 * The same seven foods interactWithItem reacts to; isBreedingItem accepts exactly these.
	 */
	private static final Tileset TEMPT_ITEMS;

	/**
	 * Synced byte holding every bit flag; starts at 0 in resetMobFlags.
	 */
	private static final EntityData flags;

	/**
	 * Current and previous-tick pairs for interpolation: eatAnimO with eatAnimOld, rearAmount with
	 * rearAngle, and mouthAnim with rearAmountO.
	 */
	private float eatAnimO, eatAnimOld, mouthAnim, rearAmount, rearAmountO, rearAngle;

	/**
	 * Tick counters: loveTicks2 ends grazing after 50 ticks, standCounter ends rearing after 20
	 * and eatingCounter clears the FLAG_MAGIC bit after 30.
	 */
	private int loveTicks2, standCounter, eatingCounter;

	/**
	 * Set while a ridden jump is in the air and cleared on landing in travel; while set, travel
	 * starts no new jump.
	 */
	public boolean isStanding;

	/**
	 * Set by setCount and by setLevel for a non-negative level, and cleared in aiStep when not
	 * rearing; while set, travel keeps the rider's input even during rearing.
	 */
	private boolean isJumping;

	/**
	 * Zero means no pending jump; setLevel sets 0.4 to 1.0 and travel resets it to zero once used
	 * or when landing.
	 */
	public float jumpPower;

	public boolean isStanding()
	{
		return this.isStanding;
	}

	public boolean isInventoryOpenedBy(final ItemContainer container)
	{
		return this.inventory != container;
	}

	/**
	 * True when the saddled bit is set, which updateSaddle derives from slot 0.
	 */
	@Override
	public boolean isActive()
	{
		return getFlag(FLAG_SADDLED);
	}

	private ItemMatcher createSlot(final int slot, final Predicate filter)
	{
		return new FilteredSlot2(this, slot, filter);
	}

	/**
	 * Picks heal, age-up and temper amounts for the food, then applies each step that fits and
	 * returns whether any did. Example: a treat given to a tame adult at full health on the server
	 * makes it fall in love and handled becomes true, healing is skipped, and temper rises by 5 if
	 * below the maximum.
	 */
	public boolean interactWithItem(final Player player, final ItemStack stack)
	{
		boolean handled = false;
		float healAmount = 0.0F;
		int ageUp = 0;
		int temperGain = 0;
		AbstractHorse horse = this;
		if (stack.isItem(ItemRegistry.SMALL_FOOD))
		{
			healAmount = 2.0F;
			ageUp = 20;
			temperGain = 3;
		}
		else if (stack.isItem(ItemRegistry.TINY_FOOD))
		{
			healAmount = 1.0F;
			ageUp = 30;
			temperGain = 3;
		}
		else if (stack.isItem(Blocks2.HAY_BLOCK.getBlockType()))
		{
			healAmount = 20.0F;
			ageUp = 180;
		}
		else if (stack.isItem(ItemRegistry.MEDIUM_FOOD))
		{
			healAmount = 3.0F;
			ageUp = 60;
			temperGain = 3;
		}
		else if (stack.isItem(ItemRegistry.TREAT))
		{
			healAmount = 4.0F;
			ageUp = 60;
			temperGain = 5;
			// Love mode only for tame adults that are not already in love, and only on the server.
			if (!(horse.level.isClientSide) && horse.isTame() && horse.getAge() == 0 && !(horse.isInLove()))
			{
				handled = true;
				horse.fallInLove(player);
			}
		}
		else if (stack.isItem(ItemRegistry.BIG_FOOD_A) || stack.isItem(ItemRegistry.BIG_FOOD_B))
		{
			healAmount = 10.0F;
			ageUp = 240;
			temperGain = 10;
			if (!(horse.level.isClientSide) && horse.isTame() && horse.getAge() == 0 && !(horse.isInLove()))
			{
				handled = true;
				horse.fallInLove(player);
			}
		}

		//-- Heal
		if (horse.getHealth() < horse.getMaxHealthValue() && healAmount > 0.0F)
		{
			horse.heal(healAmount);
			handled = true;
		}

		//-- Age-up
		if (horse.isBaby() && ageUp > 0)
		{
			horse.level.addParticle(ParticleTypes.GROWTH, horse.getRandomX(1.0D), horse.getBodyY() + 0.5D, horse.getRandomZ(1.0D), 0.0D, 0.0D, 0.0D);
			if (!(horse.level.isClientSide)) horse.ageUpTicks(ageUp);
			handled = true;
		}

		//-- Temper
		if (temperGain > 0 && (handled || !horse.isTame()) && horse.getTemper() < horse.getMaxTemper())
		{
			handled = true;
			if (!(horse.level.isClientSide)) horse.addTemper(temperGain);
		}
		//-- Effects
		if (handled)
		{
			// Opens the mouth through setRearing and plays the eat sound, then emits a game event
			// at eye position.
			horse.playEatEffects();
			horse.gameEvent(Hand.MAIN_HAND, horse.eyeBlockPosition());
		}

		return handled;
	}

	public void setEatingHaystack(final boolean eating)
	{
		this.setFlag(FLAG_EATING, eating);
	}

	@Override
	@Nullable
	public TagInterface finalizeSpawn(final Container pLevel, final LocalDifficulty pDifficulty, final MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable final CompoundTag tag)
	{
		// Uses a fresh ThresholdCounter2 when the caller gave no spawn data;
		// updateContainerEquipment runs before the superclass finishes the spawn.
		if (pSpawnData == null) pSpawnData = new ThresholdCounter2(0.2F);
		this.updateContainerEquipment();
		return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, tag);
	}

	@Override
	public void addAdditionalSaveData(final CompoundTag tag)
	{
		// The owner is written only when set and the saddle only when slot 0 is not empty, so
		// readAdditionalSaveData must handle both being absent.
		super.addAdditionalSaveData(tag);
		tag.putBoolean("EatingHaystack", this.isEatingHaystack());
		tag.putBoolean("Bred", this.isBred());
		tag.putInt("Temper", this.getTemper());
		tag.putBoolean("Tame", this.isTame());
		if (this.getOwnerUUID() != null) tag.putUUID("Owner", this.getOwnerUUID());
		if (!this.inventory.getItem(0).isEmpty6()) tag.put("SaddleItem", this.inventory.getItem(0).save(new CompoundTag()));
	}

	@Override
	public int getDespawnDelay()
	{
		// Fixed delay of 400 for every horse unless a subclass overrides it.
		return 400;
	}

	@Override
	public void attach(@Nullable final MobType source)
	{
		// Always puts a new saddle in slot 0; the sound plays only when a source is given.
		this.inventory.setItem(0, new ItemStack(ItemRegistry.SADDLE));
		if (source != null)
		{
			this.level.playSoundFromEntity((Player)null, this, SoundEventKeys.ENTITY_HORSE_SADDLE, source, 0.5F, 1.0F);
		}
	}

	/**
	 * Empty hook; finalizeSpawn calls it before spawning finishes.
	 */
	public void updateContainerEquipment()
	{
	}

	/**
	 * Default false, so the slot 1 filter in getSlot accepts only empty stacks unless a subclass
	 * overrides this.
	 */
	public boolean isSaddleableItem(final ItemStack stack)
	{
		return false;
	}

	public void setTame(final boolean tame)
	{
		this.setFlag(FLAG_TAME_SOMETHING, tame);
	}

	public boolean isTame()
	{
		return this.getFlag(FLAG_TAME_SOMETHING);
	}

	@Override
	public boolean canWanderFreely()
	{
		// True only for a living controlling passenger; travel relies on this before casting the
		// rider to LivingEntity.
		return this.getControllingPassenger() instanceof LivingEntity;
	}

	public int getMaxTemper()
	{
		return 100;
	}

	@Override
	public boolean isBreedingItem(final ItemStack stack)
	{
		return TEMPT_ITEMS.matches(stack);
	}

	/**
	 * Server-side only, since the flags byte is synced: starts eatingCounter at 1 and sets
	 * FLAG_MAGIC, which aiStep clears after 30 ticks and which drives mouthAnim.
	 */
	private void setRearing()
	{
		if (!(this.level.isClientSide))
		{
			this.eatingCounter = 1;
			this.setFlag(FLAG_MAGIC, true);
		}
	}

	public void playAngrySound()
	{
		this.playSound(SoundEventKeys.ENTITY_HORSE_ANGRY, 0.4F, 1.0F);
	}

	@Override
	public void resetMobFlags()
	{
		// Both synced entries are defined here, the flags byte at 0 and the owner empty; getFlag
		// and setFlag need this done first.
		super.resetMobFlags();
		this.entityData.define(flags, (byte)0);
		this.entityData.define(owner, Optional.empty());
	}

	public int getTemper()
	{
		return this.temper;
	}

	public void setOwnerUUID(@Nullable final UUID uuid)
	{
		// A null uuid is stored as an empty Optional, which getOwnerUUID turns back into null.
		this.entityData.set(owner, Optional.ofNullable(uuid));
	}

	@Override
	@Nullable
	public ConfigHolder getAmbientSound()
	{
		return null;
	}

	@Override
	public boolean hurtAttacked(final float distance, final float multiplier, final DamageSource source)
	{
		if (distance > 1.0F)
		{
			this.playSound(SoundEventKeys.ENTITY_HORSE_HURT, 0.4F, 1.0F);
		}
		final int damage;
		if ((damage = this.calculateFallDamage(distance, multiplier)) <= 0) return false;
		this.hurt(source, damage);
		if (this.isVehicle())
		{
			for (final Entity passenger : this.getPassengers())
			{
				passenger.hurt(source, damage);
			}
		}
		this.afterHurtEffects();
		return true;
	}

	public boolean canBreed3()
	{
		// All must hold: no riders, not busy, tame, adult, full health and in love.
		return !(this.isVehicle()) && !(this.isBusy()) && this.isTame() && !(this.isBaby()) && this.getHealth() >= this.getMaxHealthValue() && this.isInLove();
	}

	@Override
	public void onChange(final ItemContainer container)
	{
		// Compares the saddled bit before and after updateSaddle so the sound plays only when a
		// saddle is newly added, and not in the first 20 ticks, when loading sets the slot.
		final boolean wasSaddled = this.isActive();
		this.updateSaddle();
		if (this.tickCount > 20 && !wasSaddled && this.isActive())
		{
			this.playSound(SoundEventKeys.ENTITY_HORSE_SADDLE, 0.5F, 1.0F);
		}
	}

	/**
	 * Takes the player's id as owner and sets the tame bit, triggers the tame criterion for server
	 * players, and sends event 7, which handleEntityEvent turns into heart particles.
	 */
	public boolean handleBreeding(final Player player)
	{
		this.setOwnerUUID(player.getOwnerUuid());
		this.setTame(true);
		if (player instanceof ServerSidePlayer)
		{
			CriteriaTriggers.TAME_ANIMAL.trigger((ServerSidePlayer)player, this);
		}
		this.level.onEntityEvent(this, (byte)7);
		return true;
	}

	public void spawnTameParticles(final boolean tamed)
	{
		// Hearts for a success and smoke otherwise; 7 particles, each with a small Gaussian
		// velocity.
		final FixedCodecProvider particle = (tamed) ?
				ParticleTypes.HEART :
				ParticleTypes.SMOKE;
		for (int i = 0; i < 7; ++i)
		{
			final double xSpeed = this.random.nextGaussian() * 0.02D;
			final double ySpeed = this.random.nextGaussian() * 0.02D;
			final double zSpeed = this.random.nextGaussian() * 0.02D;
			this.level.addParticle(particle, this.getRandomX(1.0D), this.getBodyY() + 0.5D, this.getRandomZ(1.0D), xSpeed, ySpeed, zSpeed);
		}
	}

	@Override
	public void registerGoals()
	{
		this.goalSelector.addGoal(1, new MoveToBlockGoal(this, 1.2D));
		this.goalSelector.addGoal(1, new TameByRidingGoal(this, 1.2D));
		this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D, AbstractHorse.class));
		this.goalSelector.addGoal(4, new ChaseTargetGoal(this, 1.0D));
		this.goalSelector.addGoal(6, new RandomStrollGoal4(this, 0.7D));
		this.goalSelector.addGoal(7, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
		this.goalSelector.addGoal(8, new WanderGoal2(this));
		// Adds the priority 0 water goal through a hook that subclasses can override.
		this.registerGoals2();
	}

	@Override
	@Nullable
	public ConfigHolder getDefaultDeathSound()
	{
		// One in ten calls rears the horse when isCollidable is false; it returns no sound either
		// way.
		if (this.random.nextInt(10) == 0 && !(this.isCollidable()))
		{
			this.standUp();
		}
		return null;
	}

	@Override
	public boolean isActive2()
	{
		return this.isActive();
	}

	@Override
	public boolean canBeLeashed(final Player player)
	{
		return false;
	}

	@Override
	public void aiStep()
	{
		// Each counter is 0 when idle; starting one at 1 makes it advance here until its limit
		// resets it.
		super.aiStep();
		if (this.eatingCounter > 0 && ++this.eatingCounter > 30)
		{
			this.eatingCounter = 0;
			this.setFlag(FLAG_MAGIC, false);
		}
		if ((this.isPushable() || this.hasAiEnabled()) && this.standCounter > 0 && ++this.standCounter > 20)
		{
			this.standCounter = 0;
			this.setStanding(false);
		}
		if (this.tailWagTicks > 0 && ++this.tailWagTicks > 8)
		{
			this.tailWagTicks = 0;
		}
		if (this.tailCounter > 0)
		{
			++this.tailCounter;
			if (this.tailCounter > 300)
			{
				this.tailCounter = 0;
			}
		}
		this.eatAnimOld = this.eatAnimO;
		// Eases toward 1 by 40% of the gap plus 0.05 each tick: from 0 it goes 0.05, 0.48, 0.738,
		// 0.893, 0.986, then past 1 and is clamped, so it is full after six ticks.
		if (this.isEatingHaystack())
		{
			if ((this.eatAnimO += (1.0F - this.eatAnimO) * 0.4F + 0.05F) > 1.0F)
			{
				this.eatAnimO = 1.0F;
			}
		}
		else
		{
			this.eatAnimO += (0.0F - this.eatAnimO) * 0.4F - 0.05F;
			if (this.eatAnimO < 0.0F)
			{
				this.eatAnimO = 0.0F;
			}
		}
		// Rearing cancels the eat animation at once by zeroing both its current and previous
		// values.
		this.rearAngle = this.rearAmount;
		if (this.isRearing())
		{
			this.eatAnimO = 0.0F;
			this.eatAnimOld = this.eatAnimO;
			if ((this.rearAmount += (1.0F - this.rearAmount) * 0.4F + 0.05F) > 1.0F)
			{
				this.rearAmount = 1.0F;
			}
		}
		else
		{
			this.isJumping = false;
			// Cubic decay: from 1 a tick gives (0.8 - 1) * 0.6 - 0.05 = -0.17, so 0.83; the extra
			// -0.05 makes it reach 0, where it is clamped.
			this.rearAmount += (0.8F * this.rearAmount * this.rearAmount * this.rearAmount - this.rearAmount) * 0.6F - 0.05F;
			if (this.rearAmount < 0.0F)
			{
				this.rearAmount = 0.0F;
			}
		}
		// Same easing as the eat animation but with a 70% step, so the mouth opens and closes
		// faster.
		this.rearAmountO = this.mouthAnim;
		if (this.getFlag(FLAG_MAGIC))
		{
			if ((this.mouthAnim += (1.0F - this.mouthAnim) * 0.7F + 0.05F) > 1.0F)
			{
				this.mouthAnim = 1.0F;
			}
		}
		else
		{
			this.mouthAnim += (0.0F - this.mouthAnim) * 0.7F - 0.05F;
			if (this.mouthAnim < 0.0F)
			{
				this.mouthAnim = 0.0F;
			}
		}
	}

	@Override
	public void setCount(final int count)
	{
		//-- Effect
		this.isJumping = true;
		this.standUp();
		this.playAngrySound();
	}

	public boolean hasChest()
	{
		// Reads the chest equipment slot, not the horse's own inventory.
		return !(this.getItemBySlot(EquipmentSlot.CHEST).isEmpty6());
	}

	public void dropChestContents(final Player player)
	{
		// Clears grazing and rearing first; on the server the player takes the horse's rotation
		// and then mounts it.
		this.setEatingHaystack(false);
		this.setStanding(false);
		if (!(this.level.isClientSide))
		{
			player.setYRot(this.getYRot());
			player.setXRot(this.getXRot());
			player.startRiding(this);
		}
	}

	public void setFlag(final int flag, final boolean value)
	{
		// Read-modify-write on the synced byte. Example: current 4 (saddled); setting 16 gives 20,
		// then clearing 4 gives 16.
		final byte current = (Byte) this.entityData.get(flags);
		if (value)
		{
			this.entityData.set(flags, (byte)(current | flag));
		}
		else
		{
			this.entityData.set(flags, (byte)(current & (~flag)));
		}
	}

	public void setStanding(final boolean standing)
	{
		// Rearing always stops grazing; standing down leaves the grazing bit as it is.
		if (standing)
		{
			this.setEatingHaystack(false);
		}
		this.setFlag(FLAG_STANDING, standing);
	}

	@Override
	public void playStepSound(final BlockPos pos, final BlockState state)
	{
		// Liquids make no step sound, and a snow block above the stepped block supplies the sound
		// type instead.
		if (!(state.getMaterial().isLiquid()))
		{
			final BlockState above = this.level.getState(pos.up());
			BodyLayout soundType = state.getStepSound();
			if (above.isOf(Blocks2.SNOW))
			{
				soundType = above.getStepSound();
			}
			// Ridden steps 1 to 5 play the wood step sound, then from step 6 only every third step
			// (6, 9, 12) plays the gallop sound, so steps 7 and 8 are silent.
			if (this.isVehicle() && this.canRetaliate)
			{
				++this.runCounter;
				if (this.runCounter > 5 && this.runCounter % 3 == 0)
				{
					this.playHurtEffect(soundType);
				}
				else if (this.runCounter <= 5)
				{
					this.playSound(SoundEventKeys.ENTITY_HORSE_STEP_WOOD, soundType.getWidthScale() * 0.15F, soundType.getHeightScale());
				}
			}
			else if (soundType == BodyLayout.DEFAULT_LAYOUT)
			{
				this.playSound(SoundEventKeys.ENTITY_HORSE_STEP_WOOD, soundType.getWidthScale() * 0.15F, soundType.getHeightScale());
			}
			else
			{
				this.playSound(SoundEventKeys.ENTITY_HORSE_STEP, soundType.getWidthScale() * 0.15F, soundType.getHeightScale());
			}
		}
	}

	public void tryRearUp()
	{
		// getHurtSound itself also calls standUp and returns null here, so a sound plays only when
		// a subclass returns one.
		if (!(this.isRearing()))
		{
			this.standUp();
			final ConfigHolder sound;
			if ((sound = this.getHurtSound()) != null)
			{
				this.playSound(sound, this.getSoundVolume(), this.getSoundPitch());
			}
		}
	}

	@Override
	public void pickUpNearbyItems()
	{
		// Random events per call: 1 in 200 starts a tail wag, and on the server 1 in 900 heals one
		// point while alive and deathTime is 0.
		if (this.random.nextInt(200) == 0)
		{
			this.startTailWag();
		}
		super.pickUpNearbyItems();
		if (!(this.level.isClientSide) && this.isAlive())
		{
			if (this.random.nextInt(900) == 0 && this.deathTime == 0)
			{
				this.heal(1.0F);
			}
			if (this.canBeSaddled())
			{
				// Grazing starts with a 1 in 300 chance only when not already grazing, not ridden
				// and standing on a grass block; it ends on the 51st call after loveTicks2 passes
				// 50.
				if (!(this.isEatingHaystack()) && !(this.isVehicle()) && this.random.nextInt(300) == 0 && this.level.getState(this.getBlockPos().down()).isOf(Blocks2.GRASS_BLOCK))
				{
					this.setEatingHaystack(true);
				}
				if (this.isEatingHaystack() && ++this.loveTicks2 > 50)
				{
					this.loveTicks2 = 0;
					this.setEatingHaystack(false);
				}
			}
			this.tryMateWithNearby();
		}
	}

	@Override
	public void setLevel(int level)
	{
		if (this.isActive())
		{
			if (level < 0)
			{
				level = 0;
			}
			else
			{
				this.isJumping = true;
				this.standUp();
			}
			if (level >= 90)
			{
				this.jumpPower = 1.0F;
			}
			else
			{
				this.jumpPower = 0.4F + 0.4F * level / 90.0F;
			}
		}
	}

	@Override
	@Nullable
	public Entity getControllingPassenger()
	{
		// The first passenger is the controller, whatever its type.
		return this.getFirstPassenger();
	}

	public boolean getFlag(final int flag)
	{
		// True when any bit of the mask is set in the synced byte.
		return ((byte)this.entityData.get(flags) & flag) != 0;
	}

	public int getInventorySize()
	{
		// Default size of 2 (saddle slot and slot 1); createInventory sizes the container from
		// this.
		return 2;
	}

	@Override
	public void reset()
	{
	}

	public double getJumpStrength()
	{
		return this.getAttributeValue(Mobs.JUMP_STRENGTH);
	}

	@Nullable
	private Vector3 findRiderPosition(final Vector3 offset, final LivingEntity passenger)
	{
		final double x = this.getX() + offset.x;
		final double minY = this.getBoundingBox().minY;
		final double z = this.getZ() + offset.z;
		final MutableVec3 pos = new MutableVec3();
		for (final EntityPose pose : passenger.getDismountPoses())
		{
			pos.setFromDoubles(x, minY, z);
			final double maxY = this.getBoundingBox().maxY + 0.75D;
			do
			{
				final double floorHeight = this.level.getFloorHeight(pos);
				if (pos.getY() + floorHeight > maxY) break;
				if (MoveHelper.isBelowOne(floorHeight))
				{
					final BoundingBox poseBox = passenger.getPoseBox(pose);
					final Vector3 position = new Vector3(x, pos.getY() + floorHeight, z);
					if (MoveHelper.allNodesPass(this.level, passenger, poseBox.moveBy(position)))
					{
						passenger.setPose(pose);
						return position;
					}
				}
				pos.offsetBy(Direction3.UP);
			}
			while (pos.getY() < maxY);
		}
		return null;
	}

	public void tryMateWithNearby()
	{
		// Only bred babies that are not grazing look for the nearest bred horse within 16 blocks,
		// and walk toward it when it is more than 2 blocks away (squared distance over 4).
		if (this.isBred() && this.isBaby() && !(this.isEatingHaystack()))
		{
			final LivingEntity nearest = this.level.findNearestEntity(AbstractHorse.class, rideTargetPredicate, this, this.getX(), this.getY(), this.getZ(), this.getBoundingBox().grow(16.0D));
			if (nearest != null && this.distanceToSqr(nearest) > 4.0D)
			{
				this.navigation.moveTo(nearest, 0);
			}
		}
	}

	public ActionResult interact(final Player player, final ItemStack stack)
	{
		final boolean handled;
		// Feeding runs first; the stack then shrinks by one for players without instabuild
		// whatever the feeding returned.
		handled = this.interactWithItem(player, stack);
		if (!player.getAbilities().instabuild)
		{
			stack.shrink(1);
		}
		//-- Result
		if (this.level.isClientSide)
		{
			return ActionResult.CONSUME;
		}
		if (handled)
		{
			return ActionResult.SUCCESS;
		}
		return ActionResult.PASS;
	}

	@Override
	public boolean canAddPassenger(final Entity passenger)
	{
		// Only one passenger at a time.
		return !(this.isVehicle());
	}

	@Override
	public boolean isReady()
	{
		return this.isAlive() && !(this.isBaby()) && this.isTame();
	}

	@Override
	public void handleEntityEvent(final byte event)
	{
		// Event 7 spawns hearts and event 6 smoke; every other event goes to the superclass.
		if (event == 7)
		{
			this.spawnTameParticles(true);
		}
		else if (event == 6)
		{
			this.spawnTameParticles(false);
		}
		else
		{
			super.handleEntityEvent(event);
		}
	}

	public void openInventory(final Player player)
	{
		//-- Passengers
		if (!(this.level.isClientSide) && (!(this.isVehicle()) || this.hasPassenger(player)))
		{
			if (this.isTame())
			{
				//-- GUI
				player.onItemUse(this, this.inventory);
			}
		}
	}

	public float getRearAmount(final float partialTick)
	{
		// Interpolates from the previous-tick rear value to the current one by the partial tick.
		return MathUtils.lerpFloat(partialTick, this.rearAngle, this.rearAmount);
	}

	@Nullable
	public UUID getOwnerUUID()
	{
		return (UUID) ((Optional) this.entityData.get(owner)).orElse(null);
	}

	public void updateSaddle()
	{
		// Server only; clients see the change through the synced flags byte.
		if (!(this.level.isClientSide))
		{
			this.setFlag(FLAG_SADDLED, !this.inventory.getItem(0).isEmpty6());
		}
	}

	public void setBred(final boolean bred)
	{
		this.setFlag(FLAG_BRED, bred);
	}

	public static AttributeBuilder createAttributes16()
	{
		// Adds jump strength to the base equipped-mob attributes and sets a max health of 53.
		return EquippedMob.createAttributes().addAttribute(Mobs.JUMP_STRENGTH).setBaseValue(Mobs.MAX_HEALTH, 53.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.22499999403953552D);
	}

	@Override
	public boolean isCollidable()
	{
		// && binds before ||, so this is true whenever the horse is grazing or rearing, and
		// otherwise only when the superclass allows it while the horse is ridden and saddled.
		return super.isCollidable() && this.isVehicle() && this.isActive() || this.isEatingHaystack() || this.isRearing();
	}

	public float getEatAnim(final float partialTick)
	{
		return MathUtils.lerpFloat(partialTick, this.eatAnimOld, this.eatAnimO);
	}

	public double randomJumpStrength()
	{
		// 0.4 plus three uniform draws of up to 0.2 each, so 0.4 to 1.0 with values near 0.7 most
		// likely.
		return 0.4000000059604645D + this.random.nextDouble() * 0.2D + this.random.nextDouble() * 0.2D + this.random.nextDouble() * 0.2D;
	}

	@Override
	public void travel(final Vector3 movement)
	{
		if (this.isAlive())
		{
			// The ridden branch needs a rider, a living controller and a saddle; otherwise the
			// horse moves with its own input at a flying speed of 0.02.
			if (this.isVehicle() && this.canWanderFreely() && this.isActive())
			{
				final LivingEntity rider = (LivingEntity)this.getControllingPassenger();
				this.setYRot(rider.getYRot());
				this.yRotO = this.getYRot();
				this.setXRot(rider.getXRot() * 0.5F);
				this.setRot(this.getYRot(), this.getXRot());
				this.yHeadRot = this.getYRot();
				this.yBodyRot = this.yHeadRot;
				float strafe = rider.xxa * 0.5F;
				float forward = rider.zza;
				// Backward or zero input is cut to a quarter and restarts the footstep count.
				if (forward <= 0.0F)
				{
					forward *= 0.25F;
					this.runCounter = 0;
				}
				// A grounded horse that is rearing without a jump ignores the rider's input.
				if (this.onGround && this.jumpPower == 0.0F && this.isRearing() && !(this.isJumping))
				{
					strafe = 0.0F;
					forward = 0.0F;
				}
				if (this.jumpPower > 0.0F && !(this.isStanding()) && this.onGround)
				{
					// Vertical speed is jump strength times jumpPower times the block jump factor,
					// plus jump boost: strength 0.7, power 1.0 and factor 1 give 0.7. Moving
					// forward adds a push of 0.4 * jumpPower along the facing.
					double jumpVelocity = this.getJumpStrength() * this.jumpPower * this.getBlockJumpFactor() + this.getJumpBoostPower();
					final Vector3 motion;
					this.setDeltaMovement((motion = this.getDeltaMovement()).x, jumpVelocity, motion.z);
					this.setStandingFlag(true);
					this.hasImpulse = true;
					if (forward > 0.0F)
					{
						final float sin = MathUtils.fastSinUnwrapped(this.getYRot() * MathUtils.DEG_TO_RAD_F);
						final float cos = MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F);
						this.setDeltaMovement(this.getDeltaMovement().add(-0.4F * sin * this.jumpPower, 0.0D, 0.4F * cos * this.jumpPower));
					}
					this.jumpPower = 0.0F;
				}
				this.flyingSpeed = this.getSpeed() * 0.1F;
				AbstractHorse horse;
				// Only a pushable horse moves with the rider's input; a non-pushable horse ridden
				// by a player has its motion zeroed.
				if (this.isPushable())
				{
					horse = this;
					horse.onFall((float) horse.getAttributeValue(Mobs.MOVEMENT_SPEED));
					super.travel(new Vector3(strafe, movement.y, forward));
				}
				else if (rider instanceof Player)
				{
					this.setDeltaMovement(Vector3.ZERO);
					horse = this;
				}
				else
				{
					horse = this;
				}
				// Landing clears any pending jump and the in-air mark so a new jump can start.
				if (horse.onGround)
				{
					this.jumpPower = 0.0F;
					this.setStandingFlag(false);
				}
				this.updateLimbAnimation(this, false);
				this.updateFlyingState();
			}
			else
			{
				this.flyingSpeed = 0.02F;
				super.travel(movement);
			}
		}
	}

	public float randomHealth()
	{
		// 15 plus 0..7 plus 0..8, so 15 to 30.
		return 15.0F + this.random.nextInt(8) + this.random.nextInt(9);
	}

	public int addTemper(final int amount)
	{
		final int newTemper;
		// Example: temper 98 plus 5 is clamped to the default maximum of 100.
		this.setTemper(newTemper = MathUtils.clampInt(this.getTemper() + amount, 0, this.getMaxTemper()));
		return newTemper;
	}

	public boolean canBeSaddled()
	{
		return true;
	}

	@Override
	public float getSoundVolume()
	{
		return 0.8F;
	}

	public boolean isEatingHaystack()
	{
		return this.getFlag(FLAG_EATING);
	}

	public boolean isRearing()
	{
		return this.getFlag(FLAG_STANDING);
	}

	public void playHurtEffect(final BodyLayout soundType)
	{
		// Gallop sound, scaled by the stepped block's sound type like the step sounds.
		this.playSound(SoundEventKeys.ENTITY_HORSE_GALLOP, soundType.getWidthScale() * 0.15F, soundType.getHeightScale());
	}

	public void setTemper(final int temper)
	{
		// Stores the value unclamped; only addTemper clamps.
		this.temper = temper;
	}

	//Where to access stored items
	@Override
	public ItemMatcher getSlot(final int slot)
	{
		// Slot ids 400 and 401 map to inventory slots 0 and 1. Slot 0 accepts an empty stack or a
		// saddle; slot 1 uses isSaddleableItem when canEquipChest is true and is ItemMatcher.ANY
		// otherwise.
		final int equipmentSlot;
		if ((equipmentSlot = slot - 400) >= 0 && equipmentSlot < 2 && equipmentSlot < this.inventory.getContainerSize())
		{
			if (equipmentSlot == 0)
			{
				return this.createSlot(equipmentSlot, (Predicate<ItemStack>)(stack) -> {
					if (!(stack.isEmpty6()) && !(stack.isItem(ItemRegistry.SADDLE)))
					{
						return false;
					}
					return true;
				});
			}
			if (equipmentSlot == 1)
			{
				if (!(this.canEquipChest()))
				{
					return ItemMatcher.ANY;
				}
				return this.createSlot(equipmentSlot, (Predicate<ItemStack>)(stack) -> {
					if (!(stack.isEmpty6()) && !(this.isSaddleableItem(stack)))
					{
						return false;
					}
					return true;
				});
			}
		}
		final int inventorySlot;
		// Ids from 500 map to inventory index 2 upward, so 500 is index 2; with the default size
		// of 2 there is no such index and the lookup falls through to the superclass.
		if ((inventorySlot = slot - 500 + 2) >= 2 && inventorySlot < this.inventory.getContainerSize())
		{
			return ItemMatcher.forSlot(this.inventory, inventorySlot);
		}
		return super.getSlot(slot);
	}

	@Nullable
	public ConfigHolder getEatSound()
	{
		return null;
	}

	@Override
	public void positionRider(final Entity passenger)
	{
		// A mob rider turns the horse's head to match its own.
		super.positionRider(passenger);
		if (passenger instanceof EquippedMob)
		{
			this.yHeadRot = ((EquippedMob)passenger).yHeadRot;
		}
		// While the rear value is above 0 the rider moves up to 0.7 forward along the head yaw and
		// up to 0.15 up. Example: rear value 1 and yaw 0 give sin 0 and cos 1, so z shrinks by
		// 0.7.
		if (this.rearAngle > 0.0F)
		{
			final float sin = MathUtils.fastSinUnwrapped(this.yHeadRot * MathUtils.DEG_TO_RAD_F);
			final float cos = MathUtils.fastCos(this.yHeadRot * MathUtils.DEG_TO_RAD_F);
			final float horizontalOffset = 0.7F * this.rearAngle;
			final float verticalOffset = 0.15F * this.rearAngle;
			passenger.setPosition(this.getX() + horizontalOffset * sin, this.getY() + this.getPassengersRidingOffset() + passenger.getMyRidingOffset() + verticalOffset, this.getZ() - horizontalOffset * cos);
			if (passenger instanceof LivingEntity)
			{
				((LivingEntity)passenger).yHeadRot = this.yHeadRot;
			}
		}
	}

	@Override
	public void onTargetDistance(final float distance)
	{
		// A target farther than 6 blocks stops grazing.
		if (distance > 6.0F && this.isEatingHaystack())
		{
			this.setEatingHaystack(false);
		}
	}

	private void playEatEffects()
	{
		//-- Effects
		this.setRearing();
		final ConfigHolder sound;
		// The default eat sound is null, so only subclasses that return one play it; the pitch
		// varies by up to 0.2 either way.
		if (!(this.isSilent()) && (sound = this.getEatSound()) != null)
		{
			this.level.playSound((Player) null, this.getX(), this.getY(), this.getZ(), sound, this.getCategory(), 1.0F, 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F);
		}
	}

	@Nullable
	public ConfigHolder getHurtSound()
	{
		this.standUp();
		return null;
	}

	@Override
	public float getActiveEyeHeight(final EntityPose pose, final EntityDimensions dimensions)
	{
		// Eye height is 95% of the pose height.
		return dimensions.height * 0.95F;
	}

	public AbstractHorse(final EntityType type, final Level level)
	{
		super(type, level);
		// The horse can step up a full block. The inventory is built after the superclass
		// constructor, so it is null during that call.
		this.stepHeight = 1.0F;
		this.createInventory();
	}

	private void standUp()
	{
		// Only pushable or AI-enabled horses rear; standCounter at 1 starts the 20-tick timer that
		// aiStep ends.
		if (this.isPushable() || this.hasAiEnabled())
		{
			this.standCounter = 1;
			this.setStanding(true);
		}
	}

	public boolean isBred()
	{
		return this.getFlag(FLAG_BRED);
	}

	@Override
	public boolean canMateWith(final BreedableMob other)
	{
		return false;
	}

	@Override
	public int calculateFallDamage(final float distance, final float multiplier)
	{
		// Example: an 8-block fall at multiplier 1 gives ceil(4 - 3) = 1 damage, while a 6-block
		// fall gives 0, so hurtAttacked returns false.
		return MathUtils.ceilToInt((distance * 0.5F - 3.0F) * multiplier);
	}

	public void createInventory()
	{
		// Rebuilds the container at getInventorySize and copies the non-empty stacks of the old
		// one up to the smaller of the two sizes, so a size 2 container grown to 17 keeps its 2
		// slots. The old listener is removed and this mob is added to the new container before the
		// saddled bit is refreshed.
		final ItemStackHandler oldInventory = this.inventory;
		this.inventory = new ItemStackHandler(this.getInventorySize());
		if (oldInventory != null)
		{
			oldInventory.removeListener(this);
			final int size = Math.min(oldInventory.getContainerSize(), this.inventory.getContainerSize());
			for (int i = 0; i < size; ++i)
			{
				final ItemStack stack;
				if (!((stack = oldInventory.getItem(i)).isEmpty6()))
				{
					this.inventory.setItem(i, stack.copy());
				}
			}
		}
		this.inventory.addListener(this);
		this.updateSaddle();
	}

	@Override
	@Nullable
	public AgeableMob createBreedChild(final ServerLevel level, final AgeableMob partner)
	{
		return null;
	}

	@Override
	@Nullable
	public ConfigHolder getDeathSound(final DamageSource source)
	{
		// One in three calls rears the horse; no sound is returned.
		if (this.random.nextInt(3) == 0)
		{
			this.standUp();
		}
		return null;
	}

	@Override
	public void updateSpecialStatus()
	{
		super.updateSpecialStatus();
		// Drops every non-empty stack in the inventory unless hasConstEnchant is true for it; the
		// null check covers calls before createInventory.
		if (this.inventory != null)
		{
			for (int i = 0; i < this.inventory.getContainerSize(); ++i)
			{
				final ItemStack stack;
				if (!((stack = this.inventory.getItem(i)).isEmpty6()) && !(EnchantmentHelper.hasConstEnchant(stack)))
				{
					this.spawnAtLocation(stack);
				}
			}
		}
	}

	public boolean canEquipChest()
	{
		return false;
	}

	public void createOffspringAttributes(final AgeableMob partner, final AbstractHorse child)
	{
		// Each stat is the mean of three values: both parents' base values and one random roll.
		// Example: health 20 and 24 with a roll of 22 gives a child base of 22.
		final double health = this.getAttributeBaseValue(Mobs.MAX_HEALTH) + partner.getAttributeBaseValue(Mobs.MAX_HEALTH) + this.randomHealth();
		child.getAttribute(Mobs.MAX_HEALTH).setBaseValue(health / 3.0D);
		final double jumpStrength = this.getAttributeBaseValue(Mobs.JUMP_STRENGTH) + partner.getAttributeBaseValue(Mobs.JUMP_STRENGTH) + this.randomJumpStrength();
		child.getAttribute(Mobs.JUMP_STRENGTH).setBaseValue(jumpStrength / 3.0D);
		final double speed = this.getAttributeBaseValue(Mobs.MOVEMENT_SPEED) + partner.getAttributeBaseValue(Mobs.MOVEMENT_SPEED) + this.randomSpeed();
		child.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue(speed / 3.0D);
	}

	/**
	 * After a damaging fall the block landed on sounds its own fall sound.
	 */
	private void afterHurtEffects()
	{
		final BlockState landed = this.getBlockStateOn();
		if (!(landed.isAir()))
		{
			final BodyLayout soundType = landed.getStepSound();
			this.playSound(soundType.getFallSound(), soundType.getVolume(), soundType.getPitch());
		}
	}

	/**
	 * The ridden move skips super.travel when the horse can't be pushed, so the swim/flight state
	 * is brought up to date here (LivingEntity.updateFlyingAbilities).
	 */
	private void updateFlyingState()
	{
		this.updateFlyingAbilities();
	}

	private void startTailWag()
	{
		this.tailWagTicks = 1;
	}

	@Override
	public Vector3 getDismountLocationForPassenger(final LivingEntity passenger)
	{
		Vector3 location;
		// Tries the rider's main-arm side first (yaw + 90 for a right arm), then the other side,
		// then the superclass location.
		if ((location = this.findRiderPosition(getCollisionHorizontalEscapeVector(this.getBbWidth(), passenger.getBbWidth(), this.getYRot() + ((passenger.getMainArm() == HandSide.RIGHT) ? 90.0F : -90.0F)), passenger)) != null) return location;
		if ((location = this.findRiderPosition(getCollisionHorizontalEscapeVector(this.getBbWidth(), passenger.getBbWidth(), this.getYRot() + ((passenger.getMainArm() == HandSide.LEFT) ? 90.0F : -90.0F)), passenger)) != null) return location;
		return super.getDismountLocationForPassenger(passenger);
	}

	public double randomSpeed()
	{
		// 0.45 plus three uniform draws of up to 0.3 each, times 0.25, so 0.1125 to 0.3375.
		return (0.44999998807907104D + this.random.nextDouble() * 0.3D + this.random.nextDouble() * 0.3D + this.random.nextDouble() * 0.3D) * 0.25D;
	}

	@Override
	public int getCooldownTicks()
	{
		return 6;
	}

	@Override
	public void readAdditionalSaveData(final CompoundTag tag)
	{
		super.readAdditionalSaveData(tag);
		this.setEatingHaystack(tag.getBoolean("EatingHaystack"));
		this.setBred(tag.getBoolean("Bred"));
		this.setTemper(tag.getInt("Temper"));
		this.setTame(tag.getBoolean("Tame"));
		final UUID ownerUuid;
		// An owner stored as a UUID is used directly; a null result from either path leaves the
		// owner unchanged.
		if (tag.hasUUID("Owner"))
		{
			ownerUuid = tag.getUUID("Owner");
		}
		else
		{
			// Older saves store the owner as a name string
			final String ownerName = tag.getString("Owner");
			ownerUuid = UUIDUtil.resolveUuid(this.getServer(), ownerName);
		}
		if (ownerUuid != null)
		{
			this.setOwnerUUID(ownerUuid);
		}
		final ItemStack saddle;
		// A saddle is restored only when the stored item is a saddle; updateSaddle then syncs the
		// saddled bit either way.
		if (tag.hasTagType("SaddleItem", 10) && (saddle = ItemStack.fromTag(tag.getCompound("SaddleItem"))).isItem(ItemRegistry.SADDLE))
		{
			this.inventory.setItem(0, saddle);
		}
		this.updateSaddle();
	}

	public void registerGoals2()
	{
		// Priority 0 floating goal; subclasses may override this to add other goals.
		this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
	}

	public float getMouthAnim(final float partialTick)
	{
		// Interpolates between the previous and current mouth values.
		return MathUtils.lerpFloat(partialTick, this.rearAmountO, this.mouthAnim);
	}

	public void setStandingFlag(final boolean isStanding)
	{
		this.isStanding = isStanding;
	}

	static
	{
		// The public and private bit masks, the breeding predicates and the two synced data ids
		// are all assigned here, when the class first loads.
		INVENTORY_OFFSET = 500;
		INVENTORY_SLOT_LIMIT = 499;
		FLAG_SADDLED = 4;
		FLAG_BRED = 8;
		FLAG_EATING = 16;
		FLAG_STANDING = 32;
		FLAG_MAGIC = 64;
		FLAG_TAME_SOMETHING = 2;
		FLAG_ONE = 1;
		FLAG_TWO = 2;
		FLAG_NONE = 0;
		MAX_HEALTH_PLACEHOLDER = 400;
		BREEDABLE_HORSE_FILTER = (entity) -> entity instanceof AbstractHorse && ((AbstractHorse)entity).isBred();
		rideTargetPredicate = TargetPredicate.createAny().withMaxDistance(16.0D).withoutLineOfSight().withPredicate(BREEDABLE_HORSE_FILTER);
		TEMPT_ITEMS = Tileset.of(ItemRegistry.SMALL_FOOD, ItemRegistry.TINY_FOOD, Blocks2.HAY_BLOCK.getBlockType(), ItemRegistry.MEDIUM_FOOD, ItemRegistry.TREAT, ItemRegistry.BIG_FOOD_A, ItemRegistry.BIG_FOOD_B);
		flags = EntityDataManager.defineId(AbstractHorse.class, EntityDataSerializers.byteSerializer);
		owner = EntityDataManager.defineId(AbstractHorse.class, EntityDataSerializers.optionalUuidSerializer);
	}
}
