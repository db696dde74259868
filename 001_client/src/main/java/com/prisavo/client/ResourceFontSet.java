package com.prisavo.client;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The boolean parameters an animation expression of a custom model can name, beside the float
 * ones of ResourceFont: each tests the entity being drawn, as DebugLabels keeps it. The names are
 * this client's own, the constant's name in lower case (the code gives none).
 */
public enum ResourceFontSet implements BooleanArgument {
    IS_ALIVE,
    IS_ON_GROUND,
    IS_IN_WATER,
    IS_BURNING,
    IS_SNEAKING,
    IS_SPRINTING,
    IS_CHILD;

    private final String name = this.name().toLowerCase(Locale.ROOT);

    /**
     * The parameter under the name, or null.
     */
    @Nullable
    public static ResourceFontSet lookup(String name) {
        for (ResourceFontSet parameter : values()) {
            if (parameter.name.equals(name)) {
                return parameter;
            }
        }
        return null;
    }

    /**
     * Same as lookup.
     */
    @Nullable
    public static ResourceFontSet forName(String name) {
        return lookup(name);
    }

    /**
     * Whether an entity is being drawn (a block entity has none of these states; IS_CHILD needs a
     * living one).
     */
    public boolean isValid() {
        Object drawn = DebugLabels.currentState.entity;
        return this == IS_CHILD ? drawn instanceof LivingEntity : drawn instanceof Entity;
    }

    /**
     * False when nothing it applies to is being drawn.
     */
    @Override
    public boolean getBoolean() {
        Object drawn = DebugLabels.currentState.entity;
        if (!(drawn instanceof Entity)) {
            return false;
        }
        Entity entity = (Entity) drawn;
        switch (this) {
            case IS_ALIVE:
                return entity.isAlive();
            case IS_ON_GROUND:
                return entity.isOnGround();
            case IS_IN_WATER:
                return entity.isInWater();
            case IS_BURNING:
                return entity.isOnFire();
            case IS_SNEAKING:
                return entity.isShiftKeyDown();
            case IS_SPRINTING:
                return entity.isSprinting();
            case IS_CHILD:
                return entity instanceof LivingEntity && ((LivingEntity) entity).isBaby();
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
