package com.prisavo.client;

/**
 * The base of the glass blocks (GlassBlock, ContainerHolder): a block built from its properties,
 * whose subclasses say how it passes light and where it may be placed.
 */
public abstract class AbstractEntityBehavior2 extends CustomBlock {
    public AbstractEntityBehavior2(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * A block made with the properties of the given block (copied).
     */
    public AbstractEntityBehavior2(BlockBehaviour properties) {
        super(properties);
    }
}
