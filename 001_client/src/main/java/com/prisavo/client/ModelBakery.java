package com.prisavo.client;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * The crack overlays of a block being broken: one crumbling render type per crack stage
 * (stages 0..9, the range LevelRenderer.addCloud keeps).
 */
public final class ModelBakery {
    /** Number of crack stages. */
    public static final int DESTROY_STAGES = 10;
    /** The crack texture of each stage; plain own names, the code names none. */
    public static final List<ResourceLocation> DESTROY_STAGE_TEXTURES = IntStream.range(0, DESTROY_STAGES)
            .mapToObj(stage -> new ResourceLocation("textures/block/crack_" + stage + ".png"))
            .collect(Collectors.toList());
    /** The crumbling render type of each crack stage, indexed by stage. */
    public static final List<BlockRenderType> DESTROY_TYPES = DESTROY_STAGE_TEXTURES.stream()
            .map(BlockRenderType::getCrumbling)
            .collect(Collectors.toList());

    private ModelBakery() {
    }
}
