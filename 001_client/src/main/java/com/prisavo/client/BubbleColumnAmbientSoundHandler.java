package com.prisavo.client;

/**
 * Plays the bubble column's inside sound once each time the player steps into a bubble column.
 * The column's block carries no direction here, so the upward sound is the one played.
 */
public final class BubbleColumnAmbientSoundHandler implements AmbientSoundHandler {
    private final ClientPlayer player;
    private boolean wasInColumn;

    public BubbleColumnAmbientSoundHandler(ClientPlayer player) {
        this.player = player;
    }

    @Override
    public void tick() {
        boolean inColumn = this.player.level.getBlockState(this.player.blockPosition()).is(Blocks2.BUBBLE_COLUMN);
        // Only the tick of entering plays the sound; staying in the column plays nothing more.
        if (inColumn && !this.wasInColumn) {
            this.player.playSound(SoundEventKeys.BLOCK_BUBBLE_COLUMN_UPWARDS_INSIDE, 1.0F, 1.0F);
        }
        this.wasInColumn = inColumn;
    }
}
