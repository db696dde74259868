/*
 * Holds GLFW key, mouse-button and cursor-mode numbers, plus thin static wrappers that pass a
 * window handle straight to GLFW to move the cursor, set input modes, poll keys and register input
 * callbacks. A static initializer looks up one optional boolean query method and one int mode
 * field on the GLFW class by reflection. isExtraInputModeSupported and setExtraInputMode use that
 * pair, so callers can switch the extra mode without failing on a GLFW build that lacks it. The
 * key lookups turn names or codes into InputKey objects through InputKey.BY_NAME and the KeyNames
 * kinds.
 */
package com.prisavo.client;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCharModsCallbackI;
import org.lwjgl.glfw.GLFWCursorPosCallbackI;
import org.lwjgl.glfw.GLFWDropCallbackI;
import org.lwjgl.glfw.GLFWKeyCallbackI;
import org.lwjgl.glfw.GLFWMouseButtonCallbackI;
import org.lwjgl.glfw.GLFWScrollCallbackI;

/**
 * GLFW input constants and helpers for a window
 */
public final class GlfwInput {

    /**
     * No key
     */
    public static final int NO_KEY = 0;

    /**
     * Key or button release action
     */
    public static final int ACTION_RELEASE = 0;

    /**
     * Normal cursor mode value
     */
    public static final int CURSOR_NORMAL = 212993;

    /**
     * Cursor input mode
     */
    public static final int CURSOR_MODE = 208897;

    /**
     * Disabled cursor mode value
     */
    public static final int CURSOR_DISABLED = 212995;

    /**
     * Digit keys use the ASCII codes of '0' to '9', so KEY_0 + n is the key for digit n, e.g.
     * KEY_0 + 7 = 55 = KEY_7.
     */
    public static final int KEY_0 = 48;
    public static final int KEY_1 = 49;
    public static final int KEY_2 = 50;
    public static final int KEY_3 = 51;
    public static final int KEY_4 = 52;
    public static final int KEY_5 = 53;
    public static final int KEY_6 = 54;
    public static final int KEY_7 = 55;
    public static final int KEY_8 = 56;
    public static final int KEY_9 = 57;

    /**
     * Letter keys use the uppercase ASCII codes, so KEY_A + 25 = 90 = KEY_Z; lowercase codes are
     * not used as key codes here.
     */
    public static final int KEY_A = 65;
    public static final int KEY_B = 66;
    public static final int KEY_C = 67;
    public static final int KEY_D = 68;
    public static final int KEY_E = 69;
    public static final int KEY_F = 70;
    public static final int KEY_G = 71;
    public static final int KEY_H = 72;
    public static final int KEY_I = 73;
    public static final int KEY_J = 74;
    public static final int KEY_K = 75;
    public static final int KEY_L = 76;
    public static final int KEY_M = 77;
    public static final int KEY_N = 78;
    public static final int KEY_O = 79;
    public static final int KEY_P = 80;
    public static final int KEY_Q = 81;
    public static final int KEY_R = 82;
    public static final int KEY_S = 83;
    public static final int KEY_T = 84;
    public static final int KEY_U = 85;
    public static final int KEY_V = 86;
    public static final int KEY_W = 87;
    public static final int KEY_X = 88;
    public static final int KEY_Y = 89;
    public static final int KEY_Z = 90;
    /**
     * Punctuation keys likewise take the ASCII code of their character, e.g. 44 for the comma.
     */
    public static final int KEY_APOSTROPHE = 39;
    public static final int KEY_BACKSLASH = 92;
    public static final int KEY_COMMA = 44;
    public static final int KEY_EQUAL = 61;
    public static final int KEY_GRAVE_ACCENT = 96;
    public static final int KEY_LEFT_BRACKET = 91;
    public static final int KEY_MINUS = 45;
    public static final int KEY_PERIOD = 46;
    public static final int KEY_RIGHT_BRACKET = 93;
    public static final int KEY_SEMICOLON = 59;
    public static final int KEY_SLASH = 47;

