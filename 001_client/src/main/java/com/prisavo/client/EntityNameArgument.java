package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/**
 * A score holder given as an entity selector: at resolve time it stands for the scoreboard names
 * of the entities the selector finds.
 */
public final class EntityNameArgument implements CommandArgumentParser {
    private final EntitySelector selector;

    public EntityNameArgument(EntitySelector selector) {
        this.selector = selector;
    }

    @Override
    public Collection parse(CommandSourceStack source, Supplier supplier) throws CommandSyntaxException {
        List<String> names = new ArrayList<>();
        for (Object entity : this.selector.findEntities(source)) {
            names.add(((Entity) entity).getScoreboardName());
        }
        return names;
    }
}
