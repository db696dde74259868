package com.prisavo.client;

/**
 * A fruit block that grows from a stem, such as a melon or pumpkin. getSecondary is the growing
 * stem; getPrimary is the stem once it is attached to a grown fruit.
 */
public abstract class AbstractHalfFeature extends CustomBlock {
    public AbstractHalfFeature(BehaviorBuilder properties) {
        super(properties);
    }

    public abstract WallMountedBlock getPrimary();

    public abstract AttachedStemBlock getSecondary();
}
