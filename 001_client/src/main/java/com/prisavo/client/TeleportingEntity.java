/*
 * An item that, when it finishes being used on the server, tries up to 16 random teleports of the
 * user and stops at the first one that succeeds. A successful teleport plays a sound at both ends,
 * and a player user then gets a 20-tick cooldown.
 */
package com.prisavo.client;

public final class TeleportingEntity extends Item {

    @Override
    public ItemStack finishUsing(ItemStack itemStack, Level level, LivingEntity livingEntity) {
        itemStack = super.finishUsing(itemStack, level, livingEntity);
        if (!level.isClientSide) {
            double startX = livingEntity.getX();
            double startY = livingEntity.getY();
            double startZ = livingEntity.getZ();

            LivingEntity finalEntity = livingEntity;
            for (int count = 0; count < 16; ++count) {
                // X and Z each shift by up to 8 blocks either way, since (random - 0.5) * 16 lies
                // in [-8, 8).
                double i = finalEntity.getX() + (finalEntity.getRandom().nextDouble() - 0.5) * 16.0;
                // Y shifts by -8 to +7 and is clamped to the level's height range.
                double j = MathUtils.clampDouble(finalEntity.getY() + (finalEntity.getRandom().nextInt(16) - 8), level.getMinY(), level.getMinY() + ((ServerLevel)level).getMaxHeight() - 1);
                double k = finalEntity.getZ() + (finalEntity.getRandom().nextDouble() - 0.5) * 16.0;
                if (finalEntity.isPassenger()) {
                    finalEntity.stopRiding();
                }
                if (!finalEntity.randomTeleport(i, j, k, true)) {continue;}

                final ConfigHolder soundEvent = finalEntity instanceof Fox ? SoundEventKeys.ENTITY_FOX_TELEPORT : SoundEventKeys.ITEM_CHORUS_FRUIT_TELEPORT;
                // The first sound is played at the start point; the entity's own sound follows
                // from where it arrived.
                level.playSound(null, startX, startY, startZ, soundEvent, MobType.PLAYERS, 1.0f, 1.0f);
                finalEntity.playSound(soundEvent, 1.0f, 1.0f);
                break;
            }
            if (finalEntity instanceof Player) {
                ((Player) livingEntity).getCooldowns().add(this, 20);
            }
        }

        return itemStack;
    }

    public TeleportingEntity(ItemProperties properties) {
        super(properties);
    }
}
