package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Plain stand-in for the mod loader's level and sound events (an outside host, not rebuilt), in
 * the way of ClientEnv's loader handles: each handle resolves against the loader the client can
 * run beside. None is attached, so no handle is available and ClientLevel keeps its own
 * behaviour. The helpers are real and work for any handle that resolves.
 */
public final class WarMain
{
    // The code names no class of the mod loader; its handles resolve against this empty name.
    private static final ReflectedClass MOD_LOADER = new ReflectedClass("");

    public static final Hook levelLoadHook = new Hook("levelLoadHook");
    public static final Hook entityAddHook = new Hook("entityAddHook");
    public static final Hook entityLeaveHook = new Hook("entityLeaveHook");
    public static final Hook entityRemoveHook = new Hook("entityRemoveHook");
    public static final Hook soundPlayHook = new Hook("soundPlayHook");
    public static final Hook cancelHook = new Hook("cancelHook");
    public static final Hook newSound = new Hook("newSound");
    public static final Hook newSoundModel = new Hook("newSoundModel");
    public static final Hook newVolume = new Hook("newVolume");

    private WarMain() { }

    /**
     * One loader handle: the event class it builds, and the field of that name it reads.
     */
    public static final class Hook
    {
        private final ForgeEvent event;
        private final ReflectedField field;

        private Hook(String name)
        {
            this.event = new ForgeEvent(MOD_LOADER, null);
            this.field = new ReflectedField(MOD_LOADER, name);
        }

        public boolean isAvailable()
        {
            return this.event.exists();
        }

        /**
         * The event built from the arguments, or null when the event class is not resolved.
         */
        @Nullable
        public Object createEvent(Object... args)
        {
            return ClientEnv.createEvent(this.event, args);
        }
    }

    /**
     * The hook's field on target, or null when the field is not resolved.
     */
    @Nullable
    public static Object getField(Object target, Hook hook)
    {
        return hook.field.exists() ? hook.field.getValue(target) : null;
    }

    public static float getFloat(Object target, Hook hook)
    {
        Object value = getField(target, hook);
        return value instanceof Number ? ((Number) value).floatValue() : 0.0F;
    }

    /**
     * True when the hook's field on target holds true.
     */
    public static boolean matches(Object target, Hook hook)
    {
        return Boolean.TRUE.equals(getField(target, hook));
    }

    /**
     * Builds the hook's event, posts it to the loader's bus and tells whether it was cancelled;
     * false when the event is not resolved.
     */
    public static boolean fireEvent(Hook hook, Object... args)
    {
        Object event = hook.createEvent(args);
        if (event == null)
        {
            return false;
        }
        ClientHooks.postEventToBus(event);
        return ClientEnv.callBoolean(event, ClientEnv.eventIsCanceled);
    }
}
