/*
 * Spawn egg item bound to one entity type and two colours. Each egg built registers itself in a
 * static map keyed by entity type, which getByEntityType and getAllEggs read. The type to spawn
 * comes from getEntityType, where an EntityTag id in the stack's tag can override the egg's own
 * type. Using the egg on a block either retypes a spawner or spawns an entity at or beside the
 * block; using it in the air spawns into a targeted fluid block; spawnEntity makes a baby from a
 * parent mob.
 */
package com.prisavo.client;

import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public final class SpawnEggItem2 extends Item {
	private final EntityType entityType;
	private final int primaryColor;
	private final int secondaryColor;
	/**
	 * Keys compare by reference, and a second egg for the same type replaces the first.
	 */
	private static final Map ENTITIES = Maps.newIdentityHashMap();

	@Nullable
	public static SpawnEggItem2 getByEntityType(@Nullable EntityType type) {
		return (SpawnEggItem2)ENTITIES.get(type);
	}

	public boolean matchesEntityType(@Nullable CompoundTag tag, EntityType type) {
		return Objects.equals(getEntityType(tag), type);
	}

	@Override
	public ActionResult useOnEntity(BlockRenderContext context) {
		Level level;
		// Only a ServerLevel spawns anything. Other levels report SUCCESS and change nothing.
		if (!((level = context.getLevel()) instanceof ServerLevel)) {
			return ActionResult.SUCCESS;
		}
		ItemStack stack = context.getItemStack();
		BlockPos pos = context.getBlockPos();
		Direction3 face = context.getClickedFace();
		BlockState state;
		BlockEntity blockEntity;
		// On a spawner, the egg sets the spawner's entity type, ticks the block entity, sends a
		// block update with flags 3 and uses up one egg.
		if ((state = level.getState(pos)).is(Blocks2.SPAWNER) && (blockEntity = level.findEntry(pos)) instanceof SpawnerBlockEntity) {
			(((SpawnerBlockEntity)blockEntity).getBehavior()).setEntityType(getEntityType(stack.getTag()));
			blockEntity.tick();
			level.notifyBlockUpdate(pos, state, state, 3);
			stack.shrink(1);
			return ActionResult.CONSUME;
		}
		BlockPos spawnPos;
		// A block with an empty collision shape is itself the spawn spot; otherwise the spot is
		// the neighbour on the clicked face.
		if (state.getCollisionShape(level, pos).isEmpty()) {
			spawnPos = pos;
		} else {
			spawnPos = pos.offset(face);
		}
		EntityType type;
		// The last flag is true only when the spot moved and the clicked face is UP. The egg is
		// used up only if an entity was spawned, but CONSUME is returned either way.
		if ((type = getEntityType(stack.getTag())).spawnFromStack((ServerLevel)level, stack, context.getBlockEntity(), spawnPos, MobSpawnReason.SPAWN_EGG, true, !Objects.equals(pos, spawnPos) && face == Direction3.UP) != null) {
			stack.shrink(1);
			level.sendToPlayer(context.getBlockEntity(), Hand.MAIN_HAND, pos);
		}
		return ActionResult.CONSUME;
	}

	public SpawnEggItem2(EntityType type, int primary, int secondary, ItemProperties properties) {
		super(properties);
		entityType = type;
		primaryColor = primary;
		secondaryColor = secondary;
		ENTITIES.put(type, this);
	}

	public EntityType getEntityType(@Nullable CompoundTag tag) {
		// The override applies only when EntityTag and its id have the expected tag types; an
		// unknown id falls back to the egg's own type.
		if (tag != null && tag.hasTagType("EntityTag", 10) && (tag = tag.getCompound("EntityTag")).hasTagType("id", 8)) {
			return (EntityType) EntityType.getFromName(tag.getString("id")).orElse(entityType);
		}
		return entityType;
	}

	@Override
	public StepResult onItemUse(Level level, Player player, HandSlot hand) {
		ItemStack stack = player.getItemInHand(hand);
		BlockHitResult hitResult;
		if ((hitResult = getLookTarget(level, player, TargetSelectionMode.SOURCE_ONLY)).createBehavior() != HitResultType.BLOCK) {
			return StepResult.pass(stack);
		}
		if (!(level instanceof ServerLevel)) {
			return StepResult.success(stack);
		}
		BlockHitResult blockHit = hitResult;
		BlockPos pos;
		// Besides hitting a block, the use needs a FluidBlock behaviour at that position.
		if (!(level.getState(pos = blockHit.getPos()).getBehaviour() instanceof FluidBlock)) {
			return StepResult.pass(stack);
		}
		if (!level.canInteract(player, pos) || !player.mayUseItemAt(pos, blockHit.getDirection(), stack)) {
			return StepResult.fail(stack);
		}
		if (getEntityType(stack.getTag()).spawnFromStack((ServerLevel)level, stack, player, pos, MobSpawnReason.SPAWN_EGG, false, false) == null) {
			return StepResult.pass(stack);
		}
		// Players with instabuild keep the egg; all others lose one.
		if (!player.getAbilities().instabuild) {
			stack.shrink(1);
		}
		player.addStat(Stat.ITEM_USED.get(this));
		level.broadcastItem(Hand.MAIN_HAND, player);
		return StepResult.consume(stack);
	}

	/**
	 * Layer 0 gets the primary colour; every other layer number gets the secondary.
	 */
	public int getColor(int layer) {
		if (layer == 0) {
			return primaryColor;
		}
		return secondaryColor;
	}

	public Optional spawnEntity(Player player, EquippedMob parent, EntityType type, ServerLevel level, Vector3 position, ItemStack stack) {
		if (!matchesEntityType(stack.getTag(), type)) {
			return Optional.empty();
		}
		EquippedMob child;
		// Ageable parents make the child by breeding; other parents get a new entity of the given
		// type.
		if (parent instanceof AgeableMob) {
			child = ((AgeableMob)parent).createBreedChild(level, (AgeableMob)parent);
		} else {
			child = (EquippedMob) type.create(level);
		}
		if (child == null) {
			return Optional.empty();
		}
		child.setBaby(true);
		if (!child.canSpawn()) {
			return Optional.empty();
		}
		child.moveTo(position.getX(), position.getY(), position.getZ(), 0.0f, 0.0f);
		level.addFreshEntity(child);
		if (stack.hasCustomHoverName()) {
			child.setCustomName(stack.getHoverName());
		}
		if (!player.getAbilities().instabuild) {
			stack.shrink(1);
		}
		return Optional.of(child);
	}

	public static Iterable getAllEggs() {
		return Iterables.unmodifiableIterable(ENTITIES.values());
	}
}
