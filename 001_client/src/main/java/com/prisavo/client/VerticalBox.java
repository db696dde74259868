package com.prisavo.client;

/**
 * A stack of children laid out top to bottom inside a set size, as FixedBox has one; the size
 * given is its default and minimum size.
 */
public final class VerticalBox extends StackLayout {
    public VerticalBox(int width, int height, String name, String... tags) {
        super(name, tags);
        this.size = new Dimensions(width, height);
        this.putProperty(LayoutProperty.ORIENTATION, Orientation.VERTICAL);
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(this.size.width, this.size.height);
    }

    @Override
    public Dimensions computeMinSize() {
        return this.computeDefaultSize();
    }
}
