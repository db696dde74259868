/*
 * Maps every combination of four block properties to model variants. Each entry becomes a ValueSet
 * holding one state per property, which is passed to define; addEntries stores a list of variants,
 * addSingle wraps one variant, and the two addAll methods walk the full product of the properties'
 * values through a mapper. getProperties reports the properties in the order A, B, C, D, which
 * matches the argument order of every add method.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class QuadKeyTable extends StateDefinition2
{
    private final Property2 sourceD;
    private final Property2 sourceB;
    private final Property2 sourceC;
    private final Property2 sourceA;

    public StateDefinition2 addAllFromMap(QuadFunction mapper) {
        // Nested loops visit the cartesian product with sourceA outermost and sourceD innermost,
        // so properties with 2, 3, 2 and 2 values cause 24 mapper calls and 24 define calls.
        this.sourceA.getPossibleValues().forEach((ColorVariant) -> {
            this.sourceB.getPossibleValues().forEach((ColorVariant2) -> {
                this.sourceC.getPossibleValues().forEach((ColorVariant3) -> {
                    this.sourceD.getPossibleValues().forEach((ColorVariant4) -> {
                        this.addEntries((Comparable) ColorVariant, (Comparable) ColorVariant2, (Comparable) ColorVariant3, (Comparable) ColorVariant4, (List<ModelVariant>) mapper.apply(ColorVariant, ColorVariant2, ColorVariant3, ColorVariant4));
                    });
                });
            });
        });
        return this;
    }

    @Override
    public List getProperties() {
        return ImmutableList.of(this.sourceA, this.sourceB, this.sourceC, this.sourceD);
    }

    public QuadKeyTable addSingle(Comparable valueA, Comparable valueB, Comparable valueC, Comparable valueD, ModelVariant variant) {
        return this.addEntries(valueA, valueB, valueC, valueD, Collections.singletonList(variant));
    }

    public QuadKeyTable(Property2 propertyA, Property2 propertyB, Property2 propertyC, Property2 propertyD) {
        this.sourceA = propertyA;
        this.sourceB = propertyB;
        this.sourceC = propertyC;
        this.sourceD = propertyD;
    }

    public QuadKeyTable addEntries(Comparable valueA, Comparable valueB, Comparable valueC, Comparable valueD, List variants) {
        this.define(ValueSet.of(this.sourceA.createState(valueA), this.sourceB.createState(valueB), this.sourceC.createState(valueC), this.sourceD.createState(valueD)), variants);
        return this;
    }

    public StateDefinition2 addAllWithMapper(QuadFunction mapper) {
        this.sourceA.getPossibleValues().forEach((ColorVariant) -> {
            this.sourceB.getPossibleValues().forEach((ColorVariant2) -> {
                this.sourceC.getPossibleValues().forEach((ColorVariant3) -> {
                    this.sourceD.getPossibleValues().forEach((ColorVariant4) -> {
                        // The traversal matches addAllFromMap, but here the mapper returns one
                        // ModelVariant per combination, which addSingle wraps in a one-element
                        // list.
                        this.addSingle((Comparable) ColorVariant, (Comparable) ColorVariant2, (Comparable) ColorVariant3, (Comparable) ColorVariant4, (ModelVariant) mapper.apply(ColorVariant, ColorVariant2, ColorVariant3, ColorVariant4));
                    });
                });
            });
        });
        return this;
    }
}
