// Stand-in for the outside data-fixer library's template of data that is one of several types,
// chosen by the string its key field holds (such as an entity's id).
package com.mojang.datafixers.types.templates;

import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public final class TaggedChoice extends TypeTemplate {
    public TaggedChoice(String keyName, Map<String, Supplier<TypeTemplate>> choices) {
        super(schema -> {
            Map<String, Type<?>> types = new LinkedHashMap<>();
            choices.forEach((key, template) -> types.put(key, template.get().apply(schema)));
            return new TaggedChoiceType(keyName, types);
        });
    }

    // A value is the chosen key with the value of the type chosen.
    public static final class TaggedChoiceType extends Type<Pair<String, ?>> {
        private final String keyName;
        private final Map<String, Type<?>> types;

        public TaggedChoiceType(String keyName, Map<String, Type<?>> types) {
            this.keyName = keyName;
            this.types = types;
        }

        public Map<String, Type<?>> types() {
            return this.types;
        }

        @Override
        public Optional<Pair<String, ?>> read(Dynamic<?> data) {
            return data.get(this.keyName).asString().result().flatMap(key -> {
                Type<?> type = this.types.get(key);
                return type == null ? Optional.of(Pair.of(key, data)) : type.read(data).map(value -> Pair.of(key, value));
            });
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Dynamic<?> write(DynamicOps<?> ops, Pair<String, ?> value) {
            Type type = this.types.get(value.getFirst());
            Dynamic<?> data = type == null ? (Dynamic<?>) value.getSecond() : type.write(ops, value.getSecond());
            return data.set(this.keyName, data.createString(value.getFirst()));
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.keyName, this.types);
        }
    }
}
