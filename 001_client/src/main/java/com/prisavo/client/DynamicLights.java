package com.prisavo.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Light that entities carry: a burning entity, or one holding a light-giving block in either
 * hand, lights the blocks around it. The level renderer adds and removes entities as they enter
 * and leave the level, updates them each frame, and mixes their light into packed light values.
 */
public final class DynamicLights {
    /**
     * Tracked entities by id, each with the light level and block position last seen.
     */
    private static final Map<Integer, Light> lights = new LinkedHashMap<>();

    private static final class Light {
        final Entity entity;
        int level;
        BlockPos pos;

        Light(Entity entity) {
            this.entity = entity;
        }
    }

    private DynamicLights() {
    }

    public static void addEntity(Entity entity, LevelRenderer renderer) {
        synchronized (lights) {
            lights.putIfAbsent(entity.getId(), new Light(entity));
        }
    }

    /**
     * The area the entity lit is redrawn without its light.
     */
    public static void removeEntity(Entity entity, LevelRenderer renderer) {
        Light light;
        synchronized (lights) {
            light = lights.remove(entity.getId());
        }
        if (light != null && light.level > 0 && light.pos != null && renderer != null) {
            markLitArea(renderer, light.pos, light.level);
        }
    }

    /**
     * Takes each entity's current light and position; where either changed, the old and the new
     * lit areas are redrawn. Entities that are no longer alive are dropped.
     */
    public static void update(LevelRenderer renderer) {
        synchronized (lights) {
            lights.values().removeIf(light -> {
                if (!light.entity.isAlive()) {
                    if (light.level > 0 && light.pos != null) {
                        markLitArea(renderer, light.pos, light.level);
                    }
                    return true;
                }
                int level = getLightLevel(light.entity);
                BlockPos pos = light.entity.blockPosition();
                if (level != light.level || !pos.equals(light.pos)) {
                    if (light.level > 0 && light.pos != null) {
                        markLitArea(renderer, light.pos, light.level);
                    }
                    if (level > 0) {
                        markLitArea(renderer, pos, level);
                    }
                    light.level = level;
                    light.pos = pos;
                }
                return false;
            });
        }
    }

    public static int getCount() {
        synchronized (lights) {
            return lights.size();
        }
    }

    public static void clear() {
        synchronized (lights) {
            lights.clear();
        }
    }

    public static int getCombinedLight(BlockPos pos, int packedLight) {
        return combine(packedLight, getLightAt(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D));
    }

    public static int getCombinedLight(Entity entity, int packedLight) {
        return combine(packedLight, getLightAt(entity.getX(), entity.getEyeY(), entity.getZ()));
    }

    /**
     * The block light part (bits 4 to 7) is raised to the dynamic level when that is brighter; sky
     * light is kept.
     */
    private static int combine(int packedLight, int dynamicLevel) {
        int blockLight = packedLight >> 4 & 15;
        if (dynamicLevel <= blockLight) {
            return packedLight;
        }
        return packedLight & ~(15 << 4) | dynamicLevel << 4;
    }

    /**
     * The brightest light any tracked entity gives at the point: its level less the distance in
     * blocks.
     */
    private static int getLightAt(double x, double y, double z) {
        double best = 0.0D;
        synchronized (lights) {
            for (Light light : lights.values()) {
                if (light.level <= 0) {
                    continue;
                }
                double dx = light.entity.getX() - x;
                double dy = light.entity.getEyeY() - y;
                double dz = light.entity.getZ() - z;
                double value = light.level - Math.sqrt(dx * dx + dy * dy + dz * dz);
                if (value > best) {
                    best = value;
                }
            }
        }
        return Math.min(15, (int) Math.round(best));
    }

    /**
     * 15 while burning; otherwise the brightest light-giving block held in either hand.
     */
    private static int getLightLevel(Entity entity) {
        if (entity.isOnFire()) {
            return 15;
        }
        if (!(entity instanceof LivingEntity)) {
            return 0;
        }
        LivingEntity living = (LivingEntity) entity;
        return Math.max(getItemLight(living.getMainHandItem()), getItemLight(living.getOffhandItem()));
    }

    private static int getItemLight(ItemStack stack) {
        if (stack == null || stack.isEmpty() || !(stack.getItem() instanceof BlockItem)) {
            return 0;
        }
        return ((BlockItem) stack.getItem()).getBlock().defaultBlockState().getLightEmissionLevel();
    }

    private static void markLitArea(LevelRenderer renderer, BlockPos pos, int level) {
        renderer.setBlocksDirty(pos.getX() - level, pos.getY() - level, pos.getZ() - level, pos.getX() + level, pos.getY() + level, pos.getZ() + level);
    }
}
