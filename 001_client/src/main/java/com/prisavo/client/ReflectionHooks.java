package com.prisavo.client;

/**
 * The level renderer's hooks into the mod loader the client can run beside: a plain stand-in for
 * that outside host, as HookRegistry and ReflectorInvoker are. No loader is attached, so no hook
 * resolves and the renderer keeps its own path; a hook that does resolve is called through
 * ClientEnv.
 */
public final class ReflectionHooks {
    // The code names no class or method of the loader; the handles resolve against an empty name.
    private static final ReflectedClass MOD_LOADER = new ReflectedClass("");
    /** The render bounds a block entity gives the loader, used to cull it. */
    public static final ReflectorMethod RENDER_BOUNDING_BOX = new ReflectorMethod(MOD_LOADER, "renderBoundingBox");
    /** The loader's block outline event; true when it drew the outline itself. */
    public static final ReflectorMethod DRAW_HIGHLIGHT = new ReflectorMethod(MOD_LOADER, "drawHighlight");

    private ReflectionHooks() {
    }

    /**
     * Calls the hook on target and hands back its result.
     */
    public static Object call(Object target, ReflectorMethod hook) {
        return hook.invokeObject(target);
    }

    /**
     * Calls the hook with the arguments; false when it does not resolve.
     */
    public static boolean callBoolean(ReflectorMethod hook, Object... args) {
        return hook.invokeBooleanVarargs(args);
    }
}
