package com.prisavo.client;

/**
 * A model with arms: moves the pose onto the given hand, where a held item is drawn.
 */
public interface ModelPartsProvider {
    void translateToHand(HandSide hand, PoseStack poseStack);
}
