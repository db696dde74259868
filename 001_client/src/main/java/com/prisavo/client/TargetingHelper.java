/*
 * Static helpers for aiming and hit tests: turning an entity to face its velocity, finding the
 * nearest entity whose box a segment crosses, combining a block clip with an entity hit along an
 * entity's motion, choosing the hand that holds an item, and building an arrow from an item stack.
 * The ray tests scan the entities that getEntitiesInBox returns through the filter and keep the
 * hit nearest the start point by squared distance. rayTraceTarget clips against blocks first and
 * then limits the entity search to the block hit.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class TargetingHelper {
	
	public static void alignRotationToVelocity(Entity entity, float lerpFactor) {
        Vector3 delta;
        // Zero velocity leaves the rotation unchanged.
        if ((delta = entity.getDeltaMovement()).lengthSquared() != 0.0) {
            // Yaw comes from atan2(z, x) in degrees plus 90, and pitch from horizontal against
            // vertical speed minus 90; the constant converts radians to degrees.
            double distY = delta.lengthXZ();
            (entity).setYRot((float)(MathUtils.fastAtan2(delta.z, delta.x) * 57.2957763671875) + 90.0f);
            (entity).setXRot((float)(MathUtils.fastAtan2(distY, delta.y) * 57.2957763671875) - 90.0f);
            // The previous angles shift by 360 until they lie within [-180, 180) of the new ones,
            // so the lerp takes the short way: new yaw 170 and old yaw -170 make the old one 190,
            // a 20-degree step.
            while ((entity).getYRot() - entity.yRotO < -180.0f) {
                entity.yRotO -= 360.0f;
            }
            while ((entity).getYRot() - entity.yRotO >= 180.0f) {
                entity.yRotO += 360.0f;
            }
            while ((entity).getXRot() - entity.xRotO < -180.0f) {
                entity.xRotO -= 360.0f;
            }
            while ((entity).getXRot() - entity.xRotO >= 180.0f) {
                entity.xRotO += 360.0f;
            }
            (entity).setXRot(MathUtils.lerpFloat(lerpFactor, entity.xRotO, (entity).getXRot()));
            (entity).setYRot(MathUtils.lerpFloat(lerpFactor, entity.yRotO, (entity).getYRot()));
        }
    }

	@Nullable
	public static EntityTarget rayTraceEntity(Level worldIn, Entity rayTracer, Vector3 startVec, Vector3 endVec, BoundingBox boundingBox, Predicate filter) {
		// Each candidate box gets a 0.3 margin.
		return rayTraceEntityWithMargin(worldIn, rayTracer, startVec, endVec, boundingBox, filter, 0.3f);
	}
	
	@Nullable
	public static EntityTarget rayTraceEntityWithMargin(Level worldIn, Entity rayTracer, Vector3 startVec, Vector3 endVec, BoundingBox boundingBox, Predicate filter, float margin) {
		// Starting at the largest double lets the first hit win; later hits replace it only when
		// strictly nearer.
		double reachDist = Double.MAX_VALUE;
		Entity target = null;
		for(Entity trace : (List<Entity>)worldIn.getEntitiesInBox(rayTracer, boundingBox, filter)) {
			Entity tracerFinal;
			Optional rayTraceResult;
			if((rayTraceResult = (tracerFinal = trace).getBoundingBox().grow(margin).clip(startVec, endVec)).isPresent()) {
				double traceDist;
				if((traceDist = startVec.distanceSquaredTo((Vector3)rayTraceResult.get())) < reachDist) {
					target = tracerFinal;
					reachDist = traceDist;
				}
			}
		}
		return (target == null) ? null : new EntityTarget(target);
	}

	public static PositionHolder rayTraceTarget(Entity e, Predicate<Entity> filter) {
		// The segment runs from the eyes along the motion vector, not the facing direction.
		Vector3 lookVec = e.getDeltaMovement();
		Level world = e.level;
		Vector3 eyePos = e.getEyePosition();
		Vector3 reachPos;
		PositionHolder result = world.clip(new ScriptedEntryHolder(eyePos, reachPos = eyePos.add(lookVec), HitboxType.COLLIDER, TargetSelectionMode.NONE, e));
		// On a block hit the segment ends there, so entities behind the block are not found.
		if(result.createBehavior() != HitResultType.MISS)
			reachPos = result.getPosition();
		
		PositionHolder targeter;
		// The search box is the entity's box stretched along its motion and grown by 1; an entity
		// hit replaces the block result.
		if((targeter = rayTraceEntity(world, e, eyePos, reachPos, e.getBoundingBox().expandTowardsVec(e.getDeltaMovement()).grow(1D), filter)) != null)
			result = targeter;
		
		return result;
	}
	
	public static HandSlot getHandFor(LivingEntity holder, Item item) {
		// Falls back to the off hand whenever the main hand lacks the item, even if the off hand
		// lacks it too.
		return holder.getMainHandItem().isItem(item) ? HandSlot.MAIN_HAND : HandSlot.OFF_HAND;
	}

	@Nullable
	public static EntityTarget findEntityInPath(Entity source, Vector3 startVec, Vector3 endVec, BoundingBox boundingBox, Predicate filter, double distance) {
		Level world = source.level;
		Entity target = null;
		Vector3 startPos = null;
		for(Entity trace : (List<Entity>)world.getEntitiesInBox(source, boundingBox, filter)) {
			Entity tracerFinal;
			// Each box is grown by that entity's pick radius.
			BoundingBox axisalignedbb = (tracerFinal = trace).getBoundingBox().grow(tracerFinal.getPickRadius());
			Optional raytraceresult = axisalignedbb.clip(startVec, endVec);
			// A box that contains the start point takes the target at distance 0 when the limit is
			// non-negative, using the clip point or else the start itself.
			if(axisalignedbb.contains(startVec)) {
				if(distance >= 0.0D) {
					target = tracerFinal;
					startPos = (Vector3)raytraceresult.orElse(startVec);
					distance = 0.0D;
				}
			}
			else if(raytraceresult.isPresent()) {
				Vector3 startPos2 = (Vector3)raytraceresult.get();
				double distance2;
				// distance is a squared limit; a nearer hit, or any hit while it is 0, is
				// considered. Entities sharing the source's root vehicle take over only at 0 and
				// leave it at 0, while others take over and set it to their squared hit distance.
				if((distance2 = startVec.distanceSquaredTo(startPos2)) < distance || distance == 0.0D) {
					if(tracerFinal.getRootVehicle() == source.getRootVehicle()) {
						if(distance == 0.0D) {
							target = tracerFinal;
							startPos = startPos2;
						}
					}
					else {
						target = tracerFinal;
						distance = distance2;
						startPos = startPos2;
					}
				}
			}
		}
		return (target == null) ? null : new EntityTarget(target, startPos);
	}
	
	public static AbstractArrow createItemProjectile(LivingEntity shooter, ItemStack projectile, float velocity) {
		// Items that are not ArrowItem fall back to DEFAULT_PROJECTILE.
		ArrowItem factory = (ArrowItem)((projectile.getItem() instanceof ArrowItem) ? projectile.getItem() : ItemRegistry.DEFAULT_PROJECTILE);
		AbstractArrow arrow = factory.createEntity(shooter.level, projectile, shooter);
		arrow.setFromEnchantments(shooter, velocity);
		// The item is applied only when the stack is a lingering potion and the created entity is
		// a PotionCloudEntity; otherwise the arrow is returned as built.
		if(projectile.isItem(ItemRegistry.LINGERING_POTION) && arrow instanceof PotionCloudEntity)
			((PotionCloudEntity)arrow).applyItem(projectile);
		return arrow;
	}
}
