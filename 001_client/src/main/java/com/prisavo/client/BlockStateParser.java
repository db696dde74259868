package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Parses a block id, or when allowed a "#" tag, each optionally followed by "[name=value,...]"
 * properties and, when asked, "{...}" NBT. Writes states back in the same form.
 */
public final class BlockStateParser {
    public static final SimpleCommandExceptionType tagDisallowedException = new SimpleCommandExceptionType(new TranslatableComponent("argument.block.tag.disallowed"));
    public static final DynamicCommandExceptionType invalidBlockException = new DynamicCommandExceptionType((id) -> new TranslatableComponent("argument.block.id.invalid", id));
    public static final Dynamic2CommandExceptionType unknownPropertyException = new Dynamic2CommandExceptionType((block, name) -> new TranslatableComponent("argument.block.property.unknown", block, name));
    public static final Dynamic2CommandExceptionType invalidValueException = new Dynamic2CommandExceptionType((name, value) -> new TranslatableComponent("argument.block.property.invalid", value, name));
    public static final DynamicCommandExceptionType unclosedException = new DynamicCommandExceptionType((block) -> new TranslatableComponent("argument.block.property.unclosed", block));
    private final StringReader reader;
    private final boolean allowTags;
    @Nullable
    private BlockState state;
    @Nullable
    private ResourceLocation tag;
    @Nullable
    private CompoundTag nbt;
    // The properties given for a block, with their values.
    private final Map properties = Maps.newHashMap();
    // For a tag, the properties are kept as written, since no single block checks them.
    private final Map vagueProperties = Maps.newHashMap();

    public BlockStateParser(StringReader reader, boolean allowTags) {
        this.reader = reader;
        this.allowTags = allowTags;
    }

    @Nullable
    public BlockState getState() {
        return this.state;
    }

    @Nullable
    public ResourceLocation getTag() {
        return this.tag;
    }

    @Nullable
    public CompoundTag getNbt() {
        return this.nbt;
    }

    public Map getProperties() {
        return this.properties;
    }

    public Map getVagueProperties() {
        return this.vagueProperties;
    }

    public BlockStateParser parse(boolean parseNbt) throws CommandSyntaxException {
        if (this.reader.canRead() && this.reader.peek() == '#') {
            this.readTag();
            if (this.reader.canRead() && this.reader.peek() == '[') {
                this.readVagueProperties();
            }
        } else {
            this.readBlock();
            if (this.reader.canRead() && this.reader.peek() == '[') {
                this.readProperties();
            }
        }

        if (parseNbt && this.reader.canRead() && this.reader.peek() == '{') {
            this.nbt = (new TagParser(this.reader)).parseCompound();
        }

        return this;
    }

    private void readBlock() throws CommandSyntaxException {
        int start = this.reader.getCursor();
        ResourceLocation id = ResourceLocation.read(this.reader);
        CustomBlock block = (CustomBlock) ((Optional<?>) Registries.BLOCK.getOptional(id)).orElseThrow(() -> {
            // Rewinds so the error points at the id.
            this.reader.setCursor(start);
            return invalidBlockException.createWithContext(this.reader, id.toString());
        });
        this.state = block.defaultBlockState();
    }

    private void readTag() throws CommandSyntaxException {
        if (!this.allowTags) {
            throw tagDisallowedException.create();
        } else {
            this.reader.expect('#');
            this.tag = ResourceLocation.read(this.reader);
        }
    }

    private void readProperties() throws CommandSyntaxException {
        this.reader.skip();
        this.reader.skipWhitespace();

        while (this.reader.canRead() && this.reader.peek() != ']') {
            this.reader.skipWhitespace();
            int start = this.reader.getCursor();
            String name = this.reader.readString();
            Property2 property = this.state.getBlock().getStateDefinition().getProperty(name);
            if (property == null) {
                this.reader.setCursor(start);
                throw unknownPropertyException.createWithContext(this.reader, Registries.BLOCK.getKey(this.state.getBlock()).toString(), name);
            }

            this.reader.skipWhitespace();
            this.reader.expect('=');
            this.reader.skipWhitespace();
            int valueStart = this.reader.getCursor();
            String value = this.reader.readString();
            Optional parsed = property.deserializeValue(value);
            if (!parsed.isPresent()) {
                this.reader.setCursor(valueStart);
                throw invalidValueException.createWithContext(this.reader, name, value);
            }

            this.state = this.state.setValue(property, (Comparable) parsed.get());
            this.properties.put(property, parsed.get());
            this.reader.skipWhitespace();
            if (!this.reader.canRead() || this.reader.peek() != ',') {
                break;
            }

            this.reader.skip();
        }

        if (this.reader.canRead() && this.reader.peek() == ']') {
            this.reader.skip();
        } else {
            throw unclosedException.createWithContext(this.reader, Registries.BLOCK.getKey(this.state.getBlock()).toString());
        }
    }

    private void readVagueProperties() throws CommandSyntaxException {
        this.reader.skip();
        this.reader.skipWhitespace();

        while (this.reader.canRead() && this.reader.peek() != ']') {
            this.reader.skipWhitespace();
            String name = this.reader.readString();
            this.reader.skipWhitespace();
            this.reader.expect('=');
            this.reader.skipWhitespace();
            String value = this.reader.readString();
            this.vagueProperties.put(name, value);
            this.reader.skipWhitespace();
            if (!this.reader.canRead() || this.reader.peek() != ',') {
                break;
            }

            this.reader.skip();
        }

        if (this.reader.canRead() && this.reader.peek() == ']') {
            this.reader.skip();
        } else {
            throw unclosedException.createWithContext(this.reader, String.valueOf(this.tag));
        }
    }

    /**
     * The block id followed by every property of the state, e.g. "stone" or "lever[face=wall,powered=true]".
     */
    public static String serialize(BlockState state) {
        StringBuilder builder = new StringBuilder(Registries.BLOCK.getKey(state.getBlock()).toString());
        Map values = state.getValues();
        if (!values.isEmpty()) {
            builder.append('[');
            boolean first = true;

            for (Iterator iterator = values.entrySet().iterator(); iterator.hasNext(); first = false) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!first) {
                    builder.append(',');
                }

                Property2 property = (Property2) entry.getKey();
                builder.append(property.getName()).append('=').append(property.serializeValue((Comparable) entry.getValue()));
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
