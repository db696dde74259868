package net.minecraft.client.main;

import com.prisavo.client.MenuType;
import com.prisavo.client.ClientShutdownThread;
import com.prisavo.client.CrashReport;
import com.prisavo.client.Items;
import com.prisavo.client.Minecraft;
import com.prisavo.client.ProxyHolder;
import com.prisavo.client.RenderStateManager;
import com.prisavo.client.ServerThread;
import com.prisavo.client.Session;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's start class: the game's launcher calls main with its launch options
 * ("--name value" pairs and the flags "--demo" and "--fullscreen"). With "--server" it starts the
 * game server's stand-in (ServerThread) in place of the client.
 */
public final class Main {
    public static final Logger LOGGER = LogManager.getLogger();

    public static void main(String[] args) {
        Map<String, String> options = parseOptions(args);
        if (options.containsKey("server")) {
            ServerThread.start(options);
            return;
        }
        String username = options.getOrDefault("username", "Player" + System.currentTimeMillis() % 1000L);
        // Without a uuid the launcher gave an offline start: the name stands in for it.
        Session session = new Session(username, options.getOrDefault("uuid", username), options.getOrDefault("accessToken", ""), options.getOrDefault("userType", "legacy"));
        ProxyHolder.setProxy(getProxy(options));

        File gameDirectory = new File(options.getOrDefault("gameDir", "."));
        File assetsDirectory = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : new File(gameDirectory, "assets/");
        int width = getInt(options, "width", 854);
        int height = getInt(options, "height", 480);
        String version = options.getOrDefault("version", "");
        String versionType = options.getOrDefault("versionType", "release");

        Thread.currentThread().setName("Render thread");
        RenderStateManager.beginRecording();
        RenderStateManager.setRenderThread();
        final Minecraft minecraft;
        try {
            minecraft = new Minecraft(session, gameDirectory, assetsDirectory, options.get("assetIndex"), version, versionType, width, height, options.containsKey("fullscreen"), options.containsKey("demo"));
        } catch (Throwable throwable) {
            CrashReport report = CrashReport.forThrowable(throwable, "Initializing game");
            LOGGER.fatal("Failed to create window", throwable);
            Minecraft.displayCrash(report);
            return;
        }
        RenderStateManager.endRecording();
        // The item and menu tables are filled as their classes load; a server's packets name items
        // and menus by their number there, and may come before anything on this side loaded them.
        Items.AIR.getClass();
        MenuType.GENERIC_9X3.getClass();
        Runtime.getRuntime().addShutdownHook(new ClientShutdownThread("Client Shutdown Thread"));
        minecraft.run();
    }

    /**
     * "--name value" gives name=value; an option without a value (or followed by another option)
     * is a flag and maps to "". Anything that is not an option is logged and left out.
     */
    static Map<String, String> parseOptions(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (!arg.startsWith("--")) {
                LOGGER.warn("Completely ignored argument: " + arg);
                continue;
            }
            String name = arg.substring(2);
            int eq = name.indexOf('=');
            if (eq >= 0) {
                options.put(name.substring(0, eq), name.substring(eq + 1));
            } else if (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                options.put(name, args[++i]);
            } else {
                options.put(name, "");
            }
        }
        return options;
    }

    private static int getInt(Map<String, String> options, String name, int fallback) {
        String value = options.get(name);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LOGGER.warn("Option --" + name + " takes a number, not " + value);
            return fallback;
        }
    }

    /**
     * A socks proxy when the launcher names a proxy host; the port defaults to 8080.
     */
    private static Proxy getProxy(Map<String, String> options) {
        String host = options.get("proxyHost");
        if (host == null || host.isEmpty()) {
            return Proxy.NO_PROXY;
        }
        return new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(host, getInt(options, "proxyPort", 8080)));
    }
}
