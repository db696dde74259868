/*
 * A confirm button on a ContainerScreen that sends the screen's primary and secondary effect ids
 * over its connection and then activates the screen's helper controller.
 */
package com.prisavo.client;

public final class FixedSizeWidget
extends AbstractSlotButton {

    public final ContainerScreen owner;

    @Override
    public void setIndex(int n) {
        // Enabled only while the menu's first slot holds an item and a primary effect has been
        // chosen.
        this.active = ((ChestContainerMenu)this.owner.menu).hasFirstSlotItem() && this.owner.primaryEffect != null;
    }

    @Override
    public void onPress() {
        // Both ids travel as one pair, primary first, and the controller is activated only after
        // the send.
        ContainerScreen.getConnection(this.owner).getSender().send(new IntPairHolder(MobEffect.getIdFor(this.owner.primaryEffect), MobEffect.getIdFor(this.owner.secondaryEffect)));
        ContainerScreen.getHelper(this.owner).controller.activate();
    }

    public FixedSizeWidget(ContainerScreen containerScreen, int n, int n2) {
        super(containerScreen, n, n2, 90, 220, ComponentFactory.DONE_BUTTON_TEXT);
        this.owner = containerScreen;
    }
}
