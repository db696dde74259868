package com.prisavo.client;

import java.awt.Color;

public final class OptionsScreen extends BaseScreen implements touchingWater {

    private transient Label panel;

    public OptionsScreen(){
        super(Localization.unpackString(""));
    }
    @Override
    public void refreshText() {
        panel.setText(ClientState.getCurrentFps()+"");
    }

    @Override
    public void update() {
        this.panel = null;
        setContent(null);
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
        this.minecraft = client;
        panel = new Label(Localization.unpackString(""), Localization.unpackString(""));
        panel.putProperty(ViewProperty.HORIZONTAL_ALIGNMENT, HorizontalAlignment.CENTER);
        panel.putProperty(ViewProperty.TEXT_HORIZONTAL_ALIGNMENT, HorizontalAlignment.CENTER);
        panel.putProperty(ViewProperty.VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        panel.putProperty(ViewProperty.TEXT_VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        final Dimensions size = panel.computeDefaultSize();

        setContent(new FixedBox(size.width + 4, 13, Localization.unpackString("")));
        getRoot().putProperty(ViewProperty.BACKGROUND_ENABLED, true);
        getRoot().putProperty(ViewProperty.BACKGROUND_COLOR, new Color(13, 13, 13, 125));
        getRoot().addChild(panel);
        layout();
    }
}
