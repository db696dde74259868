package com.prisavo.client;

/**
 * Ignores effects and input, yet reports itself as non-empty and returns empty text.
 */
public final class EmptySpectatorMenuItem implements SpectatorMenuItem {

        @Override
        public void applyEffect(final PoseStack ms, final float progress, final int entityId) {

        }

        @Override
        public void handleInput(SpectatorMenu event) {

        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public TextNode getHolder() {
            return PlainTextComponent.EMPTY;
        }
    }
