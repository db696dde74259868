package com.prisavo.client;

/**
 * The trap of a trapped skeleton horse (SkeletonTrapEntity.setTrapped adds it as the last goal and
 * takes it away again): once a player comes near, the trap springs. The horse stops being a trap
 * and is tamed, and a rider whose held item is enchanted mounts it, when the level can make one.
 */
public final class EnchantedMobSpawner extends Goal {
    /** How near a player must come to spring the trap; a plain value, as the code gives none. */
    private static final double TRIGGER_RANGE = 10.0D;
    /** The enchanting level of the rider's held item; a plain value, as the code gives none. */
    private static final int ENCHANT_LEVEL = 5;
    private final SkeletonTrapEntity horse;

    public EnchantedMobSpawner(SkeletonTrapEntity horse) {
        this.horse = horse;
    }

    @Override
    public boolean canUse() {
        return this.horse.level.getNearestPlayer(this.horse.getX(), this.horse.getY(), this.horse.getZ(), TRIGGER_RANGE, false) != null;
    }

    /**
     * Springs the trap. setTrapped(false) removes this goal while the goal selector walks its
     * goals; as the trap goal is the last one added, nothing is visited after it.
     */
    @Override
    public void start() {
        if (!(this.horse.level instanceof ServerLevel)) {
            return;
        }
        ServerLevel level = (ServerLevel) this.horse.level;
        this.horse.setTrapped(false);
        this.horse.setTame(true);
        this.horse.setAge(0);

        // The rider's type makes no entity while it has no factory; the horse then stays riderless.
        Entity made = EntityType.SKELETON.create(level);
        if (made instanceof EquippedMob) {
            EquippedMob rider = (EquippedMob) made;
            rider.finalizeSpawn(level, level.getCurrentDifficultyAt(this.horse.blockPosition()), MobSpawnReason.EVENT, null, null);
            rider.setPos(this.horse.getX(), this.horse.getY(), this.horse.getZ());
            rider.setPersistenceRequired();
            rider.setItemSlot(EquipmentSlot.MAINHAND, EnchantmentHelper.enchantItem(rider.getRandom(), rider.getMainHandItem(), ENCHANT_LEVEL, false));
            rider.startRiding(this.horse);
            level.addFreshEntity(rider);
        }
    }
}
