/*
 * Layout feature that shows a centred text label inside a translucent dark box sized to fit it.
 * onAttach builds the box, sets searchText to empty and registers a NameSyncHandler; onActivate
 * builds it on first use and enables the display, and update unregisters a handler and disables
 * it. updateSearch writes the label text, sets the placeholder property and widens the box for
 * non-empty text.
 */
package com.prisavo.client;

import java.awt.Color;

public final class SearchScreen extends LayoutFeature {

    private transient Label searchBox;
    transient String searchText;

    @Override
    public void toggle() {
        // searchText is set by onAttach, so toggle needs onAttach to have run; while searchText
        // holds any text, toggling does nothing.
        if (!this.searchText.isEmpty()) {
            return;
        }
        super.toggle();
        // After the parent flips toggled, turning on shows the unpacked localized string and
        // turning off shows searchText again.
        if (this.toggled) {
            this.updateSearch(Localization.unpackString(""));
        } else {
            this.updateSearch(this.searchText);
        }
    }

    @Override
    public void update() {
        // Removes a handler from HandlerRegistry and turns the display off; onActivate can enable
        // it again.
        HandlerRegistry.getInstance().unregister(ProxyHolder.decodeString(""));
        this.enabled = false;
    }

    public SearchScreen() {
        super(ProxyHolder.decodeString(""));
    }

    @Override
    public void onAttach(Minecraft client) {
        this.holder = client;
        this.searchBox = new Label("", Localization.unpackString(""));
        // The four alignment properties centre the text inside the label and the label inside its
        // box, horizontally and vertically.
        this.searchBox.putProperty(Config.TEXT_ALIGN, TextAlignment.CENTER);
        this.searchBox.putProperty(Config.TEXT_ALIGN_BOX, TextAlignment.CENTER);
        this.searchBox.putProperty(Config.VERTICAL_ALIGN, VerticalAlignment.CENTER);
        this.searchBox.putProperty(Config.VERTICAL_ALIGN_BOX, VerticalAlignment.CENTER);
        Dimensions size = this.searchBox.computeDefaultSize();
        // The box is the label's default width plus 4 and 13 high: a label 40 wide gives a box of
        // 44 by 13.
        this.setRoot(new FixedBox(size.width + 4, 13, ProxyHolder.decodeString("")));
        this.getRoot().putProperty(Config.DRAW_BACKGROUND, true);
        // Near-black with alpha 125 out of 255, so the box is roughly half transparent.
        this.getRoot().putProperty(Config.BACKGROUND_COLOR, new Color(13, 13, 13, 125));
        this.getRoot().putProperty(Config.PLACEHOLDER_VISIBLE, false);
        this.getRoot().addChild(this.searchBox);
        this.repositionChildren();

        this.searchText = "";

        HandlerRegistry.getInstance().register(Localization.unpackString(""), new NameSyncHandler(this));
    }

    @Override
    public void onActivate() {
        // Activating before onAttach has run builds the box with the current client first.
        if (this.searchBox == null) {
            this.onAttach(Minecraft.getInstance());
        }
        this.enabled = true;
    }

    /**
     * Whether the search display is on, under the name its name handler (NameSyncHandler) uses.
     */
    public boolean isSearchable() {
        return this.enabled;
    }

    final void updateSearch(String searchText) {
        // Empty text gives showPlaceholder true, which sets PLACEHOLDER_VISIBLE false; the box
        // width is recomputed only for non-empty text, so clearing the text keeps the previous
        // width.
        boolean showPlaceholder = searchText.isEmpty();
        this.getRoot().putProperty(Config.PLACEHOLDER_VISIBLE, !showPlaceholder);
        this.searchBox.setText(searchText);
        if (!showPlaceholder) {
            // Writes the root size's width in place: a label of minimum width 60 gives a box 64
            // wide, then children are laid out again.
            this.getRoot().getSize().width = this.searchBox.computeMinSize().width + 4;
            this.repositionChildren();
        }
    }
}
