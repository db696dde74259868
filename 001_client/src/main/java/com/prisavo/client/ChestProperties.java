package com.prisavo.client;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

import java.util.Arrays;

/**
 * The state properties and the lid reading the chest renderer uses.
 */
public final class ChestProperties {
    /** Where the chest faces: a horizontal direction. */
    public static final EnumOptionGroup FACING = BlockStateProperties.HORIZONTAL_FACING;
    /** Whether the chest stands alone or is the left or right half of a double chest. */
    @SuppressWarnings("unchecked")
    public static final EnumProperty<Handedness> CHEST_TYPE = EnumProperty.create("type", Handedness.class, Arrays.asList(Handedness.values()));

    private ChestProperties() {
    }

    /**
     * How far the lid is open at a partial tick, as a Float2FloatFunction: for a double chest the
     * wider open of the two halves, for a single chest its own, and with no block entity found the
     * given chest's own (each read through FloatTransform, the lid reading of a chest block entity).
     */
    public static ObjectOperations lidProgressFor(final FloatTransform lid) {
        return new ObjectOperations() {
            @Override
            public Object combine(Object first, Object second) {
                final FloatTransform firstLid = (FloatTransform) first;
                final FloatTransform secondLid = (FloatTransform) second;
                return (Float2FloatFunction) partialTick -> Math.max(firstLid.transform(partialTick), secondLid.transform(partialTick));
            }

            @Override
            public Object finish(Object single) {
                final FloatTransform singleLid = (FloatTransform) single;
                return (Float2FloatFunction) singleLid::transform;
            }

            @Override
            public Object empty() {
                return (Float2FloatFunction) lid::transform;
            }
        };
    }
}
