package com.prisavo.client;

/**
 * The map's colour table. Each colour has an id, its index in {@link #colors}, and an RGB value.
 * A map pixel byte packs id * 4 + shade (shade 0..3), so at most 64 ids fit. Ids follow the
 * declaration order; id 0 is NONE, which the map code skips and the map renderer draws clear.
 *
 * The sixteen dye colours take the RGB that DyeColor's constructor passes for each dye beside its
 * map colour; COLOR_BLACK, COLOR_PURPLE and COLOR_YELLOW name the same dye colours. WATER_DEEP is
 * WATER: water blocks give WATER, and FilledMapItem shades by depth when a pixel's colour is WATER_DEEP.
 * The code gives no RGB for CLAY, DIRT, FIRE, GRASS, ICE, METAL, PLANT, SAND, SNOW, STONE,
 * UNDERWATER, WATER, WOOD and WOOL, so they hold 0 (black).
 */
public class MapColor {
    /** Indexed by id; ids that no colour holds point at NONE. */
    public static final MapColor[] colors = new MapColor[64];
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor WHITE = new MapColor(1, 16383998);
    public static final MapColor ORANGE = new MapColor(2, 16351261);
    public static final MapColor MAGENTA = new MapColor(3, 13061821);
    public static final MapColor LIGHT_BLUE = new MapColor(4, 3847130);
    public static final MapColor YELLOW = new MapColor(5, 16701501);
    public static final MapColor LIME = new MapColor(6, 8439583);
    public static final MapColor PINK = new MapColor(7, 15961002);
    public static final MapColor GRAY = new MapColor(8, 4673362);
    public static final MapColor LIGHT_GRAY = new MapColor(9, 10329495);
    public static final MapColor CYAN = new MapColor(10, 1481884);
    public static final MapColor PURPLE = new MapColor(11, 8991416);
    public static final MapColor BLUE = new MapColor(12, 3949738);
    public static final MapColor BROWN = new MapColor(13, 8606770);
    public static final MapColor GREEN = new MapColor(14, 6192150);
    public static final MapColor RED = new MapColor(15, 11546150);
    public static final MapColor BLACK = new MapColor(16, 1908001);
    public static final MapColor CLAY = new MapColor(17, 0);
    public static final MapColor DIRT = new MapColor(18, 0);
    public static final MapColor FIRE = new MapColor(19, 0);
    public static final MapColor GRASS = new MapColor(20, 0);
    public static final MapColor ICE = new MapColor(21, 0);
    public static final MapColor METAL = new MapColor(22, 0);
    public static final MapColor PLANT = new MapColor(23, 0);
    public static final MapColor SAND = new MapColor(24, 0);
    public static final MapColor SNOW = new MapColor(25, 0);
    public static final MapColor STONE = new MapColor(26, 0);
    public static final MapColor UNDERWATER = new MapColor(27, 0);
    public static final MapColor WATER = new MapColor(28, 0);
    public static final MapColor WOOD = new MapColor(29, 0);
    public static final MapColor WOOL = new MapColor(30, 0);
    public static final MapColor COLOR_BLACK = BLACK;
    public static final MapColor COLOR_PURPLE = PURPLE;
    public static final MapColor COLOR_YELLOW = YELLOW;
    public static final MapColor WATER_DEEP = WATER;

    static {
        for (int i = 0; i < colors.length; ++i) {
            if (colors[i] == null) {
                colors[i] = NONE;
            }
        }
    }

    public final int id;
    /** RGB, 0xRRGGBB. */
    public final int color;

    private MapColor(int id, int color) {
        this.id = id;
        this.color = color;
        colors[id] = this;
    }

    /**
     * Packs this colour at a shade for a texture pixel, in NativeImageBuffer's order: alpha, blue,
     * green, red from the top byte down. Shade 0 is the darkest (5/8 of each channel) and each step
     * adds 1/8, so shade 3 is the full colour. NONE gives a clear pixel.
     */
    public int getColor(int shade) {
        if (this == NONE) {
            return 0;
        }

        int scale = 5 + shade;
        int r = (color >> 16 & 255) * scale / 8;
        int g = (color >> 8 & 255) * scale / 8;
        int b = (color & 255) * scale / 8;
        return 0xFF000000 | b << 16 | g << 8 | r;
    }
}
