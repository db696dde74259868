package com.prisavo.client;

/**
 * The outside mod loader's client tick hook for ticks with no level loaded (InGameHud.tick). It is
 * reached by reflection, as ReflectorInvoker's hooks are: the loader's classes are not part of this
 * project, so the hook runs only when the loader is present at run time, and otherwise the tick
 * goes on without it.
 */
public final class ClientTickHooks {
    private static final ReflectorMethod TICK_WITHOUT_WORLD = new ReflectorMethod(new ReflectedClass(""), "onTickWithoutWorld");

    private ClientTickHooks() {
    }

    public static void onTickWithoutWorld() {
        if (TICK_WITHOUT_WORLD.exists()) {
            TICK_WITHOUT_WORLD.callVoid();
        }
    }
}
