package com.prisavo.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Buffers one chunk's data behind a four-byte length and a type id, then hands it to the owner on
 * close.
 */
public final class ChunkDataOutputStream extends ByteArrayOutputStream {
    private final ColumnPos target;
    public final RegionFile owner;

    public ChunkDataOutputStream(final RegionFile owner, final ColumnPos target) {
        super(8096);
        this.owner = owner;
        // Four placeholder bytes for the length, then the type id
        super.write(0);
        super.write(0);
        super.write(0);
        super.write(0);
        super.write(owner.type.getId());
        this.target = target;
    }

    @Override
    public void close() throws IOException {
        final ByteBuffer buffer;
        // Fill in the length prefix before handing the data over
        (buffer = ByteBuffer.wrap(this.buf, 0, this.count)).putInt(0, this.count - 5 + 1);
        this.owner.writeChunk(this.target, buffer);
    }
}
