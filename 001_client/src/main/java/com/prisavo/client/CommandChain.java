/*
 * Runs a chain of ItemGatherer steps over a starting Tag, each step turning the current result
 * list into the next. The positions map gives each step's offset in the input text, so a step that
 * finds nothing raises NOTHING_FOUND quoting the input up to that step. The methods differ in how
 * the last step is applied (gather versus count) and whether an empty intermediate result throws
 * or quietly yields zero. All of them index the last step, so the chain must hold at least one
 * command.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public final class CommandChain
{
    private final String input;
    private final ItemGatherer[] commands;
    private final Object2IntMap positions;

    public CommandChain(String input, ItemGatherer[] commands, Object2IntMap positions)
    {
        this.input = input;
        this.commands = commands;
        this.positions = positions;
    }

    private CommandSyntaxException createParseError(ItemGatherer command)
    {
        // A position of 5 yields an error quoting the first five characters of the input.
        int i = this.positions.getInt(command);
        return PathArgumentErrors.NOTHING_FOUND.create(this.input.substring(0, i));
    }

    // Walks every command except the last, failing as soon as a step yields nothing
    private List expandAllButLast(Tag item) throws CommandSyntaxException
    {
        List list = Collections.singletonList(item);

        ItemGatherer command;
        for (int j = 0; j < this.commands.length - 1; ++j)
        {
            command = this.commands[j];
            // Each intermediate step gets the following step's createStack as its supplier; only
            // the last step receives the caller's supplier, in executeLast or executeAndSum.
            list = command.gatherWithSupplier(list, this.commands[j + 1]::createStack);
            if (list.isEmpty())
            {
                throw this.createParseError(command);
            }
        }

        return list;
    }

    public List executeLast(Tag item, Supplier stackSupplier) throws CommandSyntaxException
    {
        List list = this.expandAllButLast(item);
        ItemGatherer command = this.commands[this.commands.length - 1];
        return command.gatherWithSupplier(list, stackSupplier);
    }

    private static int sumResults(List list, Function function)
    {
        // Starts from 0, so an empty list sums to 0; results mapping to 1, 2 and 3 give 6.
        return (Integer) list.stream().map(function).reduce(0, (integer, integer2) -> (Integer) integer + (Integer) integer2);
    }

    public int executeAndSum(Tag item, Supplier stackSupplier) throws CommandSyntaxException
    {
        List list = this.expandAllButLast(item);
        ItemGatherer command = this.commands[this.commands.length - 1];
        // The last step counts against each intermediate result with the caller's supplier, and
        // the counts are added.
        return sumResults(list, (Function<Tag, Integer>) (clazz) -> command.getCount(clazz, stackSupplier));
    }

    public int executeAndSumWith(Tag item, Tag itemStack) throws CommandSyntaxException
    {
        // The supplier calls itemStack.copy each time it is asked, so the chain never receives
        // itemStack itself.
        return this.executeAndSum(item, itemStack::copy);
    }

    /**
     * Unlike expandAllButLast this uses gatherAll and never throws; an empty intermediate list
     * just propagates and sums to 0.
     */
    public int sumLastResults(Tag item)
    {
        List list = Collections.singletonList(item);

        for (int j = 0; j < this.commands.length - 1; ++j)
        {
            ItemGatherer command = this.commands[j];
            list = command.gatherAll(list);
        }

        return sumResults(list, (Function<Tag, Integer>) this.commands[this.commands.length - 1]::countOf);
    }

    /**
     * Every step, the last included, goes through gatherAll, and the first step to produce an
     * empty list throws.
     */
    public List<Tag> resolveAll(Tag item) throws CommandSyntaxException
    {
        List list = Collections.singletonList(item);
        ItemGatherer[] collectionCommands = this.commands;
        int i = collectionCommands.length;
        for (int j = 0; j < i; ++j)
        {
            ItemGatherer command = collectionCommands[j];
            list = command.gatherAll(list);
            if (list.isEmpty())
            {
                throw this.createParseError(command);
            }
        }

        return list;
    }

    /**
     * Same walk as resolveAll but answers 0 at the first empty list instead of throwing.
     */
    public int countResults(Tag item)
    {
        List list = Collections.singletonList(item);
        ItemGatherer[] collectionCommands = this.commands;
        for (ItemGatherer command : collectionCommands)
        {
            list = command.gatherAll(list);
            if (list.isEmpty())
            {
                return 0;
            }
        }

        return list.size();
    }

    @Override
    public String toString()
    {
        return this.input;
    }
}
