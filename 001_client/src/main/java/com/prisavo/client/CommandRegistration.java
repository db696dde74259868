/*
 * Adds one literal subcommand per game rule to a shared command builder. Running the literal alone
 * queries the rule, and adding the "value" argument from the supplied factory sets it. Both paths
 * hand off to GameRuleCommand with the rule captured in the lambda.
 */
package com.prisavo.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class CommandRegistration implements LifecycleListener {

    public final LiteralArgumentBuilder builder;

    public CommandRegistration(LiteralArgumentBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onTick(GameRule rule, CommandArgumentFactory arguments) {
        // without an argument the rule is queried, with "value" it is set
        this.builder.then(((LiteralArgumentBuilder) Commands.literal(rule.getName()).executes(context -> {
            return GameRuleCommand.queryRule(context.getSource(), rule);
        })).then(arguments.createArgument("value").executes(context -> {
               return GameRuleCommand.setRule(context, rule);
        })));
    }

}
