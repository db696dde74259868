package com.prisavo.client;

import com.google.gson.JsonParseException;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

/**
 * A text component argument written as JSON; it takes the rest of the command (as the tellraw
 * message does) and is read back with getComponent.
 */
public final class ComponentArgument implements ArgumentType<TextNode> {
    // Plain translation key for the error.
    private static final DynamicCommandExceptionType ERROR_INVALID_JSON = new DynamicCommandExceptionType(message -> new TranslatableComponent("argument.component.invalid", message));

    private ComponentArgument() {
    }

    public static ComponentArgument textComponent() {
        return new ComponentArgument();
    }

    public static TextNode getComponent(CommandContext<?> context, String name) {
        return context.getArgument(name, TextNode.class);
    }

    @Override
    public TextNode parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String json = reader.getRemaining();
        try {
            TextNode component = ComponentSerializer.fromJson(json);
            if (component == null) {
                throw ERROR_INVALID_JSON.createWithContext(reader, "empty");
            }
            reader.setCursor(reader.getTotalLength());
            return component;
        } catch (JsonParseException e) {
            reader.setCursor(start);
            String message = e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
            throw ERROR_INVALID_JSON.createWithContext(reader, message);
        }
    }
}
