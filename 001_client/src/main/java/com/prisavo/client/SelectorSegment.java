package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

/**
 * One entity selector found in a text, by where it starts and ends in that text.
 */
public final class SelectorSegment {
    private final int start;
    private final int end;
    private final EntitySelector selector;

    public SelectorSegment(final int start, final int end, final EntitySelector selector) {
        this.start = start;
        this.end = end;
        this.selector = selector;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    /**
     * The display names of the entities the selector finds for the source, or null when it finds
     * none. The code gives no separator; the names are joined with ", ".
     */
    @Nullable
    public TextNode resolve(final CommandSourceStack source) {
        final List found = this.selector.findEntities(source);
        if (found.isEmpty()) {
            return null;
        }
        final TextBuilder names = new PlainTextComponent("");
        for (int i = 0; i < found.size(); ++i) {
            if (i > 0) {
                names.addText(", ");
            }
            names.append(((Entity) found.get(i)).getDisplayName());
        }
        return names;
    }
}
