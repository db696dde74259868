package com.prisavo.client;

public final class ConfigurableBrush implements LevelProgressSource {
    private final int width;
    private final int offset;
    private final int height;
    private final int radius;
    private final NativeImageBuffer pattern;

    public ConfigurableBrush(final int pOffset, final int pRadius, final int pWidth, final int pHeight, final NativeImageBuffer pPattern) {
        this.width = pWidth;
        this.height = pHeight;
        this.offset = pOffset;
        this.radius = pRadius;
        this.pattern = pPattern;
    }

    @Override
    public void setProgress(int x, int y) {
        // Uploads the stored pattern at x, y using the region values given to the constructor.
        pattern.uploadTextureAt(0, x, y, this.offset, this.radius, this.width, this.height, false, false);
    }

    @Override
    public float getBase() {
        // Integer division happens before the add; for example width 7 gives 4.0.
        return (float)(this.width / 2 + 1);
    }

    @Override
    public float getBonus() {
        return 0.5f;
    }

    @Override
    public float getMultiplier() {
        return 0.5f;
    }

    @Override
    public float getXpPerLevel() {
        return 2.0f;
    }

    @Override
    public int getXp() {
        return this.width;
    }

    @Override
    public int getLevel() {
        return this.height;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the pattern's format has more than one component per pixel.
        return this.pattern.getFormat().bytesPerPixel() > 1;
    }

}
