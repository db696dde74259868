package com.prisavo.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The handles the client reaches by reflection, and the helpers that read, write and call
 * through them.
 *
 * Two kinds of handle stand here. The part handles name the client's own renderer and model
 * classes and reach their fields by type and order. The loader handles are a plain stand-in for
 * the mod loader the client can run beside (an outside host, not rebuilt): none is attached, so
 * they stay unresolved and every caller takes its own fallback. The helpers are real and work
 * for any handle that resolves.
 */
public final class ClientEnv
{
    // The code names no class of the mod loader; its handles resolve against this empty name.
    private static final ReflectedClass MOD_LOADER = new ReflectedClass("");

    public static final ElementArray reflector = new ElementArray(new ReflectedClass(ChestRenderer.class), PartModel.class, 9);
    public static final ElementArray partFinder = new ElementArray(new ReflectedClass(ChickenModel.class), PartModel.class, 8);
    public static final ElementArray enderCrystalFields = new ElementArray(new ReflectedClass(EndCrystalRenderer.class), PartModel.class, 3);
    public static final ElementArray reflectionHelper = new ElementArray(new ReflectedClass(ConduitRenderer.class), PartModel.class, 4);
    public static final ElementArray bannerRenderers = new ElementArray(new ReflectedClass(BannerBlockRenderer.class), PartModel.class, 3);
    public static final ElementArray partModelProvider = new ElementArray(new ReflectedClass(ShulkerModel.class), PartModel.class, 3);

    public static final ReflectedField DRAGON_HEAD_PART = new ReflectedField(new ReflectedClass(DragonHeadModel.class), PartModel.class, 0);
    public static final ReflectedField DRAGON_SUB_PART = new ReflectedField(new ReflectedClass(DragonHeadModel.class), PartModel.class, 1);
    public static final ReflectedField modelField = new ReflectedField(new ReflectedClass(ShulkerBoxRenderer.class), ShulkerModel.class, 0);
    public static final ReflectedField MODEL_MINECART_FIELD = new ReflectedField(new ReflectedClass(BlinkingEffectRenderer.class), Model.class, 0);

    public static final ReflectorMethod fovModifier = new ReflectorMethod(MOD_LOADER, "fovModifier");
    public static final ReflectorMethod handler = new ReflectorMethod(MOD_LOADER, "handler");
    public static final ReflectorMethod renderBossEventPre = new ReflectorMethod(MOD_LOADER, "renderBossEventPre");
    public static final ReflectorMethod renderBossEventPost = new ReflectorMethod(MOD_LOADER, "renderBossEventPost");
    public static final ReflectorMethod eventIsCanceled = new ReflectorMethod(MOD_LOADER, "eventIsCanceled");
    public static final ReflectorMethod bossEventIncrement = new ReflectorMethod(MOD_LOADER, "bossEventIncrement");
    public static final ReflectorMethod targetValid = new ReflectorMethod(MOD_LOADER, "targetValid");
    public static final ReflectorMethod creativeFlyCheck = new ReflectorMethod(MOD_LOADER, "creativeFlyCheck");
    public static final ReflectorMethod specialToolCheck = new ReflectorMethod(MOD_LOADER, "specialToolCheck");
    public static final ReflectorMethod enchantLevelField = new ReflectorMethod(MOD_LOADER, "enchantLevelField");
    public static final ReflectorMethod assertionsCheck = new ReflectorMethod(MOD_LOADER, "assertionsCheck");
    public static final ReflectorMethod durabilityCheck = new ReflectorMethod(MOD_LOADER, "durabilityCheck");
    public static final ReflectorMethod configEnabledField = new ReflectorMethod(MOD_LOADER, "configEnabledField");
    public static final ReflectorMethod resourceStreamMethod = new ReflectorMethod(MOD_LOADER, "resourceStreamMethod");
    public static final ReflectorMethod eventPostMethod = new ReflectorMethod(MOD_LOADER, "eventPostMethod");
    public static final ReflectorMethod fluidSpritesMethod = new ReflectorMethod(MOD_LOADER, "fluidSpritesMethod");
    public static final ReflectorMethod colorMethod = new ReflectorMethod(MOD_LOADER, "colorMethod");
    public static final ReflectorMethod overlayMethod = new ReflectorMethod(MOD_LOADER, "overlayMethod");
    public static final ReflectorMethod FOG_DENSITY_HOOK = new ReflectorMethod(MOD_LOADER, "FOG_DENSITY_HOOK");
    public static final ReflectorMethod FOG_RENDER_HOOK = new ReflectorMethod(MOD_LOADER, "FOG_RENDER_HOOK");
    public static final ReflectorMethod blockSoundHook = new ReflectorMethod(MOD_LOADER, "blockSoundHook");
    public static final ReflectorMethod itemSoundHook = new ReflectorMethod(MOD_LOADER, "itemSoundHook");
    public static final ReflectorMethod itemRenderers = new ReflectorMethod(MOD_LOADER, "itemRenderers");
    public static final ReflectorMethod actionHandler = new ReflectorMethod(MOD_LOADER, "actionHandler");
    public static final ReflectorMethod animHooks = new ReflectorMethod(MOD_LOADER, "animHooks");
    public static final ReflectorMethod renderHooks = new ReflectorMethod(MOD_LOADER, "renderHooks");
    public static final ReflectorMethod advancedTooltips = new ReflectorMethod(MOD_LOADER, "advancedTooltips");
    public static final ReflectorMethod effectDecorators = new ReflectorMethod(MOD_LOADER, "effectDecorators");
    public static final ReflectorMethod itemNameOverlay = new ReflectorMethod(MOD_LOADER, "itemNameOverlay");
    public static final ReflectorMethod recordOverride = new ReflectorMethod(MOD_LOADER, "recordOverride");
    public static final ReflectorMethod renderer = new ReflectorMethod(MOD_LOADER, "renderer");
    public static final ReflectorMethod dataRunCheck = new ReflectorMethod(MOD_LOADER, "dataRunCheck");

