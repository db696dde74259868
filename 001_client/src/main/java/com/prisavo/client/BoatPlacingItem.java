package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

public final class BoatPlacingItem extends Item {
	private final BoatType spawner;
	private static final Predicate TARGET_PREDICATE = EntityPredicates.NOT_INVISIBLE.and(Entity::isPickable);

	/**
	 * Constructs a {@link BoatPlacingItem} object instance.
	 *
	 * @param properties - The item's properties
	 */
	public BoatPlacingItem(BoatType spawner, ItemProperties properties) {
		super(properties);
		this.spawner = spawner;
	}

	@Override
	public StepResult onItemUse(Level level, Player player, HandSlot hand) {
		ItemStack itemStack = player.getItemInHand(hand);
		PositionHolder hitResult = getLookTarget(level, player, TargetSelectionMode.ANY);
		if (hitResult.createBehavior() == HitResultType.MISS) {
			return StepResult.pass(itemStack);
		} else {
			Vector3 viewVector = player.getViewVector(1.0F);
			double reach = 5.0D;
			List list = level.getEntitiesInBox(player, player.getBoundingBox().expandTowards(viewVector.scale(5.0D)).inflate(1.0D), TARGET_PREDICATE);
			if (!list.isEmpty()) {
				Vector3 eyePosition = player.getEyePosition();

				for (Entity entity : (List<Entity>) list) {
					BoundingBox aabb = entity.getBoundingBox().inflate((double)entity.getPickRadius());
					if (aabb.contains(eyePosition)) {
						return StepResult.pass(itemStack);
					}
				}
			}

			if (hitResult.createBehavior() == HitResultType.BLOCK) {
				Boat boat = new Boat(level, hitResult.getPosition().x, hitResult.getPosition().y, hitResult.getPosition().z);
				boat.setBoatType(this.spawner);
				boat.setYRot(player.getYRot());
				if (!level.noCollisionExcluding(boat, boat.getBoundingBox().inflate(-0.1D))) {
					return StepResult.fail(itemStack);
				} else {
					if (!level.isClientSide) {
						level.addFreshEntity(boat);
						level.gameEvent(player, Hand.ENTITY_PLACE, new BlockPos(hitResult.getPosition()));
						if (!player.getAbilities().instabuild) {
							itemStack.shrink(1);
						}
					}
					player.addStat(Stat.ITEM_USED.get(this));
					return StepResult.resultFor(itemStack, level.isClientSide());
				}
			} else {
				return StepResult.pass(itemStack);
			}
		}
	}
}
