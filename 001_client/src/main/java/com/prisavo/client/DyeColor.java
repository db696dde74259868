/*
 * Defines the sixteen dye colors, each with a sort index, a serialized name, a map color, a
 * firework color, a texture color and a forge item tag. It also derives RGB float components from
 * a packed color. Static lookups find a color by firework color (hash map), by name (linear scan),
 * by item stack (ColorLayer item or tag) and by sort index (array). sortedValues and byId are
 * built once, during class initialization, from values().
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public enum DyeColor implements StringRepresentable {
    /**
     * Arguments in order: sort index, name, packed RGB that becomes the float components, map
     * color, firework color, texture color.
     */
    WHITE(0, "white", 16383998, MapColor.WHITE, 15790320, 16777215),
    ORANGE(1, "orange", 16351261, MapColor.ORANGE, 15435844, 16738335),
    MAGENTA(2, "magenta", 13061821, MapColor.MAGENTA, 12801229, 16711935),
    LIGHT_BLUE(3, "light_blue", 3847130, MapColor.LIGHT_BLUE, 6719955, 10141901),
    YELLOW(4, "yellow", 16701501, MapColor.YELLOW, 14602026, 16776960),
    LIME(5, "lime", 8439583, MapColor.LIME, 4312372, 12582656),
    PINK(6, "pink", 15961002, MapColor.PINK, 14188952, 16738740),
    GRAY(7, "gray", 4673362, MapColor.GRAY, 4408131, 8421504),
    LIGHT_GRAY(8, "light_gray", 10329495, MapColor.LIGHT_GRAY, 11250603, 13882323),
    CYAN(9, "cyan", 1481884, MapColor.CYAN, 2651799, 65535),
    PURPLE(10, "purple", 8991416, MapColor.PURPLE, 8073150, 10494192),
    BLUE(11, "blue", 3949738, MapColor.BLUE, 2437522, 255),
    BROWN(12, "brown", 8606770, MapColor.BROWN, 5320730, 9127187),
    GREEN(13, "green", 6192150, MapColor.GREEN, 3887386, 65280),
    RED(14, "red", 11546150, MapColor.RED, 11743532, 16711680),
    BLACK(15, "black", 1908001, MapColor.BLACK, 1973019, 0);
    /**
     * Maps firework color to its DyeColor and is filled in the static block.
     */
    private static final Int2ObjectOpenHashMap byId;
    private final PickableSet tag;
    private final MapColor mapColor;
    private float[] colorComponents;
    private final String name;
    private final int textureColor;
    private final int fireworkColor;
    private final int sortIndex;
    // all colors ordered by their sort index
    private static final DyeColor[] sortedValues = Arrays.stream(values()).sorted(Comparator.comparingInt(DyeColor::getSortIndex))
            .toArray(size -> new DyeColor[size]);

    static {
        // Collectors.toMap throws IllegalStateException on a duplicate key, so two constants with
        // the same firework color would make class initialization fail.
        byId = new Int2ObjectOpenHashMap(Arrays.stream(values()).collect(Collectors.toMap(color -> color.fireworkColor, color -> color)));
    }

    @Nullable
    public static DyeColor fromFireworkColor(int color) {
        // Returns null when no constant has that firework color.
        return (DyeColor)byId.get(color);
    }

    public PickableSet getTag() {
        return tag;
    }

    public int getFireworkColor() {
        return fireworkColor;
    }

    /**
     * Matching is exact and case-sensitive on the serialized name. The given fallback, which may
     * be null, is returned when nothing matches.
     */
    public static DyeColor fromName(String colorName, DyeColor fallback) {
        DyeColor[] aDyeColor;
        int length = (aDyeColor = values()).length;

        for(int i = 0; i < length; ++i) {
            DyeColor color;
            if ((color = aDyeColor[i]).name.equals(colorName)) {
                return color;
            }
        }

        return fallback;
    }

    @Nullable
    public static DyeColor fromStack(ItemStack stack) {
        // An item that implements ColorLayer decides its own color. Any other stack is checked
        // against each color's tag in sort-index order, and the first tag it belongs to wins.
        if (stack.getItem() instanceof ColorLayer) {
            return ((ColorLayer) stack.getItem()).getDyeColor();
        } else {
            DyeColor[] aDyeColor;
            int length;
            int i = 0;
            for(length = (aDyeColor = sortedValues).length; i < length; ++i) {
                DyeColor color = aDyeColor[i];
                if (stack.isInTag(color.getTag())) {
                    return color;
                }
            }

            return null;
        }
    }

    public int getTextureColor() {
        return textureColor;
    }

    /**
     * An out-of-range index falls back to 0. For example, byIndex(16) and byIndex(-1) both return
     * the color whose sort index is 0.
     */
    public static DyeColor byIndex(int index) {
        if (index < 0 || index >= sortedValues.length) {
            index = 0;
        }

        return sortedValues[index];
    }

    public String getName() {
        return name;
    }

    /**
     * The array is stored as given, and every user of this constant sees the change, since each
     * constant is a single shared instance.
     */
    public void setColorComponents(float[] components) {
        colorComponents = components;
    }

    @Override
    public String toString() {
        return name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this color's
     * components.
     */
    public float[] getColorComponents() {
        return colorComponents;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public MapColor getMapColor() {
        return mapColor;
    }

    private DyeColor(int sortIndex, String name, int color, MapColor mapColor, int fireworkColor, int textureColor) {
        this.sortIndex = sortIndex;
        this.name = name;
        this.mapColor = mapColor;
        this.textureColor = textureColor;
        // Splits the packed 0xRRGGBB value into its channels. For example, 0x1020FF gives i=16,
        // j=32, k=255.
        int i = (color & 16711680) >> 16;
        int j = (color & '\uff00') >> 8;
        int k = (color & 255) >> 0;
        // Tag path is "dyes/<name>" in the "forge" namespace, an entry of the item tag group.
        this.tag = (PickableSet) ItemTags.itemTagGroup.addEntry(new ResourceLocation("forge", "dyes/" + name).toString());
        // Dividing by 255 maps each channel into the range 0 to 1. For example, 255 becomes 1.0
        // and 16 becomes about 0.063.
        this.colorComponents = new float[]{(float)i / 255.0F, (float)j / 255.0F, (float)k / 255.0F};
        this.fireworkColor = fireworkColor;
    }
}
