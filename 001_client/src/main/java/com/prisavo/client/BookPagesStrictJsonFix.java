/*
 * Rewrites the "pages" list inside each item stack's tag so that every string page holds
 * serialized text-component JSON. makeRule finds the tag field of the input schema's item stack
 * type and passes that tag's untyped remainder to fixPageString. String pages are tried against
 * looser and looser parsers, fall back to plain text, and are serialized again. Pages that are not
 * strings pass through unchanged.
 */
package com.prisavo.client;

import com.google.gson.JsonParseException;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.OpticFinder;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;

import org.apache.commons.lang3.StringUtils;

public final class BookPagesStrictJsonFix extends DataFix {

    @Override
    public TypeRewriteRule makeRule() {
        Type<?> type = this.getInputSchema().getType(TypeReferences.ITEM_STACK);
        OpticFinder<?> opticFinder = type.findField("tag");
        // The lambda updates only the tag field of each matched item stack, and within the tag
        // only its remainder, so the other fields are left as they were.
        return this.fixTypeEverywhereTyped("ItemWrittenBookPagesStrictJsonFix", type, (typed) -> {
            return typed.updateTyped(opticFinder, (typedx) -> {
                return typedx.update(DSL.remainderFinder(), this::fixPageString);
            });
        });
    }

    public Dynamic<?> fixPageString(Dynamic<?> book) {
        return book.update("pages", (pages) -> {
            // If "pages" cannot be read as a list, orElse puts an empty list in its place instead
            // of keeping the old value.
            return (Dynamic) DataFixUtils.orElse(pages.asStreamOpt().map((stream) -> {
                return stream.map((page) -> {
                    String string;
                    if (!page.asString().result().isPresent()) {
                        return page;
                    } else {
                        string = page.asString("");
                        TextNode component = null;
                        // The literal text "null" and the empty string both become the empty
                        // component. Because && short-circuits, the emptiness check also keeps
                        // charAt below from running on a zero-length string.
                        if (!"null".equals(string) && !StringUtils.isEmpty(string)) {
                            // Only text wrapped in quotes or braces is tried as JSON. A
                            // one-character page holding a single quote also passes, since its
                            // first and last character are the same.
                            if ((string.charAt(0) == '"' && string.charAt(string.length() - 1) == '"') || (string.charAt(0) == '{' && string.charAt(string.length() - 1) == '}')) {
                                try {
                                    // The strict parse runs first. A null result counts as the
                                    // empty component, so the looser parsers below are skipped.
                                    component = JsonUtils.fromJson(SignStrictJsonFix.GSON, string, TextNode.class, true);
                                    if (component == null) {
                                        component = PlainTextComponent.EMPTY;
                                    }
                                } catch (JsonParseException strictException) {
                                }

                                // Each later parser runs only while component is still null. A
                                // JsonParseException is swallowed, but any other exception escapes
                                // the fix.
                                if (component == null) {
                                    try {
                                        component = ComponentSerializer.deserializeJson(string);
                                    } catch (JsonParseException jsonException) {
                                    }
                                }

                                if (component == null) {
                                    try {
                                        component = ComponentSerializer.deserializeLenient(string);
                                    } catch (JsonParseException lenientException) {
                                    }
                                }

                                // Text that no parser accepted is kept word for word as plain
                                // text.
                                if (component == null) {
                                    component = new PlainTextComponent(string);
                                }
                            } else {
                                component = new PlainTextComponent(string);
                            }
                        } else {
                            component = PlainTextComponent.EMPTY;
                        }

                        // Every string page, whichever branch built its component, is written back
                        // as a string of serialized component JSON.
                        return page.createString(ComponentSerializer.serialize(component));
                    }
                });
            }).map(book::createList).result(), book.emptyList());
        });
    }

    /**
     * Creates the fix.
     *
     * @param outputSchema The schema the data is fixed to.
     * @param changesType  Whether the type of the transformed data has changed.
     */
    public BookPagesStrictJsonFix(Schema outputSchema, boolean changesType) {
        super(outputSchema, changesType);
    }
}
