package com.prisavo.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

/**
 * gamerule: one literal per rule, which alone reports the rule's value and with a value sets it.
 * Both return the rule's value as a number, a boolean giving 1 or 0.
 */
public final class GameRuleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is required.
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.literal("gamerule").requires(source -> source.hasPermission(2));
        GameRules.applyAll(new CommandRegistration(builder));
        dispatcher.register(builder);
    }

    static int setRule(CommandContext<CommandSourceStack> context, GameRule rule) {
        CommandSourceStack source = context.getSource();
        GameRuleValue node = source.getServer().getGameRules().getRule(rule);
        node.executeAndNotify(context, "value");
        source.sendSuccess(new TranslatableComponent("commands.gamerule.set", rule.getName(), node.toString()), true);
        return node.getCommandLevel();
    }

    static int queryRule(CommandSourceStack source, GameRule rule) {
        GameRuleValue node = source.getServer().getGameRules().getRule(rule);
        source.sendSuccess(new TranslatableComponent("commands.gamerule.query", rule.getName(), node.toString()), false);
        return node.getCommandLevel();
    }
}
