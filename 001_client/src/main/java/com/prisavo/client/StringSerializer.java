/*
 * Moves strings through the buffer. The Object overloads cast to String, so other types throw
 * ClassCastException, and copy returns the same reference, which suffices because strings are
 * immutable.
 */
package com.prisavo.client;

public final class StringSerializer implements DataContainer {
    public void writeString(ExtendedByteBuf packetBuffer, String data) {
        packetBuffer.writeString(data);
    }

    @Override
    public void write(ExtendedByteBuf buf, Object data) {
        this.writeString(buf, (String)data);
    }

    @Override
    public String read(ExtendedByteBuf packetBuffer) {
        return packetBuffer.readString();
    }

    public String copyString(String data) {
        return data;
    }

    @Override
    public Object copy(Object data) {
        return this.copyString((String)data);
    }

}
