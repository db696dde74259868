package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Factory used to make new slot provider(s).
 *
 */
public interface ComponentFactory2 {

    /**
     * May return null when no slot provider is made for these nodes.
     */
    @Nullable
    GlyphProvider create(ResourceIndex nodes);
}
