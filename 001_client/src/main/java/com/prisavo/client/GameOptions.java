package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.glfw.GLFW;

/**
 * The player's settings. Every public setting of a plain type (flag, number, text, choice, list of
 * texts) is kept in options.txt in the game folder as "name:value" lines, read when the client
 * starts and written by save(); sound volumes are kept per category as "soundCategory_NAME:value"
 * and key bindings as "key_NAME:KEY".
 */
public final class GameOptions {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final String SOUND_PREFIX = "soundCategory_";
    private static final String KEY_PREFIX = "key_";
    private static final Gson GSON = new Gson();

    public int renderDistance = 12;
    /**
     * Distance used to scale how far entities are drawn; see the level renderer.
     */
    public int sensitivity = 12;
    public double volume = 1.0D;
    public GraphicsMode graphicsMode = GraphicsMode.FANCY;
    public CloudQuality particleLevel = CloudQuality.ALL;
    public AttackIndicatorMode attackIndicator = AttackIndicatorMode.CROSSHAIR;
    public ChatVisibility chatVisibility = ChatVisibility.FULL;
    public boolean ambientOcclusion = true;
    public boolean entityShadows = true;
    public int mipmapLevels = 4;
    public int framerateLimit = 120;
    public int chunkUpdates = 1;
    public boolean chunkUpdatesDynamic;
    public boolean smoothFps;
    public boolean smoothWorld;
    public boolean fastRender;
    public boolean fastMath;
    public boolean renderRegions;
    public boolean smartAnimations;
    public boolean lazyChunkLoading = true;
    /*
     * The render extras ClientState reads. The code gives no defaults: a mode starts at 0 (the
     * default mode), what draws the plain game starts on, every other extra starts off, and the
     * scales start at 1.
     */
    // As ClientState's own fallback before the settings are set.
    public int maxMipmap = 10;
    public int qualityLevel;
    public int weatherQuality;
    public int mipmapType;
    public int sky;
    public int waterMode;
    public int textureCount;
    public int renderQuality;
    public int clouds;
    public int weatherLevel;
    public int rainQuality;
    public int jitterAmount;
    public int screenScale = 1;
    public float renderScale = 1.0F;
    public int dynamicLights;
    public int fovMode;
    public int screenMode;
    public int leaves;
    public int expensiveLighting;
    public int reflectiveWater;
    public int animationMode;
    public boolean animatedMoon = true;
    public boolean animatedFire = true;
    public boolean animatedTiles = true;
    public boolean rain = true;
    public boolean sprites = true;
    public boolean showCapes = true;
    public boolean dropShadow = true;
    public boolean translucentBlocks = true;
    public boolean renderOnDemand;
    public boolean occlusionCulling;
    public boolean depthAllowed;
    public boolean customColors;
    public boolean customSounds;
    public boolean showGlError;
    public boolean fastLoad;
    public boolean smoothInput;
    public boolean anisotropicFiltering;
    public boolean antialiasing;
    public boolean naturalTextures;
    public boolean fogOff;
    public boolean shaders;
    public boolean particleLimit;
    public boolean waterReflective;
    public boolean stretchScreen;
    public boolean showFps;
    public boolean customGui;
    public boolean volatileEnabled;
    public boolean legacyMode;
    public boolean javaOptimized;
    public boolean smoothBlend;
    public boolean atlasBlur;
    public boolean zoom;
    public boolean doubleBuffered;
    public boolean switchEnabled;
    public boolean dynamicSky;
    public boolean autoConnect;
    public boolean cullingEnabled;
    /** The extra pass that draws a block's emissive substitute over it; off by default (a plain value). */
    public boolean emissiveBlocks;
    /** Whether block model variants are picked by block position; on by default (a plain value). */
    public boolean alternateBlocks = true;
    /** When set, the world event handlers leave attack events alone; kept in options.txt like the other flags. */
    public boolean disabled;
    /** The value the restricted entry's cycle button shows (EntrySelectionScreen); off by default (a plain value). */
    public boolean restrictedValue;
    /**
     * The tutorial step the player has reached.
     */
    public InputMode tutorialStep = InputMode.MOVEMENT;
    public boolean finishBeforeTerrain;
    public double cloudHeight;
    public double fov = 70.0D;
    public float fovEffectScale = 1.0F;
    public double gamma = 0.5D;
    public boolean hudHidden;
    public boolean thirdPersonView;
    public boolean debugEnabled;
    /** The debug part of the options, read by the voice tick runner (follows debugEnabled). */
    public final Options debug = new Options(this);
    /** Online flag the status-icon overlay reads before it draws its icon. */
    public boolean connected;
    public boolean showItemName = true;
    public boolean advancedTooltips;
    public boolean touchscreen;
    public boolean hideAddress;
    public boolean showRawText;
    public boolean sprintSetting = true;
    public boolean suggestionsEnabled = true;
    public boolean useNativeTransport = true;
    public String language = "en_us";
    /** The ids of the selected resource packs, in the pack repository's order; at first the built-in pack alone. */
    public List<String> resourcePacks = Lists.newArrayList(VanillaPackSource.PACK_ID);
    public double chatScale = 1.0D;
    public double chatWidth = 1.0D;
    public double chatHeightFocused = 1.0D;
    public double chatHeightUnfocused = 0.5D;
    public double chatOpacity = 1.0D;
    public double lineSpacing;
    public double messageDelay;
    public boolean chatColors = true;
    public boolean chatLinksDisabled;
    public boolean chatFiltered;
    public int shadowStyle;
    public double textBackgroundOpacity = 0.5D;
    /**
     * When set, only chat uses textBackgroundOpacity and other text keeps the background it asks for.
     */
    public boolean backgroundForChatOnly = true;
    public boolean invertMouse;
    public double mouseSensitivity = 0.5D;
    public double mouseWheelSensitivity = 1.0D;
    public boolean discreteMouseScroll;
    public boolean rawMouseInput = true;
    /**
     * Where the camera is: in the player's eyes or behind or in front of the player.
     */
    public Perspective perspective = Perspective.FIRST_PERSON;
    public CloudStatus cloudStatus = CloudStatus.FANCY;

