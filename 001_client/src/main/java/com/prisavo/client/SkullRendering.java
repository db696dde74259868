package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Drawing a head (skull) block or a worn head: one model per head type, baked from the model set,
 * and the texture of each type.
 */
public final class SkullRendering {
    private static final Map<HeadType, ResourceLocation> TEXTURES = new EnumMap<>(HeadType.class);

    private SkullRendering() {
    }

    /**
     * A head model for each head type, baked from its layer; each layer has a "head" part.
     */
    public static Map<HeadType, AbstractPoseModel> createSkullModels(ContextHolder modelSet) {
        return createSkullModels((Function<ModelPart, PartModel>) modelSet::bakeLayer);
    }

    /**
     * The same models, from the baked parts the block entity renderers are made with.
     */
    public static Map<HeadType, AbstractPoseModel> createSkullModels(RecipeBundle parts) {
        return createSkullModels((Function<ModelPart, PartModel>) parts::getSlotInfo);
    }

    private static Map<HeadType, AbstractPoseModel> createSkullModels(Function<ModelPart, PartModel> bake) {
        Map<HeadType, AbstractPoseModel> models = new EnumMap<>(HeadType.class);
        models.put(HeadType.SKELETON, new HeadModelHolder(bake.apply(ModelPart.SKELETON_SKULL)));
        models.put(HeadType.WITHER_SKELETON, new HeadModelHolder(bake.apply(ModelPart.WITHER_SKELETON_SKULL)));
        models.put(HeadType.PLAYER, new HeadModelHolder(bake.apply(ModelPart.PLAYER_HEAD)));
        models.put(HeadType.ZOMBIE, new HeadModelHolder(bake.apply(ModelPart.ZOMBIE_HEAD)));
        models.put(HeadType.CREEPER, new HeadModelHolder(bake.apply(ModelPart.CREEPER_HEAD)));
        models.put(HeadType.DRAGON, new HeadModelHolder(bake.apply(ModelPart.DRAGON_SKULL)));
        return models;
    }

    /**
     * The render type of a head: a player head with an owner wears the owner's skin (the default
     * skin of the owner's id when the profile has none), the others their type's texture.
     */
    public static BlockRenderType getRenderType(HeadType type, @Nullable GameProfile owner) {
        if (type == HeadType.PLAYER && owner != null) {
            Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> textures = Minecraft.getInstance().getSkinManager().getTextures(owner);
            MinecraftProfileTexture skin = textures.get(MinecraftProfileTexture.Type.SKIN);
            ResourceLocation location = skin != null ? Minecraft.getInstance().getSkinManager().loadSkin(skin, MinecraftProfileTexture.Type.SKIN)
                    : owner.getId() != null ? DefaultSkins.getDefaultSkin(owner.getId()) : DefaultSkins.getDefaultSkin();
            return BlockRenderType.getEntityTranslucentDefault(location);
        }
        return BlockRenderType.getEntityCutoutNoCullZOffsetDefault(TEXTURES.get(type));
    }

    /**
     * Draws a head model in a block space. With no wall side the head stands in the middle of the
     * block's floor; on a wall it sits a quarter block from the middle, against the wall (plain
     * value: the code gives none). yaw turns the head, animation is handed to the model as its roll.
     */
    public static void render(@Nullable Direction3 wallSide, float yaw, float animation, PoseStack poseStack, Renderable buffers, int packedLight, AbstractPoseModel model, BlockRenderType renderType) {
        poseStack.pushPose();
        if (wallSide == null) {
            poseStack.translate(0.5D, 0.0D, 0.5D);
        } else {
            poseStack.translate(0.5D - (double) wallSide.getStepX() * 0.25D, 0.25D, 0.5D - (double) wallSide.getStepZ() * 0.25D);
        }
        // Model space has y pointing down, so the head is flipped on x and y.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        BufferBuilder buffer = buffers.resolve(renderType);
        model.setRotation(animation, yaw, 0.0F);
        model.renderInto(poseStack, buffer, packedLight, DynamicLightTexture.DEFAULT_LIGHT, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.popPose();
    }

    static {
        // The entity textures of the mobs the heads come from (as their renderers name them); the
        // dragon's is a plain path in the same folder scheme.
        TEXTURES.put(HeadType.SKELETON, new ResourceLocation("textures/entity/skeleton/skeleton.png"));
        TEXTURES.put(HeadType.WITHER_SKELETON, new ResourceLocation("textures/entity/skeleton/wither_skeleton.png"));
        TEXTURES.put(HeadType.ZOMBIE, new ResourceLocation("textures/entity/zombie/zombie.png"));
        TEXTURES.put(HeadType.CREEPER, new ResourceLocation("textures/entity/creeper/creeper.png"));
        TEXTURES.put(HeadType.DRAGON, new ResourceLocation("textures/entity/enderdragon/dragon.png"));
        TEXTURES.put(HeadType.PLAYER, DefaultSkins.getDefaultSkin());
    }
}
