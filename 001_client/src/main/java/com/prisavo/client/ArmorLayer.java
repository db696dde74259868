package com.prisavo.client;

/**
 * Draws the armour a humanoid wears: for each armour slot holding an armour item, the matching
 * armour model (the inner one for the legs, the outer one otherwise) is posed like the wearer's
 * model, shows only the parts of that slot, and is drawn with the armour's texture.
 */
public class ArmorLayer extends ItemInHandLayer {
    private final BipedModel innerModel;
    private final BipedModel outerModel;

    public ArmorLayer(ItemModelSource parent, BipedModel innerModel, BipedModel outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void renderItemModel(PoseStack matrices, Renderable vertexConsumers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        LivingEntity wearer = (LivingEntity) entity;
        this.renderArmorPiece(matrices, vertexConsumers, wearer, EquipmentSlot.CHEST, light, this.outerModel);
        this.renderArmorPiece(matrices, vertexConsumers, wearer, EquipmentSlot.LEGS, light, this.innerModel);
        this.renderArmorPiece(matrices, vertexConsumers, wearer, EquipmentSlot.FEET, light, this.outerModel);
        this.renderArmorPiece(matrices, vertexConsumers, wearer, EquipmentSlot.HEAD, light, this.outerModel);
    }

    private void renderArmorPiece(PoseStack matrices, Renderable vertexConsumers, LivingEntity wearer, EquipmentSlot slot, int light, BipedModel model) {
        ItemStack stack = wearer.getItemBySlot(slot);
        if (stack.getItem() instanceof ArmorItem) {
            ArmorItem armor = (ArmorItem) stack.getItem();
            if (armor.getEquipmentSlot2() == slot) {
                if (this.getModel() instanceof BipedModel) {
                    ((BipedModel) this.getModel()).copyPropertiesTo(model);
                }
                this.setPartVisibility(model, slot);
                BufferBuilder buffer = vertexConsumers.resolve(BlockRenderType.getArmorCutoutNoCull(getArmorTexture(armor, model == this.innerModel)));
                model.renderInto(matrices, buffer, light, LivingEntityRenderer.getOverlayCoords(wearer, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Shows only the parts the slot covers: head and hat for the head, body and arms for the
     * chest, body and legs for the legs, legs for the feet.
     */
    private void setPartVisibility(BipedModel model, EquipmentSlot slot) {
        model.setAllPartsVisible(false);
        switch (slot) {
            case HEAD:
                model.head.visible = true;
                model.hat.visible = true;
                break;
            case CHEST:
                model.body.visible = true;
                model.rightArm.visible = true;
                model.leftArm.visible = true;
                break;
            case LEGS:
                model.body.visible = true;
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
                break;
            case FEET:
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
                break;
            default:
                break;
        }
    }

    /**
     * The armour's texture, named after the item, one for the inner model and one for the outer.
     */
    private static ResourceLocation getArmorTexture(ArmorItem armor, boolean inner) {
        return new ResourceLocation("textures/models/armor/" + armor.getDescriptionId() + (inner ? "_inner" : "_outer") + ".png");
    }
}
