/*
 * Timed ability for a soldier entity that, on expiry, summons three vexes near its owner, each
 * bound to the owner and given a limited lifetime. isReady adds a crowding check: the number of
 * bounded-lifetime mobs within 16 blocks must be below a random bound from 1 to 8. The remaining
 * overrides return fixed values: phase 100, cooldown 340, a prepare-summon sound and the
 * SUMMON_VEX action.
 */
package com.prisavo.client;

public final class SummonVexSpell extends TimedAbility
{
    public final SoldierEntity owner15;
    private final TargetPredicate targetPredicate = TargetPredicate.createAny().withMaxDistance(16.0D).withoutLineOfSight().withoutDistanceScaling();
    
    public SummonVexSpell(SoldierEntity a)
    {
        super(a);
        owner15 = a;
    }
    
    @Override
    public void onExpire()
    {
        ServerLevel level = (ServerLevel)owner15.level;
        for (int i = 0; i < 3; ++i)
        {
            // X and Z each fall 2 blocks either side of the owner (nextInt 0 gives -2, nextInt 4
            // gives +2), one block up.
            BlockPos pos = owner15.getBlockPos().offsetBy(-2 + (SoldierEntity.getLootRandom(owner15).nextInt(5)), 1, -2 + (SoldierEntity.getSharedRandom(owner15).nextInt(5)));
            BoundedLifetimeMob vex = EntityType.VEX.create(owner15.level);
            vex.moveTo(pos, 0.0F, 0.0F);
            vex.finalizeSpawn(level, owner15.level.getCurrentDifficultyAt(pos), MobSpawnReason.MOB_SUMMONED, null, (CompoundTag)null);
            vex.setSummoner(owner15);
            vex.setBoundOrigin(pos);
            // Lifetime is 20 times 30 to 119, so 600 to 2380 ticks. Example: nextInt 0 gives 600.
            vex.setLifeTicks(20 * (30 + (SoldierEntity.getRandom(owner15).nextInt(90))));
            level.addFreshEntity(vex);
        }
    }
    
    @Override
    public boolean isReady()
    {
        if (!super.isReady()) return false;
        int size = owner15.level.getEntitiesOfClass(BoundedLifetimeMob.class, targetPredicate, owner15, owner15.getBoundingBox().inflate(16.0D)).size();
        // Example: with 3 such mobs nearby, the roll must be 4 to 8. With 8 or more nearby, the
        // ability is never ready.
        return (SoldierEntity.getRandomAlt(owner15).nextInt(8) + 1) > size;
    }
    
    @Override public int getPhase() { return 100; }
    @Override public ConfigHolder getEffect() { return SoundEventKeys.ENTITY_EVOKER_PREPARE_SUMMON; }
    @Override public int getCooldown() { return 340; }
    @Override public Action getAction() { return Action.SUMMON_VEX; }
}
