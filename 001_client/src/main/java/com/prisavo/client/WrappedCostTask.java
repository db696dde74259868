/*
 * Edit box that keeps a public Host reference and extends the base narration with the text of
 * host.detail, read each time narration is built.
 */
package com.prisavo.client;

public final class WrappedCostTask extends EditBox {
    @Override
    public TextBuilder createNarrationMessage() {
        return super.createNarrationMessage().addText(host.detail.getText());
    }

    public final Host host;

    public WrappedCostTask(Host host, TextRenderer typeface, int x, int y, int width, int height, TextNode message) {
        super(typeface, x, y, width, height, message);
        this.host = host;
    }
}
