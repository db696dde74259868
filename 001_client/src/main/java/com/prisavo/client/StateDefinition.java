/*
 * Builds every state of an owner from a set of named properties, one state per combination of
 * property values. The constructor sorts the properties by name, chains a MapCodec that reads each
 * property as a field, creates each state through the StateDefinitionFactory, then lets each state
 * link to its neighbours using the full map from value combinations to states. The first state
 * built is the default, and the remaining getters return the same list and default under other
 * names.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Decoder;
import com.mojang.serialization.Encoder;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class StateDefinition<O, S> {

    private final ImmutableList states;
    /**
     * Matches names of at least one character made only of lowercase ASCII letters, digits and
     * underscores.
     */
    public static final Pattern VALID_NAME_PATTERN = Pattern.compile("^[a-z0-9_]+$");
    private final ImmutableSortedMap<String, Property2<?>> propertyMap;
    private final Object owner;

    public StateDefinition(Function<Object, Object> creator, Object o, StateDefinitionFactory callbackCollector, Map<String, Property2<?>> properties) {
        this.owner = o;
        // ImmutableSortedMap orders properties by name, which fixes both the codec field order and
        // the order states are built in.
        this.propertyMap = ImmutableSortedMap.copyOf(properties);
        Supplier<Object> stateSupplier = () -> {
            return (PropertyHolder) creator.apply(o);
        };
        // The base codec writes nothing and decodes to a fresh holder from creator.apply(o); each
        // property then adds one field on top.
        MapCodec<?> codec = MapCodec.of(Encoder.empty(), Decoder.unit(stateSupplier));

        for (Map.Entry<String, Property2<?>> entry : this.propertyMap.entrySet()) {
            codec = xcodeProperty(codec, stateSupplier, entry.getKey(), entry.getValue());
        }

        MapCodec<?> finalCodec = codec;
        Map stateMap = Maps.newLinkedHashMap();
        List<PropertyHolder> stateList = Lists.newArrayList();
        // Starts from one empty combination, so with no properties exactly one state is built,
        // while a property with no possible values leaves no combinations at all.
        Stream valueCombinations = Stream.of(Collections.emptyList());

        // Builds every combination of property values
        for (Property2<?> property : this.propertyMap.values()) {
            // Each property multiplies the count: properties with 2 and 3 values give 6
            // combinations, with the later-named property varying fastest.
            valueCombinations = valueCombinations.flatMap((Function<List, Stream>) (list) -> {
                return property.getPossibleValues().stream().map((value) -> {
                    List combination = Lists.newArrayList(list);
                    combination.add(Pair.of(property, value));
                    return combination;
                });
            });
        }

        valueCombinations.forEach((Consumer<List<Pair>>) (combination) -> {
            Object initialState = owner;
            ImmutableMap valueMap = (ImmutableMap) combination.stream().collect(ImmutableMap.toImmutableMap(Pair::getFirst, Pair::getSecond));
            PropertyHolder state = (PropertyHolder) callbackCollector.create(initialState, valueMap, finalCodec);
            stateMap.put(valueMap, state);
            stateList.add(state);
        });

        // Neighbours are linked only after every state exists, since populateNeighbours looks
        // states up in the complete map.
        for (PropertyHolder state : stateList) {
            state.populateNeighbours(stateMap);
        }

        this.states = ImmutableList.copyOf(stateList);
    }

    public String toString() {
        return MoreObjects.toStringHelper(this).add("block", this.owner).add("properties", this.propertyMap.values().stream().map(Property2::getName).collect(Collectors.toList())).toString();
    }

    public Object getOwner() {
        return this.owner;
    }

    public Collection<Property2<?>> getProperties() {
        return this.propertyMap.values();
    }

    public ImmutableList getStates() {
        return this.states;
    }

    public S getDefaultState() {
        // Index 0 holds the first possible value of every property; with no states this throws
        // IndexOutOfBoundsException.
        return (S) this.states.get(0);
    }

    private static MapCodec xcodeProperty(MapCodec codec, Supplier<?> holderSupplier, String name, Property2 property) {
        // When the field is missing, setPartial falls back to the value the property reads from a
        // fresh holder; decoding applies the value with withProperty and encoding pairs the state
        // with its own value.
        return Codec.mapPair(codec, property.getCodec().fieldOf(name).setPartial(() -> property.createStateFrom((PropertyHolder) holderSupplier.get())))

                .xmap((pair) -> ((PropertyHolder) ((Pair) pair).getFirst()).withProperty(property, ((PropertyValue) ((Pair) pair).getSecond()).getValue()), (state) ->
                        Pair.of(state, property.createStateFrom((PropertyHolder) state)));
    }

    @Nullable
    public Property2 getProperty(String name) {
        // Returns null when no property has that name.
        return (Property2) this.propertyMap.get(name);
    }

    // Other names the callers use for the default state and for the list of all states.
    public S any() {
        return this.getDefaultState();
    }

    public S anyState() {
        return this.getDefaultState();
    }

    public S getAny() {
        return this.getDefaultState();
    }

    public S getAnyState() {
        return this.getDefaultState();
    }

    public S getBaseState() {
        return this.getDefaultState();
    }

    public S getRenderingState() {
        return this.getDefaultState();
    }

    public S defaultState() {
        return this.getDefaultState();
    }

    public S defaultBlockState() {
        return this.getDefaultState();
    }

    public ImmutableList getPossibleStates() {
        return this.states;
    }

    public ImmutableList getBlockStates() {
        return this.states;
    }

    public Collection<Property2<?>> getPropertyNames() {
        return this.propertyMap.values();
    }

}
