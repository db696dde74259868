/*
 * Base for HUD features whose widget container is placed on screen from a stored HudLayout. Gson
 * saves the layout under the name position, while the transient container and toggled flag are not
 * saved. applyLayout positions the container, and resize, reset and the alias methods all lead to
 * it.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

/**
 * A ui {@link ToggleableFeature feature}, which allows to be layouted.
 */
public abstract class LayoutFeature extends ToggleableFeature implements ListenerModule {

    @SerializedName("position")
    private HudLayout layout = new HudLayout();

    public HudLayout getLayout() {
        // A null layout, whether from saved data or from setLayout(null), is replaced here by a
        // fresh default.
        if (this.layout == null) {
            this.layout = new HudLayout();
        }

        return this.layout;
    }

    public void onResize(Minecraft client, int newScaledWidth, int newScaledHeight) {
        this.applyLayout();
    }

    @Override
    public void reset() {
        // The layout is reset before applyLayout so the container moves at once to the default
        // place, and only then does the parent reset run.
        this.getLayout().reset();
        this.applyLayout();
        super.reset();
    }

    private transient CompositeWidget container;

    public void setContainer(CompositeWidget container) {
        this.container = container;
    }

    public LayoutFeature(String name) {
        super(name);
    }

    public transient boolean toggled;
    public void render(PoseStack matrices, double mouseX, double mouseY, float delta) {
        if (this.container != null) {
            this.container.render(matrices, mouseX, mouseY);
        }
    }

    public CompositeWidget getWidget() {
        return this.container;
    }

    // The container under the names the modules use (SearchScreen, InfoScreen): setRoot and
    // setRootWidget set it, getRoot and getRootWidget read it, repositionChildren and refreshLayout
    // lay it out again.
    public void setRoot(CompositeWidget root) {
        this.setContainer(root);
    }

    public void setRootWidget(CompositeWidget root) {
        this.setContainer(root);
    }

    public CompositeWidget getRoot() {
        return this.getWidget();
    }

    public CompositeWidget getRootWidget() {
        return this.getWidget();
    }

    public void repositionChildren() {
        this.applyLayout();
    }

    public void refreshLayout() {
        this.applyLayout();
    }

    public void applyLayout() {
        CompositeWidget container = this.container;
        // Without a container this method does nothing, so calls made before setContainer have no
        // effect.
        if (container != null) {
            Window window = holder.getWindow();
            int screenWidth = window.getScaledWidth();
            int screenHeight = window.getScaledHeight();

            CompositeWidget root = container;
            AbstractWidget object = root;

            // Left and top alignment are forced on every call, overwriting any alignment set
            // earlier, so the layout offsets count from the top-left corner.
            root.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.LEFT);
            root.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);

            // Left and top margins are added to the layout offsets, and right and bottom margins
            // are taken off the screen size to give the far edges: with a width of 320, an x
            // offset of 10 and margins of 2 and 4, the container spans x from 12 to 316.
            int xOffset = root.getProperty(LayoutProperty.MARGIN_LEFT);
            int yOffset = object.getProperty(LayoutProperty.MARGIN_TOP);
            int xEnd = object.getProperty(LayoutProperty.MARGIN_RIGHT);
            int yEnd = object.getProperty(LayoutProperty.MARGIN_BOTTOM);

            object.layout(
                    this.layout.getXOffset(screenWidth) + xOffset,
                    screenWidth - xEnd,
                    this.layout.getYOffset(screenHeight) + yOffset,
                    screenHeight - yEnd
            );
        }
    }

    /**
     * toggled is transient, so its flipped value is not saved with the layout.
     */
    public void toggle() {
        this.toggled = !this.toggled;
    }

    public void setLayout(HudLayout layout) {
        this.layout = layout;
    }
}
