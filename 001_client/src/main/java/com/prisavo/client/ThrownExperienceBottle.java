/*
 * An experience bottle thrown as an entity, with the experience bottle as its default item and a
 * gravity of 0.07. On impact in a ServerLevel it fires level event 2002 with the water potion
 * color, spawns experience orbs and removes itself.
 */
package com.prisavo.client;

public final class ThrownExperienceBottle extends AbstractItemEntity
{
   public ThrownExperienceBottle(EntityType type, Level world)
   {
      super(type, world);
   }

   public ThrownExperienceBottle(Level world, LivingEntity entity)
   {
      super(EntityType.EXPERIENCE_BOTTLE, entity, world);
   }

   public ThrownExperienceBottle(Level world, double x, double y, double z)
   {
      super(EntityType.EXPERIENCE_BOTTLE, x, y, z, world);
   }

   @Override
   public Item createDefaultItem()
   {
      return ItemRegistry.EXPERIENCE_BOTTLE;
   }

   @Override
   public float getGravity()
   {
      return 0.07F;
   }

   @Override
   public void onImpact(PositionHolder result)
   {
      super.onImpact(result);
      // Only a ServerLevel spawns orbs and discards the entity. On any other level the bottle stays.
      if (this.level instanceof ServerLevel)
      {
         this.level.levelEventAt(2002, this.getBlockPos(), PotionUtils.getPotionColor(Potions.WATER));
         // Experience is 3 plus two draws of 0 to 4, so 3 to 11, most often near the middle; e.g.
         // draws of 2 and 4 give 9.
         int i = 3 + this.level.random.nextInt(5) + this.level.random.nextInt(5);
         ExperienceOrb.spawnOrbs((ServerLevel) this.level, this.position(), i);
         this.discard();
      }

   }
}
