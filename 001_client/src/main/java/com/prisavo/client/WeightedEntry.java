package com.prisavo.client;

/**
 * An entry of a weighted random list, carrying the weight it is drawn with.
 */
public abstract class WeightedEntry implements Weighted {
    private final Weight weight;

    public WeightedEntry(int weight) {
        this(Weight.of(weight));
    }

    public WeightedEntry(Weight weight) {
        this.weight = weight;
    }

    public Weight getWeight() {
        return this.weight;
    }

    @Override
    public Weight getHandle() {
        return this.weight;
    }
}
