package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Function;

/**
 * Builds the renderer maps the entity render dispatcher swaps in on each resource reload: one
 * renderer per entity type, and one player renderer per skin model name. Every reload builds new
 * renderers from the bundle, so they take the models of the reloaded resources.
 */
public final class RendererBuilder {
    /**
     * The skin model name of the slim-armed player body. The code names only "default" (the
     * model a player has until its skin metadata says otherwise); this second name is plain.
     */
    public static final String SLIM_MODEL = "slim";

    private RendererBuilder() {
    }

    /**
     * The entity types whose renderer takes only the bundle. Types with no renderer class in the
     * client are not listed: the dispatcher finds no renderer for them and draws nothing.
     */
    public static Map<EntityType, AbstractMobRenderer> buildEntityRenderers(RenderBundle bundle) {
        ImmutableMap.Builder<EntityType, AbstractMobRenderer> renderers = ImmutableMap.builder();
        register(renderers, bundle, EntityType.BAT, BatRenderer::new);
        register(renderers, bundle, EntityType.BLAZE, BlazeRenderer::new);
        register(renderers, bundle, EntityType.CAVE_SPIDER, CaveSpiderRenderer::new);
        register(renderers, bundle, EntityType.CHICKEN, ChickenRenderer::new);
        register(renderers, bundle, EntityType.COW, CowRenderer::new);
        register(renderers, bundle, EntityType.CREEPER, CreeperRenderer::new);
        register(renderers, bundle, EntityType.DROWNED, DrownedRenderer::new);
        register(renderers, bundle, EntityType.ELDER_GUARDIAN, ElderGuardianRenderer::new);
        register(renderers, bundle, EntityType.ENDERMAN, EndermanRenderer::new);
        register(renderers, bundle, EntityType.EVOKER_FANGS, EvokerFangsRenderer::new);
        register(renderers, bundle, EntityType.EXPERIENCE_ORB, ExperienceOrbRenderer::new);
        register(renderers, bundle, EntityType.GOAT, GoatRenderer::new);
        register(renderers, bundle, EntityType.GUARDIAN, GuardianBeamRenderer::new);
        register(renderers, bundle, EntityType.HUSK, HuskRenderer::new);
        register(renderers, bundle, EntityType.ILLUSIONER, IllusionerRenderer::new);
        register(renderers, bundle, EntityType.IRON_GOLEM, IronGolemRenderer::new);
        register(renderers, bundle, EntityType.ITEM_FRAME, ItemFrameRenderer::new);
        register(renderers, bundle, EntityType.LEASH_KNOT, LeadKnotRenderer::new);
        register(renderers, bundle, EntityType.MAGMA_CUBE, MagmaCubeRenderer::new);
        register(renderers, bundle, EntityType.MOOSHROOM, MooshroomRenderer::new);
        register(renderers, bundle, EntityType.PHANTOM, PhantomRenderer::new);
        register(renderers, bundle, EntityType.PIG, PigRenderer::new);
        register(renderers, bundle, EntityType.POLAR_BEAR, PolarBearRenderer::new);
        register(renderers, bundle, EntityType.RAVAGER, RavagerRenderer::new);
        register(renderers, bundle, EntityType.SALMON, SalmonRenderer::new);
        register(renderers, bundle, EntityType.SHEEP, SheepRenderer::new);
        register(renderers, bundle, EntityType.SILVERFISH, SilverfishRenderer::new);
        register(renderers, bundle, EntityType.SKELETON, SkeletonRenderer::new);
        register(renderers, bundle, EntityType.SNOW_GOLEM, SnowGolemRenderer::new);
        register(renderers, bundle, EntityType.STRAY, StrayRenderer::new);
        register(renderers, bundle, EntityType.TRIDENT, ThrownTridentRenderer::new);
        register(renderers, bundle, EntityType.VILLAGER, VillagerRenderer::new);
        register(renderers, bundle, EntityType.WANDERING_TRADER, WanderingTraderRenderer::new);
        register(renderers, bundle, EntityType.WITCH, WitchRenderer::new);
        register(renderers, bundle, EntityType.WITHER_SKELETON, WitherSkeletonRenderer::new);
        register(renderers, bundle, EntityType.ZOGLIN, ZoglinRenderer2::new);
        return renderers.build();
    }

    /**
     * The player renderers by skin model name; "default" is the one the dispatcher falls back to.
     */
    public static Map<String, AbstractMobRenderer> buildPlayerRenderers(RenderBundle bundle) {
        return ImmutableMap.of(
                "default", new ArmedPlayerRenderer(bundle, false),
                SLIM_MODEL, new ArmedPlayerRenderer(bundle, true));
    }

    private static void register(ImmutableMap.Builder<EntityType, AbstractMobRenderer> renderers, RenderBundle bundle, EntityType type, Function<RenderBundle, ? extends AbstractMobRenderer> factory) {
        renderers.put(type, factory.apply(bundle));
    }
}
