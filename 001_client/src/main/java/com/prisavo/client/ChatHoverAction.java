/*
 * Defines three hover-event kinds, show_text, show_item and show_entity, each pairing a name with
 * a function from JSON to a value, one from a value back to JSON, and one from a TextNode to a
 * value. decodeJson and parseValue wrap any non-null value in a HoverEvent tagged with this
 * action, while encodeJson passes the value through normalize before the writer. byName resolves a
 * name through a map built once from the three constants.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class ChatHoverAction {
   public static final ChatHoverAction SHOW_TEXT = new ChatHoverAction("show_text", true, (Function<JsonElement, TextNode>) ComponentSerializer::fromJsonTree, (Function<TextNode, JsonElement>) ComponentSerializer::toJsonTree, Function.identity());
   public static final ChatHoverAction SHOW_ITEM = new ChatHoverAction("show_item", true, (Function<JsonElement, SerializableItemStack>) SerializableItemStack::fromJson, (Function<SerializableItemStack, JsonElement>) SerializableItemStack::toJson, (Function<TextNode, SerializableItemStack>) SerializableItemStack::parse);
   public static final ChatHoverAction SHOW_ENTITY = new ChatHoverAction("show_entity", true, (Function<JsonElement, EntityReference2>) EntityReference2::fromJson, (Function<EntityReference2, JsonElement>) EntityReference2::toJson, (Function<TextNode, EntityReference2>) EntityReference2::fromJsonString);
   /**
    * This has to come after the three constants, because static fields are set in textual order
    * and the stream would otherwise read nulls; toImmutableMap throws if two actions share a name.
    */
   private static final Map BY_NAME = Stream.of(SHOW_TEXT, SHOW_ITEM, SHOW_ENTITY)
         .collect(ImmutableMap.toImmutableMap(ChatHoverAction::getActionName, (c) -> {
            return c;
         }));
   private final String actionName;
   private final boolean inline;
   private final Function jsonWriter;
   private final Function valueReader;
   private final Function jsonReader;

   public Object normalize(Object value) {
      return value;
   }

   @Nullable
   public HoverEvent parseValue(TextNode text) {
      Object object = this.valueReader.apply(text);
      // A null from the text parser gives no event at all, not an event holding null.
      return object == null ? null : new HoverEvent(this, object);
   }

   /**
    * Arguments run reader, writer, then text parser, which is not the order in which the fields
    * are declared.
    */
   public ChatHoverAction(String name, boolean inline, Function jsonReaderFn, Function jsonWriterFn, Function valueReaderFn) {
      this.actionName = name;
      this.inline = inline;
      this.jsonReader = jsonReaderFn;
      this.jsonWriter = jsonWriterFn;
      this.valueReader = valueReaderFn;
   }

   public JsonElement encodeJson(Object value) {
      // normalize returns its argument unchanged, so the writer receives the caller's value as
      // given.
      return (JsonElement) this.jsonWriter.apply(this.normalize(value));
   }

   @Nullable
   public HoverEvent decodeJson(JsonElement json) {
      Object object = this.jsonReader.apply(json);
      return object == null ? null : new HoverEvent(this, object);
   }

   public String getActionName() {
      return this.actionName;
   }

   public boolean isAllowedFromServer() {
      return this.inline;
   }

   @Override
   public String toString() {
      return "<action " + this.actionName + ">";
   }

   @Nullable
   public static ChatHoverAction byName(String name) {
      // A name with no entry in the map yields null.
      return (ChatHoverAction)BY_NAME.get(name);
   }
}
