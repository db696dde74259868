/*
 * Skull block type for the creeper head, bound to its model layer and head type.
 */
package com.prisavo.client;

public final class CreeperHeadBlock extends SkullBlockType
{
    public CreeperHeadBlock()
    {
        super("head_creeper", ModelPart.CREEPER_HEAD, HeadType.CREEPER);
    }
}
