package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The bookshelf. A villager at its target position turns a book on a shelf next to it
 * (PickUpItemGoal): the page-turn sound plays at the shelf, on the server only. The side is the
 * face the book is reached from; the one caller gives none, and the sound is the same either way.
 */
public class BookShelfBlock extends CustomBlock {
    public BookShelfBlock(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * True when a book was turned (on the server); the client only shows what the server sends.
     */
    public boolean rotateBook(@Nullable Entity user, Level level, BlockPos pos, @Nullable Direction3 side) {
        if (level.isClientSide) {
            return false;
        }
        // Plain values: full volume and normal pitch.
        level.playSoundAt(null, pos, SoundEventKeys.ITEM_BOOK_PAGE_TURN, MobType.BLOCKS, 1.0F, 1.0F);
        return true;
    }
}
