/*
 * A LookController tied to a Slime owner, with an empty tick so no per-tick work runs here.
 */
package com.prisavo.client;

public final class ContainerWrapper extends LookController {
    public final Slime blockEntity;

    public ContainerWrapper(Slime owner, EquippedMob mob) {
        super(mob);
        this.blockEntity = owner;
    }

    @Override
    public void tick() {}
}
