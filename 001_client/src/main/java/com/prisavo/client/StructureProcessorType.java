package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Kind of StructureProcessor, holding the codec that writes and reads processors of that kind.
 */
public final class StructureProcessorType {
    public static final StructureProcessorType FINAL_STATE = new StructureProcessorType(FinalStateProcessor.codec);
    public static final StructureProcessorType INTEGRITY = new StructureProcessorType(IntegrityProcessor.CODEC);
    public static final StructureProcessorType BLOCK_IGNORE = new StructureProcessorType(ListedBlockIgnoreProcessor.CODEC);
    public static final StructureProcessorType RULE = new StructureProcessorType(PredicateRule.CODEC);
    public static final StructureProcessorType NOP = new StructureProcessorType(IdentityCombiner.codec);
    public static final StructureProcessorType NONE = new StructureProcessorType(MossyProcessor.CODEC);
    public static final StructureProcessorType RULE_PROCESSOR = new StructureProcessorType(RuleProcessor.CODEC);
    public static final StructureProcessorType GRAVITY = new StructureProcessorType(HeightmapPlacement.CODEC);
    private final Codec codec;

    private StructureProcessorType(Codec codec) {
        this.codec = codec;
    }

    public Codec getCodec() {
        return this.codec;
    }
}