    public static final ReflectedField dragonPartsField = new ReflectedField(MOD_LOADER, "dragonPartsField");
    public static final ReflectedField partsArrayField = new ReflectedField(MOD_LOADER, "partsArrayField");
    public static final ReflectedField fluidAttributesField = new ReflectedField(MOD_LOADER, "fluidAttributesField");
    public static final ReflectedField clientOptionField = new ReflectedField(MOD_LOADER, "clientOptionField");
    public static final ReflectedField cacheField = new ReflectedField(MOD_LOADER, "cacheField");
    public static final ReflectedField cacheValueField = new ReflectedField(MOD_LOADER, "cacheValueField");
    public static final ReflectedField cachedValuesField = new ReflectedField(MOD_LOADER, "cachedValuesField");
    public static final ReflectedField modListField = new ReflectedField(MOD_LOADER, "modListField");
    public static final ReflectedField modIdField = new ReflectedField(MOD_LOADER, "modIdField");
    public static final ReflectedField forgeHolder = new ReflectedField(MOD_LOADER, "forgeHolder");
    public static final ReflectedField eventBusHolder = new ReflectedField(MOD_LOADER, "eventBusHolder");
    public static final ReflectedField modLoaderHolder = new ReflectedField(MOD_LOADER, "modLoaderHolder");
    public static final ReflectedField GUI_SCREEN_FIELD = new ReflectedField(MOD_LOADER, "GUI_SCREEN_FIELD");
    public static final ReflectedField OPTIFINE_FIELD = new ReflectedField(MOD_LOADER, "OPTIFINE_FIELD");
    public static final ReflectedField FORGE_CONFIG_FIELD = new ReflectedField(MOD_LOADER, "FORGE_CONFIG_FIELD");
    public static final ReflectedField FOG_COLOR_RED = new ReflectedField(MOD_LOADER, "FOG_COLOR_RED");
    public static final ReflectedField FOG_COLOR_GREEN = new ReflectedField(MOD_LOADER, "FOG_COLOR_GREEN");
    public static final ReflectedField FOG_COLOR_BLUE = new ReflectedField(MOD_LOADER, "FOG_COLOR_BLUE");

    public static final ReflectedField forgeClientField = new ReflectedField(MOD_LOADER, "forgeClientField");
    public static final ReflectedField forgeOptionField = new ReflectedField(MOD_LOADER, "forgeOptionField");

    public static final ReflectedClass resourceStreamCheck = MOD_LOADER;
    public static final ReflectedClass modIdsCheck = MOD_LOADER;
    public static final ReflectedClass mapStateCheck = MOD_LOADER;
    public static final ReflectedClass modPredicate = MOD_LOADER;
    public static final ReflectedClass FORCED = MOD_LOADER;

