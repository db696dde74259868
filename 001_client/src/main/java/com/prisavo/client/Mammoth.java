/*
 * A hostile mob with an eye height of 10.44 for every pose, an attack score equal to block
 * brightness minus 0.5, and base stats of 100 health, 0.5 speed and 50 attack damage.
 */
package com.prisavo.client;

public final class Mammoth extends HostileMob {
    public Mammoth(EntityType<? extends Mammoth> type, Level level) {
        super(type, level);
    }

    @Override
    public float getAttackScore(BlockPos blockPos, BlockAccess levelReader) {
        return levelReader.getBrightness(blockPos) - 0.5F;
    }

    @Override
    public float getEyeHeight(EntityPose pose, EntityDimensions size) {
        return 10.440001F;
    }

    public static AttributeBuilder createAttributes3() {
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 100.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.5D).setBaseValue(Mobs.ATTACK_DAMAGE, 50.0D);
    }
}
