/*
 * Dropped item stack in the world, held in synced entity data so that client and server share it.
 * Each tick applies fluid drift, gravity, friction and bounce, while only the server handles
 * collision escape, merging, impulse flags and expiry. Age counts up to 6000 ticks, -32768 freezes
 * it, and a pickup delay of 32767 blocks both pickup and merging. Nearby stacks with the same
 * item, tag and owner are merged into the larger stack through tryMerge, splitStack and
 * mergeStacks. Health, age, pickup delay, owner, thrower and the stack are saved to and read from
 * NBT.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

public final class ItemEntity extends Entity {
	private UUID thrower;

	public @Nullable UUID getThrower() {
		return this.thrower;
	}

	@Override
	public void tick() {
		// An empty stack has nothing to show or pick up, so the entity is removed before any
		// physics runs.
		if (this.getItem().isEmpty6()) {
			this.discard();
			return;
		}
		super.tick();
		// A delay of 32767 means pickup is disabled, so the delay stays frozen instead of counting
		// down.
		if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
			--this.pickupDelay;
		}

		// The position is recorded before moving because the block-boundary test further down
		// compares against it.
		this.xOld = this.getX();
		this.yOld = this.getY();
		this.zOld = this.getZ();

		Vector3 moving = this.getDeltaMovement();
		// Fluid above this point, just below eye height, makes the item drift upward instead of
		// falling; isFloating uses the same test.
		float limit = this.getEyeHeight() - 0.11111111f;
		if (this.isInWater() && this.getFluidHeight(FluidTags.water) > limit) {
			// Damps horizontal motion to 0.99 and adds 0.0005 upward while the vertical speed is
			// below 0.06.
			this.applyAirFriction();
		}
		else if (this.isInLava() && this.getFluidHeight(FluidTags.lava) > limit) {
			// Works as in water, but horizontal motion is damped harder, to 0.95.
			this.applyGroundFriction();
		}
		else if (!this.isNoGravity()) {
			this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -.04D, 0.0D));
		}

		if (this.level.isClientSide) {
			this.noPhysics = false;
		}
		else {
			// Server only: an item stuck inside collision switches to no-physics and is recentred
			// vertically on its own box. The box is shrunk by 1e-7 so that merely touching a
			// surface does not count.
			this.noPhysics = !this.level.noCollisionWithPredicate(this, this.getBoundingBox().deflate(1.0E-7D), entity -> true);
			if (this.noPhysics) {
				this.setPosRaw(this.getX(), (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2.0, this.getZ());
			}
		}

		// A resting item that barely moves horizontally skips the move step except on every fourth
		// tick; adding the entity id spreads those ticks across different items.
		if (!this.onGround || this.getDeltaMovement().lengthSquaredXZ() > 9.999999747378752E-6 || (this.tickCount + this.getId()) % 4 == 0) {
			this.move(MoverType.SELF, this.getDeltaMovement());
			float s = 0.98F;
			if (this.onGround) {
				// On the ground, horizontal damping is the friction of the block below times 0.98,
				// so a friction of 0.6 gives 0.588.
				s = this.level.getState(new BlockPos(this.getX(), this.getY() - 1.0, this.getZ())).getBlock().getFriction() * 0.98F;
			}

			this.setDeltaMovement(this.getDeltaMovement().multiply(s, 0.98D, s));
			Vector3 motion;
			// Landing with downward speed turns that speed into an upward bounce at half the
			// magnitude, so -0.2 becomes 0.1.
			if (this.onGround && (motion = this.getDeltaMovement()).y < 0.0) {
				this.setDeltaMovement(motion.multiply(1.0D, -0.5D, 1.0D));
			}
		}

		// Try merging more often while the item is crossing block boundaries
		boolean changed = MathUtils.floorToInt(this.xOld) != MathUtils.floorToInt(this.getX()) || MathUtils.floorToInt(this.yOld) != MathUtils.floorToInt(this.getY()) || MathUtils.floorToInt(this.zOld) != MathUtils.floorToInt(this.getZ());
		// Merges are tried every 2 ticks after the item crosses a block boundary and every 40
		// ticks otherwise.
		int spacing = changed ? 2 : 40;
		if (this.tickCount % spacing == 0 && !this.level.isClientSide && this.canMerge()) {
			this.mergeNearby();
		}

		// An age of -32768 marks an item that never ages, so the counter is left at that value.
		if (this.age != -32768) {
			++this.age;
		}

		this.hasImpulse |= this.updateInWaterStateAndDoFluidPushing();

		// A velocity change of more than 0.1 per tick (squared length above 0.01) flags the entity
		// as having an impulse.
		if (!this.level.isClientSide && this.getDeltaMovement().subtract(moving).lengthSquared() > 0.01) {
			this.hasImpulse = true;
		}

		// Server only: the item expires at age 6000. A fresh item therefore lasts 6000 ticks, or
		// 12000 ticks after resetAgeToSpawn.
		if (!this.level.isClientSide && this.age >= 6000) {
			this.discard();
		}
	}

	@Override
	public Listenable createSpawnPacket() {
		return new EntitySpawnData(this);
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	public ItemEntity copy() {
		return new ItemEntity(this);
	}

	private ItemEntity(ItemEntity itemEntity) {
		super(itemEntity.getType(), itemEntity.level);
		this.setItem(itemEntity.getItem().copy());
		this.restoreFrom(itemEntity);
		this.age = itemEntity.age;
		this.spin = itemEntity.spin;
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return ItemImmunity.IMMUNE_ITEMS.contains(this.getItem().getItem());
	}

	@Override
	public boolean hurt(DamageSource damageSource, float amount) {
		// Damage is refused for immune items, for explosion damage on the explosion-immune item,
		// and for any source the item rejects; returning false tells the caller nothing was taken.
		if (this.isInvulnerableTo(damageSource)) {
			return false;
		}
		else if (!this.getItem().isEmpty6() && this.getItem().isItem(ItemRegistry.EXPLOSION_IMMUNE_ITEM) && damageSource.isExplosion()) {
			return false;
		}

		if (!this.getItem().getItem().canBeHurtBy(damageSource)) {
			return false;
		}

		this.markHurt();
		// Health starts at 5 and is truncated to an int, so taking 2.5 leaves 2.
		this.health = (int) ((float) this.health - amount);
		this.gameEvent(Hand.HURT_EVENT, damageSource.getDirectEntity());
		// When health runs out, the stack's onRegister receives the entity before the entity is
		// removed.
		if (this.health <= 0) {
			this.getItem().onRegister(this);
			this.discard();
		}

		return true;
	}

	public ItemEntity(Level level, double posX, double posY, double posZ, ItemStack itemStack) {
		// Gives a random horizontal push in [-0.1, 0.1) on both x and z and a fixed upward speed
		// of 0.2.
		this(level, posX, posY, posZ, itemStack, level.random.nextDouble() * 0.2D - 0.1D, 0.2D, level.random.nextDouble() * 0.2D - 0.1D);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack itemStack, double motionX, double motionY, double motionZ) {
		this(EntityType.ITEM, level);
		this.setPos(x, y, z);
		this.setDeltaMovement(motionX, motionY, motionZ);
		this.setItem(itemStack);
	}

	public ItemEntity(EntityType type, Level level) {
		super(type, level);
		// Spin is a random phase in [0, 2π) used by getBobOffset, and the yaw is random in [0,
		// 360).
		this.spin = this.random.nextFloat() * MathUtils.PI_F * 2.0f;
		this.setYRot(this.random.nextFloat() * 360.0f);
	}

	@Override
	public void defineSynchedData() {
		this.getEntityData().define(ITEM_KEY, ItemStack.EMPTY);
	}

	@Override
	public void onSyncedDataUpdated(EntityData dataParameter) {
		super.onSyncedDataUpdated(dataParameter);
		// When a new stack arrives through sync, the stack gets this entity set as its holder.
		if (ITEM_KEY.equals(dataParameter)) {
			this.getItem().setHolder(this);
		}
	}

	@Override
	public MobType getSoundSource() {
		return MobType.AMBIENT;
	}

	@Override
	public MovementEmitter getMovementEmission() {
		return MovementEmitter.NONE;
	}

	@Override
	@Nullable
	public Entity changeDimension(ServerLevel level) {
		Entity splinter = super.changeDimension(level);
		// On the server, the entity returned after a dimension change merges with stacks at the
		// destination at once instead of waiting for the tick schedule.
		if (!this.level.isClientSide && splinter instanceof ItemEntity) {
			((ItemEntity) splinter).mergeNearby();
		}
		return splinter;
	}

	public void resetAgeToSpawn() {
		this.age = -6000;
	}

	public float getBobOffset(float partialTick) {
		// Age plus the partial tick, divided by 20 and shifted by the per-item spin so that items
		// do not bob in step.
		return ((float) this.getAge3() + partialTick) / 20.0F + this.spin;
	}

	private void applyAirFriction() {
		Vector3 motion = this.getDeltaMovement();
		this.setDeltaMovement(motion.x * 0.9900000095367432D, motion.y + (motion.y < 0.05999999865889549 ? 5.0E-4F : 0.0F), motion.z * 0.9900000095367432D);
	}

	private void applyGroundFriction() {
		Vector3 motion = this.getDeltaMovement();
		this.setDeltaMovement(motion.x * 0.949999988079071D, motion.y + (motion.y < 0.05999999865889549 ? 5.0E-4F : 0.0F), motion.z * 0.949999988079071D);
	}

	private void mergeNearby() {
		if (!this.canMerge()) {
			return;
		}
		// Candidates are other mergeable items whose boxes lie within half a block horizontally of
		// this box.
		List<ItemEntity> nearby = this.level.getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(0.5, 0.0, 0.5), entity -> entity != this && entity.canMerge());

		for (ItemEntity entity : nearby) {
			// The candidate is checked again because an earlier merge in this loop may have filled
			// or removed it.
			if (!entity.canMerge()) {
				continue;
			}
			this.tryMerge(entity);
			// If this entity gave away all of its items, it has been discarded and further merging
			// stops.
			if (this.isRemoved()) {
				break;
			}
		}
	}

	private boolean canMerge() {
		ItemStack stack = this.getItem();
		// An item can merge only when it is alive, its pickup is not disabled, its age is neither
		// frozen nor expired, and its stack still has room.
		return this.isAlive() && this.pickupDelay != 32767 && this.age != -32768 && this.age < 6000 && stack.getCount() < stack.getMaxStackSize();
	}

	private void tryMerge(ItemEntity other) {
		ItemStack stack1 = this.getItem();
		ItemStack stack2 = other.getItem();
		// Owners must match, with two null owners counting as a match. The bigger stack absorbs
		// the smaller one, and on equal counts the other entity absorbs this one.
		if (Objects.equals(this.getOwner(), other.getOwner()) && canStack(stack1, stack2)) {
			if (stack2.getCount() < stack1.getCount()) {
				mergeStacks(this, stack1, other, stack2);
			}
			else {
				mergeStacks(other, stack2, this, stack1);
			}
		}
	}

	public static boolean canStack(ItemStack a, ItemStack b) {
		// Stacks combine only when the item is the same, the total fits b's max stack size, and
		// the tags are both absent or equal; for example, 40 and 30 with a max of 64 do not
		// combine.
		if (!b.isItem(a.getItem())) {
			return false;
		}

		if (b.getCount() + a.getCount() > b.getMaxStackSize()) {
			return false;
		}

		if ((b.hasTag() ^ a.hasTag())) {
			return false;
		}

		return !b.hasTag() || b.getTag().equals(a.getTag());
	}

	private static void transferStack(ItemEntity entity, ItemStack stack4, ItemStack itemstack) {
		stack4 = splitStack(stack4, itemstack, 64);
		entity.setItem(stack4);
	}

	public static ItemStack splitStack(ItemStack a, ItemStack b, int max) {
		// Moves as many items from b as fit under min(max stack size, max); with a at 10, b at 60
		// and size 64, this moves 54, giving 64 and leaving b at 6.
		int i = Math.min(Math.min(a.getMaxStackSize(), max) - a.getCount(), b.getCount());
		ItemStack itemStack = a.copy();
		itemStack.growCount(i);
		b.shrink(i);
		return itemStack;
	}

	private static void mergeStacks(ItemEntity entity1, ItemStack stack1, ItemEntity entity2, ItemStack stack2) {
		transferStack(entity1, stack1, stack2);
		// The receiving entity keeps the longer pickup delay and the lower age of the two.
		entity1.pickupDelay = Math.max(entity1.pickupDelay, entity2.pickupDelay);
		entity1.age = Math.min(entity1.age, entity2.age);
		// The giving entity is removed only once its stack is fully drained.
		if (stack2.isEmpty6()) {
			entity2.discard();
		}
	}

	public void clearPickupDelay() {
		this.pickupDelay = 0;
	}

	public void setDefaultPickupDelay() {
		this.pickupDelay = 10;
	}

	public void disablePickup() {
		this.pickupDelay = 32767;
	}

	public boolean hasPickupDelay() {
		return this.pickupDelay > 0;
	}

	/** Alive and holding a stack; the pickup delay is checked apart, by hasPickupDelay. */
	public boolean isPickupable() {
		return this.isAlive() && !this.getItem().isEmpty6();
	}

	public boolean isVisibleItem() {
		return !this.isInvisible();
	}

	/** In water deeper than the height at which tick lets the item float instead of fall. */
	public boolean isFloating() {
		return this.isInWater() && this.getFluidHeight(FluidTags.water) > this.getEyeHeight() - 0.11111111f;
	}

	/** Within the given distance in blocks of the entity. */
	public boolean isNear(LivingEntity entity, int distance) {
		return this.closerThan(entity, distance);
	}

	public void setPickupDelay(int ticks) {
		this.pickupDelay = ticks;
	}

	public void setThrower(@Nullable UUID entity) {
		this.thrower = entity;
	}

	public @Nullable UUID getOwner() {
		return this.owner;
	}

	public void setOwner(@Nullable UUID entity) {
		this.owner = entity;
	}

	public void makeImmortal() {
		this.age = -32768;
	}

	public void makeNearlyExpired() {
		this.disablePickup();
		// Age 5999 with pickup disabled means the next tick raises age to 6000, and the server
		// then removes the item.
		this.age = 5999;
	}

	public int getAge3() {
		return this.age;
	}

	public ItemStack getItem() {
		return (ItemStack) this.getEntityData().get(ITEM_KEY);
	}

	public void setItem(ItemStack stack) {
		this.getEntityData().set(ITEM_KEY, stack);
	}

	@Override
	public TextNode getDisplayName() {
		TextNode component = this.getCustomName();
		if (component != null) {
			return component;
		}
		return new TranslatableComponent(this.getItem().getDescriptionId());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag compoundTag) {
		// Values are read as shorts; when the tag has no PickupDelay, the current delay is kept.
		this.health = compoundTag.getShort("Health");
		this.age = compoundTag.getShort("Age");
		if (compoundTag.contains("PickupDelay")) {
			this.pickupDelay = compoundTag.getShort("PickupDelay");
		}

		if (compoundTag.hasUUID("Owner")) {
			this.owner = compoundTag.getUUID("Owner");
		}

		if (compoundTag.hasUUID("Thrower")) {
			this.thrower = compoundTag.getUUID("Thrower");
		}

		// A missing or empty Item tag yields an empty stack, and the entity is then removed.
		compoundTag = compoundTag.getCompound("Item");
		this.setItem(ItemStack.fromTag(compoundTag));
		if (this.getItem().isEmpty6()) {
			this.discard();
		}

	}

	@Override
	public void addAdditionalSaveData(CompoundTag compoundTag) {
		compoundTag.putShort("Health", (short) this.health);
		// Age and pickup delay are cast to short, which still holds the -32768 and 32767 marker
		// values.
		compoundTag.putShort("Age", (short) this.age);
		compoundTag.putShort("PickupDelay", (short) this.pickupDelay);
		if (this.getThrower() != null) {
			compoundTag.putUUID("Thrower", this.getThrower());
		}

		if (this.getOwner() != null) {
			compoundTag.putUUID("Owner", this.getOwner());
		}

		if (!this.getItem().isEmpty6()) {
			compoundTag.put("Item", this.getItem().save(new CompoundTag()));
		}

	}

	@Override
	public void playerTouch(Player player) {
		if (this.level.isClientSide) {
			return;
		}

		ItemStack stack = this.getItem();
		ItemStack stack2 = stack;
		Item renderer = stack.getItem();
		int count = stack.getCount();
		// Pickup needs a delay of exactly 0, either no owner or the touching player as owner, and
		// room in the player's inventory.
		if (this.pickupDelay == 0 && (this.owner == null || this.owner.equals(player.getUuid())) && player.getInventory().canAdd(stack2)) {
			player.take(this, count);
			// If the player took the whole stack, the entity is removed and the emptied stack gets
			// its previous count back.
			if (stack2.isEmpty6()) {
				this.discard();
				stack2.setCount(count);
			}

			// The statistic grows by the count held before pickup, even when only part of the
			// stack was taken.
			player.addStatWithAmount(Stat.ITEM_PICKED_UP.get(renderer), count);
			player.onItemPickup(this);
		}

	}

	@Override
	public boolean fireImmune() {
		return this.getItem().getItem().isFireResistant() || super.fireImmune();
	}

	public final float spin;
	private static final EntityData ITEM_KEY = EntityDataManager.defineId(ItemEntity.class, EntityDataSerializers.itemStackSerializer);
	private static final int MAX_AGE = 6000;
	private int health = 5;
	private int age;
	private int pickupDelay;
	private UUID owner;
	private static final int NO_PICKUP_DELAY = 32767;
	private static final int NEVER_EXPIRES = -32768;
}
