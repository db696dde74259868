package com.prisavo.client;

/**
 * Implementations supply one value and a size and accept attachments.
 */
public interface SlotContainer {
    void attach(DrawMode attachment);

    Object getValue();

    int getSize();

    /**
     * Draws the text a button of this container shows when hovered, at the mouse (AbstractSlotButton).
     */
    void renderSlot(PoseStack poseStack, TextNode text, int mouseX, int mouseY);

    /**
     * The text a button of the container shows: the container's value (ContainerScreen: its title).
     */
    static TextNode getSlotId(SlotContainer container) {
        return (TextNode) container.getValue();
    }
}
