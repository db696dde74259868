// Stand-in for the outside data-fixer library's template of a fixed type, and of its type of one
// plain value read and written by a primitive codec.
package com.mojang.datafixers.types.templates;

import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.PrimitiveCodec;
import java.util.List;
import java.util.Optional;

public final class Const extends TypeTemplate {
    public Const(Type<?> type) {
        super(schema -> type);
    }

    public static final class PrimitiveType<A> extends Type<A> {
        private final PrimitiveCodec<A> codec;

        public PrimitiveType(PrimitiveCodec<A> codec) {
            this.codec = codec;
        }

        @Override
        public Optional<A> read(Dynamic<?> data) {
            return this.decode(data);
        }

        private <T> Optional<A> decode(Dynamic<T> data) {
            return this.codec.read(data.getOps(), data.getValue()).result();
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, A value) {
            return this.encode(ops, value);
        }

        private <T> Dynamic<T> encode(DynamicOps<T> ops, A value) {
            return new Dynamic<>(ops, this.codec.write(ops, value));
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.codec);
        }
    }
}
