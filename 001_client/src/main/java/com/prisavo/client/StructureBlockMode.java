/*
 * Structure block modes, each holding the lowercase name it is serialized under and a translatable
 * info text whose key is built from that name.
 */
package com.prisavo.client;

public enum StructureBlockMode implements StringRepresentable
{
    SAVE("save"),
    LOAD("load"),
    CORNER("corner"),
    DATA("data");

    private final TextNode modeInfo;
    private final String serializedName;

    @Override
    public String getSerializedName() {
        return this.serializedName;
    }

    public TextNode getInfo() {
        return this.modeInfo;
    }

    StructureBlockMode(String name) {
        this.serializedName = name;
        // For example, LOAD yields the key structure_block.mode_info.load.
        this.modeInfo = new TranslatableComponent("structure_block.mode_info." + name);
    }
}
