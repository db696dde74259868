/*
 * Two jigsaw joint kinds, each with a serialized name used both for lookup and for its translation
 * key.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Optional;

public enum JointType implements StringRepresentable
{
    ROLLABLE("rollable"),
    ALIGNED("aligned");

    private final String serialName;

    public static Optional byName(String flavor)
    {
        // Case-sensitive linear search over the constants; an unknown name returns an empty
        // Optional.
        return Arrays.stream(JointType.values()).filter(joint -> joint.getSerializedName().equals(flavor)).findFirst();
    }

    JointType(String serialName)
    {
        this.serialName = serialName;
    }

    @Override
    public String getSerializedName()
    {
        return serialName;
    }

    public TextNode createJointBlock()
    {
        // For example, ROLLABLE gives the key jigsaw_block.joint.rollable.
        return new TranslatableComponent("jigsaw_block.joint." + this.serialName);
    }
}
