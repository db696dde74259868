/*
 * Root spectator menu group with a translated prompt and two teleport submenus, added at
 * construction in the order shown. getItems returns the live list, so changes to it change the
 * menu.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class SpectatorMenuRootGroup implements DataSource {

    private static final TextNode PROMPT = new TranslatableComponent("spectatorMenu.root.prompt");
    private final List items = Lists.newArrayList();

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public TextNode getPrompt() {
        return PROMPT;
    }

    public SpectatorMenuRootGroup() {
        items.add(new SpectatorTeleportMenu());
        items.add(new TeamTeleportMenu());
    }
}
