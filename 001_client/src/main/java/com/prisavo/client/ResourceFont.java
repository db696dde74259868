package com.prisavo.client;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The float parameters an animation expression of a custom model can name (NameResolver2 and
 * RegistryLookup2 look them up when no "part.member" matches): each reads the object being drawn,
 * as DebugLabels keeps it. The names are this client's own, the constant's name in lower case
 * (the code gives none).
 */
public enum ResourceFont implements FloatValue {
    POS_X,
    POS_Y,
    POS_Z,
    AGE,
    HEALTH,
    YAW,
    PITCH;

    private final String name = this.name().toLowerCase(Locale.ROOT);

    /**
     * The parameter under the name, or null.
     */
    @Nullable
    public static ResourceFont lookup(String name) {
        for (ResourceFont parameter : values()) {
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
    public static ResourceFont forName(String name) {
        return lookup(name);
    }

    /**
     * Whether the object being drawn has this value: the position for an entity or a block entity,
     * the rest for an entity only (the health for a living one).
     */
    public boolean isValid() {
        Object drawn = DebugLabels.currentState.entity;
        switch (this) {
            case POS_X:
            case POS_Y:
            case POS_Z:
                return drawn instanceof Entity || drawn instanceof BlockEntity;
            case HEALTH:
                return drawn instanceof LivingEntity;
            default:
                return drawn instanceof Entity;
        }
    }

    /**
     * The value for the object being drawn; 0 when it has none.
     */
    @Override
    public float getValue() {
        Object drawn = DebugLabels.currentState.entity;
        if (drawn instanceof BlockEntity) {
            BlockPos pos = ((BlockEntity) drawn).getPos();
            switch (this) {
                case POS_X:
                    return pos.getX();
                case POS_Y:
                    return pos.getY();
                case POS_Z:
                    return pos.getZ();
                default:
                    return 0.0F;
            }
        }
        if (!(drawn instanceof Entity)) {
            return 0.0F;
        }
        Entity entity = (Entity) drawn;
        switch (this) {
            case POS_X:
                return (float) entity.getX();
            case POS_Y:
                return (float) entity.getY();
            case POS_Z:
                return (float) entity.getZ();
            case AGE:
                return entity.tickCount;
            case HEALTH:
                return entity instanceof LivingEntity ? ((LivingEntity) entity).getHealth() : 0.0F;
            case YAW:
                return entity.getYRot();
            case PITCH:
                return entity.getXRot();
            default:
                return 0.0F;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
