package com.prisavo.client;

/**
 * One slot of the spectator menu: its name, its icon, whether it can be chosen, and what
 * choosing it does to the menu.
 */
public interface SpectatorMenuItem {
    void handleInput(SpectatorMenu menu);

    TextNode getHolder();

    void applyEffect(PoseStack poseStack, float alpha, int slot);

    boolean isEmpty();
}
