/*
 * Wraps a menu's carried stack as an ItemMatcher: matches sets the stack as carried and returns
 * true, and getItem reads it back.
 */
package com.prisavo.client;

public final class ReplayFilter implements ItemMatcher {
    public final AbstractContainerMenu recorder;

    public ReplayFilter(AbstractContainerMenu recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean matches(ItemStack stack) {
        this.recorder.setCarried(stack);
        return true;
    }

    @Override
    public ItemStack getItem() {
        return this.recorder.getCarried();
    }
}
