package com.prisavo.client;

/**
 * Hooks into the outside mod loader, reached by reflection as in ClientEnv: the loader's classes are
 * not part of this project, so a hook resolves only when the loader is present at run time, and
 * every caller checks for it before use and otherwise takes its own path.
 */
public final class ReflectorInvoker {
    private static final ReflectedClass MOD_LOADER = new ReflectedClass("");

    public static final ReflectorMethod shadowDistance = new ReflectorMethod(MOD_LOADER, "shadowDistance");
    public static final ReflectorMethod renderEvent = new ReflectorMethod(MOD_LOADER, "renderEvent");
    public static final ReflectorMethod REMOVE_EVENT = new ReflectorMethod(MOD_LOADER, "REMOVE_EVENT");
    public static final ReflectorMethod REMOVE_HOOK = new ReflectorMethod(MOD_LOADER, "REMOVE_HOOK");
    public static final ReflectorMethod onSetAttackTarget = new ReflectorMethod(MOD_LOADER, "onSetAttackTarget");
    public static final ReflectorMethod mobGriefingEvent = new ReflectorMethod(MOD_LOADER, "mobGriefingEvent");
    public static final ReflectorMethod canEntityDespawnEvent = new ReflectorMethod(MOD_LOADER, "canEntityDespawnEvent");
    public static final ReflectorMethod RENDER_ITEM_IN_FRAME = new ReflectorMethod(MOD_LOADER, "RENDER_ITEM_IN_FRAME");
    public static final ReflectorMethod renderBlockOverlayHook = new ReflectorMethod(MOD_LOADER, "renderBlockOverlayHook");
    public static final ReflectorMethod blockOverlayTextureHook = new ReflectorMethod(MOD_LOADER, "blockOverlayTextureHook");
    public static final ReflectorMethod renderUnderwaterOverlayHook = new ReflectorMethod(MOD_LOADER, "renderUnderwaterOverlayHook");
    public static final ReflectorMethod renderWaterSurfaceHook = new ReflectorMethod(MOD_LOADER, "renderWaterSurfaceHook");
    public static final ReflectorMethod rainHandler = new ReflectorMethod(MOD_LOADER, "rainHandler");
    public static final ReflectorMethod skyHandler = new ReflectorMethod(MOD_LOADER, "skyHandler");
    public static final ReflectorMethod headModelFactory = new ReflectorMethod(MOD_LOADER, "headModelFactory");

    public static final ReflectedField resultSlot = new ReflectedField(MOD_LOADER, "resultSlot");
    public static final ReflectedField nameField = new ReflectedField(MOD_LOADER, "nameField");
    public static final ReflectedField bellModelRenderer = new ReflectedField(MOD_LOADER, "bellModelRenderer");
    public static final ReflectedField modelBookField = new ReflectedField(MOD_LOADER, "modelBookField");
    public static final ReflectedField modelTridentField = new ReflectedField(MOD_LOADER, "modelTridentField");
    public static final ReflectedField bodyField = new ReflectedField(MOD_LOADER, "bodyField");
    public static final ReflectedField turtleBody2 = new ReflectedField(MOD_LOADER, "turtleBody2");
    public static final ReflectedField cloudRenderHandler = new ReflectedField(MOD_LOADER, "cloudRenderHandler");
    public static final ReflectedField blockOverlayTypeField = new ReflectedField(MOD_LOADER, "blockOverlayTypeField");

    /**
     * The wings of a bat model, by their place among its part fields.
     */
    private static final ElementArray BAT_WINGS = new ElementArray(new ReflectedClass(BatModel.class), PartModel.class, 2);
    public static final int RIGHT_WING = 0;
    public static final int LEFT_WING = 1;

    private ReflectorInvoker() {
    }

    /**
     * Builds the loader's render event through its hook; the event comes back for the caller to
     * read and release.
     */
    public static Object invokeRenderHook(ReflectorMethod hook, Object... args) {
        return ClientEnv.invokeObject(hook, args);
    }

    /**
     * Hands a built event to the loader's event bus.
     */
    public static void releaseResult(Object event) {
        ClientEnv.postEvent(event);
    }

    public static Object getField(Object target, ReflectedField field) {
        return ClientEnv.readField(target, field);
    }

    public static Object getFieldValue(Object target, ReflectedField field) {
        return ClientEnv.readField(target, field);
    }

    public static Object getFieldValue(ReflectedField field) {
        return ClientEnv.readStaticField(field);
    }

    public static void setField(Object target, ReflectedField field, Object value) {
        ClientEnv.writeField(target, field, value);
    }

    /**
     * Posts the loader's event for target through its hook.
     */
    public static void postEvent(Object target, ReflectorMethod event) {
        ClientEnv.invokeVoid(event, target);
    }

    /**
     * Posts the loader's event built from args; true when the loader cancelled it.
     */
    public static boolean postEvent(ReflectorMethod event, Object... args) {
        return ClientEnv.invokeBoolean(event, args);
    }

    public static Object call(ReflectorMethod method, Object... args) {
        return ClientEnv.call(method, args);
    }

    public static Object call(Object target, ReflectorMethod method, Object... args) {
        return ClientEnv.call(target, method, args);
    }

    public static void callVoid(ReflectorMethod method, Object... args) {
        ClientEnv.callVoid(method, args);
    }

    public static boolean callBoolean(ReflectorMethod method, Object... args) {
        return ClientEnv.invokeBoolean(method, args);
    }

    /**
     * The wing part of a bat model (RIGHT_WING or LEFT_WING).
     */
    public static Object createWingPart(Object model, int wing) {
        return ClientEnv.getElementValue(model, BAT_WINGS, wing);
    }
}
