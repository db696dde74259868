package com.prisavo.client;

/**
 * Skull block type for the wither skeleton head, passing its id, skull model part and head type to
 * the superclass.
 */
public final class WitherSkeletonHead extends SkullBlockType {
    public WitherSkeletonHead() {
        super("head_wither_skeleton", ModelPart.witherSkeletonSkull, HeadType.WITHER_SKELETON);
    }
}
