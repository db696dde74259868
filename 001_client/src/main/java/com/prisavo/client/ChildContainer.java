package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra parts a player's model config adds (PlayerModelCache): boxes fixed to the parts of the
 * player model and drawn with the player's own skin. A new container is empty and off; the one
 * ConfigParser fills from the config replaces it and is switched on (ConfigLoadCallback).
 */
public final class ChildContainer {
    /** One added part and the player model part it moves with. */
    private static final class Attachment {
        final String bone;
        final PartModel part;

        Attachment(String bone, PartModel part) {
            this.bone = bone;
            this.part = part;
        }
    }

    private final List<Attachment> attachments = new ArrayList<>();
    private boolean enabled;

    /** Adds a part fixed to the named player model part (see ConfigParser for the names). */
    public void add(String bone, PartModel part) {
        this.attachments.add(new Attachment(bone, part));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Draws the added parts, each after its player model part's transform, so they follow the
     * pose the model has this frame.
     */
    public void tickChildren(BipedModel model, AbstractClientPlayer player, PoseStack stack, Renderable buffers, int light, int overlay) {
        if (!this.enabled || this.attachments.isEmpty()) {
            return;
        }
        BufferBuilder buffer = buffers.resolve(BlockRenderType.getEntityCutoutOutlined(player.getSkinLocation()));
        for (Attachment attachment : this.attachments) {
            PartModel bone = boneOf(model, attachment.bone);
            stack.pushPose();
            bone.applyTransform(stack);
            attachment.part.render(stack, buffer, light, overlay);
            stack.popPose();
        }
    }

    /** The player model part for a config name; an unknown name follows the body. */
    static PartModel boneOf(BipedModel model, String name) {
        switch (name) {
            case "head":
                return model.head;
            case "right_arm":
                return model.rightArm;
            case "left_arm":
                return model.leftArm;
            case "right_leg":
                return model.rightLeg;
            case "left_leg":
                return model.leftLeg;
            default:
                return model.body;
        }
    }
}
