/*
 * Holds client rendering state in static fields and answers the renderers' questions about it.
 * Most queries read the GameOptions stored once by setSettings, and several options use 0 to mean
 * "follow the graphics mode", which isNotFastRender then decides. GL version and extension data
 * are read lazily from the current GL context and cached in public fields, and logSystemInfo fills
 * the renderer, version and vendor strings once a window exists. updateFrameTime keeps a smoothed
 * frame time and, whenever minecraft.fpsString is replaced, recomputes the worst-frame rate and
 * snapshots the chunk update count that drawDebugText shows. The rest are shared helpers for
 * resource-pack lookup, option parsing, arrays, joining, clamping, hashing and logging.
 * setSettings must run before the option getters, most of which read settings with no null check,
 * and initialize must run on the thread that becomes the main thread.
 */
package com.prisavo.client;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLCapabilities;

public final class ClientState {
    /**
     * Filled by logSystemInfo from glGetString, so it stays null until a window exists and
     * checkInitialized has run.
     */
    public static String glRenderer = null;
    public static String glVersionString = null;
    public static String glVendor = null;
    /**
     * Cache for getGlExtensions; only null triggers a query, so assigning null forces a fresh
     * query on the next call.
     */
    public static String[] glExtensions = null;
    /**
     * Caches for getGlVersion and getGlslVersion; null until first asked, after which the parsed
     * or fallback version stays.
     */
    public static GlVersion glVersion = null;
    public static GlVersion glslVersion = null;
    public static final String versionName = "OptiFine_1.17.1_HD_U_H1";
    public static final String modName = "OptiFine";
    public static final String versionNumber = "1.17.1";
    /**
     * Lazily computed by getVersionCode; any negative value means it has not been computed yet.
     */
    public static int versionCode = -1;
    public static final String edition = "HD_U";
    public static final String buildSuffix = "H1";
    public static final Float shortVersion = 0.1F;
    private static String clientBrand = null;
    private static String buildInfo = null;
    /**
     * Set once by setSettings, where the first non-null value sticks. getMaxMipmap and
     * isSmoothWorld check it for null, but almost every other getter reads it directly and throws
     * NullPointerException if called before then.
     */
    private static GameOptions settings = null;
    /**
     * Captured once when the class initializes; every accessor below goes through this reference,
     * while initialize and checkInitialized call Minecraft.getInstance() afresh.
     */
    private static Minecraft minecraft = Minecraft.getInstance();
    /**
     * Guards logSystemInfo so the system report is written once per run.
     */
    private static boolean initialized = false;
    /**
     * Set by initialize. isMainThread compares against it, and setThreadPriorities calls
     * setPriority on it, so it must be set before that call.
     */
    private static Thread mainThread = null;
    public static boolean flagInterface = false;
    public static boolean enumFlag = false;
    private static MaterialTexture currentScreen = null;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Snapshot of settings.qualityLevel taken in setSettings; getQuality and hasEnhancedLight keep
     * seeing that value, unlike isLightmapEnabled, which reads the live option.
     */
    private static int quality = 0;
    /**
     * Filled from Runtime.availableProcessors by updateCpuCount, which both setSettings and
     * setThreadPriorities call.
     */
    private static int cpuCount = 0;
    /**
     * Cloud mode requested by the current resource pack, set by loadCloudsSetting: 0 none, 1 fast,
     * 2 fancy, 3 off.
     */
    private static int cloudsMode = 0;
    private static boolean shadersDisabled = false;
    private static boolean plainFog = false;
    private static boolean flagReturn = false;
    /**
     * Boolean.getBoolean is true only when the system property frame.time is "true" in any letter
     * case; it switches getFpsString from frame rates to milliseconds.
     */
    private static boolean frameTimeEnabled = Boolean.getBoolean("frame.time");
    /**
     * Render toggles the renderers ask for. No options entry holds them, so they live here for the
     * session; each starts on (a plain value), which draws everything.
     */
    public static boolean skyEnabled = true;
    public static boolean sunMoonEnabled = true;
    public static boolean starsEnabled = true;
    /** While set, block outlines of states OutlineFilter hides are left out. */
    public static boolean nightLightEnabled = true;
    /** Block-entity render types are batched through ActivationManager while set. */
    public static boolean activationEnabled = true;
    /** Particle groups LevelRenderer can leave out (besides switchEnabled's rain/smoke group). */
    public static boolean fluidParticles = true;
    public static boolean glowParticles = true;
    public static boolean fireParticles = true;
    public static boolean portalParticles = true;
    public static boolean hitParticles = true;
    public static boolean rodParticles = true;
    /** Item frames are drawn at any distance while set; otherwise only within the render distance. */
    public static boolean renderAllFrames = false;
    /**
     * Unlike frame.time, log.detail must be exactly lowercase "true"; it decides whether logDebug
     * writes anything.
     */
    private static final boolean logDetail = System.getProperty("log.detail", "false").equals("true");
    /**
     * Wall-clock time of the previous updateFrameTime call. It is 0 before the first call, so that
     * first frame measures against the epoch and is clamped to 1000 ms.
     */
    private static long lastFrameTimeMs = 0L;
    /**
     * Running average in milliseconds, kept within 1..1000 by updateFrameTime.
     */
    private static long smoothedFrameTime = 0L;
    /**
     * The fps string object seen last; compared by identity, so any newly built string, even with
     * equal text, triggers a refresh.
     */
    private static String lastSource = null;
    /**
     * Frame rate implied by the longest frame of roughly the last second, set by
     * updateFrameEstimate; 0 until that first finds samples.
     */
    private static int maxFps = 0;
    /**
     * Chunk update count moved out of ChunkUpdates.updateCount at the last fps-string change,
     * shown after U: in drawDebugText.
     */
    private static int savedConstCount = 0;

    private ClientState() {
    }

    public static Minecraft getGameInstance() {
        return minecraft;
    }

    public static TextureManager getTextureManager() {
        return minecraft.getTextureManager();
    }

    public static boolean isSkyEnabled() {
        return skyEnabled;
    }

    public static boolean isSunMoonEnabled() {
        return sunMoonEnabled;
    }

    public static boolean isStarsEnabled() {
        return starsEnabled;
    }

    /** The sky pass WorldRenderer draws first: the sky toggle under its other name. */
    public static boolean isMotionBlur() {
        return isSkyEnabled();
    }

    /** WorldRenderer's sun: the sun-and-moon toggle. */
    public static boolean isShaderPackEnabled() {
        return isSunMoonEnabled();
    }

    /** WorldRenderer's moon: the sun-and-moon toggle. */
    public static boolean canUseShaders() {
        return isSunMoonEnabled();
    }

    public static boolean isNightLightEnabled() {
        return nightLightEnabled;
    }

    public static boolean isActivationEnabled() {
        return activationEnabled;
    }

    /** Bubbles. */
    public static boolean isFluidEnabled() {
        return fluidParticles;
    }

    /** Sparks and embers. */
    public static boolean isGlowEnabled() {
        return glowParticles;
    }

    /** Flames, lava drips, fireflies, cloud puffs and snow. */
    public static boolean isCloudChange() {
        return fireParticles;
    }

    /** Portal particles. */
    public static boolean isEmissiveTextures() {
        return portalParticles;
    }

    /** Hearts and crits. */
    public static boolean isDoubleSided() {
        return hitParticles;
    }

    /** End rod particles. */
    public static boolean isOcclusion() {
        return rodParticles;
    }

    public static boolean isEnumFlagSet() {
        return enumFlag;
    }

