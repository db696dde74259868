/*
 * Routes OpenGL debug messages from the driver into the log, the chat and a short in-memory
 * history. enable takes the KHR_debug path or, failing that, ARB_debug_output, sets which
 * severities are reported, and installs onDebugMessage as the callback. onDebugMessage filters
 * messages by type, id, source and throttling, logs them with a trimmed stack trace, may post a
 * chat line under a cooldown, and records them in recentMessages, which keeps at most ten entries
 * and merges back-to-back repeats. getRecentMessages returns a copy of that history, and the ids
 * to skip are read once from a system property when the class loads.
 */
package com.prisavo.client;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.ARBDebugOutput;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLCapabilities;
import org.lwjgl.opengl.GLDebugMessageARBCallback;
import org.lwjgl.opengl.GLDebugMessageCallback;
import org.lwjgl.opengl.KHRDebug;

/**
 * A debugging feature for getting information about OpenGL context
 */
public final class GlDebugOutput {

    /**
     * Only enable writes this, and only to true, once a KHR or ARB path has been set up; nothing
     * here clears it.
     */
    private static boolean enabled;
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int MAX_ENTRIES = 10;
    /**
     * Most recent entry recorded, so a message equal to it in all five fields raises its count
     * instead of adding an entry; read and written under the recentMessages lock.
     */
    private static volatile @Nullable DiagnosticEntry lastMessage;

    /**
     * Both lists hold values that severityName also names; the KHR list has one value more than
     * the ARB list.
     */
    private static final List ARB_IGNORED_IDS = ImmutableList.of(37190, 37191, 37192);
    private static final List KHR_IGNORED_IDS = ImmutableList.of(37190, 37191, 37192, 33387);

    /**
     * Ids read from the system property in parseIgnoredIds; onDebugMessage drops any message whose
     * id is in this array.
     */
    private static int[] ignoredIds;

    public static boolean isEnabled() {
        return GlDebugOutput.enabled;
    }

    public static void enable(int enabledCount, boolean synchronous) {
        RenderStateManager.checkState(RenderStateManager::isInitialized);

        int ignoredEntriesCount;
        // An enabledCount of zero or less does nothing, leaving enabled false and installing no
        // callback.
        if (enabledCount > 0) {
            GLCapabilities oglCapabilities = org.lwjgl.opengl.GL.getCapabilities();
            if (oglCapabilities.GL_KHR_debug) {
                enabled = true;

                GL11.glEnable(37600);
                if (synchronous) {
                    GL11.glEnable(33346);
                }

                // Each value goes in the severity position of glDebugMessageControl; the first
                // enabledCount values are switched on and the rest off, so with enabledCount 2 the
                // first two KHR values are reported and the last two are not, and 4 or more turns
                // all of them on.
                for (ignoredEntriesCount = 0; ignoredEntriesCount < KHR_IGNORED_IDS.size(); ++ignoredEntriesCount) {
                    boolean enabledByCount = ignoredEntriesCount < enabledCount;
                    int id = (int) KHR_IGNORED_IDS.get(ignoredEntriesCount);
                    KHRDebug.glDebugMessageControl(4352, 4352, id, (int[]) null, enabledByCount);
                }

                KHRDebug.glDebugMessageCallback(RenderThread.tap(GLDebugMessageCallback.create(GlDebugOutput::onDebugMessage), TextureDeleter::free), 0L);
            } else if (oglCapabilities.GL_ARB_debug_output) {
                enabled = true;
                if (synchronous) {
                    GL11.glEnable(33346);
                }

                for (ignoredEntriesCount = 0; ignoredEntriesCount < ARB_IGNORED_IDS.size(); ++ignoredEntriesCount) {
                    boolean enabledByCount = ignoredEntriesCount < enabledCount;
                    int id = (int) ARB_IGNORED_IDS.get(ignoredEntriesCount);
                    ARBDebugOutput.glDebugMessageControlARB(4352, 4352, id, (int[]) null, enabledByCount);
                }

                ARBDebugOutput.glDebugMessageCallbackARB(RenderThread.tap(GLDebugMessageARBCallback.create(GlDebugOutput::onDebugMessage), TextureDeleter::free), 0L);
            }
        }
    }

    public static String sourceName(int source) {
        return switch (source) {
            case 33350 -> StringCipher.decryptString("");
            case 33351 -> TextCipher.decrypt("");
            case 33352 -> StringCipher.decryptString("");
            case 33353 -> TextCipher.decrypt("");
            case 33354 -> StringCipher.decryptString("");
            case 33355 -> TextCipher.decrypt("");
            // Values without a case fall back to toHex, so callers always get some text.
            default -> toHex(source);
        };
    }

    private static String toHex(int value) {
        // Hex digits in upper case, so 255 comes out with the digits FF.
        return "" + Integer.toHexString(value).toUpperCase() + "";
    }

    public static String typeName(int type) {
        return switch (type) {
            case 33356 -> StringCipher.decryptString("");
            case 33357 -> TextCipher.decrypt("");
            case 33358 -> StringCipher.decryptString("");
            case 33359 -> TextCipher.decrypt("");
            case 33360 -> StringCipher.decryptString("");
            case 33361 -> TextCipher.decrypt("");
            case 33384 -> StringCipher.decryptString("");
            default -> toHex(type);
        };
    }

