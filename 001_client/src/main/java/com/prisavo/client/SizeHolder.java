package com.prisavo.client;

/**
 * A texture to be placed by the packing tree (TexturePackingSlot): its width and height in pixels.
 */
public final class SizeHolder {
    public final int width;
    public final int height;

    public SizeHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "SizeHolder{width=" + this.width + ", height=" + this.height + "}";
    }
}
