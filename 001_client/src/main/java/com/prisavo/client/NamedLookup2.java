/*
 * Text builder result that stores one key and answers both lookups by passing that key on,
 * together with the style to a NamedPartLookup or alone to an OptionalLookup, and returns whatever
 * Optional they give.
 */
package com.prisavo.client;

import java.util.Optional;

public final class NamedLookup2
        implements TextBuilderResult {
    public final String key;

    public NamedLookup2(String valKey) {
        this.key = valKey;
    }

    @Override
    public Optional<TextNode> visitMatching(NamedPartLookup formatTextConfiguration2, Style style) {
        return formatTextConfiguration2.findPart(style, this.key);
    }

    @Override
    public Optional<TextNode> findMatching(OptionalLookup formatTextReplacements) {
        return formatTextReplacements.findOptional(this.key);
    }
}
