/*
 * Plugs a storage source into a command tree by adding a "storage" literal followed by an id
 * argument named by storageName. At run time it builds a StorageAccessor from the parsed id.
 */
package com.prisavo.client;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public final class StorageArgument
implements CommandHandler2 {
    public final String storageName;

    public StorageArgument(String name) {
        this.storageName = name;
    }

    @Override
    public ArgumentBuilder decorateArgument(ArgumentBuilder builder, Function function) {
        // function receives the argument node with suggestions already attached, so callers can
        // chain further nodes beneath it before it is placed under the literal.
        return builder.then(Commands.literal("storage").then((ArgumentBuilder)function.apply(Commands.argument(this.storageName, IdArgument.id()).suggests(StorageAccessor.SUGGESTIONS))));
    }

    @Override
    public DataAccessor executeCommand(CommandContext commandContext) {
        // The id must be read under the same storageName used when building the argument.
        return new StorageAccessor(StorageAccessor.getStorage(commandContext), IdArgument.getId(commandContext, this.storageName));
    }
}
