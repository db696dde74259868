package com.prisavo.client;

/**
 * State changes arrive as a JSON payload, entity changes as a long packet.
 */
public interface ClientStatusListener extends ScreenHost {
  void onStateChange(JsonPayloadPacket packet);
  void onEntityChange(LongPacket packet);
}
