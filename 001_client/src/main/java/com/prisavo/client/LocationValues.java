package com.prisavo.client;

import java.util.Arrays;

public final class LocationValues {

    private float[] values;
    private ResourceLocation location;

    public ResourceLocation getLocation() { return this.location; }
    public float[] getValues() { return this.values; }

    public LocationValues(ResourceLocation location, float[] values) {
        this.location = location;
        // The array is cloned so sorting leaves the caller's array untouched; it is sorted because
        // binarySearch below requires ascending order.
        this.values = values.clone(); Arrays.sort(this.values);
    }

    /**
     * Looks up the property registered for the stack's item under this location and
     * searches the sorted values for its result.
     * @param stack the item stack
     * @return the binary-search index of the property value, or null if the property doesn't exist
     */
    public Integer indexOf(ItemStack stack, ClientLevel level, LivingEntity entity) {
        SpawnWeightProvider property;
        if ((property = ItemPredicates.getProperty(stack.getItem(), this.location)) == null) { return null; }
        float value = property.computeWeight(stack, level, entity, 0);
        // If the value is absent, the result is negative, -(insertion point) - 1, so callers must
        // check the sign.
        return Arrays.binarySearch(this.values, value);
    }

    @Override
    public String toString() {
        return "location: "+this.location+", values: ["+ClientState.joinFloatsComma(this.values)+"]";
    }
}