    /**
     * Equal texts, two nulls included.
     */
    public static boolean componentsEqual(TextNode first, TextNode second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean hasRenderDistanceOverride() {
        // Any positive render distance counts; 0 or a negative value gives false.
        if (settings.renderDistance > 0) {
            return true;
        }
        return false;
    }

    public static int getMaxMipmap() {
        // Answers 10 while settings is still null, so it can be asked before setSettings.
        return settings == null ? 10 : settings.maxMipmap;
    }

    public static boolean hasQuality() {
        if (getQuality() > 0) {
            return true;
        }
        return false;
    }

    public static int getQuality() {
        return quality;
    }

    public static boolean isLightmapEnabled() {
        // Reads the live qualityLevel, whereas getQuality returns the snapshot from setSettings,
        // so the two can disagree after the option changes.
        if (getSettings().qualityLevel > 0) {
            return true;
        }
        return false;
    }

    public static boolean isRainEnabled() {
        // weatherQuality 0 defers to the graphics mode, 2 forces rain on, and every other value, 3
        // included, gives false; isFancySnow reads the same field and is true only for 3.
        if (settings.weatherQuality == 0) {
            return isNotFastRender();
        }
        if (settings.weatherQuality == 2) {
            return true;
        }
        return false;
    }

    public static boolean isRenderOnDemand() {
        // Render on demand is refused whenever hasEnhancedLight holds; otherwise it needs both the
        // option and GlStateCache.vboSupported.
        if (hasEnhancedLight()) {
            return false;
        }
        if (settings.renderOnDemand && GlStateCache.vboSupported) {
            return true;
        }
        return false;
    }

    public static float getShortVersion() {
        return shortVersion;
    }

    public static GameRenderer getGameRenderer() {
        return minecraft.getGameRenderer();
    }

    public static LevelRenderer getCameraHandler() {
        return minecraft.levelRenderer;
    }

    public static LevelRenderer getLevelRenderer() {
        return minecraft.levelRenderer;
    }

    public static GameRenderer getWorldTimer() {
        return minecraft.gameRenderer;
    }

    public static String getVersionName() {
        return "OptiFine_1.17.1_HD_U_H1";
    }

    public static int getCpuCount() {
        return cpuCount;
    }

    public static IntBuffer allocateIntBuffer(int count) {
        // count << 2 turns ints into bytes at 4 each, so 16 ints ask DirectBuffers.create for 64
        // bytes; counts from 2^29 up overflow the int byte size.
        return DirectBuffers.create(count << 2).asIntBuffer();
    }

    public static PointerBuffer allocatePointerBuffer(int count) {
        return PointerBuffer.allocateDirect(count);
    }

    public static void setClientBrand(String brand) {
        clientBrand = brand;
    }

    public static String getClientBrand() {
        return clientBrand;
    }

    public static boolean isHeadless() {
        return false;
    }

    public static boolean hasPendingUpdate() {
        // True once any mipmap level is configured; 0 or negative levels give false.
        if (settings.mipmapLevels > 0) {
            return true;
        }
        return false;
    }

    public static int getMinFilter() {
        // mipmapType 2 and 3 return a different filter value only while hasEnhancedLight holds.
        // Types 0 and 1, any unknown type, and 2 or 3 without enhanced light all return 9986.
        switch (settings.mipmapType) {
            case 0:
            case 1:
                return 9986;
            case 2:
                return hasEnhancedLight() ? 9985 : 9986;
            case 3:
                return hasEnhancedLight() ? 9987 : 9986;
            default:
                return 9986;
        }
    }

    public static int getMipmapLevel() {
        return settings.mipmapLevels;
    }

    public static boolean isCustomSky() {
        // Every sky value except 2 counts as custom sky, so isSmartSky's value 1 is custom too.
        if (settings.sky != 2) {
            return true;
        }
        return false;
    }

    public static boolean isNotCustomSky() {
        return !isCustomSky();
    }

    public static boolean isOcclusionCulling() {
        return settings.occlusionCulling;
    }

    public static boolean isSmartSky() {
        return settings.sky == 1;
    }

    public static boolean isAnimatedWater() {
        // waterMode is shared with isSmoothSky: 2 means animated water, and 3 turns smooth sky
        // off.
        if (settings.waterMode == 2) {
            return true;
        }
        return false;
    }

    public static boolean isAnimatedMoon() {
        return settings.animatedMoon;
    }

    public static boolean isAnimatedFire() {
        return settings.animatedFire;
    }

    public static boolean isDepthAllowed() {
        return settings.depthAllowed;
    }

    public static boolean isTranslucentBlocks() {
        return settings.translucentBlocks;
    }

    public static int getTextureCount() {
        return settings.textureCount;
    }

    public static boolean isDropShadow() {
        return settings.dropShadow;
    }

    public static boolean isCustomColors() {
        return settings.customColors;
    }

    public static boolean isCustomSounds() {
        return settings.customSounds;
    }

    // Textures are remapped only by the outside shader engine's layer, while it is loaded.
    public static boolean isTextureRemapEnabled() {
        return CompatLayer.isActive();
    }

    // The extra pass that draws a block's emissive substitute over it (BlockModelTessellator).
    public static boolean isEmissiveBlocks() {
        return settings.emissiveBlocks;
    }

    // Whether block model variants are picked by position; off, every pick uses seed 0.
    public static boolean isUnderwaterEnabled() {
        return settings.alternateBlocks;
    }

    public static boolean isShowGlError() {
        return settings.showGlError;
    }

    // The Main --server stand-in has no client and so no settings: its mobs update in full.
    public static boolean isSmoothWorld() {
        return settings != null && settings.smoothWorld;
    }

    public static boolean isFastMath() {
        return settings.fastMath;
    }

    public static boolean isFastLoad() {
        return settings.fastLoad;
    }

    public static boolean isSmoothInput() {
        return settings.smoothInput;
    }

    public static boolean hasWorld() {
        // Checks for a level first, so isLevelActive is asked only when one is loaded.
        return minecraft.getLevel() == null ? false : minecraft.isLevelActive();
    }

    public static boolean isAnisotropicFiltering() {
        return settings.anisotropicFiltering;
    }

    public static boolean isAntialiasing() {
        return settings.antialiasing;
    }

    public static boolean isNaturalTextures() {
        return settings.naturalTextures;
    }

    public static boolean openUri(URI uri) {
        // Clears the recorded error first, so a failure left from an earlier call cannot make this
        // one report false; success means Util.getLastError() is still null after openUri returns.
        Util.setLastError((Exception)null);
        Util.getPlatform().openUri(uri);
        return Util.getLastError() == null;
    }

    public static boolean isFalse(Boolean value) {
        // Null counts as neither true nor false: isFalse(null) and isTrue(null) both give false.
        return value != null && !value;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static Boolean parseBoolean(String value, Boolean defaultValue) {
        try {
            if (value == null) {
                return defaultValue;
            } else {
                // Trimmed and lowercased, so " TRUE " gives TRUE, while text like "yes" or "1"
                // falls back to defaultValue instead of false.
                value = value.trim().toLowerCase();
                if (value.equals("true")) {
                    return Boolean.TRUE;
                } else {
                    return value.equals("false") ? Boolean.FALSE : defaultValue;
                }
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        try {
            // Boolean.parseBoolean maps everything except a case-insensitive "true" to false, so
            // defaultValue is used only when value is null; "yes" gives false, not the default.
            return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloatOrDefault(String value, float defaultValue) {
        try {
            // Trims first, so " 1.5 " gives 1.5; unparseable text gives defaultValue.
            return value == null ? defaultValue : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            // Trims first; "12a", an empty string, or a number outside the int range gives
            // defaultValue.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseHexOrDefault(String value, int defaultValue) {
        try {
            if (value == null) {
                return defaultValue;
            } else {
                value = value.trim();
                // Only a lowercase 0x prefix is stripped: "0xff" gives 255, but "0XFF" or "#ff"
                // reach parseInt unchanged, fail, and give defaultValue.
                if (value.startsWith("0x")) {
                    value = value.substring(2);
                }

                return Integer.parseInt(value, 16);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean hasResource(ResourcePack pack, ResourceLocation location) {
        // A null pack or location gives false without asking the pack.
        return pack != null && location != null ? pack.hasResource(PackCategory.CLIENT_RESOURCES, location) : false;
    }

    public static boolean hasResourceStream(ResourceIndex resourceIndex, ResourceLocation location) {
        try {
            // Only checks that getResource returns non-null; no stream is opened, and an
            // IOException counts as absent.
            ReadableResource resource = resourceIndex.getResource(location);
            return resource != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean hasResourcePack(ResourceLocation location) {
        if (location == null) {
            return false;
        } else {
            ResourcePack pack = findResourcePack(location);
            return pack != null;
        }
    }

    public static boolean isDefaultResourcePack(ResourceLocation location) {
        // A location held by no selected pack makes findResourcePack return null, so the result is
        // false as long as getDefaultResourcePack is not null.
        ResourcePack pack = findResourcePack(location);
        return pack == getDefaultResourcePack();
    }

    public static DefaultResourcePack getDefaultResourcePack() {
        return minecraft.getClientPackSource().getDefaultPack();
    }

    public static ResourcePack[] getUserResourcePacks() {
        // Keeps the selection order and drops the default pack by identity (!=), not by equals.
        Collection entries = minecraft.getPackRepository().getSelectedPacks();
        List packs = new ArrayList();
        Iterator iterator = entries.iterator();

        while(iterator.hasNext()) {
            ResourcePackEntry entry = (ResourcePackEntry)iterator.next();
            ResourcePack pack = entry.getResources();
            if (pack != getDefaultResourcePack()) {
                packs.add(pack);
            }
        }

        ResourcePack[] result = (ResourcePack[])packs.toArray(new ResourcePack[packs.size()]);
        return result;
    }

    public static ResourcePack findResourcePack(ResourceLocation location) {
        // getSelectedPacks is cast to List for index access, so it must return a List or this
        // throws ClassCastException.
        List entries = (List)minecraft.getPackRepository().getSelectedPacks();

        // later entries have priority, so search from the end
        for(int i = entries.size() - 1; i >= 0; --i) {
            ResourcePackEntry entry = (ResourcePackEntry)entries.get(i);
            ResourcePack pack = entry.getResources();
            // The first hit walking from the end wins; the method returns null when no selected
            // pack has the location.
            if (pack.hasResource(PackCategory.CLIENT_RESOURCES, location)) {
                return pack;
            }
        }

        return null;
    }

    public static boolean isFogOff() {
        return settings.fogOff;
    }

    public static ReadableResource openResource(ResourceLocation location) throws IOException {
        return minecraft.getResourceIndex().getResource(location);
    }

    public static InputStream openResourceStream(ResourceIndex resourceIndex, ResourceLocation location) throws IOException {
        ReadableResource resource = resourceIndex.getResource(location);
        // Returns null rather than throwing when the index has no such resource; the caller owns
        // the stream and must close it.
        return resource == null ? null : resource.openStream();
    }

    public static InputStream openResourceStreamFor(ResourceLocation location) throws IOException {
        ResourceIndex resourceIndex = getResourcePackSource();
        return openResourceStream(resourceIndex, location);
    }

    public static ResourceIndex getResourcePackSource() {
        return minecraft.getResourceIndex();
    }

    public static String getResourcePackNames() {
        // Three outcomes: empty text with no resource index, the default pack's name alone when no
        // other pack is selected, and otherwise the user packs' names joined as "A, B".
        if (minecraft.getResourceIndex() == null) {
            return "";
        } else {
            ResourcePack[] packs = getUserResourcePacks();
            if (packs.length <= 0) {
                return getDefaultResourcePack().getName();
            } else {
                String[] names = new String[packs.length];

                for(int i = 0; i < packs.length; ++i) {
                    names[i] = packs[i].getName();
                }

                return joinObjectsComma((Object[])names);
            }
        }
    }

    private static void startWorkerThread() {
        Thread thread = new TimerHackThread("Timer hack thread");
        thread.start();
    }

    public static boolean isAmbientOcclusionEnabled() {
        return settings.ambientOcclusion;
    }

    private static String[] queryGlExtensions() {
        try {
            GlVersion version = getGlVersion();
            // On version 3 and later, extensions are read one by one by index up to the count the
            // driver reports. A count of 0 or any exception drops through to the single
            // space-separated string below.
            if (version.getMajor() >= 3) {
                int count = GL11.glGetInteger(33309);
                if (count > 0) {
                    String[] extensions = new String[count];

                    for(int i = 0; i < count; ++i) {
                        extensions[i] = GL30.glGetStringi(7939, i);
                    }

                    return extensions;
                }
            }
        } catch (Exception e) {
            logErrorWithCause("", e);
        }

        try {
            // Older path: one string split on single spaces. If that also fails, the error is
            // logged and an empty array is returned.
            String extensions = GL11.glGetString(7939);
            return extensions.split(" ");
        } catch (Exception e) {
            logErrorWithCause("", e);
            return new String[0];
        }
    }

    public static String[] getGlExtensions() {
        // An empty array from a failed query is cached as well, since only null triggers a new
        // query.
        if (glExtensions == null) {
            glExtensions = queryGlExtensions();
        }

        return glExtensions;
    }

    public static boolean isGlAvailable() {
        return GlContext.isAvailable();
    }

    public static GlVersion parseGlVersion(String text, GlVersion defaultVersion) {
        try {
            if (text == null) {
                return defaultVersion;
            } else {
                // The whole text must match, starting with digits. "4.6.0 Build 12" gives 4, 6, 0
                // with suffix " Build 12"; "3.3" gives patch 0 and a null suffix; text with a
                // leading word returns defaultVersion.
                Pattern pattern = Pattern.compile("([0-9]+)\\.([0-9]+)(\\.([0-9]+))?(.+)?");
                Matcher matcher = pattern.matcher(text);
                if (!matcher.matches()) {
                    return defaultVersion;
                } else {
                    int major = Integer.parseInt(matcher.group(1));
                    int minor = Integer.parseInt(matcher.group(2));
                    int patch = matcher.group(4) != null ? Integer.parseInt(matcher.group(4)) : 0;
                    String suffix = matcher.group(5);
                    return new GlVersion(major, minor, patch, suffix);
                }
            }
        } catch (Exception e) {
            logErrorWithCause("", e);
            return defaultVersion;
        }
    }

    private static GlVersion detectGlVersion() {
        // Walks the capability flags from the highest listed version down and returns the first
        // one set; with none set, the result is 1.0.
        GLCapabilities capabilities = org.lwjgl.opengl.GL.getCapabilities();
        if (capabilities.OpenGL44) {
            return new GlVersion(4, 4);
        } else if (capabilities.OpenGL43) {
            return new GlVersion(4, 3);
        } else if (capabilities.OpenGL42) {
            return new GlVersion(4, 2);
        } else if (capabilities.OpenGL41) {
            return new GlVersion(4, 1);
        } else if (capabilities.OpenGL40) {
            return new GlVersion(4, 0);
        } else if (capabilities.OpenGL33) {
            return new GlVersion(3, 3);
        } else if (capabilities.OpenGL32) {
            return new GlVersion(3, 2);
        } else if (capabilities.OpenGL31) {
            return new GlVersion(3, 1);
        } else if (capabilities.OpenGL30) {
            return new GlVersion(3, 0);
        } else if (capabilities.OpenGL21) {
            return new GlVersion(2, 1);
        } else if (capabilities.OpenGL20) {
            return new GlVersion(2, 0);
        } else if (capabilities.OpenGL15) {
            return new GlVersion(1, 5);
        } else if (capabilities.OpenGL14) {
            return new GlVersion(1, 4);
        } else if (capabilities.OpenGL13) {
            return new GlVersion(1, 3);
        } else if (capabilities.OpenGL12) {
            return new GlVersion(1, 2);
        } else {
            return capabilities.OpenGL11 ? new GlVersion(1, 1) : new GlVersion(1, 0);
        }
    }

    public static GlVersion getGlVersion() {
        if (glVersion == null) {
            // Fallback chain: parse the driver's version string, then read the capability flags,
            // then use 1.0, so the cached value is never null afterwards. Like any GL call, this
            // needs a current context on the calling thread.
            glVersion = parseGlVersion(GL11.glGetString(7938), (GlVersion)null);
            if (glVersion == null) {
                glVersion = detectGlVersion();
            }

            if (glVersion == null) {
                glVersion = new GlVersion(1, 0);
            }
        }

        return glVersion;
    }

    public static GlVersion getGlslVersion() {
        if (glslVersion == null) {
            // Falls back to 1.10 when the string is missing or does not parse; unlike
            // getGlVersion, there is no capability-based step.
            glslVersion = parseGlVersion(GL11.glGetString(35724), (GlVersion)null);
            if (glslVersion == null) {
                glslVersion = new GlVersion(1, 10);
            }
        }

        return glslVersion;
    }

    public static String getGlVersionText() {
        GlVersion version = getGlVersion();
        // Always prints three parts, so a version parsed from "3.3" prints as "3.3.0".
        String text = "" + version.getMajor() + "." + version.getMinor() + "." + version.getPatch();
        return text;
    }

    private static void restoreConstCount() {
        // Moves the running counter into savedConstCount and restarts it at zero, so getSavedCount
        // reports the updates counted between two fps-string changes.
        savedConstCount = ChunkUpdates.updateCount;
        ChunkUpdates.updateCount = 0;
    }

    public static int getSavedCount() {
        return savedConstCount;
    }

    private static ByteBuffer readImageToBuffer(InputStream in) throws IOException {
        // ImageIO.read returns null for data it does not recognise, and getRGB would then throw
        // NullPointerException.
        BufferedImage image = ImageIO.read(in);
        // getRGB yields one packed ARGB int per pixel, row by row.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
        ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);
        int[] source = pixels;
        int length = pixels.length;

        // ARGB -> RGBA
        for(int i = 0; i < length; ++i) {
            int pixel = source[i];
            // Worked example: 0x80FF0000 shifts to 0xFF000000, and the top byte 0x80 fills the low
            // byte, giving 0xFF000080. The & 255 removes the sign bits that >> copies down.
            buffer.putInt(pixel << 8 | pixel >> 24 & 255);
        }

        // flip sets the limit to the written length and the position to 0, so readers start at the
        // first pixel.
        buffer.flip();
        return buffer;
    }

    public static boolean inRange(int value, int min, int max) {
        // Both ends are inclusive: inRange(5, 5, 10) is true.
        return value >= min && value <= max;
    }

    public static boolean inRangeDouble(double value, double min, double max) {
        return value >= min && value <= max;
    }

    public static boolean inRangeFloat(float value, float min, float max) {
        return value >= min && value <= max;
    }

    public static void initialize() {
        // Order matters: mainThread must be set before setThreadPriorities, which calls
        // setPriority on it.
        checkInitialized();
        mainThread = Thread.currentThread();
        setThreadPriorities();
        DebugLabels.init(Minecraft.getInstance());
    }

    public static void checkInitialized() {
        // Runs logSystemInfo once, and only after a window exists, because that report queries GL
        // strings. Earlier calls do nothing and leave initialized false, so a later call can still
        // log.
        if (!initialized && Minecraft.getInstance().getWindow() != null) {
            initialized = true;
            logSystemInfo();
        }
    }

    private static void logSystemInfo() {
        logSystem("");
        logSystem(getVersionName());
        logSystem("Build: " + getBuildString());
        logSystem("OS: " + System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") version "
                + System.getProperty("os.version"));
        logSystem("Java: " + System.getProperty("java.version") + ", " + System.getProperty("java.vendor"));
        logSystem("VM: " + System.getProperty("java.vm.name") + " (" + System.getProperty("java.vm.info") + "), "
                + System.getProperty("java.vm.vendor"));
        logSystem("LWJGL: " + GLFW.glfwGetVersionString());
        glVersionString = GL11.glGetString(7938);
        glRenderer = GL11.glGetString(7937);
        glVendor = GL11.glGetString(7936);
        logSystem("OpenGL: " + glRenderer + ", version " + glVersionString + ", " + glVendor);
        logSystem("OpenGL Version: " + getGlVersionText());
        int maxTextureSize = RenderStateManager.getMaxTextureSize();
        logInfo("Maximum texture size: " + maxTextureSize + "x" + maxTextureSize);
    }

    public static void setSettings(GameOptions settingsIn) {
        // Only the first call stores anything; any later call, even with different options, is
        // ignored.
        if (settings == null) {
            settings = settingsIn;
            updateCpuCount();
            ClientHooks.setProperty("optifine.ForgeSplashCompatible", Boolean.TRUE);
            quality = settings.qualityLevel;
        }
    }

    public static void updateCpuCount() {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

    public static void checkGlError(String location) {
        // Nothing happens for error 0. A nonzero error is logged only when
        // ThrottleManager.isActive accepts the code, and it is also shown in chat only while
        // isJavaOptimized holds and Cooldowns.checkCooldown allows the ShowGlError key with 10000.
        int error = GlStateCache.checkError();
        if (error != 0) {
            if (ThrottleManager.isActive(error)) {
                String errorText = glErrorString(error);
                logError(String.format("OpenGL error: %s (%s), at: %s", error, errorText, location));
                if (isJavaOptimized() && Cooldowns.checkCooldown("ShowGlError", 10000L)) {
                    String message = Translations.translate("of.message.openglError", error, errorText);
                    minecraft.gui.getChatHud().addMessage(new PlainTextComponent(message));
                }

            }
        }
    }

    public static String glErrorString(int error) {
        switch (error) {
            case 0:
                return "No error";
            case 1280:
                return "Invalid enum";
            case 1281:
                return "Invalid value";
            case 1282:
                return "Invalid operation";
            case 1283:
                return "Stack overflow";
            case 1284:
                return "Stack underflow";
            case 1285:
                return "Out of memory";
            case 1286:
                return "Invalid framebuffer operation";
            default:
                return "Unknown";
        }
    }

    public static boolean isMainThread() {
        // Before initialize runs, mainThread is null, so this is false on every thread.
        return Thread.currentThread() == mainThread;
    }

    public static void updateFrameTime() {
        long now = System.currentTimeMillis();
        // Example: a previous average of 20 ms and a 30 ms frame give (20 + 30) / 2 = 25 ms, so
        // each frame halves the weight of older ones. Both the raw and the averaged times stay
        // within 1..1000 ms, so the average is never 0 once this has run.
        long frameTime = now - lastFrameTimeMs;
        lastFrameTimeMs = now;
        frameTime = clampLong(frameTime, 1L, 1000L);
        smoothedFrameTime = (smoothedFrameTime + frameTime) / 2L;
        smoothedFrameTime = clampLong(smoothedFrameTime, 1L, 1000L);
        // Reference comparison: this fires whenever minecraft.fpsString is replaced by another
        // object, and that is when the worst-frame estimate and the chunk-update snapshot are
        // renewed.
        if (minecraft.fpsString != lastSource) {
            lastSource = minecraft.fpsString;
            updateFrameEstimate();
            restoreConstCount();
        }

    }

    public static long getSmoothedFrameTime() {
        return smoothedFrameTime;
    }

    public static float getSmoothedFrameSeconds() {
        return (float)getSmoothedFrameTime() / 1000.0F;
    }

    public static long getFrameIntervalMs() {
        // 1000 divided by the averaged frame time, so 25 ms gives 40. Call updateFrameTime first:
        // while the average is still 0, this division throws ArithmeticException.
        return 1000L / getSmoothedFrameTime();
    }

    public static void updateFrameEstimate() {
        FrameTimeSampler frameTimer = minecraft.getFrameTimer();
        long[] frameTimes = frameTimer.getSamples();
        int logEnd = frameTimer.getWriteIndex();
        int logStart = frameTimer.getStartIndex();
        // Equal write and start indices mean the sampler has nothing to read, so maxFps keeps its
        // old value.
        if (logEnd != logStart) {
            int fps = GlfwHelper.getInt(GlfwHelper.currentFps, -1);
            if (fps <= 0) {
                // A missing or non-positive current rate becomes 1, which makes the starting
                // longest frame 1e9 ns.
                fps = 1;
            }

            // Starts the longest frame at one frame of the current rate, about 16,666,666 ns at 60
            // fps, so a second of frames all shorter than that leaves maxFps equal to the current
            // rate.
            long longestFrame = (long)(1.0 / fps * 1.0E9);
            long totalTime = 0L;
            // Sample times are treated as nanoseconds in a ring buffer; floorModInt wraps index -
            // 1 back to the end, so starting from the last written slot the walk moves to older
            // frames.
            int index = MathUtils.floorModInt(logEnd - 1, frameTimes.length);

            // walk back over about one second of frames and keep the longest one
            while (index != logStart && totalTime < 1.0E9) {
                long frameTime = frameTimes[index];
                if (frameTime > longestFrame) {
                    longestFrame = frameTime;
                }

                totalTime += frameTime;
                index = MathUtils.floorModInt(index - 1, frameTimes.length);
            }

            // Example: a longest frame of 25,000,000 ns in that second gives 1 / 0.025 = 40. The
            // slot at logStart itself is never read.
            maxFps = (int)(1.0 / ((double)longestFrame / 1.0E9));
        }
    }

    public static boolean isFancyWater() {
        // renderQuality is shared with isFancyGrass and isSimpleFog. Value 0 makes water and grass
        // follow the graphics mode, 4 makes all three true, and 2 or 3 gives fancy grass but not
        // fancy water.
        if (settings.renderQuality == 0) {
            return isNotFastRender();
        } else {
            return settings.renderQuality == 4;
        }
    }

    public static boolean isTileAnimated() {
        return settings.animatedTiles;
    }

    public static boolean isShaders() {
        return settings.shaders;
    }

    public static boolean isParticleLimit() {
        return settings.particleLimit;
    }

    public static boolean isRain() {
        return settings.rain;
    }

    public static boolean isWeatherEnabled() {
        return isRain();
    }

    public static boolean isWaterReflective() {
        return settings.waterReflective;
    }

    public static boolean isStretchScreen() {
        return settings.stretchScreen;
    }

    public static boolean isSprites() {
        return settings.sprites;
    }

    public static MaterialTexture getCurrentScreen() {
        return currentScreen;
    }

    public static void setCurrentScreen(MaterialTexture screenIn) {
        currentScreen = screenIn;
    }

    public static boolean isOptiFineLoaded() {
        return DebugLabels.loaded;
    }

    public static boolean isCloudsOff() {
        // Precedence: a nonzero clouds option decides first. Otherwise a non-default
        // DebugLabels.cloudOption decides while isOptiFineLoaded holds, and after that the
        // resource pack's cloudsMode. Off is value 3 at each numeric level, and with nothing set,
        // clouds are on.
        if (settings.clouds != 0) {
            return settings.clouds == 3;
        } else if (isOptiFineLoaded() && !DebugLabels.cloudOption.isDefault()) {
            return DebugLabels.cloudOption.isOff();
        } else {
            return cloudsMode != 0 ? cloudsMode == 3 : false;
        }
    }

    public static boolean isShadowsEnabled() {
        // Same precedence as isCloudsOff, but asking for fancy (value 2); with nothing set
        // anywhere, the graphics mode decides.
        if (settings.clouds != 0) {
            return settings.clouds == 2;
        } else if (isOptiFineLoaded() && !DebugLabels.cloudOption.isDefault()) {
            return DebugLabels.cloudOption.isFancy();
        } else {
            return cloudsMode != 0 ? cloudsMode == 2 : isNotFastRender();
        }
    }

    public static boolean isSingleCpu() {
        // A count of 0 also counts as single, and that is what cpuCount holds before
        // updateCpuCount runs.
        return getCpuCount() <= 1;
    }

    public static void setThreadPriorities() {
        updateCpuCount();
        int priority = 8;
        // Single CPU with atlas blur: main thread 10, server thread 1. Single CPU without it: both
        // 5. Several CPUs: main 10, server 5. Thread priorities are only hints to the scheduler.
        if (isSingleCpu()) {
            if (isAtlasBlur()) {
                mainThread.setPriority(10);
                setThreadPriority("Server thread", 1);
            } else {
                mainThread.setPriority(5);
                setThreadPriority("Server thread", 5);
            }
        } else {
            mainThread.setPriority(10);
            setThreadPriority("Server thread", 5);
        }

    }

    private static void setThreadPriority(String namePrefix, int priority) {
        try {
            ThreadGroup group = Thread.currentThread().getThreadGroup();
            if (group == null) {
                return;
            }

            // activeCount is only an estimate, so the array gets slack: 7 active threads give (7 +
            // 10) * 2 = 34 slots. enumerate with false skips subgroups, and unused slots stay null
            // and are skipped below.
            int size = (group.activeCount() + 10) * 2;
            Thread[] threads = new Thread[size];
            group.enumerate(threads, false);

            for(int i = 0; i < threads.length; ++i) {
                Thread thread = threads[i];
                // Matches by name prefix, so every thread whose name starts with namePrefix gets
                // the priority.
                if (thread != null && thread.getName().startsWith(namePrefix)) {
                    thread.setPriority(priority);
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a SecurityException from setPriority, is only logged.
            logWarnMessage(e.getClass().getName() + ": " + e.getMessage());
        }

    }

    public static boolean isVersionOptiFineNewer() {
        return getShortVersion() > shortVersion + 1.0E-5F;
    }

    public static int getWeatherLevel() {
        return settings.weatherLevel;
    }

    public static int compareVersions(String version, String otherVersion) {
        // Compares the split parts in order: prefix letter as text, then number, then suffix. "H1"
        // against "H2" gives 1 - 2 = -1; text not in letter-digits form splits into empty parts
        // whose numbers parse to -1.
        String[] parts = splitVersion(version);
        String[] otherParts = splitVersion(otherVersion);
        String prefix = parts[0];
        String otherPrefix = otherParts[0];
        if (!prefix.equals(otherPrefix)) {
            return prefix.compareTo(otherPrefix);
        } else {
            int number = parseIntOrDefault(parts[1], -1);
            int otherNumber = parseIntOrDefault(otherParts[1], -1);
            if (number != otherNumber) {
                return number - otherNumber;
            } else {
                String suffix = parts[2];
                String otherSuffix = otherParts[2];
                if (!suffix.equals(otherSuffix)) {
                    // a version without a suffix is newer than one with a suffix
                    if (suffix.isEmpty()) {
                        return 1;
                    }

                    if (otherSuffix.isEmpty()) {
                        return -1;
                    }
                }

                // Two different non-empty suffixes compare as plain text, so "_pre2" sorts before
                // "_pre3"; equal suffixes give 0.
                return suffix.compareTo(otherSuffix);
            }
        }
    }

    private static String[] splitVersion(String version) {
        if (version != null && version.length() > 0) {
            // One uppercase letter, at least one digit, then anything: "H12_pre" splits into "H",
            // "12" and "_pre". A lowercase letter or a leading digit fails and gives three empty
            // strings.
            Pattern pattern = Pattern.compile("([A-Z])([0-9]+)(.*)");
            Matcher matcher = pattern.matcher(version);
            if (matcher.matches()) {
                String letter = nullToEmpty(matcher.group(1));
                String number = nullToEmpty(matcher.group(2));
                String suffix = nullToEmpty(matcher.group(3));
                return new String[]{letter, number, suffix};
            } else {
                return new String[]{"", "", ""};
            }
        } else {
            return new String[]{"", "", ""};
        }
    }

    public static boolean isHighWeather() {
        return getWeatherLevel() > 1;
    }

    public static boolean isShowCapes() {
        return settings.showCapes;
    }

    public static boolean isFancyRain() {
        // rainQuality 0 follows the graphics mode and 2 forces fancy; any other value gives false.
        if (settings.rainQuality == 0) {
            return isNotFastRender();
        } else {
            return settings.rainQuality == 2;
        }
    }

    public static void loadCloudsSetting() {
        // Reset first, so a pack without the clouds property clears any mode an earlier pack set.
        cloudsMode = 0;
        ResourceIndex resourceIndex = getResourcePackSource();

        try {
            if (resourceIndex == null) {
                return;
            }

            // Any failure in finding, opening or reading the resource lands in the empty catch
            // below and leaves cloudsMode at 0.
            InputStream in = resourceIndex.getResource(new ResourceLocation("optifine/color.properties")).openStream();
            if (in == null) {
                return;
            }

            Properties properties = new TrimmedProperties();
            try {
                properties.load(in);
            } finally {
                in.close();
            }
            String clouds = properties.getProperty("clouds");
            if (clouds == null) {
                return;
            }

            logInfo("Texture pack clouds: " + clouds);
            // Matched after lowercasing, so "Fancy" gives 2; an unrecognised word leaves 0. The
            // raw value is logged before this step.
            clouds = clouds.toLowerCase();
            if (clouds.equals("fast")) {
                cloudsMode = 1;
            }

            if (clouds.equals("fancy")) {
                cloudsMode = 2;
            }

            if (clouds.equals("off")) {
                cloudsMode = 3;
            }
        } catch (Exception e) {
            ;
        }

    }

    public static void logInfo(String message) {
        logger.info("[OptiFine] " + message);
    }

    public static void logWarnMessage(String message) {
        logger.warn("[OptiFine] " + message);
    }

    public static void logWarnWithCause(String message, Throwable cause) {
        logger.warn("[OptiFine] " + message, cause);
    }

    public static void logDebug(String message) {
        // Messages are dropped unless log.detail was set, and when they pass they go out at info
        // level, not debug.
        if (logDetail) {
            logger.info("[OptiFine] " + message);
        }

    }

    public static void logError(String message) {
        logger.error("[OptiFine] " + message);
    }

    public static void logErrorWithCause(String message, Throwable cause) {
        logger.error("[OptiFine] " + message, cause);
    }

    public static void logSystem(String message) {
        // System report lines go out as ordinary info messages carrying the same prefix.
        logInfo(message);
    }

    public static void drawDebugText(PoseStack poseStack) {
        int updates = getSavedCount();
        int entries = minecraft.levelRenderer.getEntryCount();
        int visibleChunks = minecraft.levelRenderer.getVisibleChunkCount();
        int ticks = minecraft.levelRenderer.getTicks();
        // Builds text such as "60/40 fps, C: 12, E: 8+3, U: 5": the entry count after C, the
        // visible chunk count and ticks after E, and the saved chunk-update count after U.
        String text = getFpsString() + ", C: " + entries + ", E: " + visibleChunks + "+" + ticks + ", U: " + updates;
        minecraft.font.drawShadow(poseStack, text, 2.0F, 2.0F, -2039584);
    }

    public static int[] appendInt(int[] array, int value) {
        // Copies into a new array one element longer; the input is left unchanged.
        return concatInts(array, new int[]{value});
    }

    public static boolean isRenderRegions() {
        return settings.renderRegions;
    }

    public static boolean isShadersOff() {
        return shadersDisabled;
    }

    public static void setShadersDisabled(boolean disabled) {
        shadersDisabled = disabled;
    }

    public static String getBuildSummary() {
        StringBuffer buffer = new StringBuffer(32);
        // With dynamic lights on, the result starts with their count, as in "DL: 3, " before the
        // version name; DebugLabels.getPackInfo is appended only when it is non-null.
        if (isDynamicLights()) {
            buffer.append("DL: ");
            buffer.append(String.valueOf(DynamicLights.getCount()));
            buffer.append(", ");
        }

        buffer.append(getVersionName());
        String packInfo = DebugLabels.getPackInfo();
        if (packInfo != null) {
            buffer.append(", ");
            buffer.append(packInfo);
        }

        return buffer.toString();
    }

    public static void writeFile(File file, String text) throws IOException {
        // getBytes with ASCII writes any character it cannot encode as '?'.
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("ASCII"));
        out.close();
    }

    public static String getBuildString() {
        // Cached after the first read. A missing resource returns null without caching, so each
        // call looks again. Any failure, including an empty file with no lines[0], caches an empty
        // string instead.
        if (buildInfo == null) {
            try {
                InputStream in = findResourceStream("/buildof.txt");
                if (in == null) {
                    return null;
                }

                String[] lines;
                try {
                    lines = readLinesFromStream(in);
                } finally {
                    in.close();
                }
                // Only the first line of the build resource is kept.
                buildInfo = lines[0];
            } catch (Exception e) {
                logWarnMessage(e.getClass().getName() + ": " + e.getMessage());
                buildInfo = "";
            }
        }

        return buildInfo;
    }

    public static InputStream findResourceStream(String path) {
        // ClientHooks gets the first chance. Otherwise the class's own loader resolves the path,
        // where a leading slash means the classpath root.
        InputStream in = ClientHooks.getResourceStream(path);
        if (in != null) {
            return in;
        } else {
            Object resource = ClientState.class.getResourceAsStream(path);
            return (InputStream)resource;
        }
    }

    public static boolean isShowFps() {
        return settings.showFps;
    }

    public static String nullToEmpty(String value) {
        if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, then closes the stream, so the caller must
     * not use it afterwards.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int read;
        while((read = in.read(buffer)) >= 0) {
            out.write(buffer, 0, read);
        }

        in.close();
        return out.toByteArray();
    }

    public static String[] readFileLines(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return readLinesFromStream(in);
        } finally {
            in.close();
        }
    }

    public static String[] readLinesFromStream(InputStream in) throws IOException {
        ArrayList lines = new ArrayList();
        // Decodes as ASCII, so bytes above 127 become the replacement character. The stream is not
        // closed here; callers such as readFileLines and getBuildString close it.
        InputStreamReader streamReader = new InputStreamReader(in, "ASCII");
        BufferedReader reader = new BufferedReader(streamReader);

        String line;
        while((line = reader.readLine()) != null) {
            lines.add(line);
        }

        String[] result = (String[])lines.toArray(new String[lines.size()]);
        return result;
    }

    public static String getFpsString() {
        int currentFps = getCurrentFps();
        int minFps = getMaxFps();
        if (frameTimeEnabled) {
            // Clamped to at least 1 so the division never meets 0 or a negative rate such as
            // getCurrentFps's -1 default. 60 and 40 fps give "16.7/25.0 ms"; String.format uses
            // the default locale, so some systems print a comma.
            String currentMs = String.format("%.1f", 1000.0 / (double)clampInt(currentFps, 1, Integer.MAX_VALUE));
            String minMs = String.format("%.1f", 1000.0 / (double)clampInt(minFps, 1, Integer.MAX_VALUE));
            return currentMs + "/" + minMs + " ms";
        } else {
            // Without frame.time the text reads like "60/40 fps", where the second number is
            // maxFps from updateFrameEstimate.
            return currentFps + "/" + minFps + " fps";
        }
    }

    public static int getMaxFps() {
        return maxFps;
    }

    public static LevelRenderer getChunkRenderer() {
        return minecraft.getChunkRenderDispatcher().renderer;
    }

    public static int getRenderDistance() {
        return settings.renderDistance;
    }

    public static boolean hasEnhancedLight() {
        // Enhanced light follows from a weather level above 1 or a positive quality snapshot;
        // getMinFilter and isRenderOnDemand both branch on it.
        if (getWeatherLevel() > 1) {
            return true;
        } else {
            return getQuality() > 0;
        }
    }

    public static int getCurrentFps() {
        return GlfwHelper.getInt(GlfwHelper.currentFps, -1);
    }

    public static int getJitterAmount() {
        return settings.jitterAmount;
    }

    public static float getScreenScale() {
        // A negative DebugLabels.screenScale means no value from there, so the option's scale is
        // used; the option is read only then or when isOptiFineLoaded is false.
        return isOptiFineLoaded() && DebugLabels.screenScale >= 0.0F ? DebugLabels.screenScale : (float)settings.screenScale;
    }

    public static int[] concatInts(int[] first, int[] second) {
        // Both arrays must be non-null; the result is always a new array holding first's values,
        // then second's.
        if (first != null && second != null) {
            int firstLength = first.length;
            int secondLength = second.length;
            int totalLength = firstLength + secondLength;
            int[] result = new int[totalLength];
            System.arraycopy(first, 0, result, 0, firstLength);

            for(int i = 0; i < second.length; ++i) {
                result[i + firstLength] = second[i];
            }

            return result;
        } else {
            throw new NullPointerException("The given array is NULL");
        }
    }

    public static float getRenderScale() {
        return settings.renderScale;
    }

    public static boolean isShaderSupported() {
        // Gated twice: no support while dynamic lights are off, else DebugLabels decides when
        // loaded, and the answer is true when it is not.
        if (!isDynamicLights()) {
            return false;
        } else {
            return isOptiFineLoaded() ? DebugLabels.isSupported() : true;
        }
    }

    public static boolean isDynamicLights() {
        // Every value except 3 turns dynamic lights on; isDynamicLightsFast picks out 1.
        if (settings.dynamicLights != 3) {
            return true;
        }
        return false;
    }

    public static boolean isDynamicLightsFast() {
        if (settings.dynamicLights == 1) {
            return true;
        }
        return false;
    }

    public static boolean isShaderConfigEnabled() {
        // Both shader-config queries need customGui first and then defer to DebugLabels when
        // isOptiFineLoaded holds.
        if (!isCustomGui()) {
            return false;
        } else {
            return isOptiFineLoaded() ? DebugLabels.isConfigEnabled() : true;
        }
    }

    public static boolean isShaderPackSelected() {
        if (!isCustomGui()) {
            return false;
        } else {
            return isOptiFineLoaded() ? DebugLabels.isPackSelected() : true;
        }
    }

    public static boolean isCustomGui() {
        return settings.customGui;
    }

    public static boolean isShadersDisabled() {
        // False when DebugLabels is not loaded; otherwise the negation of DebugLabels.isEnabled.
        return !isOptiFineLoaded() ? false : !DebugLabels.isEnabled();
    }

    public static boolean isVolatileEnabled() {
        return settings.volatileEnabled;
    }

    public static boolean isLegacyMode() {
        return settings.legacyMode;
    }

    public static boolean containsInt(int value, int[] array) {
        for(int i = 0; i < array.length; ++i) {
            if (array[i] == value) {
                return true;
            }
        }

        return false;
    }

    public static int getVersionCode() {
        // Computed once: "1.17.1" becomes 10000 * 1 + 100 * 17 + 1 = 11701. Missing or unparseable
        // parts count as 0, and text without a dot is replaced by the release target from
        // ForbiddenChars.
        if (versionCode < 0) {
            String version = "1.17.1";
            if (!version.contains(".")) {
                version = ForbiddenChars.getCurrentVersion().getReleaseTarget();
            }

            String[] parts = splitTokens(version, ".");
            int code = 0;
            if (parts.length > 0) {
                code += 10000 * parseIntOrDefault(parts[0], 0);
            }

            if (parts.length > 1) {
                code += 100 * parseIntOrDefault(parts[1], 0);
            }

            if (parts.length > 2) {
                code += 1 * parseIntOrDefault(parts[2], 0);
            }

            versionCode = code;
        }

        return versionCode;
    }

    public static int[] toPrimitive(Integer[] values) {
        // Null gives null, and an empty array gives a new empty one; a null element throws
        // NullPointerException when unboxed.
        if (values == null) {
            return null;
        } else if (values.length == 0) {
            return new int[0];
        } else {
            int[] result = new int[values.length];

            for(int i = 0; i < result.length; ++i) {
                result[i] = values[i];
            }

            return result;
        }
    }

    public static Object[] removeElement(Object[] array, Object element) {
        // List.remove(Object) drops only the first element that equals element. The result keeps
        // the input's component type and has the same length when nothing matched.
        List list = new ArrayList(Arrays.asList(array));
        list.remove(element);
        return toTypedArray((Collection)list, array.getClass().getComponentType());
    }

    public static String[] splitTokens(String text, String delimiters) {
        // StringTokenizer treats each character of delimiters as a separator and skips empty
        // tokens, so "1..17" gives ["1", "17"].
        StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
        ArrayList tokens = new ArrayList();

        while(tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken());
        }

        String[] result = (String[])tokens.toArray(new String[tokens.size()]);
        return result;
    }

    public static boolean isDynamicFov() {
        // Complement of isDynamicScreen: fovMode 3 turns this off and that one on.
        if (settings.fovMode != 3) {
            return true;
        } else {
            return false;
        }
    }

    public static String readStreamAsString(InputStream in, String charset) throws IOException {
        // Each line gets a trailing newline, so "a\r\nb" comes back as "a\nb\n"; the input stream
        // is closed before returning.
        InputStreamReader streamReader = new InputStreamReader(in, charset);
        BufferedReader reader = new BufferedReader(streamReader);
        StringBuffer buffer = new StringBuffer();

        String line;
        while((line = reader.readLine()) != null) {
            buffer.append(line);
            buffer.append("\n");
        }

        in.close();
        return buffer.toString();
    }

    public static String readStreamAsAscii(InputStream in) throws IOException {
        return readStreamAsString(in, "ASCII");
    }

    public static int clampInt(int value, int min, int max) {
        // When min exceeds max, a value below min gives min and any other value gives max:
        // clampInt(5, 10, 0) returns 10.
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // A NaN value fails both comparisons and comes back unchanged.
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static double clampDouble(double value, double min, double max) {
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static long clampLong(long value, long min, long max) {
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    public static float clampUnit(float value) {
        // Limits to 0..1, so 1.5 gives 1; NaN passes through unchanged.
        if (value < 0.0F) {
            return 0.0F;
        } else {
            return value > 1.0F ? 1.0F : value;
        }
    }

    public static boolean containsEqual(Object value, Object[] array) {
        // Uses equalsSafe, so a null value matches a null element; a null array gives false.
        if (array == null) {
            return false;
        } else {
            for(int i = 0; i < array.length; ++i) {
                if (equalsSafe(value, array[i])) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean containsIdentity(Object value, Object[] array) {
        // Identity only: two equal but distinct strings do not match.
        if (array == null) {
            return false;
        } else {
            for(int i = 0; i < array.length; ++i) {
                if (value == array[i]) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean equalsSafe(Object first, Object second) {
        // The same object, or both null, is equal; a null first with a non-null second is not, and
        // otherwise first.equals decides.
        if (first == second) {
            return true;
        } else {
            return first == null ? false : first.equals(second);
        }
    }

    public static void checkNotNull(Object value, String message) throws NullPointerException {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static String joinObjects(Object[] array, String separator) {
        if (array == null) {
            return "";
        } else {
            // Null elements print as "null" through String.valueOf, and a null array gives an
            // empty string; five characters per element is only the starting capacity.
            StringBuffer buffer = new StringBuffer(array.length * 5);

            for(int i = 0; i < array.length; ++i) {
                Object element = array[i];
                if (i > 0) {
                    buffer.append(separator);
                }

                buffer.append(String.valueOf(element));
            }

            return buffer.toString();
        }
    }

    public static String joinObjectsComma(Object[] array) {
        return joinObjects(array, ", ");
    }

    public static boolean isNotNative() {
        return settings.screenMode != 2;
    }

    public static boolean isWindowedMode() {
        if (settings.screenMode == 1) {
            return true;
        }
        return false;
    }

    public static boolean isJavaOptimized() {
        return settings.javaOptimized;
    }

    public static int getOsBitness() {
        // Decides by whether the environment variable ProgramFiles(X86) is present: present gives
        // 64 and absent gives 32, so any system lacking that variable reports 32.
        String programFiles = System.getenv("ProgramFiles(X86)");
        return programFiles != null ? 64 : 32;
    }

    public static int getJvmBitness() {
        // The first of these properties that contains "64" wins, as an os.arch of "amd64" would;
        // if none does, the result is 32.
        String[] propertyNames = {"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"};

        for(int i = 0; i < propertyNames.length; ++i) {
            String property = System.getProperty(propertyNames[i]);
            if (property != null && property.contains("64")) {
                return 64;
            }
        }

        return 32;
    }

    public static Object[] toTypedArray(Collection collection, Class elementClass) {
        // A null collection or class gives null, and primitive classes are refused because the
        // result must be an Object[]. The array is sized exactly, so toArray fills it and returns
        // it.
        if (collection == null) {
            return null;
        } else if (elementClass == null) {
            return null;
        } else if (elementClass.isPrimitive()) {
            throw new IllegalArgumentException("Can not make arrays with primitive elements (int, double), element class: " + elementClass);
        } else {
            Object[] result = (Object[]) Array.newInstance(elementClass, collection.size());
            return collection.toArray(result);
        }
    }

    public static Object[] concatArrays(Object[] first, Object[] second) {
        // When second is empty, first itself is returned rather than a copy. second must be
        // non-null, and its elements must fit first's component type or System.arraycopy throws
        // ArrayStoreException.
        if (first == null) {
            throw new NullPointerException("The given array is NULL");
        } else {
            int secondLength = second.length;
            if (secondLength == 0) {
                return first;
            } else {
                int firstLength = first.length;
                int totalLength = firstLength + secondLength;
                Object[] result = (Object[]) Array.newInstance(first.getClass().getComponentType(), totalLength);
                System.arraycopy(first, 0, result, 0, firstLength);
                System.arraycopy(second, 0, result, firstLength, second.length);
                return result;
            }
        }
    }

    public static String joinInts(int[] array, String separator) {
        if (array == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(array.length * 5);

            for(int i = 0; i < array.length; ++i) {
                int element = array[i];
                if (i > 0) {
                    buffer.append(separator);
                }

                buffer.append(String.valueOf(element));
            }

            return buffer.toString();
        }
    }

    public static String joinIntsComma(int[] array) {
        return joinInts(array, ", ");
    }

    public static Object[] appendElement(Object[] array, Object element) {
        if (array == null) {
            throw new NullPointerException("The given array is NULL");
        } else {
            int length = array.length;
            int newLength = length + 1;
            // The new array keeps the input's runtime component type, so element must be
            // assignable to it or the store throws ArrayStoreException.
            Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), newLength);
            System.arraycopy(array, 0, result, 0, length);
            result[length] = element;
            return result;
        }
    }

    public static Object[] insertElement(Object[] array, Object element, int index) {
        // index may run from 0 to array.length inclusive; any other value throws
        // IndexOutOfBoundsException from List.add.
        List list = new ArrayList(Arrays.asList(array));
        list.add(index, element);
        Object[] result = (Object[]) Array.newInstance(array.getClass().getComponentType(), list.size());
        return list.toArray(result);
    }

    public static boolean isSinglePlayer() {
        // False with no integrated server, and also when that server is an IntegratedServer that
        // is published; any other server counts as single player.
        if (minecraft.getSingleplayerServer() == null) {
            return false;
        } else {
            return minecraft.getSingleplayerServer() instanceof IntegratedServer && minecraft.getSingleplayerServer().isPublished() ? false : true;
        }
    }

    public static void sleepMs(long millis) {
        try {
            // An interrupt ends the sleep early and is only logged; Thread.sleep clears the
            // interrupted flag when it throws, so callers do not see it.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            logErrorWithCause("", e);
        }

    }

    public static int mixBits(int value) {
        // Mixes an int with xor-shifts and a multiply, where overflow wraps and >> copies the sign
        // bit. The same input always gives the same output.
        value ^= 61;
        value ^= value >> 16;
        value += value << 3;
        value ^= value >> 4;
        value *= 668265261;
        value ^= value >> 15;
        return value;
    }

    public static int hashCombine(BlockPos pos, int seed) {
        // Feeds the seed, then x, y and z, through mixBits in turn, so swapping coordinates
        // changes the result, while the same position and seed always give the same value.
        seed = mixBits(seed + 37);
        seed = mixBits(seed + pos.getX());
        seed = mixBits(seed + pos.getY());
        seed = mixBits(seed + pos.getZ());
        return seed;
    }

    public static boolean isKeyPressed(int key) {
        // True only when GLFW reports the key's state as 1; the window must already exist.
        return GLFW.glfwGetKey(minecraft.getWindow().getHandle(), key) == 1;
    }

    public static GameOptions getSettings() {
        return settings;
    }

    public static boolean isSmoothBlend() {
        return settings.smoothBlend;
    }

    public static boolean isAtlasBlur() {
        return settings.atlasBlur;
    }

    public static boolean isFrameTimeEnabled() {
        return frameTimeEnabled;
    }

    public static boolean isFancyLeaves() {
        // leaves value 2 is fancy, and isLeavesOn treats every value except 3 as on.
        return settings.leaves == 2;
    }

    public static boolean isLeavesOn() {
        if (settings.leaves != 3) {
            return true;
        }
        return false;
    }

    public static boolean isSmoothSky() {
        return settings.waterMode != 3;
    }

    public static String readFileString(File file) throws IOException {
        // readStreamAsString closes the file stream once reading completes.
        return readStreamAsString(new FileInputStream(file), "ASCII");
    }

    public static boolean isDynamicScreen() {
        return settings.fovMode == 3;
    }

    public static boolean isZoomEnabled() {
        return settings.zoom;
    }

    public static boolean isExpensiveLighting() {
        if (isOptiFineLoaded() && !DebugLabels.isLightingAllowed()) {
            return false;
        } else {
            // Refused outright when DebugLabels is loaded and disallows lighting. Otherwise
            // expensiveLighting 0 follows the graphics mode, 2 forces it on, and other values give
            // false.
            return settings.expensiveLighting == 0 ? isNotFastRender() : settings.expensiveLighting == 2;
        }
    }

    public static boolean isDoubleBuffered() {
        return settings.doubleBuffered;
    }

    public static boolean isFancyGrass() {
        if (settings.renderQuality == 0) {
            return isNotFastRender();
        } else {
            return settings.renderQuality != 1;
        }
    }

    public static boolean isSwitchEnabled() {
        return settings.switchEnabled;
    }

    public static boolean isReflectiveWater() {
        // reflectiveWater 0 follows the graphics mode, 2 forces it on, and other values turn it
        // off.
        if (settings.reflectiveWater == 0) {
            return isNotFastRender();
        } else {
            return settings.reflectiveWater == 2;
        }
    }

    public static boolean isDynamicSky() {
        return settings.dynamicSky;
    }

    public static void postNotification(String title, String message) {
        // The new screen is given the current minecraft.screen before it replaces it.
        DetailsScreen screen = new DetailsScreen(minecraft.screen, title, message);
        minecraft.setScreen(screen);
    }

    public static boolean isClassic() {
        // animationMode values 0, 1 and 2 each answer one of these three methods, and any other
        // value answers none.
        return settings.animationMode == 0;
    }

    public static boolean isAnimatedModern() {
        return settings.animationMode == 1;
    }

    public static boolean isAnimatedCustom() {
        return settings.animationMode == 2;
    }

    public static boolean isFabulousMode() {
        return settings.graphicsMode == GraphicsMode.FABULOUS;
    }

    public static boolean isAutoConnect() {
        return settings.autoConnect;
    }

    public static boolean isFancySnow() {
        return settings.weatherQuality == 3;
    }

    public static boolean isFastRender() {
        return settings.fastRender;
    }

    public static boolean isNotFastRender() {
        // Every option left at 0 falls back to this test: any graphics mode other than FAST
        // counts, FABULOUS included.
        return settings.graphicsMode != GraphicsMode.FAST;
    }

    public static boolean isSimpleFog() {
        return settings.renderQuality == 4;
    }

    public static String joinFloats(float[] array, String separator) {
        // Same layout as joinObjects; floats print through String.valueOf, so 1 becomes "1.0".
        if (array == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(array.length * 5);

            for(int i = 0; i < array.length; ++i) {
                float element = array[i];
                if (i > 0) {
                    buffer.append(separator);
                }

                buffer.append(String.valueOf(element));
            }

            return buffer.toString();
        }
    }

    public static String joinFloatsComma(float[] array) {
        return joinFloats(array, ", ");
    }

    public static String joinListComma(List list) {
        return joinList(list, ", ");
    }

    public static String joinList(List list, String separator) {
        // Same layout as joinObjects, for a List read by index.
        if (list == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(list.size() * 5);

            for(int i = 0; i < list.size(); ++i) {
                Object element = list.get(i);
                if (i > 0) {
                    buffer.append(separator);
                }

                buffer.append(String.valueOf(element));
            }

            return buffer.toString();
        }
    }

    public static String joinBooleans(boolean[] array, String separator) {
        if (array == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(array.length * 5);

            for(int i = 0; i < array.length; ++i) {
                boolean element = array[i];
                if (i > 0) {
                    buffer.append(separator);
                }

                buffer.append(String.valueOf(element));
            }

            return buffer.toString();
        }
    }
}
