package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ShapeTables {

    public static final ElementFormat stairStates;
    public static final EntryKey stoneState;
    public static final ElementFormat pillarStates;

    public static final EntryKey airState;
    public static final EntryKey tipState;
    public static final EntryKey coreState;
    public static final EntryKey solidState;
    public static final EntryKey glassState;
    public static final ElementFormat fullStates;
    public static final ElementFormat openStates;
    public static final ElementFormat topStates;
    public static final EntryKey slabState;
    public static final EntryKey sideState;
    public static final ElementFormat edgeStates;
    public static final ElementFormat cornerStates;
    public static final ElementFormat bottomStates;

    public static final ElementFormat doorStates;
    public static final ElementFormat fenceStates;
    public static final ElementFormat wallStates;
    public static final ElementFormat plankStates;
    public static final ElementFormat leafStates;
    public static final ElementFormat baseStates;
    public static final ElementFormat trunkStates;
    public static final ElementFormat fullStateRef;
    public static final int fullStateId;
    public static final int pillarStateId;
    public static final int wallStateId;
    public static final ElementFormat cornerStateRef;
    public static final ElementFormat cornerStateSet;

    public static void applyDefaultStates() {
        if (ClientState.isOptiFineLoaded()) {
            fullStates.copyFrom(bottomStates);
            cornerStateSet.copyFrom(cornerStates);
        } else {
            fullStates.copyFrom(fullStateRef);
            cornerStateSet.copyFrom(cornerStateRef);
        }
    }

    public static final int bottomStateId;

    static {

        airState = new EntryKey(0, ElementType.FLOAT, ElementUsage.POSITION, 3);
        stoneState = new EntryKey(0, ElementType.UBYTE, ElementUsage.COLOR, 4);
        tipState = new EntryKey(0, ElementType.FLOAT, ElementUsage.UV, 2);
        coreState = new EntryKey(1, ElementType.SHORT, ElementUsage.UV, 2);
        glassState = new EntryKey(2, ElementType.SHORT, ElementUsage.UV, 2);
        slabState = new EntryKey(0, ElementType.BYTE, ElementUsage.NORMAL, 3);
        sideState = new EntryKey(0, ElementType.BYTE, ElementUsage.PADDING, 1);
        solidState = tipState;

        edgeStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), solidState)
                .put(CombatBehaviors.decodeString(""), stoneState).build());
        fullStates = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), tipState)
                .put(CombatBehaviors.decodeString(""), glassState)
                .put(ServerData.decode(""), slabState)
                .put(CombatBehaviors.decodeString(""), sideState).build());
        cornerStateSet = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), tipState)
                .put(CombatBehaviors.decodeString(""), coreState)
                .put(ServerData.decode(""), glassState)
                .put(CombatBehaviors.decodeString(""), slabState)
                .put(ServerData.decode(""), sideState).build());

        fullStateRef = fullStates.copy();
        bottomStates = FormatExtensions.extendFullFormat(fullStateRef);
        bottomStateId = fullStateRef.getTotalSize();
        fullStateId = bottomStates.getTotalSize();
        cornerStateRef = cornerStateSet.copy();
        cornerStates = FormatExtensions.extendCornerFormat(cornerStateRef);
        wallStateId = cornerStateRef.getTotalSize();
        pillarStateId = cornerStates.getTotalSize();

        baseStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), tipState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), glassState).build());
        topStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState).build());
        pillarStates = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), stoneState).build());

        plankStates = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), slabState)
                .put(CombatBehaviors.decodeString(""), sideState).build());

        trunkStates = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), glassState).build());
        leafStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), tipState).build());

        doorStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), stoneState)
                .put(CombatBehaviors.decodeString(""), tipState).build());
        openStates = new ElementFormat(ElementFormat.builder()
                .put(ServerData.decode(""), airState)
                .put(CombatBehaviors.decodeString(""), tipState)
                .put(ServerData.decode(""), stoneState).build());

        fenceStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), stoneState)
                .put(CombatBehaviors.decodeString(""), tipState)
                .put(ServerData.decode(""), glassState).build());
        wallStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), tipState)
                .put(CombatBehaviors.decodeString(""), glassState)
                .put(ServerData.decode(""), stoneState).build());

        stairStates = new ElementFormat(ElementFormat.builder()
                .put(CombatBehaviors.decodeString(""), airState)
                .put(ServerData.decode(""), tipState)
                .put(CombatBehaviors.decodeString(""), stoneState)
                .put(ServerData.decode(""), slabState)
                .put(CombatBehaviors.decodeString(""), sideState).build());

        {
            airState.withName(ServerData.decode("")).setIndex(0);
            stoneState.withName(CombatBehaviors.decodeString("")).setIndex(1);
            tipState.withName(ServerData.decode("")).setIndex(2);
            coreState.withName(CombatBehaviors.decodeString("")).setIndex(3);
            glassState.withName(ServerData.decode("")).setIndex(4);
            slabState.withName(CombatBehaviors.decodeString("")).setIndex(5);
            sideState.withName(ServerData.decode(""));

            edgeStates.setFormatName(CombatBehaviors.decodeString(""));
            fullStates.setFormatName(ServerData.decode(""));

            cornerStateSet.setFormatName(CombatBehaviors.decodeString(""));
            bottomStates.setFormatName(ServerData.decode(""));
            cornerStates.setFormatName(CombatBehaviors.decodeString(""));
            baseStates.setFormatName(ServerData.decode(""));
            topStates.setFormatName(CombatBehaviors.decodeString(""));
            pillarStates.setFormatName(ServerData.decode(""));
            plankStates.setFormatName(CombatBehaviors.decodeString(""));
            trunkStates.setFormatName(ServerData.decode(""));
            leafStates.setFormatName(CombatBehaviors.decodeString(""));
            doorStates.setFormatName(ServerData.decode(""));
            openStates.setFormatName(CombatBehaviors.decodeString(""));
            fenceStates.setFormatName(ServerData.decode(""));
            wallStates.setFormatName(CombatBehaviors.decodeString(""));
            stairStates.setFormatName(ServerData.decode(""));
        }
    }

    /**
     * The formats under the names the drawing code asks for, by the parts its vertices carry:
     * position only; position and texture; position and colour, for lines and for quads;
     * position, texture and colour. Declared after the static block, so they read the formats it
     * built.
     */
    public static final ElementFormat QUADS = topStates;
    public static final ElementFormat TEXTURED_QUADS = leafStates;
    public static final ElementFormat LINES = pillarStates;
    public static final ElementFormat POSITION_COLOR = pillarStates;
    public static final ElementFormat POSITION_TEX_COLOR = openStates;
}