    public static List getRecentMessages() {
        List list;
        // The copy is built under the same lock the callback takes, so the caller can iterate it
        // without holding the lock while messages keep arriving.
        synchronized (recentMessages) {
            list = Lists.newArrayListWithCapacity(recentMessages.size());

            for (Iterator iterator = recentMessages.iterator(); iterator.hasNext(); ) {
                DiagnosticEntry debugMessage = (DiagnosticEntry) iterator.next();
                // Each line is the entry's string form followed directly by its repeat count.
                list.add(debugMessage + "" + debugMessage.count);
            }
        }
        return list;
    }

    private static void onDebugMessage(int source, int type, int id, int severity, int messageLength, long messagePointer, long userParam) {
        // Messages of types 33385 and 33386, ids in ignoredIds and, while
        // ClientState.isOptiFineLoaded() is true, messages from source 33352 are dropped before
        // any other work.
        if (type != 33385 && type != 33386 && !ArrayUtil.intsContain(ignoredIds, id) && (!ClientState.isOptiFineLoaded() || source != 33352)) {
            Minecraft minecraftClient = Minecraft.getInstance();
            // Handling goes on when there is no client or no window yet, and stops only once an
            // existing window reports itself closed.
            if (minecraftClient == null || minecraftClient.getWindow() == null || !minecraftClient.getWindow().isClosed()) {
                // ThrottleManager.isActive decides per id whether the message is handled at all,
                // so a throttled message is neither logged nor recorded in the history.
                if (ThrottleManager.isActive(id)) {
                    String sourceString = sourceName(source);
                    String typeString = typeName(type);
                    String severityString = severityName(severity);
                    String messageString;
                    String cleanedMessage = StringHelper.stripChars(messageString = GLDebugMessageCallback.getMessage(messageLength, messagePointer), TextCipher.decrypt(""));
                    String logMessage = String.format(StringCipher.decryptString(""), sourceString, typeString, id, cleanedMessage);
                    Exception trace = new Exception(TextCipher.decrypt(""));
                    StackTraceElement[] elements = trace.getStackTrace();
                    // The exception exists only to capture the stack: its two innermost frames,
                    // this handler and its direct caller, are dropped so the logged trace starts
                    // further out, and a stack of two frames or fewer is kept whole.
                    elements = elements.length > 2 ? Arrays.copyOfRange(elements, 2, elements.length) : elements;
                    trace.setStackTrace(elements);
                    // Type 33356 is logged as an error, and every other type goes out at info
                    // level.
                    if (type == 33356) {
                        LOGGER.error(logMessage, trace);
                    } else {
                        LOGGER.info(logMessage, trace);
                    }

                    // The chat line needs ClientState.isJavaOptimized() and a pass from
                    // Cooldowns.checkCooldown with 10000, which limits how often it can appear.
                    if (ClientState.isJavaOptimized() && Cooldowns.checkCooldown(StringCipher.decryptString(""), 10000L)) {
                        String errorText = ClientState.glErrorString(id);
                        // For id 0, or when glErrorString gives the fixed text it is compared
                        // with, the cleaned driver message is shown instead.
                        if (id == 0 || ClientState.equalsSafe(errorText, TextCipher.decrypt(""))) {
                            errorText = cleanedMessage;
                        }

                        String chatText = Translations.translate(StringCipher.decryptString(""), id, errorText);
                        Minecraft.getInstance().gui.getChatHud().addMessage(new PlainTextComponent(chatText));
                    }

                    // The message is read again unstripped, so repeats are compared on the
                    // driver's exact text rather than on the cleaned one.
                    String rawMessage = GLDebugMessageCallback.getMessage(messageLength, messagePointer);
                    synchronized (recentMessages) {
                        DiagnosticEntry debugMessage = lastMessage;
                        // Only back-to-back repeats merge: A, A, B gives two entries, A with its
                        // count raised once and then B, while A, B, A gives three.
                        if (debugMessage != null && debugMessage.matches(source, type, id, severity, rawMessage)) {
                            ++debugMessage.count;
                        } else {
                            lastMessage = new DiagnosticEntry(source, type, id, severity, rawMessage);
                            // The evicting queue drops its oldest entry when an eleventh is added.
                            recentMessages.add(lastMessage);
                        }
                    }
                }
            }
        }
    }

    private static final Queue recentMessages = EvictingQueue.create(10);

    private static int[] parseIgnoredIds() {
        String supressIds = System.getProperty(TextCipher.decrypt(""));
        // Without the property, no id is ignored.
        if (supressIds == null) {
            return new int[0];
        } else {
            String[] entries = ClientState.splitTokens(supressIds, StringCipher.decryptString(""));
            int[] result = new int[0];

            for (int i = 0; i < entries.length; ++i) {
                String s = entries[i].trim();
                // Entries with the prefix are read as hex and all others as decimal; both parsers
                // default to -1, so a malformed or negative entry is warned about and skipped.
                int index = s.startsWith(TextCipher.decrypt("")) ? ClientState.parseHexOrDefault(s, -1) : ClientState.parseIntOrDefault(s, -1);
                if (index < 0) {
                    ClientState.logWarnMessage("" + s);
                } else {
                    ClientState.logSystem("" + index);
                    // Accepted ids, zero included, are appended in input order, and duplicates are
                    // kept.
                    result = ArrayUtil.appendInt(result, index);
                }
            }

            return result;
        }
    }

    static {
        // Runs once when the class loads, after recentMessages exists, so the property is read
        // only then and later changes to it have no effect.
        ignoredIds = parseIgnoredIds();
    }

    public static String severityName(int severity) {
        return switch (severity) {
            case 37190 -> StringCipher.decryptString("");
            case 37191 -> TextCipher.decrypt("");
            case 37192 -> StringCipher.decryptString("");
            case 33387 -> TextCipher.decrypt("");
            default -> toHex(severity);
        };
    }
}
