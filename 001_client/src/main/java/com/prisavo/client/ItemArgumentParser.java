/*
 * Parses a command argument that names either an item id or, when allowed, a '#' tag, optionally
 * followed by an NBT compound, and offers completions for wherever parsing stopped. parse runs the
 * steps in order and, before each one, points suggestor at the completion that fits it, so if a
 * step throws, suggestFor still offers completions from the reader's current cursor. Results are
 * read afterwards through getItem, getTag and getNbt; a tag parse sets no item.
 */
package com.prisavo.client;

import java.util.Optional;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

public final class ItemArgumentParser {
    private Item item;
    private int tagStart;
    private final StringReader reader;
    private ResourceLocation tag = new ResourceLocation("");
    public static final DynamicCommandExceptionType invalidIdException = new DynamicCommandExceptionType((id) -> {
        return new TranslatableComponent("argument.item.id.invalid", id);
    });
    private static final BiFunction defaultSuggestions = (BiFunction<SuggestionsBuilder, ValueMap, CompletableFuture>) (builder, values) -> {
        return builder.buildFuture();
    };
    /**
     * Current completion strategy; the default one returns the builder's future with no
     * suggestions added.
     */
    private BiFunction suggestor = defaultSuggestions;
    private static final char TAG_PREFIX = '#';
    private static final char NBT_OPEN = '{';
    @Nullable
    private CompoundTag nbt;
    public static final SimpleCommandExceptionType tagDisallowedException = new SimpleCommandExceptionType(new TranslatableComponent("argument.item.tag.disallowed"));
    private final boolean allowTags;

    public ItemArgumentParser(StringReader reader, boolean allowTags) {
        this.reader = reader;
        this.allowTags = allowTags;
    }

    /**
     * Completions for the first position: tag keys from the given map with a '#' prefix when tags
     * are allowed, then every item registry id.
     */
    private CompletableFuture suggestTags(SuggestionsBuilder builder, ValueMap values) {
        if (allowTags) {
            SuggestionProvider2.suggestPrefixed(values.keys(), builder, String.valueOf('#'));
        }

        return SuggestionProvider2.suggestResourceLocations(Registries.ITEM.keySet(), builder);
    }

    public void parseItemId() throws CommandSyntaxException {
        int i = reader.getCursor();
        ResourceLocation resourcelocation = ResourceLocation.read(reader);
        // On an unknown id the cursor goes back to where the id began, so the error's context
        // points at the whole id.
        item = (Item) ((Optional<?>) Registries.ITEM.getOptional(resourcelocation)).orElseThrow(() -> {
            reader.setCursor(i);
            return invalidIdException.createWithContext(reader, resourcelocation.toString());
        });
    }

    public ResourceLocation getTag() {
        return tag;
    }

    public Item getItem() {
        return item;
    }

    @Nullable
    public CompoundTag getNbt() {
        return nbt;
    }

    public void parseTag() throws CommandSyntaxException {
        if (!allowTags) {
            throw tagDisallowedException.create();
        } else {
            // Set before reading so that a malformed tag still gets completions, offset to
            // tagStart so they replace the text typed after '#'.
            suggestor = (BiFunction<SuggestionsBuilder, ValueMap, CompletableFuture>) this::suggestTagsAt;
            reader.expect('#');
            tagStart = reader.getCursor();
            tag = ResourceLocation.read(reader);
        }
    }

    public void parseNbt() throws CommandSyntaxException {
        nbt = (new TagParser(reader)).parseCompound();
    }

    public CompletableFuture suggestFor(SuggestionsBuilder builder, ValueMap values) {
        // The builder is offset to the reader's cursor, which is where parsing stopped or failed.
        return (CompletableFuture)suggestor.apply(builder.createOffset(reader.getCursor()), values);
    }

    private CompletableFuture suggestTagsAt(SuggestionsBuilder builder, ValueMap values) {
        return SuggestionProvider2.suggestResourceLocations(values.keys(), builder.createOffset(tagStart));
    }

    private CompletableFuture suggestOpenNbt(SuggestionsBuilder builder, ValueMap values) {
        // '{' is offered only when nothing follows the cursor, so a partly typed argument gets no
        // NBT hint.
        if (builder.getRemaining().isEmpty()) {
            builder.suggest(String.valueOf('{'));
        }

        return builder.buildFuture();
    }

    public ItemArgumentParser parse() throws CommandSyntaxException {
        suggestor = (BiFunction<SuggestionsBuilder, ValueMap, CompletableFuture>) this::suggestTags;
        if (reader.canRead() && reader.peek() == '#') {
            parseTag();
        } else {
            parseItemId();
            suggestor = (BiFunction<SuggestionsBuilder, ValueMap, CompletableFuture>) this::suggestOpenNbt;
        }

        if (reader.canRead() && reader.peek() == '{') {
            // No completions are offered inside NBT, including when parseCompound throws.
            suggestor = defaultSuggestions;
            parseNbt();
        }

        return this;
    }
}
