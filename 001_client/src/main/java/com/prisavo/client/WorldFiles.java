package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Tells the player that a world's files could not be read or deleted: a toast naming the world,
 * shown for a few seconds. The title keys are this client's own.
 */
public final class WorldFiles {
    /** How long a failure toast stays, in milliseconds (a plain value). */
    private static final long DISPLAY_TIME = 5000L;

    private WorldFiles() {
    }

    /** The world's files could not be opened or read. */
    public static void handleWorldError(Minecraft minecraft, String worldName) {
        minecraft.getToastManager().addToast(new FailureToast(SystemToastId.WORLD_ACCESS_FAILURE, new TranslatableComponent("selectWorld.access_failure"), new PlainTextComponent(worldName)));
    }

    /** The world's files could not be deleted. */
    public static void deleteWorldData(Minecraft minecraft, String worldName) {
        minecraft.getToastManager().addToast(new FailureToast(SystemToastId.WORLD_ACCESS_FAILURE, new TranslatableComponent("selectWorld.delete_failure"), new PlainTextComponent(worldName)));
    }

    /** A title and the world's name on the toast background; hides itself after DISPLAY_TIME. */
    private static final class FailureToast implements Toast {
        private final SystemToastId id;
        private final TextNode title;
        @Nullable
        private final TextNode message;

        FailureToast(SystemToastId id, TextNode title, @Nullable TextNode message) {
            this.id = id;
            this.title = title;
            this.message = message;
        }

        @Override
        public ContainerToggleState render(PoseStack poseStack, SlotManager toastGui, long time) {
            RenderStateManager.setCurrentShader(GameRenderer::getPositionTexColorShader);
            RenderStateManager.bindTexture(0, Toast.TEXTURE);
            RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
            toastGui.blitAtOffset(poseStack, 0, 0, 0, 64, this.getWidth(), this.getHeight());
            TextRenderer font = toastGui.getOwner().font;
            if (this.message == null) {
                font.draw(poseStack, this.title, 18.0f, 12.0f, -256);
            } else {
                font.draw(poseStack, this.title, 18.0f, 7.0f, -256);
                font.draw(poseStack, this.message, 18.0f, 18.0f, -1);
            }

            return time < DISPLAY_TIME ? ContainerToggleState.SHOW : ContainerToggleState.HIDE;
        }

        @Override
        public Object getKey() {
            return this.id;
        }
    }
}
