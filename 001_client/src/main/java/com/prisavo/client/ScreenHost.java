/*
 * Provides the client connection and accepts a TextNode to show as screen.
 */
package com.prisavo.client;

public interface ScreenHost {
   ClientConnection getPlayerInfo();

   void setScreen(TextNode screen);
}