    /**
     * Space keeps ASCII 32. The modifiers form one run from 340 to 347 in the order shift,
     * control, alt, super, so each right-side key is its left-side key plus 4, e.g. 341 + 4 = 345.
     */
    public static final int KEY_SPACE = 32;
    public static final int KEY_TAB = 258;
    public static final int KEY_LEFT_SHIFT = 340;
    public static final int KEY_RIGHT_SHIFT = 344;
    public static final int KEY_LEFT_CONTROL = 341;
    public static final int KEY_RIGHT_CONTROL = 345;
    public static final int KEY_LEFT_ALT = 342;
    public static final int KEY_RIGHT_ALT = 346;
    public static final int KEY_LEFT_SUPER = 343;
    public static final int KEY_RIGHT_SUPER = 347;

    /**
     * Lock, navigation and editing keys use codes above 255, so they never collide with the
     * ASCII-based codes above.
     */
    public static final int KEY_NUM_LOCK = 282;
    public static final int KEY_CAPS_LOCK = 280;
    public static final int KEY_PRINT_SCREEN = 283;
    public static final int KEY_SCROLL_LOCK = 281;
    public static final int KEY_PAUSE = 284;
    public static final int KEY_DELETE = 261;
    public static final int KEY_END = 269;
    public static final int KEY_HOME = 268;
    public static final int KEY_INSERT = 260;
    public static final int KEY_PAGE_DOWN = 267;
    public static final int KEY_PAGE_UP = 266;

    /**
     * Function keys are consecutive, so F(n) is 289 + n, e.g. F12 = 289 + 12 = 301 and F25 = 314.
     */
    public static final int KEY_F1 = 290;
    public static final int KEY_F2 = 291;
    public static final int KEY_F3 = 292;
    public static final int KEY_F4 = 293;
    public static final int KEY_F5 = 294;
    public static final int KEY_F6 = 295;
    public static final int KEY_F7 = 296;
    public static final int KEY_F8 = 297;
    public static final int KEY_F9 = 298;
    public static final int KEY_F10 = 299;
    public static final int KEY_F11 = 300;
    public static final int KEY_F12 = 301;
    public static final int KEY_F13 = 302;
    public static final int KEY_F14 = 303;
    public static final int KEY_F15 = 304;
    public static final int KEY_F16 = 305;
    public static final int KEY_F17 = 306;
    public static final int KEY_F18 = 307;
    public static final int KEY_F19 = 308;
    public static final int KEY_F20 = 309;
    public static final int KEY_F21 = 310;
    public static final int KEY_F22 = 311;
    public static final int KEY_F23 = 312;
    public static final int KEY_F24 = 313;
    public static final int KEY_F25 = 314;

    /**
     * Keypad digits run from 320, so KP_n = 320 + n; they are distinct from the top-row digits 48
     * to 57.
     */
    public static final int KEY_KP_0 = 320;
    public static final int KEY_KP_1 = 321;
    public static final int KEY_KP_2 = 322;
    public static final int KEY_KP_3 = 323;
    public static final int KEY_KP_4 = 324;
    public static final int KEY_KP_5 = 325;
    public static final int KEY_KP_6 = 326;
    public static final int KEY_KP_7 = 327;
    public static final int KEY_KP_8 = 328;
    public static final int KEY_KP_9 = 329;
    public static final int KEY_KP_DECIMAL = 330;
    public static final int KEY_KP_MULTIPLY = 332;
    public static final int KEY_KP_ADD = 334;
    public static final int KEY_KP_ENTER = 335;
    public static final int KEY_KP_EQUAL = 336;

    /**
     * These are read from GLFW's own constants instead of being written as numbers.
     */
    public static final int KEY_ESCAPE = GLFW.GLFW_KEY_ESCAPE;
    public static final int KEY_ENTER = GLFW.GLFW_KEY_ENTER;
    public static final int KEY_LEFT = GLFW.GLFW_KEY_LEFT;
    public static final int KEY_RIGHT = GLFW.GLFW_KEY_RIGHT;
    public static final int KEY_DOWN = GLFW.GLFW_KEY_DOWN;
    public static final int KEY_UP = GLFW.GLFW_KEY_UP;
    public static final int KEY_BACKSPACE = GLFW.GLFW_KEY_BACKSPACE;

