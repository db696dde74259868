/*
 * A text button that also carries a ToggleableFeature target, which the hotbar screen's info
 * button resets when pressed and which the back button clears to null.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class ActionButton2 extends TextButtonWidget {
    private ToggleableFeature target;

    public ToggleableFeature getTarget() {
        return target;
    }

    public ActionButton2(String baseHiddenName, Consumer onPress, int minWidth, int minHeight, boolean isVisibleByDefault, String hiddenName, String... properties) {
        super(baseHiddenName, onPress, minWidth, minHeight, isVisibleByDefault, hiddenName, properties);
    }

    public void setTarget(ToggleableFeature target) {
        this.target = target;
    }
}
