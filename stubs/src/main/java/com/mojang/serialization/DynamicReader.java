// Stand-in for the outside serialization library: the reads of DynamicLike, written from the client's calls.
package com.mojang.serialization;

import java.nio.ByteBuffer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

/**
 * The reads of a DynamicLike whose results do not depend on its format. They are declared in this
 * class, which takes no type argument, so that they keep their result types when the client
 * calls them on a raw Dynamic or OptionalDynamic.
 */
abstract class DynamicReader {
    /**
     * The ops of the value, with the format widened to Object; formats are erased at run time.
     */
    abstract DynamicOps<Object> anyOps();

    /**
     * The value, or why there is none.
     */
    abstract DataResult<Object> anyValue();

    public DataResult<Number> asNumber() {
        return this.anyValue().flatMap(this.anyOps()::getNumberValue);
    }

    public DataResult<String> asString() {
        return this.anyValue().flatMap(this.anyOps()::getStringValue);
    }

    public String asString(String defaultValue) {
        return this.asString().result().orElse(defaultValue);
    }

    public int asInt(int defaultValue) {
        return this.asNumber().result().map(Number::intValue).orElse(defaultValue);
    }

    public long asLong(long defaultValue) {
        return this.asNumber().result().map(Number::longValue).orElse(defaultValue);
    }

    public boolean asBoolean(boolean defaultValue) {
        return this.anyValue().flatMap(this.anyOps()::getBooleanValue).result().orElse(defaultValue);
    }

    public DataResult<ByteBuffer> asByteBufferOpt() {
        return this.anyValue().flatMap(this.anyOps()::getByteBuffer);
    }

    public DataResult<IntStream> asIntStreamOpt() {
        return this.anyValue().flatMap(this.anyOps()::getIntStream);
    }

    public IntStream asIntStream() {
        return this.asIntStreamOpt().result().orElseGet(IntStream::empty);
    }

    public LongStream asLongStream() {
        return this.anyValue().flatMap(this.anyOps()::getLongStream).result().orElseGet(LongStream::empty);
    }

    public <A> DataResult<A> read(Decoder<? extends A> decoder) {
        return this.anyValue().flatMap(value -> decoder.parse(this.anyOps(), value).map(result -> (A)result));
    }
}
