package com.prisavo.client;

/**
 * The item tags the furnace reads: the fuel tags, each with its burn time in AbstractFurnace, and the
 * fire-resistant items that are never listed as fuel.
 */
public final class FuelTags {
    // The code gives no tag ids: each is its field name in lower case.
    public static final SpecialBlockProvider FIRE_RESISTANT_TAG = getTag("fire_resistant_tag");
    public static final SpecialBlockProvider FUEL_TAG_1 = getTag("fuel_tag_1");
    public static final SpecialBlockProvider FUEL_TAG_2 = getTag("fuel_tag_2");
    public static final SpecialBlockProvider FUEL_TAG_3 = getTag("fuel_tag_3");
    public static final SpecialBlockProvider FUEL_TAG_4 = getTag("fuel_tag_4");
    public static final SpecialBlockProvider FUEL_TAG_5 = getTag("fuel_tag_5");
    public static final SpecialBlockProvider FUEL_TAG_6 = getTag("fuel_tag_6");
    public static final SpecialBlockProvider FUEL_TAG_7 = getTag("fuel_tag_7");
    public static final SpecialBlockProvider FUEL_TAG_8 = getTag("fuel_tag_8");
    public static final SpecialBlockProvider FUEL_TAG_9 = getTag("fuel_tag_9");
    public static final SpecialBlockProvider FUEL_TAG_10 = getTag("fuel_tag_10");
    public static final SpecialBlockProvider FUEL_TAG_11 = getTag("fuel_tag_11");
    public static final SpecialBlockProvider FUEL_TAG_12 = getTag("fuel_tag_12");
    public static final SpecialBlockProvider FUEL_TAG_13 = getTag("fuel_tag_13");
    public static final SpecialBlockProvider FUEL_TAG_14 = getTag("fuel_tag_14");

    private FuelTags() {
    }

    private static SpecialBlockProvider getTag(String name) {
        return ItemTags.itemTagGroup.addEntry(name);
    }
}
