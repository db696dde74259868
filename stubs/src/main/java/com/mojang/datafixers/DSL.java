// Stand-in for the outside data-fixer library's DSL: the type references, the templates a schema
// declares its types with, the few types the client names, and the finders of parts of a value.
// Not the library's type system: a value of a record-like type is kept as its Dynamic, fields are
// found in that Dynamic by name, and the "remainder" of a value is the whole of its data.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.Const;
import com.mojang.datafixers.types.templates.TaggedChoice;
import com.mojang.datafixers.types.templates.TypeTemplate;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public final class DSL {
    private static final Type<Dynamic<?>> REMAINDER = new Remainder();
    private static final Type<Integer> INT = new Const.PrimitiveType<>(Codec.INT);
    private static final TypeTemplate REMAINDER_TEMPLATE = new Const(REMAINDER);
    private static final OpticFinder<Dynamic<?>> REMAINDER_FINDER = new OpticFinder<>(REMAINDER, (type, data) -> Optional.of(data), (data, part) -> part);

    private DSL() {
    }

    // The name of a kind of fixable data (an entity, a chunk, an item stack...).
    public interface TypeReference {
        String typeName();

        // The type this reference names in the schema, taken when it is needed.
        default TypeTemplate in(Schema schema) {
            return new TypeTemplate(applied -> new Reference(schema, this.typeName()));
        }
    }

    public static Type<Dynamic<?>> remainderType() {
        return REMAINDER;
    }

    public static TypeTemplate remainder() {
        return constType(REMAINDER);
    }

    public static Type<Integer> intType() {
        return INT;
    }

    public static TypeTemplate constType(Type<?> type) {
        return new Const(type);
    }

    public static <A> Type<Pair<String, A>> named(String name, Type<A> type) {
        return new Named<>(name, type);
    }

    public static <F, G> Type<Either<F, G>> or(Type<F> first, Type<G> second) {
        return new Or<>(first, second);
    }

    public static <A> Type<List<A>> list(Type<A> element) {
        return new ListOf<>(element);
    }

    public static TypeTemplate list(TypeTemplate element) {
        return new TypeTemplate(schema -> new ListOf<>(element.apply(schema)));
    }

    public static TypeTemplate fields(String name, TypeTemplate type) {
        return record(REMAINDER_TEMPLATE, false, name, type);
    }

    public static TypeTemplate optionalFields(String name, TypeTemplate type) {
        return record(REMAINDER_TEMPLATE, true, name, type);
    }

    public static TypeTemplate optionalFields(String name, TypeTemplate type, TypeTemplate rest) {
        return record(rest, true, name, type);
    }

    public static TypeTemplate optionalFields(String name1, TypeTemplate type1, String name2, TypeTemplate type2) {
        return record(REMAINDER_TEMPLATE, true, name1, type1, name2, type2);
    }

    public static TypeTemplate optionalFields(String name1, TypeTemplate type1, String name2, TypeTemplate type2, String name3, TypeTemplate type3) {
        return record(REMAINDER_TEMPLATE, true, name1, type1, name2, type2, name3, type3);
    }

    public static TypeTemplate optionalFields(String name1, TypeTemplate type1, String name2, TypeTemplate type2, String name3, TypeTemplate type3, String name4, TypeTemplate type4) {
        return record(REMAINDER_TEMPLATE, true, name1, type1, name2, type2, name3, type3, name4, type4);
    }

    // namesAndTypes alternates a field name and the template of its type.
    private static TypeTemplate record(TypeTemplate rest, boolean optional, Object... namesAndTypes) {
        return new TypeTemplate(schema -> {
            List<Object> fields = new ArrayList<>();
            for (int i = 0; i < namesAndTypes.length; i += 2) {
                fields.add(List.of(namesAndTypes[i], ((TypeTemplate) namesAndTypes[i + 1]).apply(schema), optional));
            }
            return new Record(fields, rest.apply(schema));
        });
    }

    // Finds the value of the whole data, as a Dynamic.
    public static OpticFinder<Dynamic<?>> remainderFinder() {
        return REMAINDER_FINDER;
    }

    // Finds the value of the named field of the data, read as the given type.
    public static <A> OpticFinder<A> fieldFinder(String name, Type<A> type) {
        return new OpticFinder<>(type, (whole, data) -> data.get(name).result().map(field -> field), (data, part) -> data.set(name, part));
    }

    // Finds the data when it holds the named choice of its tagged choice type, read as the given type.
    public static <A> OpticFinder<A> namedChoice(String name, Type<A> type) {
        return new OpticFinder<>(type, (whole, data) -> Optional.<Dynamic<?>>of(data).filter(choice -> choiceOf(whole).read(choice).filter(value -> value.getFirst().equals(name)).isPresent()), (data, part) -> part);
    }

    private static TaggedChoice.TaggedChoiceType choiceOf(Type<?> type) {
        if (type instanceof Named) {
            return choiceOf(((Named<?>) type).type);
        }
        if (type instanceof Reference) {
            return choiceOf(((Reference) type).target());
        }
        if (type instanceof TaggedChoice.TaggedChoiceType) {
            return (TaggedChoice.TaggedChoiceType) type;
        }
        throw new IllegalArgumentException("Not a tagged choice type: " + type);
    }

    // The whole data, kept as it is.
    private static final class Remainder extends Type<Dynamic<?>> {
        @Override
        public Optional<Dynamic<?>> read(Dynamic<?> data) {
            return Optional.of(data);
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, Dynamic<?> value) {
            return value;
        }

        @Override
        protected List<Object> parts() {
            return List.of();
        }
    }

    // A record of fields, each of a given type and required or optional, kept as its data.
    private static final class Record extends Type<Dynamic<?>> {
        private final List<Object> fields;
        private final Type<?> rest;

        Record(List<Object> fields, Type<?> rest) {
            this.fields = fields;
            this.rest = rest;
        }

        @Override
        public Optional<Dynamic<?>> read(Dynamic<?> data) {
            return Optional.of(data);
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, Dynamic<?> value) {
            return value;
        }

        @Override
        protected Type<?> fieldType(String name) {
            for (Object field : this.fields) {
                List<?> parts = (List<?>) field;
                if (parts.get(0).equals(name)) {
                    return (Type<?>) parts.get(1);
                }
            }
            return fieldTypeOf(this.rest, name);
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.fields, this.rest);
        }
    }

    // A value named by a string, kept as the pair of the name and the value.
    private static final class Named<A> extends Type<Pair<String, A>> {
        private final String name;
        private final Type<A> type;

        Named(String name, Type<A> type) {
            this.name = name;
            this.type = type;
        }

        @Override
        public Optional<Pair<String, A>> read(Dynamic<?> data) {
            return this.type.read(data).map(value -> Pair.of(this.name, value));
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, Pair<String, A> value) {
            return this.type.write(ops, value.getSecond());
        }

        @Override
        protected Type<?> fieldType(String name) {
            return fieldTypeOf(this.type, name);
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.name, this.type);
        }
    }

    // A value of the first type if the data reads as it, else of the second.
    private static final class Or<F, G> extends Type<Either<F, G>> {
        private final Type<F> first;
        private final Type<G> second;

        Or(Type<F> first, Type<G> second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public Optional<Either<F, G>> read(Dynamic<?> data) {
            Optional<Either<F, G>> value = this.first.read(data).map(Either::left);
            return value.isPresent() ? value : this.second.read(data).map(Either::right);
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, Either<F, G> value) {
            return value.map(left -> this.first.write(ops, left), right -> this.second.write(ops, right));
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.first, this.second);
        }
    }

    // A list of values of one type.
    private static final class ListOf<A> extends Type<List<A>> {
        private final Type<A> element;

        ListOf(Type<A> element) {
            this.element = element;
        }

        @Override
        public Optional<List<A>> read(Dynamic<?> data) {
            return data.asStreamOpt().result().flatMap(stream -> {
                List<A> values = new ArrayList<>();
                for (Dynamic<?> entry : stream.collect(Collectors.toList())) {
                    Optional<A> value = this.element.read(entry);
                    if (!value.isPresent()) {
                        return Optional.empty();
                    }
                    values.add(value.get());
                }
                return Optional.of(values);
            });
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, List<A> value) {
            return emptyList(ops).createList(value.stream().map(entry -> this.element.write(ops, entry)));
        }

        private static <T> Dynamic<T> emptyList(DynamicOps<T> ops) {
            return new Dynamic<>(ops, ops.emptyList());
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.element);
        }
    }

    // Another type of the schema, named by its reference and looked up when it is used.
    private static final class Reference extends Type<Object> {
        private final Schema schema;
        private final String name;

        Reference(Schema schema, String name) {
            this.schema = schema;
            this.name = name;
        }

        @SuppressWarnings("unchecked")
        private Type<Object> target() {
            return (Type<Object>) this.schema.getType(() -> this.name);
        }

        @Override
        public Optional<Object> read(Dynamic<?> data) {
            return this.target().read(data);
        }

        @Override
        public Dynamic<?> write(DynamicOps<?> ops, Object value) {
            return this.target().write(ops, value);
        }

        @Override
        protected Type<?> fieldType(String name) {
            return fieldTypeOf(this.target(), name);
        }

        @Override
        protected List<Object> parts() {
            return List.of(this.name);
        }
    }
}
