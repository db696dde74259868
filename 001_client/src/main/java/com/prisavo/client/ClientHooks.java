/*
 * Bridges client code to optional loader features reached by reflection through ClientEnv. Most
 * methods check whether a reflected method, field or class is available and call it, and otherwise
 * fall back to a plain game behavior or a default. The config helpers walk a chain of static
 * holder, mod instance and option object, and return a default or do nothing wherever a link reads
 * null. Events are built by ClientEnv and posted to a bus read from a static field.
 */
package com.prisavo.client;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class to hold reflective call logic
 *
 */
public final class ClientHooks
{
    /**
     * Delegates to the reflected check when present; otherwise only axe-interaction items qualify.
     */
    public static boolean isValidTarget(ItemStack stack, ItemStack other, Player player, EquippedMob equippedMob)
    {
        if(ClientEnv.targetValid.hasMethod())
            return ClientEnv.invokeMethod(stack, ClientEnv.targetValid, other, player, equippedMob);
        return stack.getItem() instanceof AxeInteractionItem;
    }

    /**
     * Reads the first three ints of vertex i as float bits, taking the stride as a quarter of the
     * buffer, so the buffer must hold exactly four vertices; for a 32-int buffer, vertex 2 starts
     * at 16.
     */
    private static Vector3f readVec3Packed(int[] intBuffer, int i)
    {
        int offset = i * (intBuffer.length / 4);
        float x = Float.intBitsToFloat(intBuffer[offset]);
        float y = Float.intBitsToFloat(intBuffer[offset + 1]);
        float z = Float.intBitsToFloat(intBuffer[offset + 2]);
        return new Vector3f(x, y, z);
    }

    public static boolean isCreativeFlying(ItemStack stack)
    {
        if(ClientEnv.creativeFlyCheck.hasMethod())
            return ClientEnv.invokeMethod(stack.getItem(), ClientEnv.creativeFlyCheck, stack);
        return stack.canBeDepleted();
    }

    /**
     * Returns null when the mods screen class is missing, so callers must skip adding the button.
     * The button sits 100 pixels left of center, two spacing steps below y, and on press builds
     * the screen reflectively with the title screen as its argument.
     */
    public static ButtonWidget createModsButton(TitleScreen titleScreen, int y, int spacingY)
    {
        if(!ClientEnv.modsButton.exists())
            return null;
        return new ButtonWidget(titleScreen.width / 2 - 100, y + spacingY * 2, 98, 20, new TranslatableComponent("fml.menu.mods"), button -> {
            Screen2 modsScreen = (Screen2)ClientEnv.modsButton.create(titleScreen);
            Minecraft.getInstance().setScreen(modsScreen);
        });
    }

    public static boolean isSpecialTool(ItemStack stack, Player player)
    {
        if(ClientEnv.specialToolCheck.hasMethod())
            return ClientEnv.invokeMethod(stack, ClientEnv.specialToolCheck, player);
        // Identity comparison: without the reflected check, only the registered special item
        // itself matches.
        if(stack.getItem() == ItemRegistry.SPECIAL_ITEM)
            return true;
        return false;
    }

    public static int getEnchantLevel(BlockState state, LightingLevel level, BlockPos pos)
    {
        if(ClientEnv.enchantLevelField.hasMethod())
            return ClientEnv.invokeEnchantLevel(state, ClientEnv.enchantLevelField, level, pos);
        return state.getLightEmissionLevel();
    }

    /**
     * Evaluated once at class initialization; when the reflected check is missing, isValidState
     * returns true for every entity.
     */
    private static final boolean assertionsOff = ClientEnv.assertionsCheck.hasMethod();

    public static boolean isValidState(Entity entity)
    {
        if(assertionsOff)
            return ClientEnv.invokeMethod(entity, ClientEnv.assertionsCheck);
        return true;
    }

