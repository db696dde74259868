/*
 * Draws a screen's panel as a column of centered labels and marks it as confirming when clicked.
 * draw passes its arguments on to drawPanelItems, which places each label 10 px below the previous
 * one and picks a highlight color while the pointer is over the panel and the screen is not
 * waiting.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class ItemPanelHandler extends AbstractOwnedHolder {
    public final MatchListScreen screen;

    public ItemPanelHandler(MatchListScreen screen) {
        super(screen);
        this.screen = screen;
    }

    private void drawPanelItems(PoseStack poseStack, int x, int y, int top, int mouseX, int mouseY) {
        // the passed x is ignored; lines start 8 px below the top
        x = top + 8;
        // Hovered when mouseX lies between y and the list widget's right edge and mouseY lies
        // within the 32 px below top.
        boolean bl = y <= mouseX && mouseX <= this.screen.listWidget.getRight() && top <= mouseY && mouseY <= top + 32;
        int n = 8388479;
        if (bl && !this.screen.isWaiting()) {
            n = 6077788;
        }

        int o = 0;

        for(Iterator iterator = MatchListScreen.doubleLabels.iterator(); iterator.hasNext(); o += 10) {
            TextNode lit = (TextNode)iterator.next();
            DrawHelper.drawCenteredComponent(poseStack, MatchListScreen.getFontRendererG(this.screen), lit, this.screen.width / 2, x + o, n);
        }
    }

    @Override
    public TextNode getTitle() {
        return MatchListScreen.labelList;
    }

    @Override
    public void draw(PoseStack matrixStack, int i, int j, int k, int l, int m, int n, int o, boolean bl, float f) {
        // Arguments are reordered here: k becomes y, j becomes top, and n and o become the mouse
        // coordinates.
        this.drawPanelItems(matrixStack, i, k, j, n, o);
    }

    @Override
    public boolean mouseClicked(double d, double e, int i) {
        // Any click, on any button, sets confirming and reports the click as handled.
        this.screen.confirming = true;
        return true;
    }
}
