package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * Represents a collection of {@link PlacementRule processing rules}
 * to be applied to the structure.
 *
 * @see PlacementRule
 * @see StructureBlockInfo
 * @see StructureProcessor
 */
public final class RuleProcessor extends StructureProcessor
{

    /**
     * Serialized as an object whose "rules" field holds the rule list.
     */
    public static final Codec CODEC = PlacementRule.CODEC.listOf().fieldOf("rules").xmap(RuleProcessor::new, p -> p.rules).codec();
    private final ImmutableList rules;

    /**
     * Constructs a new structure processor using a list of rules to apply.
     *
     * @param rules - list of processing rules
     */
    public RuleProcessor(List rules)
    {
        // Copied so later changes to the caller's list do not affect this processor. Guava rejects
        // null elements here.
        this.rules = ImmutableList.copyOf(rules);
    }

    @Override
    public StructureProcessorType getType()
    {
        return StructureProcessorType.RULE_PROCESSOR;
    }

    @Nullable
    @Override
    public StructureBlockInfo processBlock(
            BlockAccess world,
            BlockPos pos,
            BlockPos piecePos,
            StructureBlockInfo existingBlock,
            StructureBlockInfo loadedBlock,
            SettingsBuilder settings)
    {

        // Seeding from the position makes the outcome repeatable for the same block position. All
        // rules draw from this one generator in order.
        Random random = new Random(MathUtils.hashPosition(loadedBlock.pos));
        BlockState state = world.getBlockState(loadedBlock.pos);

        // Rule order matters: the first matching rule decides the result.
        for (Object entry : this.rules)
        {
            PlacementRule rule = (PlacementRule) entry;
            if (rule.matches(loadedBlock.settings, state, existingBlock.pos, loadedBlock.pos, piecePos, random))
            {
                return new StructureBlockInfo(loadedBlock.pos, rule.getResultState(), rule.getResultData());
            }
        }
        // With no matching rule, the loaded block is placed unchanged.
        return loadedBlock;
    }
}
