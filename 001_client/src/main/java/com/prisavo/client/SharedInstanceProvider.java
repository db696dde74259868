package com.prisavo.client;

public final class SharedInstanceProvider extends SharedInstanceBase {

    private static final StateSerializer sharedInstance = new StateSerializer();

    public SharedInstanceProvider() {
    }

    @Override
    public StateSerializer createState() {
        return sharedInstance;
    }
}
