// Stand-in for the outside data-fixer library's schema: the types of fixable data at one data
// version. A schema subclass adds to, or takes from, the entities, block entities and types of its
// parent; the schema takes them all in when it is made.
package com.mojang.datafixers.schemas;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TaggedChoice;
import com.mojang.datafixers.types.templates.TypeTemplate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class Schema {
    private final int versionKey;
    private final Schema parent;
    private final Map<String, Supplier<TypeTemplate>> templates = new HashMap<>();
    private final Map<String, Type<?>> types = new HashMap<>();

    public Schema(int versionKey, Schema parent) {
        this.versionKey = versionKey;
        this.parent = parent;
        this.registerTypes(this, this.registerEntities(this), this.registerBlockEntities(this));
    }

    public Schema getParent() {
        return this.parent;
    }

    // The parent's registrations, made again into the given schema.
    public void registerTypes(Schema schema, Map<String, Supplier<TypeTemplate>> entityTypes, Map<String, Supplier<TypeTemplate>> blockEntityTypes) {
        if (this.parent != null) {
            this.parent.registerTypes(schema, entityTypes, blockEntityTypes);
        }
    }

    public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) {
        return this.parent == null ? new HashMap<>() : this.parent.registerEntities(schema);
    }

    public Map<String, Supplier<TypeTemplate>> registerBlockEntities(Schema schema) {
        return this.parent == null ? new HashMap<>() : this.parent.registerBlockEntities(schema);
    }

    public void registerType(boolean recursive, DSL.TypeReference type, Supplier<TypeTemplate> template) {
        this.templates.put(type.typeName(), template);
        this.types.remove(type.typeName());
    }

    public void register(Map<String, Supplier<TypeTemplate>> map, String name, Supplier<TypeTemplate> template) {
        map.put(name, template);
    }

    public void register(Map<String, Supplier<TypeTemplate>> map, String name, Function<String, TypeTemplate> template) {
        map.put(name, () -> template.apply(name));
    }

    // An entry whose data has no typed parts.
    public void registerSimple(Map<String, Supplier<TypeTemplate>> map, String name) {
        this.register(map, name, DSL::remainder);
    }

    // The type as this schema declares it, named by its reference.
    public Type<?> getType(DSL.TypeReference type) {
        return DSL.named(type.typeName(), this.getTemplateType(type));
    }

    private Type<?> getTemplateType(DSL.TypeReference type) {
        String name = type.typeName();
        Type<?> built = this.types.get(name);
        if (built == null) {
            Supplier<TypeTemplate> template = this.templates.get(name);
            if (template == null) {
                throw new IllegalArgumentException("Unknown type: " + name + " in schema " + this.versionKey);
            }
            built = template.get().apply(this);
            this.types.put(name, built);
        }
        return built;
    }

    public TaggedChoice.TaggedChoiceType findChoiceType(DSL.TypeReference type) {
        Type<?> choice = this.getTemplateType(type);
        if (!(choice instanceof TaggedChoice.TaggedChoiceType)) {
            throw new IllegalArgumentException("Not a choice type: " + type.typeName());
        }
        return (TaggedChoice.TaggedChoiceType) choice;
    }

    public Type<?> getChoiceType(DSL.TypeReference type, String choiceName) {
        Type<?> choice = this.findChoiceType(type).types().get(choiceName);
        if (choice == null) {
            throw new IllegalArgumentException("No " + type.typeName() + " choice named " + choiceName);
        }
        return choice;
    }
}
