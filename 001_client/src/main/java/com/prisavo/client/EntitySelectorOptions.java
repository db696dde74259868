package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The table of selector options ("@e[name=value]") that EntitySelectorParser looks names up in.
 * This client registers no option, so every name is reported as unknown and nothing is suggested.
 */
public final class EntitySelectorOptions {
    public static final DynamicCommandExceptionType UNKNOWN_OPTION = new DynamicCommandExceptionType(arg -> new TranslatableComponent("argument.entity.options.unknown", arg));
    private static final Map<String, Option> OPTIONS = Maps.newHashMap();

    private EntitySelectorOptions() {
    }

    /**
     * The action that reads the option's value, when the option is known and applies to the
     * parser; otherwise the cursor goes back to the name and the name is reported as unknown.
     */
    public static CommandAction get(EntitySelectorParser parser, String name, int cursor) throws CommandSyntaxException {
        Option option = OPTIONS.get(name);
        if (option != null && option.canUse.test(parser)) {
            return option.action;
        }
        StringReader reader = parser.getReader();
        reader.setCursor(cursor);
        throw UNKNOWN_OPTION.createWithContext(reader, name);
    }

    /**
     * Suggests "name=" for each option that applies to the parser and starts with what is typed.
     */
    public static void suggestNames(EntitySelectorParser parser, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (Map.Entry<String, Option> entry : OPTIONS.entrySet()) {
            if (entry.getValue().canUse.test(parser) && entry.getKey().toLowerCase(Locale.ROOT).startsWith(typed)) {
                builder.suggest(entry.getKey() + '=');
            }
        }
    }

    private static final class Option {
        private final CommandAction action;
        private final Predicate<EntitySelectorParser> canUse;

        private Option(CommandAction action, Predicate<EntitySelectorParser> canUse) {
            this.action = action;
            this.canUse = canUse;
        }
    }
}
