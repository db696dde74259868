/*
 * Villager goal that launches fireworks while a firework site near it stays active. canContinue
 * looks up the site at the villager's block position and stores it in target; shouldTick keeps the
 * goal going while that target exists and has not expired. Each running tick may refresh trades or
 * launch a one-colour burst rocket from eye height. onStop drops the target and resets the brain's
 * timing from the level's stored day time and seed.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Random;

import javax.annotation.Nullable;

public final class FireworkShowGoal extends CooldownGoal {
    @Nullable
    private FireworkSite target;

    /**
     * Builds a star with one colour and burst shape, then moves its Explosion compound into the
     * rocket's Explosions list.
     */
    private ItemStack createFirework(DyeColor color, int flight) {
        ItemStack rocket = new ItemStack(ItemRegistry.FIREWORK_ROCKET, 1);
        ItemStack star;
        CompoundTag explosion = (star = new ItemStack(ItemRegistry.FIREWORK_STAR)).getOrCreateTagElement("Explosion");
        ArrayList colors;
        (colors = Lists.newArrayList()).add(Integer.valueOf(color.getFireworkColor()));
        explosion.putIntList("Colors", colors);
        explosion.putByte("Type", (byte)FireworkShape.BURST.getId());
        CompoundTag fireworks = rocket.getOrCreateTagElement("Fireworks");
        ListTag explosions = new ListTag();
        CompoundTag starExplosion = star.getTagElement("Explosion");
        // When the star has no Explosion tag, the list stays empty and no Explosions key is
        // written.
        if (starExplosion != null) {
            explosions.add(starExplosion);
        }

        // tickFirework passes 0 to 2, so the byte cast keeps the value unchanged.
        fireworks.putByte("Flight", (byte)flight);
        if (!explosions.isEmpty()) {
            fireworks.put("Explosions", explosions);
        }

        return rocket;
    }

    public void clearTarget(ServerLevel level, VillagerEntity villager, long time) {
        this.target = null;
        villager.getBrain().setTimes(level.getStoredDayTime(), level.getSeed());
    }

    public void tickFirework(ServerLevel level, VillagerEntity villager, long time) {
        Random random;
        // About one tick in 100 refreshes trades, drawn from the same random as the launch check
        // below.
        if ((random = villager.getRandom()).nextInt(100) == 0) {
            villager.refreshTrades();
        }

        // About one tick in 200, and only when the villager's own position passes the spawn check.
        if (random.nextInt(200) == 0 && BehaviorUtil.isValidSpawnPos(level, villager, villager.getBlockPos())) {
            ItemStack firework = this.createFirework((DyeColor)Util.getRandom(DyeColor.values(), random), random.nextInt(3));
            FireworkRocketEntity rocket = new FireworkRocketEntity(villager.level, villager, villager.getX(), villager.getEyeY(), villager.getZ(), firework);
            villager.level.addFreshEntity(rocket);
        }

    }

    public boolean hasActiveFirework(ServerLevel level, VillagerEntity villager, long time) {
        if (this.target != null && !this.target.isExpired()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        this.clearTarget(level, (VillagerEntity)entity, time);
    }

    public boolean canStartFirework(ServerLevel level, VillagerEntity villager) {
        BlockPos pos = villager.getBlockPos();
        // Overwrites target as a side effect, so shouldTick sees the site found by the latest
        // canContinue call, even when this returns false.
        this.target = level.getFireworkSite(pos);
        return this.target != null && this.target.isReady() && BehaviorUtil.isValidSpawnPos(level, villager, pos);
    }

    public FireworkShowGoal(int minDuration, int maxDuration) {
        super(ImmutableMap.of(), minDuration, maxDuration);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        this.tickFirework(level, (VillagerEntity)entity, time);
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return this.hasActiveFirework(level, (VillagerEntity)entity, time);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.canStartFirework(level, (VillagerEntity)entity);
    }
}
