/*
 * Holds how a group of nodes is drawn on a humanoid model: the nodes themselves, a default texture
 * and the optional sources that replace it. When rendering, the player's skin is chosen first if
 * the item-model flag is set, then an override texture backed by an uploaded image, and otherwise
 * the default wool texture. Each node is then drawn with that texture inside its own pushed pose.
 * The part index helper maps slot numbers to model parts.
 */
package com.prisavo.client;

import java.awt.Dimension;

public final class WidgetGroup {
    public static final int TYPE_MAIN = 1;
    private NativeImageBuffer model = null;
    private ResourceLocation texture;
    private NodeRef[] children;
    private ResourceLocation overrideTexture;
    public static final int SLOT_THIRD = 3;
    private DynamicTexture overlay;
    public static final int SLOT_FIRST = 0;
    public static final int SLOT_SIXTH = 6;
    public static final int SLOT_FOURTH = 4;
    public static final int SLOT_FIFTH = 5;
    private Dimension size;
    public static final int SLOT_SECOND = 2;
    private boolean usesItemModel;

    public DynamicTexture getOverlay() {
        return this.overlay;
    }

    public ResourceLocation getOverrideTexture() {
        return this.overrideTexture;
    }

    public NativeImageBuffer getModel() {
        return this.model;
    }

    public boolean isUsingItemModel() {
        return this.usesItemModel;
    }

    public void setModel(NativeImageBuffer personModel) {
        this.model = personModel;
    }

    /**
     * The defaults set first are partly overwritten right after; the texture keeps its wool
     * default, and the overlay and override stay null until set.
     */
    public WidgetGroup(Dimension size, boolean usesItemModel, NodeRef[] nodes) {
        this.texture = new ResourceLocation("textures/block/red_wool.png");
        this.children = new NodeRef[0];
        this.size = null;
        this.usesItemModel = false;
        this.overlay = null;
        this.overrideTexture = null;
        this.size = size;
        this.usesItemModel = usesItemModel;
        this.children = nodes;
    }

    /**
     * Indexes 0 to 5 map to the body, head, left arm, right arm, left leg and right leg; any other
     * value, including SLOT_SIXTH (6), gives null.
     */
    public static PartModel getPartByIndex(BipedModel humanoidModel, int part) {
        switch (part) {
            case 0:
                return humanoidModel.body;
            case 1:
                return humanoidModel.head;
            case 2:
                return humanoidModel.leftArm;
            case 3:
                return humanoidModel.rightArm;
            case 4:
                return humanoidModel.leftLeg;
            case 5:
                return humanoidModel.rightLeg;
            default:
                return null;
        }
    }

    public void setOverrideTexture(ResourceLocation resourceLocation) {
        this.overrideTexture = resourceLocation;
    }

    public void renderChildren(BipedModel humanoidModel, AbstractClientPlayer player, PoseStack poseStack, Renderable buffer, int light, int overlayCoords) {
        ResourceLocation activeTexture;
        ResourceLocation defaultTexture = this.texture;
        NodeRef[] nodeRefs;
        // The item-model flag wins even when an override texture is set.
        if (this.usesItemModel) {
            activeTexture = player.getSkinLocation();
        } else if (this.overrideTexture != null) {
            // The dynamic texture is created and registered lazily on first use
            if (this.overlay == null && this.model != null) {
                this.overlay = new DynamicTexture(this.model);
                Minecraft.getInstance().getTextureManager().register(this.overrideTexture, this.overlay);
            }
            activeTexture = this.overrideTexture;
        } else {
            activeTexture = this.texture;
        }
        int nodeIndexRef;
        for (int n = (nodeRefs = this.children).length, i = nodeIndexRef = 0; i < n; i = ++nodeIndexRef) {
            NodeRef nodeRef = nodeRefs[i];
            // Push and pop keep each node's transforms from leaking into the next node.
            poseStack.pushPose();
            BufferBuilder vertexConsumer = buffer.resolve(BlockRenderType.getEntityCutoutOutlined(activeTexture));
            nodeRef.renderNode(humanoidModel, poseStack, vertexConsumer, light, overlayCoords);
            poseStack.popPose();
        }
    }
}
