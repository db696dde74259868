/*
 * Wraps readUnit and writeUnit so that an IOException is caught and sets the public failed flag
 * instead, and a failed read returns 0. hasFailed reports the flag as 1 or 0, and nothing in this
 * class clears it.
 */
package com.prisavo.client;

import java.io.IOException;

public abstract class SafeIoStream implements AutoCloseable {

    public boolean failed;

    public int readSafely(long l1, long bufferSize, int maxSize) {
        try {
            return readUnit(bufferSize, maxSize);
        } catch (IOException e) {
            this.failed = true;
            return 0;
        }
    }
    public void writeSafely(long l, int v) {
        try {
            writeUnit(v);
        } catch (IOException e) {
            this.failed = true;
        }
    }
    @Override
    public abstract void close() throws IOException;
    public abstract void writeUnit(int value) throws IOException;

    public int hasFailed(long l){
        return failed ? 1 : 0;
    }
    public abstract int readUnit(long bufferIndex, int byteCount) throws IOException;

}
