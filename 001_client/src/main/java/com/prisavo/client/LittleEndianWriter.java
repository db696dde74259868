package com.prisavo.client;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LittleEndianWriter {
    private final ByteArrayOutputStream buffer;
    private final DataOutputStream output;

    public void writeIntLE(int value) throws IOException {
        this.output.writeInt(Integer.reverseBytes(value));
    }

    public void writeFloatLE(float value) throws IOException {
        this.output.writeInt(Integer.reverseBytes(Float.floatToIntBits(value)));
    }

    public void writeShortLE(short s) throws IOException {
        this.output.writeShort(Short.reverseBytes(s));
    }

    public void writeBytes(byte[] bytes) throws IOException {
        this.output.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public void writeCString(String value) throws IOException {
        this.output.writeBytes(value);
        this.output.write(0);
    }

    public LittleEndianWriter(int size) {
        this.buffer = new ByteArrayOutputStream(size);
        this.output = new DataOutputStream(this.buffer);
    }

    public void writeByte(int by) throws IOException {
        this.output.write(by);
    }

    public void reset() {
        this.buffer.reset();
    }
}