    public final KeyBindingEntry keyUp = new KeyBindingEntry("key.up", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBindingEntry keyLeft = new KeyBindingEntry("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBindingEntry keyDown = new KeyBindingEntry("key.down", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBindingEntry keyRight = new KeyBindingEntry("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBindingEntry keyJump = new KeyBindingEntry("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyBindingEntry keyShift = new KeyBindingEntry("key.shift", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBindingEntry keySprint = new KeyBindingEntry("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyBindingEntry keyInventory = new KeyBindingEntry("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyBindingEntry keyAttack = new KeyBindingEntry("key.attack", KeyNames.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyBindingEntry keyUse = new KeyBindingEntry("key.use", KeyNames.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyBindingEntry keyPickItem = new KeyBindingEntry("key.pickItem", KeyNames.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.gameplay");
    public final KeyBindingEntry keyDrop = new KeyBindingEntry("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyBindingEntry keyChat = new KeyBindingEntry("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    public final KeyBindingEntry keyCommand = new KeyBindingEntry("key.command", GLFW.GLFW_KEY_SLASH, "key.categories.multiplayer");
    public final KeyBindingEntry keyTogglePerspective = new KeyBindingEntry("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
    public final KeyBindingEntry saveHotbarKey = new KeyBindingEntry("key.saveHotbar", GLFW.GLFW_KEY_C, "key.categories.creative");
    public final KeyBindingEntry loadHotbarKey = new KeyBindingEntry("key.loadHotbar", GLFW.GLFW_KEY_X, "key.categories.creative");
    /**
     * Held to show the list of players.
     */
    public final KeyBindingEntry chatSettings = new KeyBindingEntry("key.playerlist", GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");
    public final KeyBindingEntry[] hotbarKeys = new KeyBindingEntry[9];
    public KeyBindingEntry[] keyMappings;

    private final Map<MobType, Float> soundVolumes = new EnumMap<>(MobType.class);
    private final File optionsFile;

    public GameOptions(File gameDirectory) {
        for (int i = 0; i < this.hotbarKeys.length; i++) {
            this.hotbarKeys[i] = new KeyBindingEntry("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        }
        this.keyMappings = ArrayUtils.addAll(new KeyBindingEntry[] {this.keyUp, this.keyLeft, this.keyDown, this.keyRight, this.keyJump, this.keyShift, this.keySprint, this.keyInventory, this.keyAttack, this.keyUse, this.keyPickItem, this.keyDrop, this.keyChat, this.keyCommand, this.keyTogglePerspective, this.saveHotbarKey, this.loadHotbarKey, this.chatSettings}, this.hotbarKeys);
        this.optionsFile = new File(gameDirectory, "options.txt");
        this.load();
    }

    /**
     * Reads options.txt; unknown names and unreadable values are logged and skipped.
     */
    public void load() {
        if (!this.optionsFile.exists()) {
            return;
        }
        Map<String, String> values = Maps.newHashMap();
        try {
            for (String line : Files.readAllLines(this.optionsFile.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    values.put(line.substring(0, colon), line.substring(colon + 1));
                }
            }
        } catch (IOException e) {
            LOGGER.error("Failed to load options", e);
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String name = entry.getKey();
            try {
                if (name.startsWith(SOUND_PREFIX)) {
                    this.soundVolumes.put(MobType.valueOf(name.substring(SOUND_PREFIX.length())), Float.parseFloat(entry.getValue()));
                    continue;
                }
                if (name.startsWith(KEY_PREFIX)) {
                    this.findKey(name.substring(KEY_PREFIX.length())).setKey(keyOf(entry.getValue()));
                    continue;
                }
                Field field = GameOptions.class.getField(name);
                if (isSaved(field)) {
                    field.set(this, parse(field.getType(), entry.getValue()));
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                LOGGER.warn("Skipping bad option: {}:{}", name, entry.getValue());
            }
        }
    }

    /**
     * The binding of that name among the key mappings.
     */
    private KeyBindingEntry findKey(String name) {
        for (KeyBindingEntry key : this.keyMappings) {
            if (key.getName().equals(name)) {
                return key;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * The key a saved key name stands for: its kind's prefix, a dot and its code ("key.keyboard.32").
     */
    private static InputKey keyOf(String name) {
        int dot = name.lastIndexOf('.');
        for (KeyNames kind : KeyNames.values()) {
            if (kind.prefix.equals(name.substring(0, Math.max(dot, 0)))) {
                return kind.fromCode(Integer.parseInt(name.substring(dot + 1)));
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Binds the key entry to the given key and saves the options. */
    public void setKey(KeyBindingEntry entry, InputKey key) {
        entry.setKey(key);
        this.save();
    }

    /**
     * Writes every saved setting, the sound volumes and the key bindings to options.txt.
     */
    public void save() {
        try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(this.optionsFile.toPath(), StandardCharsets.UTF_8))) {
            for (Field field : GameOptions.class.getFields()) {
                Object value = isSaved(field) ? field.get(this) : null;
                if (value != null) {
                    writer.println(field.getName() + ":" + (value instanceof Enum ? ((Enum) value).name() : value instanceof List ? GSON.toJson(value) : value));
                }
            }
            for (KeyBindingEntry key : this.keyMappings) {
                writer.println(KEY_PREFIX + key.getName() + ":" + key.getKey().getName());
            }
            for (Map.Entry<MobType, Float> entry : this.soundVolumes.entrySet()) {
                writer.println(SOUND_PREFIX + entry.getKey().name() + ":" + entry.getValue());
            }
        } catch (IOException | IllegalAccessException e) {
            LOGGER.error("Failed to save options", e);
        }
    }

    /**
     * Writes the settings out now; the same as save().
     */
    public void flush() {
        this.save();
    }

    /**
     * Records that a setting changed by writing the settings out.
     */
    public void markDirty() {
        this.save();
    }

    /**
     * The flag an option stands for: the setting named by the last part of the option's key.
     */
    private static Field flagOf(Option option) throws NoSuchFieldException {
        String key = option.getKey();
        Field field = GameOptions.class.getField(key.substring(key.lastIndexOf('.') + 1));
        if (field.getType() != boolean.class || !isSaved(field)) {
            throw new NoSuchFieldException(key);
        }
        return field;
    }

    /**
     * Moves a flag option on by the given number of steps through its two values, on and off.
     */
    public void cycle(Option option, int steps) {
        try {
            Field field = flagOf(option);
            field.setBoolean(this, field.getBoolean(this) ^ (steps & 1) != 0);
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("No setting for option {}", option.getKey());
        }
    }

    /**
     * "label: value" for a flag option, through the language table.
     */
    public TextNode getDisplayText(Option option) {
        TextNode label = new TranslatableComponent(option.getKey());
        try {
            return ComponentFactory.labelWithValue(label, flagOf(option).getBoolean(this) ? ComponentFactory.OPTION_ON : ComponentFactory.OPTION_OFF);
        } catch (ReflectiveOperationException e) {
            return label;
        }
    }

    /**
     * The number a slider option stands for: the setting named by the last part of the option's key.
     */
    private static Field numberOf(Option option) throws NoSuchFieldException {
        String key = option.getKey();
        Field field = GameOptions.class.getField(key.substring(key.lastIndexOf('.') + 1));
        Class<?> type = field.getType();
        if (type != int.class && type != float.class && type != double.class || !isSaved(field)) {
            throw new NoSuchFieldException(key);
        }
        return field;
    }

    /**
     * The value of a slider option's setting; the option's minimum when it has none.
     */
    public double getValue(PiecewiseCurve option) {
        try {
            return numberOf(option).getDouble(this);
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("No setting for option {}", option.getKey());
            return option.minValue;
        }
    }

    /**
     * Sets a slider option's setting, cut down to the setting's own number type.
     */
    public void setValue(PiecewiseCurve option, double value) {
        try {
            Field field = numberOf(option);
            if (field.getType() == int.class) {
                field.setInt(this, (int) value);
            } else if (field.getType() == float.class) {
                field.setFloat(this, (float) value);
            } else {
                field.setDouble(this, value);
            }
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("No setting for option {}", option.getKey());
        }
    }

    /**
     * "label: value" for a slider option, through the language table.
     */
    public TextNode getLabel(PiecewiseCurve option) {
        TextNode label = new TranslatableComponent(option.getKey());
        try {
            Field field = numberOf(option);
            String value = field.getType() == int.class ? String.valueOf(field.getInt(this)) : String.valueOf(field.getDouble(this));
            return ComponentFactory.labelWithValue(label, new PlainTextComponent(value));
        } catch (ReflectiveOperationException e) {
            return label;
        }
    }

    private static boolean isSaved(Field field) {
        int modifiers = field.getModifiers();
        Class<?> type = field.getType();
        return !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                && (type.isPrimitive() || type == String.class || type.isEnum() || type == List.class);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(Class<?> type, String text) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class) type, text);
        } else if (type == List.class) {
            return Lists.newArrayList(GSON.fromJson(text, String[].class));
        }
        return text;
    }

    public float getSoundOption(MobType category) {
        return this.soundVolumes.getOrDefault(category, 1.0F);
    }

    public void setSoundVolume(MobType category, float volume) {
        this.soundVolumes.put(category, volume);
    }

    public Perspective getHud() {
        return this.perspective;
    }

    /** Where the camera is, under the name the player and particles read it by. */
    public Perspective getCameraType() {
        return this.perspective;
    }

    public CloudStatus getCloudMode() {
        return this.cloudStatus;
    }

    public boolean useNativeTransport() {
        return this.useNativeTransport;
    }

    /**
     * Background opacity for text that asks for the given one.
     */
    public float getOpacity(float requested) {
        return this.backgroundForChatOnly ? requested : (float) this.textBackgroundOpacity;
    }

    /**
     * The background colour for text that asks for the given opacity, alpha only.
     */
    public int getTextBackgroundOpacity(float requested) {
        return (int) (this.getOpacity(requested) * 255.0F) << 24 & -16777216;
    }

    /**
     * The background colour for text that asks for the given colour.
     */
    public int getTextBackgroundColor(int requested) {
        return this.backgroundForChatOnly ? requested : (int) (this.textBackgroundOpacity * 255.0D) << 24 & -16777216;
    }
}
