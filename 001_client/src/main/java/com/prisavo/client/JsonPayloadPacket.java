/*
 * Carries a SourceSettings value as JSON text. The buffer constructor reads a string and parses
 * it, and addListener serializes the payload and writes it, both through the same shared Gson.
 * removeListener hands the packet to a ClientStatusListener.
 */
package com.prisavo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonPayloadPacket implements Listenable {
   /**
    * The hierarchy adapters also cover subclasses of TextNode and Style, and using one instance
    * for both reading and writing keeps the two directions symmetric.
    */
   private static final Gson gson = new GsonBuilder()
           .registerTypeAdapter(NamedAmount.class, new VersionJsonAdapter())
           .registerTypeAdapter(PlayerRoster.class, new PlayerRosterAdapter())
           .registerTypeAdapter(SourceSettings.class, new ServerStatusAdapter())
           .registerTypeHierarchyAdapter(TextNode.class, new ComponentSerializer())
           .registerTypeHierarchyAdapter(Style.class, new TextSerializer())
           .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
           .create();
   private final SourceSettings payload;

   public JsonPayloadPacket(ExtendedByteBuf friendlyByteBuf) {
      this.payload = JsonUtils.fromJson(gson, friendlyByteBuf.readBoundedString(32767), SourceSettings.class);
   }

   public JsonPayloadPacket(SourceSettings serverPayload) {
      this.payload = serverPayload;
   }

   @Override
   public void addListener(ExtendedByteBuf friendlyByteBuf) {
      friendlyByteBuf.writeString(gson.toJson(this.payload));
   }

   @Override
   public void removeListener(ScreenHost eventListener) {
      // The cast throws ClassCastException for any listener that is not a ClientStatusListener.
      this.handleWith((ClientStatusListener)eventListener);
   }

   public void handleWith(ClientStatusListener statusEventListener) {
      statusEventListener.onStateChange(this);
   }

   public SourceSettings getPayload() {
      return this.payload;
   }
}
