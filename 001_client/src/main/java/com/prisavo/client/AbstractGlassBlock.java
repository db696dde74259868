package com.prisavo.client;

/**
 * The base of the glass blocks (GlassBlock, ContainerHolder): a block built from its properties,
 * whose subclasses say how it passes light and where it may be placed.
 */
public abstract class AbstractGlassBlock extends CustomBlock {
    public AbstractGlassBlock(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * A block made with the properties of the given block (copied).
     */
    public AbstractGlassBlock(BlockBehaviour properties) {
        super(properties);
    }
}
