/*
 * Every provider's `createState` returns the same static `Registry2`, so that state is shared by
 * all instances.
 */
package com.prisavo.client;

public final class SharedInstanceProvider extends ToggleableComponent {

    private static final Registry2 sharedInstance = new Registry2();

    public SharedInstanceProvider() {
    }

    @Override
    public Registry2 createState() {
        return sharedInstance;
    }
}
