package com.prisavo.client;

import java.util.Collection;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Declares a source that offers all its items, a filtered subset, and a lookup by id that may
 * return null.
 */
public interface ContainerSource {

    public Collection getAll();

    public Collection getFiltered(Function mapToOwner, Set obtainPacks);
    @Nullable
    public PlacementRule2 findItem(BakeContext sorted, Function mapToId,
                                   StatusProvider inFilter, ResourceLocation seekId);
}
