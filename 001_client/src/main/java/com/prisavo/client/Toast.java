package com.prisavo.client;

/**
 * A message that slides in at the top right of the screen, shown by SlotManager. render draws it
 * at the origin and says whether it stays shown; toasts of one kind share a key, so a new one can
 * join a toast already queued or shown.
 */
public interface Toast {
    ResourceLocation TEXTURE = new ResourceLocation("textures/gui/toasts.png");
    Object TOAST_TYPE = new Object();

    ContainerToggleState render(PoseStack poseStack, SlotManager toastGui, long time);

    default Object getKey() {
        return TOAST_TYPE;
    }

    default int getWidth() {
        return 160;
    }

    default int getHeight() {
        return 32;
    }
}
