package com.prisavo.client;

/**
 * What the fight packets read from a fight (BlockStateRecord, IntPairPacket4), as a combat
 * tracker keeps it: the entity whose fight it is, the id of the entity that ended it, and how
 * long it lasted in ticks.
 */
public interface PairReader {
    /** The entity whose fight this is. */
    LivingEntity getKey();

    /** The id of the entity that ended the fight (BlockStateRecord's z value). */
    int getOriginZ();

    /** The id of the entity that ended the fight (IntPairPacket4's index). */
    int getIndex();

    /** How long the fight lasted, in ticks. */
    int getCount();
}
