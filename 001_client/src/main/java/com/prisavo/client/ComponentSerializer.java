package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Text to JSON and back. A string is plain text, an array is its first element followed by the
 * others, an object holds "text" or "translate" (with its arguments in "with"), the style's
 * attributes, and the following pieces in "extra".
 */
public final class ComponentSerializer implements JsonDeserializer, JsonSerializer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeHierarchyAdapter(TextNode.class, new ComponentSerializer())
            .registerTypeHierarchyAdapter(Style.class, new TextSerializer())
            .create();

    @Override
    public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            return new PlainTextComponent(json.getAsString());
        }
        if (json.isJsonArray()) {
            TextBuilder component = null;
            for (JsonElement element : json.getAsJsonArray()) {
                TextBuilder part = (TextBuilder) this.deserialize(element, element.getClass(), context);
                if (component == null) {
                    component = part;
                } else {
                    component.append(part);
                }
            }
            return component;
        }
        if (!json.isJsonObject()) {
            throw new JsonParseException("Don't know how to turn " + json + " into a Component");
        }
        JsonObject object = json.getAsJsonObject();
        TextBuilder component;
        if (object.has("text")) {
            component = new PlainTextComponent(JsonUtils.getString(object, "text"));
        } else if (object.has("translate")) {
            String key = JsonUtils.getString(object, "translate");
            if (object.has("with")) {
                JsonArray with = JsonUtils.getJsonArray(object, "with");
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    // A plain value stays a plain value, as toJson writes it.
                    args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : this.deserialize(with.get(i), type, context);
                }
                component = new TranslatableComponent(key, args);
            } else {
                component = new TranslatableComponent(key);
            }
        } else {
            throw new JsonParseException("Don't know how to turn " + json + " into a Component");
        }
        if (object.has("extra")) {
            JsonArray extra = JsonUtils.getJsonArray(object, "extra");
            if (extra.size() <= 0) {
                throw new JsonParseException("Unexpected empty array of components");
            }
            for (JsonElement element : extra) {
                component.append((TextNode) this.deserialize(element, type, context));
            }
        }
        Style style = context.deserialize(json, Style.class);
        if (style != null) {
            component.setComponent(style);
        }
        return component;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        TextNode component = (TextNode) src;
        JsonObject object = new JsonObject();
        if (!component.getStyle().isEmpty()) {
            JsonElement style = context.serialize(component.getStyle());
            if (style != null && style.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject().entrySet()) {
                    object.add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (!component.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (TextNode sibling : component.getSiblings()) {
                extra.add(this.serialize(sibling, sibling.getClass(), context));
            }
            object.add("extra", extra);
        }
        if (component instanceof PlainTextComponent) {
            object.addProperty("text", ((PlainTextComponent) component).getText());
        } else if (component instanceof TranslatableComponent) {
            TranslatableComponent translatable = (TranslatableComponent) component;
            object.addProperty("translate", translatable.getKey());
            if (translatable.getArgs().length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : translatable.getArgs()) {
                    if (arg instanceof TextNode) {
                        with.add(this.serialize(arg, arg.getClass(), context));
                    } else {
                        with.add(new JsonPrimitive(String.valueOf(arg)));
                    }
                }
                object.add("with", with);
            }
        } else {
            throw new IllegalArgumentException("Don't know how to serialize " + component + " as a Component");
        }
        return object;
    }

    public static String toJson(TextNode component) {
        return GSON.toJson(component);
    }

    public static String serialize(TextNode component) {
        return toJson(component);
    }

    public static JsonElement toJsonTree(TextNode component) {
        return GSON.toJsonTree(component);
    }

    @Nullable
    public static TextBuilder fromJson(String json) {
        return (TextBuilder) GSON.fromJson(json, TextNode.class);
    }

    @Nullable
    public static TextBuilder fromJson(JsonElement json) {
        return (TextBuilder) GSON.fromJson(json, TextNode.class);
    }

    @Nullable
    public static TextBuilder fromJsonTree(JsonElement json) {
        return fromJson(json);
    }

    @Nullable
    public static TextBuilder parseComponent(JsonElement json) {
        return fromJson(json);
    }

    @Nullable
    public static TextBuilder deserialize(String json) {
        return fromJson(json);
    }

    @Nullable
    public static TextBuilder deserializeJson(String json) {
        return fromJson(json);
    }

    @Nullable
    public static TextBuilder parse(String json) {
        return fromJson(json);
    }

    /**
     * Also takes what strict JSON refuses, such as unquoted names.
     */
    @Nullable
    public static TextBuilder fromJsonLenient(String json) {
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return (TextBuilder) GSON.getAdapter(TextNode.class).read(reader);
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Nullable
    public static TextBuilder deserializeLenient(String json) {
        return fromJsonLenient(json);
    }
}
