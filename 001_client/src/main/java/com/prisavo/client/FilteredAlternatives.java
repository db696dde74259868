/*
 * Combines placement rules, each paired with a BlockState predicate, into one PlacementRule2 whose
 * pickPlacements concatenates the results of every rule that accepts the state. Matches for each
 * state are found once and kept as a BitSet of list indices. All property getters return values
 * fixed at construction, and isPassable always returns false.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenCustomHashMap;

import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

public final class FilteredAlternatives implements PlacementRule2 {

    /*A list of BlockState Predicate and PlacementRule pairs; the rules whose predicate matches a state are
        combined into a single result list, with a cache of the matches for each state.
     */
    private final List alternatives;
    public final DisplayTransforms template;
    public final AtlasSprite materialProperty;
    //Faster look up for each state
    private final Map cache = new Object2ObjectOpenCustomHashMap(Util.hashStrategy());
    public final boolean fullyOpaque;
    public final boolean translucent;
    public final boolean replaceable;

    @Override
    public AtlasSprite getMaterialProperty() {
        return this.materialProperty;
    }

    @Override
    public boolean isReplaceable() {
        return this.replaceable;
    }

    public final VariantSelector renderType;

    //the values are taken from the first alternative
    public FilteredAlternatives(List alternatives) {
        this.alternatives = alternatives;
        // The list must be non-empty, or iterator().next() throws NoSuchElementException; each
        // element must be a Pair with a Predicate on the left and a PlacementRule2 on the right.
        PlacementRule2 alternative = (PlacementRule2)((Pair)alternatives.iterator().next()).getRight();
        this.translucent = alternative.isTranslucent();
        this.replaceable = alternative.isReplaceable();
        this.fullyOpaque = alternative.isFullyOpaque();
        this.materialProperty = alternative.getMaterialProperty();
        this.template = alternative.getShape();
        this.renderType = alternative.getRenderType();
    }

    @Override
    public DisplayTransforms getShape() {
        return this.template;
    }

    @Override
    public VariantSelector getRenderType() {
        return this.renderType;
    }

    @Override
    public boolean isPassable() {
        return false;
    }

    @Override
    public boolean isTranslucent() {
        return this.translucent;
    }

    @Override
    public boolean isFullyOpaque() {
        return this.fullyOpaque;
    }

    @Override
    public List pickPlacements(@Nullable BlockState state, @Nullable Direction3 dir, Random rand) {
        // A null state returns at once, without drawing from rand or touching the cache.
        if (state == null) {
            return Collections.emptyList();
        } else {
            // Cache entries are never removed, so each distinct state seen keeps its BitSet for
            // the life of this object.
            BitSet bitset = (BitSet)this.cache.get(state);
            if (bitset == null) {
                bitset = new BitSet();

                for(int i = 0; i < this.alternatives.size(); ++i) {
                    if (((Predicate)((Pair)this.alternatives.get(i)).getLeft()).test(state)) {
                        // Bit i marks alternative i as matching; with three alternatives where
                        // only the first and last accept, the set is {0, 2}.
                        bitset.set(i);
                    }
                }

                this.cache.put(state, bitset);
            }

            //every matching alternative gets a Random with the same seed
            List list = Lists.newArrayList();
            // rand advances by exactly one long per call, however many alternatives match.
            long i2 = rand.nextLong();

            // length() is the highest set bit plus one, so the loop ends at the last match, an
            // empty set yields an empty list, and results keep list order.
            for(int j = 0; j < bitset.length(); ++j) {
                if (bitset.get(j)) {
                    list.addAll(((PlacementRule2)((Pair)this.alternatives.get(j)).getRight()).pickPlacements(state, dir, new Random(i2)));
                }
            }

            return list;
        }
    }
}
