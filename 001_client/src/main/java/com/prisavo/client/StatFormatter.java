package com.prisavo.client;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Turns a stat's count into the text the stats screen shows.
 */
public interface StatFormatter {
    /**
     * The plain count with grouped digits, e.g. 12345 gives "12,345".
     */
    StatFormatter DEFAULT = value -> NumberFormat.getIntegerInstance(Locale.US).format(value);

    String format(int value);
}
