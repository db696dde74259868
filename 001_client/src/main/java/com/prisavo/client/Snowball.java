/*
 * Thrown projectile whose default item is the snowball. On impact the server broadcasts event 3
 * and removes the entity, and each client handling that event shows eight particles of the carried
 * item. Hits deal 3 damage to a Blaze and 0 to anything else, credited to the thrower.
 */
package com.prisavo.client;

public final class Snowball extends AbstractItemEntity {
 public Snowball(final EntityType type, final Level level) {
   super(type, level);
 }
 public Snowball(final Level level, final LivingEntity thrower) {
   super(EntityType.SNOWBALL, thrower, level);
 }
 public Snowball(final Level level, final double x, final double y, final double z) {
   super(EntityType.SNOWBALL, x, y, z, level);
 }
 private Source getParticlePacket() {
   final ItemStack stack;
   // An empty item stack falls back to ParticleTypes.EMPTY.
   if ((stack = getItem()).isEmpty6()) {
     return ParticleTypes.EMPTY;
   }
   return new ItemParticleData(ParticleTypes.ITEM, stack);
 }
 @Override
 public Item createDefaultItem() {
   return ItemRegistry.SNOWBALL;
 }
 @Override
 public void onImpact(final PositionHolder position) {
   super.onImpact(position);
   if (!level.isClientSide) {
     // Event 3 tells clients to show the burst before the entity is discarded.
     level.onEntityEvent(this, (byte) 3);
     discard();
   }
 }
 @Override
 public void handleEntityEvent(final byte status) {
   if (status == 3) {
     final Source packet = getParticlePacket();
     final double x = getX();
     final double y = getY();
     final double z = getZ();
     int i = 0;
     while (i < 8) {
       level.addParticle(packet, x, y, z, 0.0, 0.0, 0.0);
       ++i;
     }
   }
 }
 @Override
 public void onEntityHit(final EntityTarget hit) {
   super.onEntityHit(hit);
   final Entity target;
   // Non-Blaze targets still receive the hurt call, with 0 damage.
   final int damage = ((target = hit.getEntityType()) instanceof Blaze) ? 3 : 0;
   target.hurt(DamageSource.thrown(this, findOwner()), damage);
 }
}
