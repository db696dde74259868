/*
 * Caches one ChildContainer per player name. getModel returns the cached container, or it stores
 * an empty one and starts a ConfigLoaderThread for <base>/users/<name>.cfg, whose
 * ConfigLoadCallback later swaps in the loaded model through store. Every method that touches the
 * map holds the class lock, because loads finish on other threads. When the player.models.reload
 * system property is true, the local player's entry is cleared every five seconds so that it gets
 * loaded again.
 */
package com.prisavo.client;

import java.util.HashMap;
import java.util.Map;

public final class PlayerModelCache {
    private static boolean reloadEnabled = Boolean.getBoolean("player.models.reload");
    private static Map cache = null;
    private static long lastCheckTime = System.currentTimeMillis();
    public static synchronized void putCache(String name, ChildContainer model) {
        PlayerModelCache.getCache().put(name, model);
    }

    /** A loaded player model replaces the placeholder: putCache, under the loader callback's name. */
    public static synchronized void store(String name, ChildContainer model) {
        PlayerModelCache.putCache(name, model);
    }

    public static synchronized ChildContainer getModel(AbstractClientPlayer player) {
        AbstractClientPlayer localPlayer;
        // Storing null rather than removing the entry still makes the lookup below return null, so
        // the local player's model is fetched again. Because lastCheckTime is set at class load,
        // the first reset comes at least 5000 ms after that.
        if (reloadEnabled && System.currentTimeMillis() > lastCheckTime + 5000L && (localPlayer = Minecraft.getInstance().player) != null) {
            PlayerModelCache.putCache(localPlayer.getUsername(), null);
            lastCheckTime = System.currentTimeMillis();
        }
        String playername;
        if ((playername = player.getUsername()) == null) {
            return null;
        }
        ChildContainer model;
        // The empty container is stored before the load starts, so lookups made while loading is
        // under way return it instead of starting a second thread.
        if ((model = (ChildContainer)PlayerModelCache.getCache().get(playername)) == null) {
            model = new ChildContainer();
            PlayerModelCache.getCache().put(playername, model);
            ConfigLoadCallback callback = new ConfigLoadCallback(playername);
            String str = ModelSettings.getBaseLocation() + "/users/" + playername + ".cfg";
            new ConfigLoaderThread(str, callback).start();
        }
        return model;
    }

    /**
     * This method is not synchronized itself, since getModel takes the lock. A player without a
     * name gets null, and tickChildren is then skipped.
     */
    public static void tickChildren(BipedModel model, AbstractClientPlayer entitylivingbaseIn, PoseStack stack, Renderable bufferIn, int o1, int o2) {
        ChildContainer entry = getModel(entitylivingbaseIn);
        if (entry != null) {
            entry.tickChildren(model, entitylivingbaseIn, stack, bufferIn, o1, o2);
        }
    }

    private static Map getCache() {
        if (cache == null) {
            cache = new HashMap();
        }
        return cache;
    }
}
