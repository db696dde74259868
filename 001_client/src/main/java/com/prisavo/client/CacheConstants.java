/*
 * Shared index constants: two start values of 0 and a last value of 15.
 */
package com.prisavo.client;

public final class CacheConstants {

    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 0;

    public static final int LAST_INDEX = 15;

}
