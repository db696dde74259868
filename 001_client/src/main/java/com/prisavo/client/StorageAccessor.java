package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Locale;

/**
 * The data of one command storage entry, as the data commands read and write it through a
 * storage argument (StorageArgument): the compound the server's CommandStorage keeps under id.
 */
public final class StorageAccessor implements DataAccessor {
    /** Suggests the ids the server's command storage holds. */
    public static final SuggestionProvider SUGGESTIONS = (context, builder) -> SuggestionProvider2.suggestStream(getStorage(context).entries(), builder);
    private final CommandStorage storage;
    private final ResourceLocation id;

    public StorageAccessor(CommandStorage storage, ResourceLocation id) {
        this.storage = storage;
        this.id = id;
    }

    /**
     * The command storage of the server the command runs on.
     */
    public static CommandStorage getStorage(CommandContext context) {
        return ((CommandSourceStack) context.getSource()).getServer().getCommandStorage();
    }

    @Override
    public CompoundTag readPayload() {
        return this.storage.get(this.id);
    }

    @Override
    public void writePayload(CompoundTag tag) {
        this.storage.set(this.id, tag);
    }

    // Plain translation keys beside the block data ones, since the code gives none.
    @Override
    public TextNode createPayload() {
        return new TranslatableComponent("commands.storage_data.modified", this.id.toString());
    }

    @Override
    public TextNode spawnParticle(CommandChain chain, double scale, int count) {
        return new TranslatableComponent("commands.storage_data.get", chain.toString(), this.id.toString(), String.format(Locale.ROOT, "%.2f", scale), count);
    }

    @Override
    public TextNode getEntityData(Tag tag) {
        return new TranslatableComponent("commands.storage_data.query", this.id.toString(), tag.toString());
    }
}
