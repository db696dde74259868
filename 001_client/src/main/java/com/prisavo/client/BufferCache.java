/*
 * One static byte array, set to a 10 MiB block by allocate and to an empty array by release.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class BufferCache {

    public static void allocate(){

        buffer = new byte[10 * 1024 * 1024];
    }
    public static void release(){

        buffer = new byte[0];
    }


    @Nullable
    private static byte[] buffer = null;
}
