package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public final class EntityNameSource implements EntitySelectorFunction {

    private final EntitySelector source;

    @Override
    public Collection selectEntities(CommandSourceStack commandSource) throws CommandSyntaxException {
        List players;
        // An empty match throws NO_MATCHES instead of returning an empty collection, so a returned
        // collection always has at least one profile.
        if ((players = this.source.findPlayers(commandSource)).isEmpty()) {
            throw EntityExceptions.NO_MATCHES.create();
        } else {
            List profiles = Lists.newArrayList();

            for (Object element : players) {
                // Each element is cast to ServerSidePlayer, so any other element type throws
                // ClassCastException.
                ServerSidePlayer player = (ServerSidePlayer) element;
                profiles.add(player.getGameProfile());
            }
            return profiles;
        }
    }

    public EntityNameSource(EntitySelector selector) {
        this.source = selector;
    }
}
