package com.prisavo.client;

import java.util.Optional;

public final class CodePointScanner {
    private static final char REPLACEMENT_CHAR = '\uFFFD';

    /**
     * Shared non-empty Optional that the visitAll callback returns to signal that the predicate
     * asked to stop.
     */
    private static final Optional presentResult;

    static {
        presentResult = Optional.of(Singleton.INSTANCE);
    }

    /**
     * Formatting codes are consumed by iterateFrom and never reach the builder, so the result
     * holds only visible code points, with bad surrogates replaced.
     */
    public static String collectText(TextBuilderResult text) {
        StringBuilder stringBuilder = new StringBuilder();
        visitAll(text, Style.EMPTY, (slot, style, codePoint) -> {
            stringBuilder.appendCodePoint(codePoint);
            return true;
        });
        return stringBuilder.toString();
    }

    public static boolean visitFormattedFromStart(String text, Style style, SlotPredicate predicate) {
        return visitFormatted(text, 0, style, predicate);
    }

    public static String copyCodePoints(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        iterateForward(text, Style.EMPTY, (slot, style, codePoint) -> {
            stringBuilder.appendCodePoint(codePoint);
            return true;
        });
        return stringBuilder.toString();
    }

    public static boolean iterateForward(String text, Style style, SlotPredicate predicate) {
        int textLen = text.length();

        for (int idx = 0; idx < textLen; ) {
            char firstChar = text.charAt(idx);

            if (Character.isHighSurrogate(firstChar)) {
                // A high surrogate as the last char has no partner: it is reported as U+FFFD and
                // the walk ends with true.
                if (idx + 1 >= textLen) {
                    if (!predicate.test(idx, style, REPLACEMENT_CHAR)) {
                        return false;
                    }
                    return true;
                }

                char secondChar = text.charAt(idx + 1);

                if (Character.isLowSurrogate(secondChar)) {
                    if (!predicate.test(idx, style, Character.toCodePoint(firstChar, secondChar))) {
                        return false;
                    }

                    // A valid pair takes two chars, so idx moves one extra step here. A high
                    // surrogate followed by a non-low char moves only one, letting that next char
                    // be read on its own.
                    idx++;
                } else {
                    if (!predicate.test(idx, style, REPLACEMENT_CHAR)) {
                        return false;
                    }
                }
            } else {
                if (!emitChar(style, predicate, idx, firstChar)) {
                    return false;
                }
            }

            idx++;
        }

        return true;
    }

    /**
     * Handles every char that is not a high surrogate at the head of a pair, so any lone low
     * surrogate reaches the predicate as U+FFFD.
     */
    private static boolean emitChar(Style a, SlotPredicate predicate, int idx, char c) {
        if (!Character.isSurrogate(c)) {
            return predicate.test(idx, a, c);
        } else {
            return predicate.test(idx, a, REPLACEMENT_CHAR);
        }
    }

    /**
     * Mirrors iterateForward from the end of the string. A pair is reported at the index of its
     * high surrogate, so the indexes match a forward walk.
     */
    public static boolean forEachCodePointReverse(String text, Style style, SlotPredicate predicate) {
        for (int i = text.length() - 1; i >= 0; ) {
            char c = text.charAt(i);

            if (Character.isLowSurrogate(c)) {
                if (i - 1 < 0) {
                    if (!predicate.test(0, style, '\uFFFD')) {
                        return false;
                    }
                    return true;
                }

                char c1 = text.charAt(i - 1);

                if (Character.isHighSurrogate(c1)) {
                    // i steps back to the high surrogate before the test, so the pair is reported
                    // at its start. The shared decrement at the end of the loop then moves past
                    // both chars.
                    --i;
                    if (!predicate.test(i, style, Character.toCodePoint(c1, c))) {
                        return false;
                    }
                } else {
                    if (!predicate.test(i, style, '\uFFFD')) {
                        return false;
                    }
                }
            } else {
                if (!emitChar(style, predicate, i, c)) {
                    return false;
                }
            }

            --i;
        }

        return true;
    }

    public static boolean visitAll(TextBuilderResult result, Style style, SlotPredicate predicate) {
        // Each segment is walked with its own style from index 0. A stopped walk returns
        // presentResult, and visitAll returns false exactly when result.visit yields a present
        // value.
        return    ! result.visit((s, text) -> {
            if (!visitFormatted(text, 0, s, predicate)) {
                return presentResult;
            }

            return Optional.empty();
        }, style)
        .isPresent();
    }

    public static boolean visitFormatted(String text, int idx, Style style, SlotPredicate predicate) {
        return iterateFrom(text, idx, style, style, predicate);
    }

    public static boolean iterateFrom(String text, int idx, Style style, Style fallback, SlotPredicate predicate) {
        int textLen = text.length();
        Style style1 = style;

        for (int idx1 = idx; idx1 < textLen; ++idx1) {
            char c = text.charAt(idx1);

            if (c == '\u00a7') {
                if (idx1 + 1 >= textLen) {
                    break;
                }

                char c1 = text.charAt(idx1 + 1);
                ChatColor formatting = ChatColor.fromCode(c1);

                if (formatting != null) {
                    if (formatting == ChatColor.RESET) {
                        style1 = fallback;
                    } else {
                        style1 = style1.applyFormat(formatting);
                    }
                }

                // Skips the code char even when fromCode returned null, so an unknown code is
                // dropped without changing the style.
                ++idx1;
            } else if (Character.isHighSurrogate(c)) {
                if (idx1 + 1 >= textLen) {
                    if (!predicate.test(idx1, style1, '\uFFFD')) {
                        return false;
                    }
                    return true;
                }

                char c1 = text.charAt(idx1 + 1);

                if (Character.isLowSurrogate(c1)) {
                    if (!predicate.test(idx1, style1, Character.toCodePoint(c, c1))) {
                        return false;
                    }
                    ++idx1;
                } else {
                    if (!predicate.test(idx1, style1, '\uFFFD')) {
                        return false;
                    }
                }
            } else {
                if (!emitChar(style1, predicate, idx1, c)) {
                    return false;
                }
            }
        }

        return true;
    }
}