    public static void fireEvent(ForgeEvent event, Object... extraParam)
    {
        Object deobfEvent;
        // A null from createEvent means no event could be built, and nothing is posted.
        if((deobfEvent = ClientEnv.createEvent(event, extraParam)) != null)
        {
            postEventToBus(deobfEvent);
        }
    }

    public static ReflectedClass getOptiFineLocator()
    {
        String opticls = "optifine.OptiFineResourceLocator";
        Object clsobj;
        // A Class object stored in the system properties under the name plus ".class" takes
        // precedence; otherwise the class is looked up by name.
        if((clsobj = System.getProperties().get(opticls + ".class")) instanceof Class)
        {
            Class cls = (Class)clsobj;
            return new ReflectedClass(cls);
        }
        return new ReflectedClass(opticls);
    }

    public static boolean canPlace(Item item, ItemStack stack)
    {
        if(ClientEnv.durabilityCheck.hasMethod())
            return ClientEnv.invokeMethod(item, ClientEnv.durabilityCheck, stack);
        return item.hasMaxDamage();
    }

    /**
     * Replaces the option's supplier with a constant one and nulls the stored value on its cache
     * object, if there is one. Nothing changes when the option field, the mod instance or the
     * option object is missing, and the log line is written only after the write.
     */
    private static void setForgeClientConfig(ReflectedField option, boolean value)
    {
        if(option.exists())
        {
            Object modInstance = ClientEnv.readStaticField(ClientEnv.forgeHolder);
            if(modInstance == null)
            {
                return;
            }
            Object fmlLogicClient;
            if((fmlLogicClient = ClientEnv.readField(modInstance, option)) != null)
            {
                ConstantBooleanSupplier clientOptionSupplier = new ConstantBooleanSupplier(value);
                ClientEnv.writeField(fmlLogicClient, ClientEnv.clientOptionField, clientOptionSupplier);
                Object configValueCache;
                if((configValueCache = ClientEnv.readField(fmlLogicClient, ClientEnv.cacheField)) != null)
                {
                    ClientEnv.writeField(configValueCache, ClientEnv.cacheValueField, null);
                }
                ReflectorLog.logInfo("Set ForgeConfig.CLIENT." + option.getBackingField().getName() + "=" + value);
            }
        }
    }

    public static boolean isForgeOptionEnabled()
    {
        if(ClientEnv.forgeClientField.exists())
            return getForgeOption(ClientEnv.forgeClientField, false);
        return false;
    }

    public static void setForgeOption(boolean value)
    {
        if(ClientEnv.forgeOptionField.exists())
            setForgeClientConfig(ClientEnv.forgeOptionField, value);
    }

    /**
     * Returns defaultValue unless the static mod instance and its option object both resolve; in
     * that case the option's enabled method gives the result.
     */
    public static boolean getForgeOption(ReflectedField forgeOption, boolean defaultValue)
    {
        if(!forgeOption.exists())
        {
            return defaultValue;
        }
        else
        {
            Object fmlLogicClient;
            Object modInstance = ClientEnv.readStaticField(ClientEnv.forgeHolder);
            if(modInstance == null)
            {
                return defaultValue;
            }
            if((fmlLogicClient = ClientEnv.readField(modInstance, forgeOption)) == null)
            {
                return defaultValue;
            }
            boolean value = ClientEnv.invokeMethod(fmlLogicClient, ClientEnv.configEnabledField);
            return value;
        }
    }

    public static InputStream getResourceStream(String path)
    {
        if(!ClientEnv.resourceStreamCheck.isPresent())
        {
            return null;
        }
        // A leading slash is removed before the reflected static lookup.
        path = StringHelper.removePrefix(path, "/");
        return (InputStream)ClientEnv.invokeStatic(ClientEnv.resourceStreamMethod, path);
    }

    /**
     * Does nothing for a null event or when the static event bus field reads null, so callers need
     * not check either.
     */
    public static void postEventToBus(Object event)
    {
        if(event == null)
        {
            return;
        }
        Object eventBus = ClientEnv.readStaticField(ClientEnv.eventBusHolder);
        if(eventBus == null)
        {
            return;
        }
        ClientEnv.postEvent(eventBus, ClientEnv.eventPostMethod, event);
    }

