package com.prisavo.client;

/**
 * Container listener that ignores slot changes. On any data change it copies the menu's first and
 * second item stacks into the view's firstStack and secondStack; the index and new value it
 * receives are not used.
 */
public final class SyncListener implements ContainerListener
{
    public final ChestContainerMenu menu;
    public final StackView view;
    
    public SyncListener(final StackView weaponSelect, final ChestContainerMenu container) {
        this.view = weaponSelect;
        this.menu = container;
    }
    
    @Override
    public void onSlotChanged(final AbstractContainerMenu containerToSend, final int slotInd, final ItemStack stack) {
    }
    
    @Override
    public void onDataChanged(final AbstractContainerMenu containerIn, final int varToUpdate, final int newValue) {
        this.view.secondStack = this.menu.getSecondItemStack();
        this.view.firstStack = this.menu.getFirstItemStack();
    }
}
