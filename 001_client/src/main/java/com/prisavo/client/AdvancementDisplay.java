package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * How an advancement shows: its title, description and icon, the background of the tab that a
 * root opens, whether finishing it is announced, and the place that the tree layout gives it.
 */
public final class AdvancementDisplay {
    private final TextNode title;
    private final TextNode description;
    private final ItemStack icon;
    @Nullable
    private final ResourceLocation background;
    private final boolean announceToChat;
    private float x;
    private float y;

    public AdvancementDisplay(ItemStack icon, TextNode title, TextNode description, @Nullable ResourceLocation background, boolean announceToChat) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.background = background;
        this.announceToChat = announceToChat;
    }

    public TextNode getTitle() {
        return this.title;
    }

    public TextNode getDescription() {
        return this.description;
    }

    public ItemStack getIcon() {
        return this.icon;
    }

    /**
     * Null where the advancement gives no background.
     */
    @Nullable
    public ResourceLocation getBackground() {
        return this.background;
    }

    public boolean shouldAnnounceToChat() {
        return this.announceToChat;
    }

    /**
     * Set by TreeNodePosition: x from the node's depth in the tree, y from its row.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }
}
