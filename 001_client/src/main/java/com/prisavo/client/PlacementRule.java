package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * One rule of a RuleProcessor: where the block a template places passes the input condition and
 * the block already in the level passes the location condition, the output state (with its
 * optional block entity data) is placed instead.
 */
public final class PlacementRule {
    // The code gives no key names for a rule; plain ones are taken.
    public static final Codec<PlacementRule> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LootCondition.CODEC.fieldOf("input").forGetter(rule -> rule.inputPredicate),
            LootCondition.CODEC.fieldOf("location").forGetter(rule -> rule.locationPredicate),
            BlockState.CODEC.fieldOf("output").forGetter(rule -> rule.outputState),
            ((Codec<CompoundTag>) CompoundTag.CODEC).optionalFieldOf("output_data").forGetter(rule -> Optional.ofNullable(rule.outputTag))
    ).apply(instance, (input, location, output, tag) -> new PlacementRule(input, location, output, tag.orElse(null))));

    private final LootCondition inputPredicate;
    private final LootCondition locationPredicate;
    private final BlockState outputState;
    @Nullable
    private final CompoundTag outputTag;

    public PlacementRule(LootCondition inputPredicate, LootCondition locationPredicate, BlockState outputState) {
        this(inputPredicate, locationPredicate, outputState, null);
    }

    public PlacementRule(LootCondition inputPredicate, LootCondition locationPredicate, BlockState outputState, @Nullable CompoundTag outputTag) {
        this.inputPredicate = inputPredicate;
        this.locationPredicate = locationPredicate;
        this.outputState = outputState;
        this.outputTag = outputTag;
    }

    /**
     * The template's block must pass the input condition and the level's block the location
     * condition; the positions are not tested.
     */
    public boolean matches(BlockState inputState, BlockState existingState, BlockPos localPos, BlockPos worldPos, BlockPos piecePos, Random random) {
        return this.inputPredicate.test(inputState, random) && this.locationPredicate.test(existingState, random);
    }

    public BlockState getResultState() {
        return this.outputState;
    }

    @Nullable
    public CompoundTag getResultData() {
        return this.outputTag;
    }
}
