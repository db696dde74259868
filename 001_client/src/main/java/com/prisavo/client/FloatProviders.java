/*
 * Registers four JSON adapters under fixed ids in Registries.root, one SimpleWidget per kind.
 * createCodec builds a registry codec that picks the widget by each Bound's getType.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class FloatProviders {
    public static final SimpleWidget CONSTANT = register("constant", new FloatSerializer());
    public static final SimpleWidget UNIFORM = register("uniform", new MinMaxSerializer());
    public static final SimpleWidget BINOMIAL = register("binomial", new PairJsonAdapter());
    public static final SimpleWidget SCORE = register("score", new ScoredTargetSerializer());

    public static Object createCodec() {
        // The discriminator is read from the "type" key. CONSTANT gets an extra FloatValueAdapter
        // pairing, and UNIFORM is passed to withCondition.
        return RegistryFactory.create(Registries.root, "provider", "type", (Function<Bound, SimpleWidget>) Bound::getType)
            .withPair(CONSTANT, new FloatValueAdapter())
            .withCondition(UNIFORM)
            .build();
    }

    /**
     * Wraps the adapter in a SimpleWidget and stores it under a ResourceLocation built from path.
     * The returned registry value is cast back to SimpleWidget.
     */
    private static SimpleWidget register(String path, JsonAdapter jsonAdapter) {
        return (SimpleWidget)Registries.register(Registries.root, new ResourceLocation(path), new SimpleWidget(jsonAdapter));
    }
}
