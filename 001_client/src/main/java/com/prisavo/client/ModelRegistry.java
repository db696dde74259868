/*
 * Builds block entity models from factories registered once in the static block when the class
 * loads. createModels runs every factory with the same bundle and returns an immutable map from
 * type to model. If any factory throws, no map is returned.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Creates the block entity models from the registered model factories.
 */
public final class ModelRegistry {

    /**
     * Creates a model for every registered block entity type using the provided {@code bundle}.
     */
    public static Map createModels(final RecipeBundle bundle) {
        // The builder keeps insertion order, so the result follows the hash map's iteration order,
        // not registration order.
        final ImmutableMap.Builder builder = ImmutableMap.builder();
        MODEL_FACTORIES.forEach((BiConsumer<BlockEntityType, Factory>) (type, factory) -> {
            try {
                // create runs once per entry, so types that share a factory, such as the three
                // chest types, each get their own model.
                builder.put(type, factory.create(bundle));
            } catch (final Exception e) {
                // The cause is wrapped with the type's registry key so the failing entry can be
                // found.
                throw new IllegalStateException("Failed to create model for " + Registries.BLOCK_ENTITY_TYPE.getKey(type), e);
            }
        });
        return builder.build();
    }

    private static void register(final BlockEntityType type, final Factory factory) {
        // A second registration for the same type replaces the first, so each type has at most one
        // factory.
        MODEL_FACTORIES.put(type, factory);
    }

    /**
     * The model factories, keyed by block entity type.
     */
    private static final Map MODEL_FACTORIES = Maps.newHashMap();

    static {
        // Static blocks run in textual order, so MODEL_FACTORIES already exists here; moving this
        // block above that field would make register write to a null map.
        register(BlockEntityType.SIGN, SignRenderer::new);
        register(BlockEntityType.MOB_SPAWNER, SpawnerRenderer::new);
        register(BlockEntityType.PISTON, PistonHeadRenderer::new);
        register(BlockEntityType.CHEST, ChestRenderer::new);
        register(BlockEntityType.ENDER_CHEST, ChestRenderer::new);
        register(BlockEntityType.TRAPPED_CHEST, ChestRenderer::new);
        register(BlockEntityType.ENCHANTING_TABLE, BookBlockRenderer::new);
        register(BlockEntityType.LECTERN, HopperItemRenderer::new);
        register(BlockEntityType.END_PORTAL, EndPortalRenderer::new);
        register(BlockEntityType.END_GATEWAY, EndGatewayRenderer::new);
        register(BlockEntityType.BEACON, BeaconBeamRenderer::new);
        register(BlockEntityType.SKULL, SkullBlockRenderer::new);
        register(BlockEntityType.BANNER, BannerBlockRenderer::new);
        register(BlockEntityType.STRUCTURE_BLOCK, StructureOutlineRenderer::new);
        register(BlockEntityType.SHULKER_BOX, ShulkerBoxRenderer::new);
        register(BlockEntityType.BED, SkullRenderer::new);
        register(BlockEntityType.CONDUIT, ConduitRenderer::new);
        register(BlockEntityType.BELL, BellEntityRenderer::new);
        register(BlockEntityType.CAMPFIRE, ItemRackRenderer::new);
    }

}