    /*
     * Unknown key
     */
    public static final InputKey UNKNOWN_KEY = KeyNames.KEYBOARD.fromCode(-1);

    /*
     * Mouse buttons
     */
    public static final int MOUSE_BUTTON_ALT = 1;
    /**
     * GLFW numbers mouse buttons from 0, so MOUSE_BUTTON_ALT and MOUSE_BUTTON_2 share the value 1,
     * and MOUSE_BUTTON_MIDDLE and MOUSE_BUTTON_3 share the value 2.
     */
    public static final int MOUSE_BUTTON_MIDDLE = 2;
    public static final int MOUSE_BUTTON_1 = 0;
    public static final int MOUSE_BUTTON_2 = 1;
    public static final int MOUSE_BUTTON_3 = 2;

    /**
     * Optional GLFW query looked up by reflection; null when the running GLFW lacks it
     */
    @Nullable
    private static final MethodHandle extraModeSupportedHandle;

    /**
     * Optional GLFW input mode read by reflection; 0 when the running GLFW lacks it
     */
    private static final int extraInputMode;

    static {
        // The lookups use the exact shapes the later invokeExact calls need: a static method
        // taking nothing and returning boolean, and a getter for a static int field.
        final MethodHandles.Lookup lookup = MethodHandles.lookup();
        final MethodType methodType = MethodType.methodType(boolean.class);
        // These are the defaults if the lookups fail. A null handle makes
        // isExtraInputModeSupported return false, so the zero mode is then never passed to GLFW.
        MethodHandle methodHandle = null;
        int input = NO_KEY;
        try {
            // The method handle is stored before the field is looked up. If the method exists but
            // the field does not, the handle stays set while the mode stays 0.
            methodHandle = lookup.findStatic(GLFW.class, DrawHelper2.decryptString(""), methodType);
            MethodHandle methodHandle2;
            // The (int) cast gives the call site the type ()int, matching the getter exactly as
            // invokeExact requires; without it the call would throw WrongMethodTypeException.
            input = (int) (methodHandle2 = lookup.findStaticGetter(GLFW.class, CommandStorage.decryptString(""), Integer.TYPE)).invokeExact();
        }
        catch (final NoSuchFieldException | NoSuchMethodException e) {
            // not available in this GLFW version; keep the defaults
        }
        catch (final Throwable t) {
            // Any other failure, such as denied access or an error from the getter, is rethrown
            // unchecked. Inside a static initializer this surfaces as ExceptionInInitializerError
            // and leaves the class unusable.
            throw new RuntimeException(t);
        }
        // Both finals are assigned once, after the try, so they get a value on the found and the
        // not-found paths alike.
        extraModeSupportedHandle = methodHandle;
        extraInputMode = input;
    }

    /**
     * Sets the cursor position
     *
     * @param window     In which window?
     * @param cursorMode Cursor input mode
     * @param x          Cursor x position
     * @param y          Cursor y position
     */
    public static void setCursorPos(final long window, final int cursorMode, final double x, final double y) {
        // The position is set first. Then cursorMode is written as the value of the CURSOR_MODE
        // input mode, e.g. CURSOR_NORMAL for a visible cursor or CURSOR_DISABLED for a hidden,
        // locked one.
        GLFW.glfwSetCursorPos(window, x, y);
        GLFW.glfwSetInputMode(window, CURSOR_MODE, cursorMode);
    }

