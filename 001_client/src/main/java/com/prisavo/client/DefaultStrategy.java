package com.prisavo.client;

public final class DefaultStrategy extends AbstractProjectileDispenseBehavior {
   @Override
   public AbstractProjectile createProjectile(Level level, PositionProvider position, ItemStack stack) {
      // Each dispensed projectile is a PotionCloudEntity with pickup set to ALLOWED.
      PotionCloudEntity projectile = new PotionCloudEntity(level, position.getZ(), position.getX(), position.getY());
      projectile.pickup = BuildPermission.ALLOWED;
      return projectile;
   }
}