    public static final ForgeEvent modsButton = new ForgeEvent(MOD_LOADER, new Class[]{Screen2.class});
    public static final ForgeEvent FOG_COLOR_EVENT = new ForgeEvent(MOD_LOADER, null);
    public static final ForgeEvent RENDERER_EVENT = new ForgeEvent(MOD_LOADER, null);
    public static final ForgeEvent DIFFICULTY_EVENT = new ForgeEvent(MOD_LOADER, null);
    public static final ForgeEvent resourceIndex = new ForgeEvent(MOD_LOADER, null);
    public static final ForgeEvent TICKET_FACTORY = new ForgeEvent(new ReflectedClass(Ticket.class), new Class[]{TicketType.class, int.class, Object.class, boolean.class});

    public static final Environment environment = new Environment();
    public static final Events events = new Events();

    /**
     * What the loader reports about the run: a data run serves stub resources, and the loader's
     * own screens are on offer when its mods screen can be built.
     */
    public static final class Environment
    {
        public boolean isStubbed()
        {
            return dataRunCheck.hasMethod() && invokeBoolean(dataRunCheck);
        }

        public boolean isOnlineAvailable()
        {
            return modsButton.exists();
        }
    }

    /**
     * Hands the client's own changes on to the loader as events.
     */
    public static final class Events
    {
        public void onDifficultyChanged(Object newDifficulty, Object oldDifficulty)
        {
            ClientHooks.fireEvent(DIFFICULTY_EVENT, newDifficulty, oldDifficulty);
        }
    }

    private ClientEnv()
    {
    }

    /**
     * Calls the method: a static one with all the arguments, an instance one on the first
     * argument with the rest. Null when the method is not resolved or the call fails.
     */
    private static Object invokeRaw(ReflectorMethod method, Object[] args)
    {
        Method m = method.resolveMethod();
        if (m == null)
        {
            return null;
        }
        try
        {
            if (Modifier.isStatic(m.getModifiers()) || args.length == 0)
            {
                return m.invoke(null, args);
            }
            Object[] rest = new Object[args.length - 1];
            System.arraycopy(args, 1, rest, 0, rest.length);
            return m.invoke(args[0], rest);
        }
        catch (Throwable e)
        {
            ReflectorLog.error("(Reflector) Call failed: " + m + ": " + e);
            return null;
        }
    }

    private static Object invokeOn(Object target, ReflectorMethod method, Object[] args)
    {
        Object[] all = new Object[args.length + 1];
        all[0] = target;
        System.arraycopy(args, 0, all, 1, args.length);
        return invokeRaw(method, all);
    }

    private static boolean asBoolean(Object value)
    {
        return value instanceof Boolean && (Boolean) value;
    }

