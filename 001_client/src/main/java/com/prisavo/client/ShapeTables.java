/*
 * Builds the vertex formats at class load from seven shared element keys, with each format made of
 * named keys. blockFormat and entityFormat are built first, copied into base formats, and extended
 * by FormatExtensions. applyDefaultStates then copies either the extended or the base layout back
 * into the two live formats, chosen by a ClientState check. The static block ends by giving each
 * key an index and naming the formats, and the public aliases at the bottom read the finished
 * objects.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ShapeTables {

    public static final ElementFormat positionTexColorNormalFormat;
    public static final EntryKey colorElement;
    public static final ElementFormat positionColorFormat;

    public static final EntryKey positionElement;
    public static final EntryKey uv0Element;
    public static final EntryKey uv1Element;
    /**
     * Alias of uv0Element, set in the static block: the same object, not a copy.
     */
    public static final EntryKey solidState;
    public static final EntryKey uv2Element;
    /**
     * Live block format. The reference stays final, but applyDefaultStates overwrites its
     * contents, so anything holding this object sees the swap.
     */
    public static final ElementFormat blockFormat;
    public static final ElementFormat positionTexColorFormat;
    public static final ElementFormat positionFormat;
    public static final EntryKey normalElement;
    public static final EntryKey paddingElement;
    public static final ElementFormat edgeStates;
    public static final ElementFormat extendedEntityFormat;
    public static final ElementFormat extendedBlockFormat;

    public static final ElementFormat positionColorTexFormat;
    public static final ElementFormat positionColorTexLightFormat;
    public static final ElementFormat positionTexLightColorFormat;
    public static final ElementFormat positionColorNormalFormat;
    public static final ElementFormat positionTexFormat;
    public static final ElementFormat positionTexColorLightFormat;
    public static final ElementFormat positionColorLightFormat;
    /**
     * Copy of blockFormat taken in the static block before any applyDefaultStates call, so the
     * plain layout survives once blockFormat is overwritten.
     */
    public static final ElementFormat baseBlockFormat;
    /**
     * Read once at class load from the extended and base formats, not from the live ones.
     */
    public static final int extendedBlockFormatSize;
    public static final int extendedEntityFormatSize;
    public static final int baseEntityFormatSize;
    public static final ElementFormat baseEntityFormat;
    public static final ElementFormat entityFormat;

    /**
     * Example: with the ClientState check true, blockFormat takes extendedBlockFormat's layout. A
     * later call with the check false restores baseBlockFormat's layout, since this method never
     * writes the base copies. The first call triggers class load, so the formats already exist.
     */
    public static void applyDefaultStates() {
        if (ClientState.isOptiFineLoaded()) {
            blockFormat.copyFrom(extendedBlockFormat);
            entityFormat.copyFrom(extendedEntityFormat);
        } else {
            blockFormat.copyFrom(baseBlockFormat);
            entityFormat.copyFrom(baseEntityFormat);
        }
    }

    public static final int baseBlockFormatSize;

    static {

        // Keys are built from index, type, usage and count. Position is 3 floats and colour is 4
        // unsigned bytes. uv0 is 2 floats at index 0, while uv1 and uv2 are 2 shorts at indexes 1
        // and 2. Normal is 3 bytes and padding is 1 byte.
        positionElement = new EntryKey(0, ElementType.FLOAT, ElementUsage.POSITION, 3);
        colorElement = new EntryKey(0, ElementType.UBYTE, ElementUsage.COLOR, 4);
        uv0Element = new EntryKey(0, ElementType.FLOAT, ElementUsage.UV, 2);
        uv1Element = new EntryKey(1, ElementType.SHORT, ElementUsage.UV, 2);
        uv2Element = new EntryKey(2, ElementType.SHORT, ElementUsage.UV, 2);
        normalElement = new EntryKey(0, ElementType.BYTE, ElementUsage.NORMAL, 3);
        paddingElement = new EntryKey(0, ElementType.BYTE, ElementUsage.PADDING, 1);
        // Assigned by reference, so edgeStates below uses uv0Element itself as its second entry.
        solidState = uv0Element;

        // Each entry's key comes from a decode call, alternating between ServerData and
        // CombatBehaviors. edgeStates holds position, solidState and colour.
        edgeStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), solidState)
                .put(CombatBehaviors.decodeString(""), colorElement).build());
        // blockFormat holds position, colour, uv0, uv2, normal and padding. entityFormat below
        // inserts uv1 between uv0 and uv2, giving seven entries to block's six.
        blockFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), uv0Element)
                .put(CombatBehaviors.decodeString(""), uv2Element)
                .put(ServerData.decode(""), normalElement)
                .put(CombatBehaviors.decodeString(""), paddingElement).build());
        entityFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), uv0Element)
                .put(CombatBehaviors.decodeString(""), uv1Element)
                .put(ServerData.decode(""), uv2Element)
                .put(CombatBehaviors.decodeString(""), normalElement)
                .put(ServerData.decode(""), paddingElement).build());

        // Order matters here. The base copies must be taken before anything changes blockFormat or
        // entityFormat, and the extended formats and all four sizes are derived from those copies,
        // not from the live formats.
        baseBlockFormat = blockFormat.copy();
        extendedBlockFormat = FormatExtensions.extendFullFormat(baseBlockFormat);
        baseBlockFormatSize = baseBlockFormat.getTotalSize();
        extendedBlockFormatSize = extendedBlockFormat.getTotalSize();
        baseEntityFormat = entityFormat.copy();
        extendedEntityFormat = FormatExtensions.extendCornerFormat(baseEntityFormat);
        baseEntityFormatSize = baseEntityFormat.getTotalSize();
        extendedEntityFormatSize = extendedEntityFormat.getTotalSize();

        // positionTexColorLightFormat holds position, uv0, colour and uv2.
        // positionTexLightColorFormat further down holds the same keys with colour last, so the
        // two layouts differ only in order.
        positionTexColorLightFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), uv0Element)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), uv2Element).build());
        positionFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement).build());
        positionColorFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), colorElement).build());

        // Normal is followed by the one-byte padding key, as in blockFormat and
        // positionTexColorNormalFormat.
        positionColorNormalFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), normalElement)
                .put(CombatBehaviors.decodeString(""), paddingElement).build());

        positionColorLightFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), uv2Element).build());
        positionTexFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), uv0Element).build());

        // positionColorTexFormat and positionTexColorFormat hold the same three keys; only the
        // order of colour and uv0 differs.
        positionColorTexFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), colorElement)
                .put(CombatBehaviors.decodeString(""), uv0Element).build());
        positionTexColorFormat = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), positionElement)
                .put(CombatBehaviors.decodeString(""), uv0Element)
                .put(ServerData.decode(""), colorElement).build());

        positionColorTexLightFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), colorElement)
                .put(CombatBehaviors.decodeString(""), uv0Element)
                .put(ServerData.decode(""), uv2Element).build());
        positionTexLightColorFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), uv0Element)
                .put(CombatBehaviors.decodeString(""), uv2Element)
                .put(ServerData.decode(""), colorElement).build());

        positionTexColorNormalFormat = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), positionElement)
                .put(ServerData.decode(""), uv0Element)
                .put(CombatBehaviors.decodeString(""), colorElement)
                .put(ServerData.decode(""), normalElement)
                .put(CombatBehaviors.decodeString(""), paddingElement).build());

        {
            // Runs after every format is built. Keys get indexes 0 to 5 in the order position,
            // colour, uv0, uv1, uv2, normal; padding gets a name but no index.
            positionElement.withName(ServerData.decode("")).setIndex(0);
            colorElement.withName(CombatBehaviors.decodeString("")).setIndex(1);
            uv0Element.withName(ServerData.decode("")).setIndex(2);
            uv1Element.withName(CombatBehaviors.decodeString("")).setIndex(3);
            uv2Element.withName(ServerData.decode("")).setIndex(4);
            normalElement.withName(CombatBehaviors.decodeString("")).setIndex(5);
            paddingElement.withName(ServerData.decode(""));

            // Sixteen formats are named here; baseBlockFormat and baseEntityFormat are left
            // unnamed.
            edgeStates.setFormatName(CombatBehaviors.decodeString(""));
            blockFormat.setFormatName(ServerData.decode(""));

            entityFormat.setFormatName(CombatBehaviors.decodeString(""));
            extendedBlockFormat.setFormatName(ServerData.decode(""));
            extendedEntityFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionTexColorLightFormat.setFormatName(ServerData.decode(""));
            positionFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionColorFormat.setFormatName(ServerData.decode(""));
            positionColorNormalFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionColorLightFormat.setFormatName(ServerData.decode(""));
            positionTexFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionColorTexFormat.setFormatName(ServerData.decode(""));
            positionTexColorFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionColorTexLightFormat.setFormatName(ServerData.decode(""));
            positionTexLightColorFormat.setFormatName(CombatBehaviors.decodeString(""));
            positionTexColorNormalFormat.setFormatName(ServerData.decode(""));
        }
    }

    /**
     * The formats under the names the drawing code asks for, by the parts its vertices carry:
     * position only; position and texture; position and colour, for lines and for quads;
     * position, texture and colour. Declared after the static block, so they read the formats it
     * built.
     */
    public static final ElementFormat QUADS = positionFormat;
    public static final ElementFormat TEXTURED_QUADS = positionTexFormat;
    /**
     * LINES and POSITION_COLOR are one object, the same as positionColorFormat, so a change
     * through any of them shows in all three.
     */
    public static final ElementFormat LINES = positionColorFormat;
    public static final ElementFormat POSITION_COLOR = positionColorFormat;
    public static final ElementFormat POSITION_TEX_COLOR = positionTexColorFormat;
}
