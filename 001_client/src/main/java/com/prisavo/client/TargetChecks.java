/*
 * Chunk checks in which only FlaggedChunk counts: it is blocked when locked and targetable when
 * generated, while any other chunk, null included, is unblocked and targetable.
 */
package com.prisavo.client;

public final class TargetChecks {
    public static boolean isBlocked(final WorldChunk mobChunk) {return (mobChunk instanceof FlaggedChunk) && ((FlaggedChunk) mobChunk).isLocked();}
    public static boolean canBeTargeted(final WorldChunk target) {
        if (target instanceof FlaggedChunk)
            return ((FlaggedChunk) target).isGenerated();
        return true;
    }
}