    /**
     * Published in the system properties, where getOptiFineLocator and other code in the same JVM
     * read such values.
     */
    public static void setProperty(String key, Object value)
    {
        System.getProperties().put(key, value);
    }

    /**
     * Drops the value without notice when the static cache map cannot be read.
     */
    public static void putCachedValue(String key, Object value)
    {
        Map cachedValues;
        if((cachedValues = (Map)ClientEnv.readStaticField(ClientEnv.cachedValuesField)) != null)
        {
            cachedValues.put(key, value);
        }
    }

    /**
     * Computes the face normal as the cross product of the two quad diagonals, (v2 - v0) x (v3 -
     * v1), normalizes it, and packs each component as a signed byte scaled by 127. For a normal of
     * (0, -1, 0) the bytes are 0, 129 (from -127) and 0, giving 0x8100.
     */
    public static void packNormalColor(int[] intBuffer, Direction3 f)
    {
        Vector3f one = readVec3Packed(intBuffer, 3);
        Vector3f two = readVec3Packed(intBuffer, 1);
        Vector3f three = readVec3Packed(intBuffer, 2);
        Vector3f four = readVec3Packed(intBuffer, 0);
        one.subtract(two);
        three.subtract(four);
        three.cross(one);
        three.normalize();
        // The byte cast keeps the sign in two's complement and the mask keeps only the low eight
        // bits, so each component fills exactly one byte.
        int one2 = (byte)Math.round(three.getX() * 127.0F) & 255;
        int two2 = (byte)Math.round(three.getY() * 127.0F) & 255;
        int three2 = (byte)Math.round(three.getZ() * 127.0F) & 255;
        int normalPackedColor = one2 | two2 << 8 | three2 << 16;
        int nextLength = intBuffer.length / 4;
        // the packed normal sits at element 7 of each of the four vertices
        for(int i = 0; i < 4; ++i)
        {
            int index = i * nextLength + 7;
            intBuffer[index] = normalPackedColor;
        }
    }

    /**
     * Returns an empty array when the mod list is unavailable. Only containers matching the
     * reflected predicate count; null ids and the ids "minecraft" and "forge" are left out, and
     * the rest keep list order.
     */
    public static String[] getModIds()
    {
        if(!ClientEnv.modIdsCheck.isPresent())
        {
            return new String[0];
        }
        List modList;
        if((modList = (List)ClientEnv.readField(ClientEnv.readStaticField(ClientEnv.modLoaderHolder), ClientEnv.modListField)) == null)
        {
            return new String[0];
        }
        List<String> mods = new ArrayList<String>();
        for(Object modContainer : modList)
        {
            if(ClientEnv.matches(modContainer, ClientEnv.modPredicate))
            {
                String modId = ClientEnv.readString(modContainer, ClientEnv.modIdField);
                if(modId != null && !modId.equals("minecraft") && !modId.equals("forge"))
                {
                    mods.add(modId);
                }
            }
        }
        return mods.toArray(new String[mods.size()]);
    }

    public static MapItemSavedData findRoute(ItemStack stack, Level world)
    {
        if(ClientEnv.mapStateCheck.isPresent())
        {
            // the cast fails for items that are not maps
            FilledMapItem mapItem = (FilledMapItem)stack.getItem();
            return FilledMapItem.getMapState(stack, world);
        }
        return FilledMapItem.getMapState(stack, world);
    }

    /**
     * These three handles are read once during class initialization.
     */
    public static Object guiScreenHandle = ClientEnv.readStaticField(ClientEnv.GUI_SCREEN_FIELD);

    public static Object optiFineHandle = ClientEnv.readStaticField(ClientEnv.OPTIFINE_FIELD);

    public static Object forgeConfigHandle = ClientEnv.readStaticField(ClientEnv.FORGE_CONFIG_FIELD);
}
