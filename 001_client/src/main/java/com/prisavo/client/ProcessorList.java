package com.prisavo.client;

import com.google.common.collect.ImmutableBiMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.Supplier;
import java.util.List;

public final class ProcessorList implements Supplier<ProcessorList>
{
    private final List processors;

    /** The processor kinds by the name a processor is written under: the kinds' constant names in lower case. */
    private static final ImmutableBiMap<String, StructureProcessorType> PROCESSOR_TYPES = ImmutableBiMap.<String, StructureProcessorType>builder()
            .put("final_state", StructureProcessorType.FINAL_STATE)
            .put("integrity", StructureProcessorType.INTEGRITY)
            .put("block_ignore", StructureProcessorType.BLOCK_IGNORE)
            .put("rule", StructureProcessorType.RULE)
            .put("nop", StructureProcessorType.NOP)
            .put("none", StructureProcessorType.NONE)
            .put("rule_processor", StructureProcessorType.RULE_PROCESSOR)
            .put("gravity", StructureProcessorType.GRAVITY)
            .build();

    /** A processor kind by its name; an unknown name is a read error. */
    private static final Codec PROCESSOR_TYPE_CODEC = Codec.STRING.comapFlatMap(name -> {
        StructureProcessorType type = PROCESSOR_TYPES.get(name);
        return type != null ? DataResult.success(type) : DataResult.error("Unknown structure processor type: " + name);
    }, type -> PROCESSOR_TYPES.inverse().get(type));

    /** One processor: its kind under "processor_type", its own fields by that kind's codec. */
    private static final Codec PROCESSOR_CODEC = PROCESSOR_TYPE_CODEC.dispatch("processor_type", processor -> ((StructureProcessor) processor).getType(), type -> type.getCodec());

    /** A list written inline: its processors under "processors". */
    public static final Codec DIRECT_CODEC = PROCESSOR_CODEC.listOf().fieldOf("processors").xmap(processors -> new ProcessorList((List) processors), list -> ((ProcessorList) list).getProcessors()).codec();

    /**
     * A list by the location it is registered under (read through a RegistryOps) or inline. It reads a
     * ProcessorList, which is its own supplier, and writes any supplier of one (pool elements hold suppliers).
     */
    public static final Codec CODEC = BiomeCodecs.registryCodec(Registries.PROCESSOR_LIST, DIRECT_CODEC).xmap(list -> list, supplier -> ((Supplier) supplier).get());

    public ProcessorList(List processors)
    {
        this.processors = processors;
    }

    public List getProcessors()
    {
        return this.processors;
    }

    /** The list itself: a list read from the registry serves where a supplier of one is held. */
    @Override
    public ProcessorList get()
    {
        return this;
    }

    @Override
    public String toString()
    {
        return "ProcessorList[" + this.processors + "]";
    }
}
