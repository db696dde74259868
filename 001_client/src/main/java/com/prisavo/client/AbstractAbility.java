package com.prisavo.client;

/**
 * A dragon fight phase written with begin, tick and getType hooks: the phase base class under the
 * names this kind of phase uses. The dragon is reached as entity.
 */
public abstract class AbstractAbility extends AbstractEffect {
    protected final EnderDragon entity;

    public AbstractAbility(EnderDragon entity) {
        super(entity);
        this.entity = entity;
    }

    /** Runs when the phase begins. */
    public abstract void begin();

    /** The phase this instance plays. */
    public abstract DragonPhase getType();

    @Override
    public DragonPhase getPhase() {
        return this.getType();
    }

    @Override
    public void reset() {
        this.begin();
    }
}
