package com.prisavo.client;

public enum DefaultBrush implements LevelProgressSource {
    INSTANCE;

    private static final int size = 5;
    private static final int borderSize = 8;
    // 5x8 image: white border, transparent inside
    private static final NativeImageBuffer pattern = Util.make(new NativeImageBuffer(PixelFormat.RGBA, 5, 8, false), (image) -> {
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 5; ++j) {
                // A pixel is border when it lies in the first or last column or row; border pixels
                // are written as -1 and the rest as 0.
                boolean flag = j == 0 || j + 1 == 5 || i == 0 || i + 1 == 8;
                image.setPixel(j, i, flag ? -1 : 0);
            }
        }

        image.releaseMemory();
    });

    @Override
    public void setProgress(int x, int y)
    {
       // Uploads the fixed 5 by 8 pattern at x, y.
       pattern.uploadTexture(0, x, y, false);
    }

    @Override
    public float getBase() {
        return 6.0F;
    }

    @Override
    public float getXpPerLevel() {
        return 1.0F;
    }

    @Override
    public int getXp() {
        return 5;
    }

    @Override
    public int getLevel() {
        return 8;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

}
