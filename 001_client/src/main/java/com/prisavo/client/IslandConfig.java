package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * What IslandFeature builds: the zones to build (an empty list means the ones the level's seed
 * gives), and the beam target and bottom flag the beam tower on each zone gets.
 */
public final class IslandConfig {
    public static final Codec<IslandConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("show_bottom").orElse(false).forGetter(IslandConfig::isShowBottom),
            ((Codec<GuardZone>) GuardZone.codec).listOf().fieldOf("zones").forGetter(IslandConfig::getGuardZones),
            BlockPos.CODEC.optionalFieldOf("beam_target").forGetter(config -> Optional.ofNullable(config.getBeamTarget())))
            .apply(instance, IslandConfig::new));

    private final boolean showBottom;
    private final List<GuardZone> guardZones;
    @Nullable
    private final BlockPos beamTarget;

    public IslandConfig(boolean showBottom, List<GuardZone> guardZones, @Nullable BlockPos beamTarget) {
        this.showBottom = showBottom;
        this.guardZones = ImmutableList.copyOf(guardZones);
        this.beamTarget = beamTarget;
    }

    private IslandConfig(boolean showBottom, List<GuardZone> guardZones, Optional<BlockPos> beamTarget) {
        this(showBottom, guardZones, beamTarget.orElse(null));
    }

    public boolean isShowBottom() {
        return this.showBottom;
    }

    public List<GuardZone> getGuardZones() {
        return this.guardZones;
    }

    @Nullable
    public BlockPos getBeamTarget() {
        return this.beamTarget;
    }
}
