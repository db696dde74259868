/*
 * Renders item stacks whose look comes from block entity renderers or from dedicated models. These
 * cover skull blocks, chest-like and other block-entity blocks, shulker boxes, shields and the
 * shulker box item. reload bakes the shield and shulker models and the skull model map from the
 * shared model set. It must run before renderItem, because those fields stay null until then. The
 * block entities used as render sources are created once at the origin and reused, so each call
 * overwrites the state the previous call set on them.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class ItemModelRenderer implements AsyncReloadListener
{
    private final EnderChestBlockEntity       enderChestRenderer   = new EnderChestBlockEntity(BlockPos.ORIGIN, Blocks.ENDER_CHEST.defaultBlockState());
    private final ChestBlockEntity3       chestRenderer        = new ChestBlockEntity3(BlockPos.ORIGIN, Blocks.CHEST.defaultBlockState());
    private final ChestBlockEntity3 trappedChestRenderer = new BlockUpdateFeature(BlockPos.ORIGIN, Blocks.TRAPPED_CHEST.defaultBlockState());
    private final static ShulkerBoxBlockEntity defaultRenderer   = new ShulkerBoxBlockEntity(BlockPos.ORIGIN, Blocks.AIR.defaultBlockState());
    /**
     * One shulker renderer per dye colour, ordered by sort index. renderItem looks an entry up by
     * getSortIndex, which finds the right one only while the sort indices run from zero with no
     * gaps.
     */
    private final static ShulkerBoxBlockEntity[] renderersByKind = Arrays.stream(DyeColor.values()).sorted(Comparator.comparingInt(DyeColor::getSortIndex)).map((dyeColor) -> new ShulkerBoxBlockEntity(dyeColor, BlockPos.ORIGIN, Blocks.AIR.defaultBlockState()))
                                                                         .toArray(ShulkerBoxBlockEntity[]::new);
    public                 ShulkerModel           shulkerModel;
    private final          BannerBlockEntity                    skullRenderer  = new BannerBlockEntity(BlockPos.ORIGIN, Blocks.SKULL.defaultBlockState());
    private final          ThrownWeapon           bannerRenderer    = new ThrownWeapon(BlockPos.ORIGIN, Blocks.BANNER.defaultBlockState());
    private                Map<HeadType, AbstractPoseModel>    skullModels;
    private final          ContextHolder                       modelSet;
    private final          GuardianBoss         shieldRenderer = new GuardianBoss(BlockPos.ORIGIN, Blocks.SHIELD.defaultBlockState());
    private final          ModelManagerHolder dispatcher;
    /**
     * Holds the model baked from the SHIELD layer. Only the shield branch uses it, for the handle
     * and the plate.
     */
    private                PlateHandleModel chestModel;

    public ItemModelRenderer(final ModelManagerHolder dispatcher, ContextHolder modelSet) {
        this.dispatcher = dispatcher;
        this.modelSet = modelSet;
    }

    @Override
    public void reload(ResourceIndex resourceIndex)
    {
        this.chestModel = new PlateHandleModel(this.modelSet.bakeLayer(ModelPart.SHIELD));
        this.shulkerModel = new ShulkerModel(this.modelSet.bakeLayer(ModelPart.SHULKER));
        this.skullModels = SkullRendering.createSkullModels(this.modelSet);
    }

    public void renderItem(final ItemStack stack, final PoseStack poseStack, final Renderable buffer, final int light, final int overlay) {
        final Item item = stack.getItem();
        // Block items take the block-entity or skull path. Other items are checked against the
        // shield and shulker box items below, and any other item draws nothing.
        if (item instanceof final BlockItem blockItem) {
            CustomBlock block = blockItem.getBlock();

            if (block instanceof AbstractEntityBlock) {
                GameProfile gameProfile = null;
                final HeadType tileType;
                if (stack.hasTag()) {
                    final CompoundTag compoundTag;
                    // A type-10 SkullOwner is read as a compound into a full profile, while a
                    // non-blank type-8 value holds only a name.
                    if ((compoundTag = stack.getTag()).hasTagType("SkullOwner", 10)) {
                        gameProfile = NbtUtils.readGameProfile(compoundTag.getCompound("SkullOwner"));
                    }
                    else if (compoundTag.hasTagType("SkullOwner", 8) && !StringUtils.isBlank(compoundTag.getString("SkullOwner"))) {
                        // This name-only profile has a null id. The entry is removed and, once
                        // fillProfile calls back, written again as a compound, so later renders
                        // take the compound branch.
                        gameProfile = new GameProfile(null, compoundTag.getString("SkullOwner"));
                        compoundTag.remove("SkullOwner");
                        SkullBlockEntity.fillProfile(gameProfile, profile -> compoundTag.put("SkullOwner", NbtUtils.writeGameProfile(new CompoundTag(), (GameProfile) profile)));
                    }
                }

                tileType = ((AbstractEntityBlock)block).getEntityType();

                // A head type that is missing from skullModels yields a null model here.
                final AbstractPoseModel model = skullModels.get(tileType);
                final BlockRenderType layer = SkullRendering.getRenderType(tileType, gameProfile);
                SkullRendering.render(null, 180.0f, 0.0f, poseStack, buffer, light, model, layer);
            }
            else {
                final BlockState defaultBlockState = block.defaultBlockState();
                BlockEntity render;
                if (block instanceof TileEntityBlock) {
                    // The shared renderer is loaded from this stack on each call, so it shows this
                    // item's data rather than leftover data from the previous item.
                    skullRenderer.setFromItem(stack, ((TileEntityBlock) block).getTileType());
                    render = skullRenderer;
                } else if (block instanceof BedBlock) {
                    // In the same way, the bed colour is set on the shared renderer before it is
                    // drawn.
                    bannerRenderer.setOwner(((BedBlock)block).getColor());
                    render = bannerRenderer;
                }
                else if (defaultBlockState.isBehaviour(Blocks.SHIELD)) {
                    render = shieldRenderer;
                }
                else if (defaultBlockState.isBehaviour(Blocks.CHEST)) {
                    render = chestRenderer;
                }
                else if (defaultBlockState.isBehaviour(Blocks.ENDER_CHEST)) {
                    render = enderChestRenderer;
                }
                else if (defaultBlockState.isBehaviour(Blocks.TRAPPED_CHEST)) {
                    render = trappedChestRenderer;
                }
                else {
                    // A block that matches none of the cases above and is not a shulker box draws
                    // nothing.
                    if (!(block instanceof ShulkerBoxBlock)) {
                        return;
                    }
                    final DyeColor color;
                    // A shulker box item with no colour uses the undyed default renderer.
                    if ((color = ShulkerBoxBlock.getColorFromItem(item)) == null) {
                        render = defaultRenderer;
                    } else {
                        render = renderersByKind[color.getSortIndex()];
                    }
                }
                dispatcher.renderBlockEntity(render, poseStack, buffer, light, overlay);
            }
        }
        else if (stack.isItem(Items.SHIELD)) {
            // Whether a BlockEntityTag is present is the only thing that decides between the
            // patterned material and the plain one, and whether the pattern pass runs.
            final boolean hasBlockEntityTag = stack.getTagElement("BlockEntityTag") != null;
            poseStack.pushPose();
            // Mirrors Y and Z for the model draw; the matching pop restores the stack for the
            // caller.
            poseStack.scale(1.0f, -1.0f, -1.0f);
            final MaterialKey material = hasBlockEntityTag ? ShieldModelVariants.WITH_PATTERN : ShieldModelVariants.WITHOUT_PATTERN;
            final BufferBuilder consume = material.getSprite().wrap(ItemRenderer.wrapBuffer(buffer, chestModel.renderType(material.getTextureLocation()), true, stack.isUsable()));
            // The handle is always drawn through the material's sprite buffer. The plate is then
            // drawn either with its banner patterns or plainly.
            chestModel.getHandle().renderParts(poseStack, consume, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
            if (hasBlockEntityTag) {
                // The patterns are built from the stack's base colour and its pattern tag, then
                // drawn over the plate.
                final List patterns = BannerBlockEntity.createPatterns(BannerBaseItem.getBaseColor(stack), BannerBlockEntity.getPatternTag(stack));
                BannerRenderHelper.renderPatterns(poseStack, buffer, light, overlay, chestModel.getPlate(), material, false, patterns, stack.isUsable());
            } else {
                chestModel.getPlate().renderParts(poseStack, consume, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
            }
            poseStack.popPose();
        }
        else if (stack.isItem(Items.SHULKER_BOX)) {
            poseStack.pushPose();
            poseStack.scale(1.0f, -1.0f, -1.0f);
            // Unlike the shield path, this draws through the wrapped buffer without a sprite
            // wrapper and always uses the fixed ShulkerModel texture.
            final BufferBuilder consume = ItemRenderer.wrapBuffer(buffer, shulkerModel.renderType(ShulkerModel.TEXTURE), false, stack.isUsable());
            shulkerModel.renderInto(poseStack, consume, light, overlay, 1.0f, 1.0f, 1.0f, 1.0f);
            poseStack.popPose();
        }
    }

    public void renderItemProfiled(final ItemStack stack, final ItemDisplayContext displayContext, final PoseStack matrixStack, final Renderable buffer, final int light, final int overlay) {
        // When the compat layer is active, the normal draw is bracketed by beginProfile and
        // endProfile.
        if (CompatLayer.isActive()) {
            CompatLayer.beginProfile();
        }

        this.renderItem(stack, matrixStack, buffer, light, overlay);
        if (CompatLayer.isActive()) {
            // Extra pass at full brightness when the compat layer requests a light pass.
            if (CompatLayer.shouldProfileLight()) {
                // startLightPass and endLightPass bracket only the second draw, and that draw
                // finishes before endProfile closes the profile.
                CompatLayer.startLightPass();
                this.renderItem(stack, matrixStack, buffer, LightTexture.FULL_BRIGHTNESS, overlay);
                CompatLayer.endLightPass();
            }
            CompatLayer.endProfile();
        }
    }
}
