package com.prisavo.client;

/**
 * The registered kinds of score-holder name (NameLookup), each with the adapter that reads and
 * writes it: "fixed" is a literal name (LiteralValue), "context" names the entity a loot context
 * holds (SlotValueProvider). The ids are plain names of this client's own.
 */
public final class NameTypes {
    public static final ForwardingTypeWrapper table = register("fixed", new ForwardingTypeWrapper(new LiteralValueSerializer()));
    public static final ForwardingTypeWrapper context = register("context", new ForwardingTypeWrapper(new TargetAdapter()));

    private NameTypes() {
    }

    private static ForwardingTypeWrapper register(String path, ForwardingTypeWrapper type) {
        return (ForwardingTypeWrapper) Registries.register(Registries.root, new ResourceLocation(path), type);
    }
}
