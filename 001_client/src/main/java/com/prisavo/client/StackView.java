package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * What a beacon-like screen shows of its menu (ChestContainerMenu): the two chosen effects.
 * SyncListener copies them over from the menu whenever the menu's data changes; either may be
 * none.
 */
public class StackView {
    @Nullable
    public MobEffect firstStack;
    @Nullable
    public MobEffect secondStack;
}
