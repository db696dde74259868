/*
 * Runs command functions for a server from the current function library. Functions tagged tick are
 * cached on construction and on each reload, then run on every runTickAndLoad call; load-tagged
 * functions run once, on the first such call after each load. All runs go through
 * executeInContext, which keeps one CommandStack at a time: a call that arrives during a run is
 * queued on it, or, when feedback is given, turned away with a logged recursion message.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public final class FunctionManager {
    private FunctionLibrary library;
    public final ListenerHub server;
    private List tickFunctions = ImmutableList.of();
    /**
     * Set by each loadTickTags call and cleared on the next runTickAndLoad, so load functions run
     * once per library.
     */
    private boolean needsLoad;
    private static final ResourceLocation tickTag = new ResourceLocation("tick");
    private static final ResourceLocation loadTag = new ResourceLocation("load");
    @Nullable
    private CommandStack currentExecution;
    private static final TextNode recursionError = new TranslatableComponent("commands.debug.function.noRecursion");

    public Optional findFunction(ResourceLocation functionName) {
        return this.library.getFunction(functionName);
    }

    public CommandDispatcher getDispatcher() {
        return this.server.getCommands().getDispatcher();
    }

    public int execute(CommandFunction functionObject, CommandSourceStack commandStack) {
        return this.executeInContext(functionObject, commandStack, (CommandFeedback)null);
    }

    public Iterable getFunctionNames() {
        return this.library.getFunctions().keySet();
    }

    public void runTickAndLoad() {
        this.runFunctions(this.tickFunctions, tickTag);
        if (this.needsLoad) {
            this.needsLoad = false;
            // The load tag is looked up fresh here, unlike the cached tick list.
            Collection collection = this.library.getTags().lookup(loadTag).getEntries();
            this.runFunctions(collection, loadTag);
        }

    }

    public FunctionManager(ListenerHub server, FunctionLibrary library) {
        this.server = server;
        this.library = library;
        this.loadTickTags(library);
    }

    public CommandSourceStack createCommandSource() {
        return this.server.createCommandSourceStack().withPermission(2).withSilent();
    }

    private void runFunctions(Collection collections, ResourceLocation resourceLocation) {
        // Each tag's batch is wrapped in a profiler section named after the tag, which is closed
        // after the loop.
        this.server.getProfiler().pushLazy(resourceLocation::toString);
        Iterator iterator = collections.iterator();

        while (iterator.hasNext()) {
            CommandFunction functionObject = (CommandFunction)iterator.next();
            // Every function gets a new source at permission level 2 with its output silenced.
            this.execute(functionObject, this.createCommandSource());
        }

        this.server.getProfiler().pop();
    }

    public Iterable getTagNames() {
        return this.library.getTags().keys();
    }

    public int getMaxChainLength() {
        return this.server.getGameRules().getInt(GameRules.maxCommandChainLength);
    }

    public void reload(FunctionLibrary functionLibrary) {
        this.library = functionLibrary;
        this.loadTickTags(functionLibrary);
    }

    public PickableSet getFunctionById(ResourceLocation functionId) {
        return this.library.getTag(functionId);
    }

    private void loadTickTags(FunctionLibrary library) {
        // Snapshot of the tick tag's entries; a later reload replaces it.
        this.tickFunctions = ImmutableList.copyOf(library.getTags().lookup(tickTag).getEntries());
        this.needsLoad = true;
    }

    public int executeInContext(CommandFunction pFunctionObject, CommandSourceStack pSource, @Nullable CommandFeedback feedback) {
        // a call made while another execution runs is queued on it instead of starting a new one
        if (this.currentExecution != null) {
            if (feedback != null) {
                this.currentExecution.logMessage(recursionError.getString());
                // Nested calls return 0 at once in both branches.
                return 0;
            } else {
                this.currentExecution.enqueue(pFunctionObject, pSource);
                return 0;
            }
        } else {
            int result;
            try {
                this.currentExecution = new CommandStack(this, feedback);
                result = this.currentExecution.executeCommands(pFunctionObject, pSource);
            } finally {
                this.currentExecution = null;
            }

            return result;
        }
    }
}
