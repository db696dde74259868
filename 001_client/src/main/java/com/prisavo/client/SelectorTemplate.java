/*
 * Splits the rest of a command string into literal text and entity selector segments, each of
 * which records its start and end offset within that text. parse builds the template by scanning
 * from the reader's cursor. resolveText later rebuilds a text component by copying the literal
 * gaps and putting each selector's resolved output in its place.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public final class SelectorTemplate {
    private final String text;
    private final SelectorSegment[] selectors;

    public String getText() {
        return text;
    }
    public SelectorTemplate(final String text, final SelectorSegment[] selectors) {
        this.text = text;
        this.selectors = selectors;
    }

    public SelectorSegment[] getSelectors() {
        return selectors;
    }

    public static SelectorTemplate parse(final StringReader stringReader, final boolean allowSelectors) throws CommandSyntaxException {
        final String text = stringReader.getString().substring(stringReader.getCursor(), stringReader.getTotalLength());
        if (!allowSelectors) {
            stringReader.setCursor(stringReader.getTotalLength());
            return new SelectorTemplate(text, new SelectorSegment[0]);
        }
        final List selectors = Lists.newArrayList();
        // Segment offsets subtract this starting cursor so they index into text. Example: a cursor
        // at 4 and an '@' at 10 give a segment start of 6.
        int j = stringReader.getCursor();
        while (stringReader.canRead()) {
            if (stringReader.peek() == '@') {
                final int l = stringReader.getCursor();
                EntitySelector selector;
                try {
                    final EntitySelectorParser selectorParser = new EntitySelectorParser(stringReader);
                    selector = selectorParser.parse();
                } catch (CommandSyntaxException e) {
                    // A missing or unknown selector after '@' is not an error: scanning resumes
                    // one character past the '@', which stays as literal text. Any other selector
                    // error propagates.
                    if (e.getType() == EntitySelectorParser.SELECTOR_MISSING || e.getType() == EntitySelectorParser.UNKNOWN_SELECTOR) {
                        stringReader.setCursor(l + 1);
                        continue;
                    }
                    throw e;
                }
                selectors.add(new SelectorSegment(l - j, stringReader.getCursor() - j, selector));
            } else {
                stringReader.skip();
            }
        }
        return new SelectorTemplate(text, (SelectorSegment[])selectors.toArray(new SelectorSegment[selectors.size()]));
    }

    public TextNode resolveText(final CommandSourceStack commandSource, final boolean allowSelectors) throws CommandSyntaxException {
        if (this.selectors.length != 0 && allowSelectors) {
            final TextBuilder result = new PlainTextComponent(this.text.substring(0, this.selectors[0].getStart()));
            int i = this.selectors[0].getStart();
            for (final SelectorSegment parsedSelector : this.selectors) {
                final TextNode resolved = parsedSelector.resolve(commandSource);
                if (i < parsedSelector.getStart()) {
                    result.addText(this.text.substring(i, parsedSelector.getStart()));
                }
                if (resolved != null) {
                    result.append(resolved);
                }
                i = parsedSelector.getEnd();
            }
            if (i < this.text.length()) {
                result.addText(this.text.substring(i, this.text.length()));
            }
            return result;
        }
        return new PlainTextComponent(this.text);
    }
}
