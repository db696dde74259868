package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Locale;

/**
 * The server's custom boss bars as commands see them: the "id" argument names one of the bars the
 * server keeps (its ResourceEntryMap), and the ids of those bars are suggested while typing.
 */
public final class BossBarCommand {
    private static final DynamicCommandExceptionType UNKNOWN_ID = new DynamicCommandExceptionType((id) -> {
        return new TranslatableComponent("commands.bossbar.unknown", id);
    });

    /**
     * Suggests the ids of the server's boss bars that begin with what is typed so far.
     */
    public static final SuggestionProvider BOSSBAR_ID_SUGGESTIONS = (context, builder) -> {
        ResourceEntryMap bars = ((CommandSourceStack) context.getSource()).getServer().getCustomBossEvents();
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (Object id : bars.getKeys()) {
            String text = id.toString();
            if (text.startsWith(typed)) {
                builder.suggest(text);
            }
        }
        return builder.buildFuture();
    };

    private BossBarCommand() {
    }

    /**
     * The boss bar the "id" argument names; an id the server has no bar for fails the command.
     */
    public static ServerBossBar getBossBar(CommandContext context) throws CommandSyntaxException {
        ResourceLocation id = (ResourceLocation) context.getArgument("id", ResourceLocation.class);
        ServerBossBar bar = ((CommandSourceStack) context.getSource()).getServer().getCustomBossEvents().getEntry(id);
        if (bar == null) {
            throw UNKNOWN_ID.create(id.toString());
        }
        return bar;
    }
}
