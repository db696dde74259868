/*
 * Square panel for one toggleable feature, sized from its parent. It holds a background image and
 * a toggle button that follow the feature's enabled state, a centered icon and name, and a small
 * button that swaps the surrounding box's content for the feature's own view. The toggle callback
 * flips the feature first and then rereads its state for the image and text.
 */
package com.prisavo.client;

public final class ServerEntryPanel
extends FixedBox {
    private final ToggleableFeature entry;
    private static final String TITLE_TEXT = ServerData.decode("");
    private static final String HINT_TEXT = BadIndexException.decodeText("");

    private void buildWidgets() {
        // Vertical stack, top-centered with spacing 4, holding the icon and the name; it is added
        // last, after the other children.
        StackLayout layout = new StackLayout(this.entry.getName() + "");
        StackLayout subPanel = layout;
        layout.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        layout.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        layout.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
        layout.putProperty(LayoutProperty.SPACING, 4);
        ImageWidget backgroundImage = new ImageWidget(this.createStatusLabel(), this.getSize().width, this.getSize().height, ServerData.decode(""));
        backgroundImage.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        backgroundImage.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        this.addChild(backgroundImage);
        ResourceLocation faviconLocation = new ResourceLocation(String.format(BadIndexException.decodeText(""), this.entry.getName().toLowerCase()));
        // The icon is a square 55 percent of the panel width, so a panel 200 wide gets a 110 icon.
        int faviconSize = this.getSize().width * 55 / 100;
        ImageWidget favicon = new ImageWidget(faviconLocation, faviconSize, faviconSize, this.entry.getName() + "");
        favicon.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        favicon.putProperty(LayoutProperty.MARGIN_TOP, 5);
        subPanel.addChild(favicon);
        Label nameLabel = new Label(this.entry.getName(), this.entry.getName() + "");
        nameLabel.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        subPanel.addChild(nameLabel);
        // Integer division floors both values: at width 150 the button is 25 square (2550 / 100)
        // and its bottom margin is 22.
        int toggleButtonSize = this.getSize().width * 17 / 100;
        int toggleMarginBottom = this.getSize().width * 15 / 100;
        TextButtonWidget toggleButton = new TextButtonWidget(ServerData.decode(""), (button) -> this.updateButtons((TextButtonWidget) button), toggleButtonSize, toggleButtonSize, true, BadIndexException.decodeText(""));
        toggleButton.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.RIGHT);
        toggleButton.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.BOTTOM);
        toggleButton.putProperty(LayoutProperty.MARGIN_BOTTOM, toggleMarginBottom);
        this.addChild(toggleButton);
        // An enabled feature gets update() and a disabled one gets onActivate(); the callback
        // returns true after refreshing the image and text.
        ToggleButton settingsButton = new ToggleButton(this.getStatusText(), (button, mouseButton) -> {
            if (this.entry.isEnabled()) {
                this.entry.update();
            } else {
                this.entry.onActivate();
            }
            // Refresh the image only after the state has switched
            backgroundImage.setTexture(this.createStatusLabel());
            button.setText(this.getStatusText());
            return true;
        }, ServerData.decode(""));
        settingsButton.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        settingsButton.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.BOTTOM);
        settingsButton.putProperty(LayoutProperty.MARGIN_BOTTOM, 0);
        this.addChild(settingsButton);
        this.addChild(subPanel);
    }

    private String getStatusText() {
        if (this.entry.isEnabled()) {
            return ServerData.decode("");
        }
        return BadIndexException.decodeText("");
    }

    private ResourceLocation createStatusLabel() {
        return new ResourceLocation(String.format(ServerData.decode(""), this.entry.isEnabled() ? BadIndexException.decodeText("") : ServerData.decode("")));
    }

    /**
     * The parent must be set before computeLayout runs, or the panel gets a 0x0 size; the entry
     * must be set before buildWidgets, which reads it throughout.
     */
    public ServerEntryPanel(ToggleableFeature replacementModuleEntry, WorldView2 view3) {
        super(0, 0, replacementModuleEntry.getName());
        this.setParent(view3);
        this.setSize(this.computeLayout());
        this.entry = replacementModuleEntry;
        this.buildWidgets();
    }

    private void updateButtons(TextButtonWidget textButton) {
        // Assumes the button sits four levels below a FixedBox whose parent is a CompositeWidget;
        // any other nesting throws ClassCastException. The box's children are cleared first, so
        // with no context or no view it is left empty.
        FixedBox box = (FixedBox)textButton.getParent().getParent().getParent().getParent();
        box.getChildren().clear();
        CompositeWidget content;
        if (this.entry.getContext() != null && (content = this.entry.getContext().createView(box)) != null) {
            box.addChild(content);
            // The view is laid out over the box's default size, starting at the box's current x
            // and y.
            content.layout(box.getX(), box.getX() + box.computeDefaultSize().width, box.getY(), box.getY() + box.computeDefaultSize().height);
        }
        // Siblings of the box are found by name: the first lookup is enabled and shown, the action
        // button is enabled, shown and pointed at this entry, and the last lookup is disabled and
        // hidden.
        if ((textButton = (TextButtonWidget)((CompositeWidget)box.getParent()).getChildByName(BadIndexException.decodeText(""))) != null) {
            textButton.setEnabled(true);
            textButton.putProperty(LayoutProperty.VISIBLE, true);
        }
        ActionButton2 actionButton;
        if ((actionButton = (ActionButton2)((CompositeWidget)box.getParent()).getChildByName(ServerData.decode(""))) != null) {
            actionButton.setEnabled(true);
            actionButton.putProperty(LayoutProperty.VISIBLE, true);
            actionButton.setTarget(this.entry);
        }
        if ((textButton = (TextButtonWidget)((CompositeWidget)box.getParent()).getChildByName(BadIndexException.decodeText(""))) != null) {
            textButton.setEnabled(false);
            textButton.putProperty(LayoutProperty.VISIBLE, false);
        }
    }

    /**
     * Width equals height, half the parent's height with integer division: a parent 301 high gives
     * 150x150.
     */
    private Dimensions computeLayout() {
        Dimensions dimensions;
        WorldView2 parent;
        if ((parent = this.getParent()) != null) {
            Dimensions dimensions2 = new Dimensions();
            dimensions2.setHeight(parent.getSize().height / 2);
            dimensions2.setWidth(dimensions2.getHeight());
            dimensions = dimensions2;
        } else {
            dimensions = new Dimensions(0, 0);
        }
        return dimensions;
    }
}
