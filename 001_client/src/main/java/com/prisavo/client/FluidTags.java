package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class FluidTags {
    private static final List tags;

    private FluidTags() {
    }

    @Deprecated
    public static List getAllTags() {
        return FluidTags.tags;
    }

    private static SpecialBlockProvider createTag(final String id) {
        final SpecialBlockProvider tag;
        // Every tag made here is also added to tags, which getAllTags returns as the same mutable
        // list.
        FluidTags.tags.add(tag = FluidTags.fluidTagGroup.addEntry(id));
        return tag;
    }

    public static ValueMap getTagGroup() {
        return FluidTags.fluidTagGroup.getCurrent();
    }

    public static final ContainerGroup fluidTagGroup;
    public static final SpecialBlockProvider water;
    public static final SpecialBlockProvider lava;

    static {
        fluidTagGroup = HelperRegistry.register(Registries.FEATURE.getRegistryKey(), "tags/fluids");
        tags = Lists.newArrayList();
        water = createTag("water");
        lava = createTag("lava");
    }
}