    /**
     * Checks if the optional input mode looked up at startup is available
     */
    public static boolean isExtraInputModeSupported() {
        try {
            // The null check short-circuits before any call. The (boolean) cast gives the call
            // site the ()boolean type the handle was found with, which invokeExact needs. The
            // query runs again on every call; its result is not cached.
            return extraModeSupportedHandle != null && (boolean) extraModeSupportedHandle.invokeExact();
        } catch (Throwable e) {
            // invokeExact declares Throwable, so any failure from the GLFW query is wrapped
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Does nothing when the query is absent or returns false; otherwise it sends true as 1 and
     * false as 0 for the looked-up mode.
     */
    public static void setExtraInputMode(long window, boolean inputModeValue) {
        if (isExtraInputModeSupported()) {
            GLFW.glfwSetInputMode(window, extraInputMode, inputModeValue ? 1 : 0);
        }
    }

    /**
     * Gets a key or mouse button by its name
     *
     * @param key Key name or mouse button
     */
    public static InputKey getKeyByName(final String key) {
        // Exact names registered in InputKey.BY_NAME are matched before any prefix parsing.
        if (InputKey.BY_NAME.containsKey(key)) {
            return (InputKey) InputKey.BY_NAME.get(key);
        }
        final KeyNames[] keyTypes;
        final int count = (keyTypes = KeyNames.values()).length;
        // Kinds are tried in KeyNames declaration order, and the first one whose prefix starts the
        // name is used.
        for (int index = 0; index < count; ++index) {
            final KeyNames keyType;
            if (key.startsWith((keyType = keyTypes[index]).prefix)) {
                // One character after the prefix is skipped as a separator before the number is
                // parsed. With a prefix of length 5, the name "abcde.12" parses "12" and gives
                // code 12. A non-numeric or empty tail throws NumberFormatException, and a name
                // equal to the prefix makes substring throw.
                return keyType.fromCode(Integer.parseInt(key.substring(keyType.prefix.length() + 1)));
            }
        }
        // Reached only when neither a registered name nor any prefix matches; the message carries
        // the rejected name.
        throw new IllegalArgumentException("" + key);
    }

    /**
     * Registers the key and char-with-modifiers callbacks for a window
     */
    public static void setKeyCallbacks(final long window, final GLFWKeyCallbackI keyCallback, final GLFWCharModsCallbackI charModsCallback) {
        // GLFW keeps one callback of each kind per window, so these calls replace any key and char
        // callbacks set earlier.
        GLFW.glfwSetKeyCallback(window, keyCallback);
        GLFW.glfwSetCharModsCallback(window, charModsCallback);
    }

    /**
     * Returns if the provided key is pressed
     *
     * @param windowPointer Window pointer to handle input
     * @param keyCode       Key to check for
     */
    public static boolean isKeyDown(final long windowPointer, final int keyCode) {
        // Only the value 1, GLFW's pressed state, counts as down; any other state is treated as
        // up.
        return GLFW.glfwGetKey(windowPointer, keyCode) == 1;
    }

    /**
     * Bind a window to a bunch of callbacks
     *
     * @param window              Window to register the callbacks on
     * @param cursorPosCallback   Cursor positioning
     * @param mouseButtonCallback Mouse pressing
     * @param scrollCallback      Mouse scrolling
     * @param dropCallback        File dropping
     */
    public static void setMouseCallbacks(
            final long window,
            final GLFWCursorPosCallbackI cursorPosCallback,
            final GLFWMouseButtonCallbackI mouseButtonCallback,
            final GLFWScrollCallbackI scrollCallback,
            final GLFWDropCallbackI dropCallback
    ) {
        // Each call affects only its own event kind on this window and replaces that kind's
        // earlier callback.
        GLFW.glfwSetCursorPosCallback(window, cursorPosCallback);
        GLFW.glfwSetMouseButtonCallback(window, mouseButtonCallback);
        GLFW.glfwSetScrollCallback(window, scrollCallback);
        GLFW.glfwSetDropCallback(window, dropCallback);
    }

    /**
     * Gets a key or mouse button
     *
     * @param keyCode     Key code, or -1 to use the mouse button instead
     * @param otherButton Mouse button code, used when keyCode is -1
     */
    public static InputKey getKeyOrMouseButton(final int keyCode, final int otherButton) {
        // -1 is the only keyboard code that selects the mouse kind. For example, (-1, 2) gives the
        // mouse key for button 2, while (65, 2) gives keyboard key 65 and ignores the button.
        return (keyCode == -1) ? KeyNames.MOUSE.fromCode(otherButton) : KeyNames.KEYBOARD.fromCode(keyCode);
    }
}
