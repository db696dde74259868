/*
 * Converts a text style to and from a JSON object whose optional keys each map to one style field.
 * Reading goes through small static helpers that return null for an absent key, so an unset field
 * stays distinct from an explicit false or default. Click and hover events whose action is not
 * allowed from a server are dropped while reading, though writing emits whatever the style holds.
 * serializeStyle writes the same keys in forms the helpers read back.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class TextSerializer implements JsonDeserializer, JsonSerializer {

	@Nullable
	private static Boolean getOptionalBoolean(JsonObject object, String key) {
		// Absent key yields null, meaning unset, rather than false.
		return object.has(key) ? object.get(key).getAsBoolean() : null;
	}

	@Nullable
	private static ResourceLocation getFont(JsonObject object) {
		if (object.has("font")) {
			String fontName = JsonUtils.getString(object, "font");
			try {
				return new ResourceLocation(fontName);
			} catch (ClientRuntimeException e) {
				throw new JsonSyntaxException("Invalid font name: " + fontName);
			}
		}
		return null;
	}

	@Nullable
	public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
		return serializeStyle((Style) src, type, context);
	}

	@Nullable
	private static ClickEvent getClickEvent(JsonObject object) {
		if (object.has("clickEvent")) {
			JsonObject clickObject = JsonUtils.getJsonObject(object, "clickEvent");
			String actionName = JsonUtils.getStringOrDefault(clickObject, "action", (String) null);
			ClickEventAction action = actionName == null ? null : ClickEventAction.fromName(actionName);
			String value = JsonUtils.getStringOrDefault(clickObject, "value", (String) null);
			// The event is kept only when both fields are present and the action is allowed from a
			// server; otherwise it is silently dropped and the style gets no click event.
			if (action != null && value != null && action.isAllowedFromServer()) {
				return new ClickEvent(action, value);
			}
		}
		return null;
	}

	@Nullable
	private static HoverEvent getHoverEvent(JsonObject object) {
		if (object.has("hoverEvent")) {
			HoverEvent hoverEvent = HoverEvent.fromJson(JsonUtils.getJsonObject(object, "hoverEvent"));
			// Same filter as for click events: a null or server-disallowed hover event is
			// discarded.
			if (hoverEvent != null && hoverEvent.getAction().isAllowedFromServer()) {
				return hoverEvent;
			}
		}
		return null;
	}

	@Nullable
	private static String getInsertion(JsonObject object) {
		return JsonUtils.getStringOrDefault(object, "insertion", (String) null);
	}

	@Nullable
	public Style deserializeStyle(JsonElement element, Type type, JsonDeserializationContext context)
			throws JsonParseException {
		// Anything other than a JSON object, such as a bare string or array, gives a null style.
		if (element.isJsonObject()) {
			JsonObject object = element.getAsJsonObject();
			if (object == null) {
				return null;
			} else {
				Boolean bold = TextSerializer.getOptionalBoolean(object, "bold");
				Boolean italic = TextSerializer.getOptionalBoolean(object, "italic");
				Boolean underlined = TextSerializer.getOptionalBoolean(object, "underlined");
				Boolean strikethrough = TextSerializer.getOptionalBoolean(object, "strikethrough");
				Boolean obfuscated = TextSerializer.getOptionalBoolean(object, "obfuscated");
				TextColor color = TextSerializer.getColor(object);
				String insertion = TextSerializer.getInsertion(object);
				ClickEvent clickEvent = TextSerializer.getClickEvent(object);
				HoverEvent hoverEvent = TextSerializer.getHoverEvent(object);
				ResourceLocation font = TextSerializer.getFont(object);
				return new Style(color, bold, italic, underlined, strikethrough, obfuscated, clickEvent, hoverEvent, insertion, font);
			}
		} else {
			return null;
		}
	}

	@Override
	@Nullable
	public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		return deserializeStyle(element, type, context);
	}

	@Nullable
	private static TextColor getColor(JsonObject object) {
		if (object.has("color")) {
			String colorName = JsonUtils.getString(object, "color");
			return TextColor.parse(colorName);
		}
		return null;
	}

	@Nullable
	public JsonElement serializeStyle(Style style, Type type, JsonSerializationContext context) {
		// An empty style serializes to null instead of an empty object.
		if (style.isEmpty()) {
			return null;
		} else {
			JsonObject object = new JsonObject();
			if (style.bold != null) {
				object.addProperty("bold", style.bold);
			}
			if (style.italic != null) {
				object.addProperty("italic", style.italic);
			}
			if (style.underlined != null) {
				object.addProperty("underlined", style.underlined);
			}
			if (style.strikethrough != null) {
				object.addProperty("strikethrough", style.strikethrough);
			}
			if (style.obfuscated != null) {
				object.addProperty("obfuscated", style.obfuscated);
			}
			if (style.color != null) {
				// Written by name, which getColor reads back through TextColor.parse.
				object.addProperty("color", style.color.getName());
			}
			if (style.insertion != null) {
				// Unlike the other strings, insertion goes through the context; getInsertion reads
				// it back as a plain string.
				object.add("insertion", context.serialize(style.insertion));
			}
			if (style.clickEvent != null) {
				JsonObject clickObject = new JsonObject();
				// Action by name plus value, the two fields getClickEvent requires.
				clickObject.addProperty("action", style.clickEvent.getAction().getName());
				clickObject.addProperty("value", style.clickEvent.getValue());
				object.add("clickEvent", clickObject);
			}
			if (style.hoverEvent != null) {
				object.add("hoverEvent", style.hoverEvent.toJson());
			}

			if (style.font != null) {
				// The string form of the location, which getFont rebuilds with the
				// ResourceLocation constructor.
				object.addProperty("font", style.font.toString());
			}

			return object;
		}
	}

}
