/*
 * Shows the client's current frame rate as centred text in a small box with a translucent dark
 * background. onActivate builds the label and box through onAttach and sets enabled; onTick writes
 * the count into the label; update drops both and clears enabled. onTick relies on panel, so
 * onAttach has to have run since the last update.
 */
package com.prisavo.client;

import java.awt.Color;

public final class OptionsScreen extends LayoutFeature implements TickingModule {

    private transient Label panel;

    public OptionsScreen(){
        super(Localization.unpackString(""));
    }
    @Override
    public void onTick() {
        panel.setText(ClientState.getCurrentFps()+"");
    }

    @Override
    public void update() {
        this.panel = null;
        setContainer(null);
        enabled = false;
    }

    @Override
    public void onActivate() {
        onAttach(Minecraft.getInstance());
        enabled = true;
    }

    /**
     * Stores the client and rebuilds the label together with its container.
     *
     * @param client the client instance
     */
    @Override
    public void onAttach(final Minecraft client) {
        this.holder = client;
        panel = new Label(Localization.unpackString(""), Localization.unpackString(""));
        panel.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        panel.putProperty(LayoutProperty.TEXT_ALIGNMENT, TextAlignment.CENTER);
        panel.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        panel.putProperty(LayoutProperty.TEXT_VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        final Dimensions size = panel.computeDefaultSize();

        // The box is as wide as the label's default size plus 4 and 13 high, so it fits text built
        // before the FPS value is set.
        setContainer(new FixedBox(size.width + 4, 13, Localization.unpackString("")));
        getWidget().putProperty(LayoutProperty.BACKGROUND_ENABLED, true);
        // RGBA with alpha 125 of 255, about half transparent.
        getWidget().putProperty(LayoutProperty.BACKGROUND, new Color(13, 13, 13, 125));
        getWidget().addChild(panel);
        applyLayout();
    }
}
