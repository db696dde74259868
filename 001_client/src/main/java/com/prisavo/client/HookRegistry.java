package com.prisavo.client;

/**
 * The render hooks of the mod loader the client can run beside: a plain stand-in for that outside
 * host, as ClientEnv's loader handles are. No loader is attached, so no hook resolves and every
 * caller keeps its own path; ClientEnv's call helpers work for any hook that does resolve.
 */
public final class HookRegistry {
    // The code names no class or method of the loader; the handles resolve against an empty name.
    private static final ReflectedClass MOD_LOADER = new ReflectedClass("");
    public static final ReflectorMethod renderHook = new ReflectorMethod(MOD_LOADER, "renderHook");
    public static final ReflectorMethod postHook = new ReflectorMethod(MOD_LOADER, "postHook");
    public static final ReflectorMethod STATE_AT_VIEWPOINT = new ReflectorMethod(MOD_LOADER, "stateAtViewpoint");
    public static final ReflectedClass vehicleHook = new ReflectedClass("");

    private HookRegistry() {
    }
}