    private static int asInt(Object value)
    {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static float asFloat(Object value)
    {
        return value instanceof Number ? ((Number) value).floatValue() : 0.0F;
    }

    public static float invokeFloat(ReflectorMethod method, Object... args)
    {
        return asFloat(invokeRaw(method, args));
    }

    public static int invokeInt(ReflectorMethod method, Object... args)
    {
        return asInt(invokeRaw(method, args));
    }

    public static void invokeVoid(ReflectorMethod method, Object... args)
    {
        invokeRaw(method, args);
    }

    public static boolean invokeBoolean(ReflectorMethod method, Object... args)
    {
        return asBoolean(invokeRaw(method, args));
    }

    public static double invokeDouble(ReflectorMethod method, Object... args)
    {
        Object value = invokeRaw(method, args);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0D;
    }

    public static Object invokeObject(ReflectorMethod method, Object... args)
    {
        return invokeRaw(method, args);
    }

    public static String invokeString(ReflectorMethod method, Object... args)
    {
        Object value = invokeRaw(method, args);
        return value == null ? null : value.toString();
    }

    public static Object invokeStatic(ReflectorMethod method, Object... args)
    {
        return invokeRaw(method, args);
    }

    public static float callFloat(ReflectorMethod method, Object... args)
    {
        return invokeFloat(method, args);
    }

    public static void callVoid(ReflectorMethod method, Object... args)
    {
        invokeRaw(method, args);
    }

    public static Object call(ReflectorMethod method, Object... args)
    {
        return invokeRaw(method, args);
    }

    public static Object call(Object target, ReflectorMethod method, Object... args)
    {
        return invokeOn(target, method, args);
    }

    public static int callInt(Object target, ReflectorMethod method, Object... args)
    {
        return asInt(invokeOn(target, method, args));
    }

    public static boolean callBoolean(Object target, ReflectorMethod method, Object... args)
    {
        return asBoolean(invokeOn(target, method, args));
    }

    public static boolean invokeMethod(Object target, ReflectorMethod method, Object... args)
    {
        return asBoolean(invokeOn(target, method, args));
    }

    public static int invokeEnchantLevel(Object target, ReflectorMethod method, Object... args)
    {
        return asInt(invokeOn(target, method, args));
    }

    public static void invoke(ReflectorMethod method, Object target, Object... args)
    {
        invokeOn(target, method, args);
    }

    public static Object formatTooltip(Object target, ReflectorMethod method, Object... args)
    {
        return invokeOn(target, method, args);
    }

    public static Object lookup(Object target, ReflectorMethod method)
    {
        return invokeOn(target, method, new Object[0]);
    }

    public static boolean shouldSwapHandItem(ReflectorMethod method, Object... args)
    {
        return invokeBoolean(method, args);
    }

    public static boolean renderCustomHand(ReflectorMethod method, Object... args)
    {
        return invokeBoolean(method, args);
    }

    public static void postEvent(Object eventBus, ReflectorMethod method, Object event)
    {
        invokeOn(eventBus, method, new Object[]{event});
    }

    public static void postEvent(Object event)
    {
        ClientHooks.postEventToBus(event);
    }

    /**
     * True when both lists name the same classes in the same order.
     */
    public static boolean parametersMatch(Class[] expected, Class[] actual)
    {
        if (expected.length != actual.length)
        {
            return false;
        }
        for (int i = 0; i < expected.length; ++i)
        {
            if (expected[i] != actual[i])
            {
                return false;
            }
        }
        return true;
    }

    public static Object newInstance(ForgeEvent constructor, Object... args)
    {
        return constructor.create(args);
    }

    public static Object createTessellator(ForgeEvent constructor, Object... args)
    {
        return constructor.create(args);
    }

    /**
     * The event built from its constructor, or null when the constructor is not resolved.
     */
    public static Object createEvent(ForgeEvent constructor, Object... args)
    {
        return constructor.exists() ? constructor.create(args) : null;
    }

    /**
     * True when the object is an instance of the resolved class.
     */
    public static boolean matches(Object obj, ReflectedClass cls)
    {
        Class target = cls.getTargetClass();
        return target != null && target.isInstance(obj);
    }

    /**
     * The field's value on obj (null for a static field), or null when the field is not resolved
     * or cannot be read.
     */
    public static Object readField(Object obj, FieldAccessor accessor)
    {
        Field field = accessor.getBackingField();
        if (field == null)
        {
            return null;
        }
        try
        {
            return field.get(Modifier.isStatic(field.getModifiers()) ? null : obj);
        }
        catch (Throwable e)
        {
            ReflectorLog.error("(Reflector) Read failed: " + field + ": " + e);
            return null;
        }
    }

    /**
     * Sets the field on obj; does nothing when the field is not resolved or cannot be written.
     */
    public static void writeField(Object obj, FieldAccessor accessor, Object value)
    {
        Field field = accessor.getBackingField();
        if (field == null)
        {
            return;
        }
        try
        {
            field.set(Modifier.isStatic(field.getModifiers()) ? null : obj, value);
        }
        catch (Throwable e)
        {
            ReflectorLog.error("(Reflector) Write failed: " + field + ": " + e);
        }
    }

    public static Object readStaticField(FieldAccessor accessor)
    {
        return readField(null, accessor);
    }

    public static Object readObject(Object obj, FieldAccessor accessor)
    {
        return readField(obj, accessor);
    }

    public static Object getFieldValue(Object obj, FieldAccessor accessor)
    {
        return readField(obj, accessor);
    }

    public static String readString(Object obj, FieldAccessor accessor)
    {
        Object value = readField(obj, accessor);
        return value instanceof String ? (String) value : null;
    }

    public static boolean readBoolean(Object obj, FieldAccessor accessor)
    {
        return asBoolean(readField(obj, accessor));
    }

    public static float getFieldValueFloat(Object obj, FieldAccessor accessor)
    {
        return asFloat(readField(obj, accessor));
    }

    public static void setFieldValue(Object obj, FieldAccessor accessor, Object value)
    {
        writeField(obj, accessor, value);
    }

    public static Object getElementValue(Object obj, ElementArray array, int index)
    {
        ReflectedField element = array.getElement(index);
        return element == null ? null : readField(obj, element);
    }

    public static void setElementValue(Object obj, ElementArray array, int index, Object value)
    {
        ReflectedField element = array.getElement(index);
        if (element != null)
        {
            writeField(obj, element, value);
        }
    }
}
