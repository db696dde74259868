/*
 * Draws a centred scanning message with a bouncing row of dots beneath it, as a list entry with an
 * empty title.
 */
package com.prisavo.client;

public final class AnimatedLoadingText extends BaseSimpleGui {

    private final Minecraft minecraft = Minecraft.getInstance();

    @Override
    public TextNode getTitle() {
        return PlainTextComponent.EMPTY;
    }

    @Override
    public void draw(PoseStack itemRenderer, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        // The index argument is reused as the text y, four above the entry's middle; the dots go
        // nine lower.
        index = top + height/2 - 4;
        minecraft.font.drawShadow(itemRenderer, ServerSelectionList.scanningText, minecraft.getWindow().getGuiScaledWidth() / 2 - minecraft.font.width(ServerSelectionList.scanningText) / 2, index, 16777215);
        // the highlighted dot moves every 300 ms
        String s = switch ((int)(Util.getMillis() / 300L % 4L)) {
            // Phases 0 to 3 put the big O left, middle, right, middle; 1000 ms gives 1000 / 300 =
            // 3, which is phase 3, the middle.
            case 1, 3 -> "o O o";
            case 2 -> "o o O";
            default -> "O o o";
        };
        this.minecraft.font.draw(itemRenderer, s, minecraft.getWindow().getGuiScaledWidth() / 2 - minecraft.font.width(s) / 2, index + 9, 8421504);
    }
}
