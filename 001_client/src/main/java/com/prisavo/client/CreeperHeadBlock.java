package com.prisavo.client;

public final class CreeperHeadBlock extends SkullBlockType
{
    public CreeperHeadBlock()
    {
        super("head_creeper", ModelPart.HEAD, HeadType.CREEPER);
    }
}
