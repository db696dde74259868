/*
 * Screen that holds a set of AbstractWidget children and passes input, ticks and rendering to them
 * after the parent handles each event. Clicks, releases and drags reach Renderer2 children under
 * the pointer, and scrolls reach every Renderer2 child; typed characters and key releases go to
 * each handler and each PaletteListener child. A tick runs the update callback and then every
 * Tickable child. init runs onReset, whose default calls rebuild and the tick callback, and
 * repositionChildren lays children out against the scaled window size.
 */
package com.prisavo.client;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public class WidgetScreen extends Message2 {

    /**
     * Returned by isEnabled; starts false and is changed by setEnabled.
     */
    private boolean enabled;
    /**
     * Run by rebuild when the screen is laid out, not on each tick; updateCallback is the one run
     * every tick.
     */
    private Runnable tickCallback;
    private Runnable updateCallback;

    /**
     * A LinkedHashSet, so children are visited in the order they were added and an equal widget is
     * kept once.
     */
    public Set<AbstractWidget> children;
    /**
     * Each element is used as a PaletteListener by charTyped and keyReleased, before any child
     * sees the event.
     */
    public Set handlers;

    @Override
    public boolean mouseClicked(double i, double d, int n) {
        boolean b = super.mouseClicked(i, d, n);
        MouseButton mouseButton = MouseButton.byId(n);
        // The peek sends visitThrows to every Renderer2 child, under the pointer or not, before
        // the filter keeps those containing the point for visitPublic.
        this.children
                .stream()
                .filter(e -> e instanceof Renderer2)
                .peek(r -> ((Renderer2) r).visitThrows(i, d, mouseButton))
                .filter(w -> DrawUtil.isPointInWidget(i, d, w))
                .map(e -> (Renderer2) e)
                .forEach(r -> r.visitPublic(i, d, mouseButton));
        return b;
    }

    public WidgetScreen repositionChildren() {
        Window window = Minecraft.getInstance().getWindow();
        int width = window.getGuiScaledWidth();
        int height = window.getGuiScaledHeight();
        // With a scaled width of 320, X 10 and RIGHT 20 give layout the horizontal values 10 and
        // 300; each of the four properties must hold an Integer.
        for (Object child : this.children) {
            AbstractWidget w = (AbstractWidget) child;
            int x = (Integer) w.getProperty(Config.X);
            int right = (Integer) w.getProperty(Config.RIGHT);
            int y = (Integer) w.getProperty(Config.Y);
            int bottom = (Integer) w.getProperty(Config.BOTTOM);
            w.layout(x, width - right, y, height - bottom);
        }
        return this;
    }

    @Override
    public boolean mouseReleased(double i, double d, int n) {
        boolean b = super.mouseReleased(i, d, n);
        MouseButton mouseButton = MouseButton.byId(n);
        this.children
                .stream()
                .filter(e -> e instanceof Renderer2)
                .filter(w -> DrawUtil.isPointInWidget(i, d, w))
                .map(e -> (Renderer2) e)
                .forEach(r -> r.visitDefault(i, d, mouseButton));
        return b;
    }

    @Override
    public boolean mouseDragged(double i, double d, int n, double f, double g) {
        boolean b = super.mouseDragged(i, d, n, f, g);
        MouseButton mouseButton = MouseButton.byId(n);
        this.children
                .stream()
                .filter(e -> e instanceof Renderer2)
                .filter(w -> DrawUtil.isPointInWidget(i, d, w))
                .map(e -> (Renderer2) e)
                .forEach(r -> r.visitStatic(i, d, mouseButton));
        return b;
    }

    public void setHandlers(Set set) {
        this.handlers = set;
    }

    @Override
    public void init() {
        super.init();
        // Parent init runs first, so a subclass's onReset builds its widgets after it.
        this.onReset();
    }

    /**
     * Runs each time the screen is laid out (init). A screen that sets up its widgets here
     * overrides it, or rebuild.
     */
    public void onReset() {
        this.rebuild();
    }

    /**
     * Builds the screen's content when it is laid out: the tick callback, if one is set. Another
     * name screens override for the onReset hook.
     */
    public void rebuild() {
        if (this.tickCallback != null) {
            this.tickCallback.run();
        }
    }

    /**
     * Runs every tick before the children tick: the update callback, if one is set. A screen
     * that rebuilds its children each tick overrides it.
     */
    public void onUpdate() {
        if (this.updateCallback != null) {
            this.updateCallback.run();
        }
    }

    @Override
    public boolean charTyped(char c, int n) {
        // Handlers get the character before children; the parent's result is what the method
        // returns.
        this.handlers.forEach((Consumer<PaletteListener>) e -> e.setKeyed(c, n));
        this.children
                .stream()
                .filter(e -> e instanceof PaletteListener)
                .map(e -> (PaletteListener)e)
                .forEach(t -> t.setKeyed(c, n));
        return super.charTyped(c, n);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean keyReleased(int i, int j, int k) {
        this.handlers.forEach((Consumer<PaletteListener>) e -> e.setRgb(i, j, k));
        this.children
                .stream()
                .filter(e -> e instanceof PaletteListener)
                .map(e -> (PaletteListener)e)
                .forEach(t -> t.setRgb(i, j, k));
        return super.keyReleased(i, j, k);
    }

    @Override
    public void tick() {
        super.tick();
        // The update callback runs before any child ticks, so children tick with whatever it
        // changed.
        this.onUpdate();
        this.children
                .stream()
                .filter(e -> e instanceof Tickable)
                .map(e -> (Tickable)e)
                .forEach(t -> t.tick());
    }

    public void setTickCallback(Runnable runnable) {
        this.tickCallback = runnable;
    }

    public WidgetScreen addChild(AbstractWidget w) {
        // Registers repositionChildren as the child's update action; adding does not lay the child
        // out by itself.
        w.setOnUpdate(this::repositionChildren);
        this.children.add(w);
        return this;
    }

    @Override
    public boolean mouseScrolled(double d, double e, double f) {
        // A zero scroll amount skips children but still reaches the parent.
        if (f != 0.0D) {
            this.children
                    .stream()
                    .filter(w -> w instanceof Renderer2)
                    .map(w -> (Renderer2)w)
                    .forEach(r -> r.visitContinue(d, e, f));
        }
        return super.mouseScrolled(d, e, f);
    }

    public void setEnabled(boolean state) {
        this.enabled = state;
    }

    public Set getHandlers() {
        return this.handlers;
    }

    @Override
    public void render(PoseStack poseStack, int i, int j, float f) {
        super.render(poseStack, i, j, f);
        // Every widget is drawn before any tooltip, so tooltips land on top of all widgets.
        this.children.forEach((Consumer<AbstractWidget>) w -> w.render(poseStack, i, j));
        this.children.forEach((Consumer<AbstractWidget>) w -> w.renderTooltip(poseStack, i, j));
    }

    @Override
    public void resize(Minecraft minecraft, int i, int j) {
        super.resize(minecraft, i, j);
        // Children are laid out again against the new scaled size after the parent resizes.
        this.repositionChildren();
    }

    public void setUpdateCallback(Runnable runnable) {
        this.updateCallback = runnable;
    }

    public WidgetScreen() {
        super(PlainTextComponent.EMPTY);
        // Both sets start empty and keep insertion order.
        this.handlers = new LinkedHashSet();
        this.children = new LinkedHashSet();
    }

}
