package com.prisavo.client;

/**
 * A container that holds something for the player while a menu is open and hands it back when
 * the player takes the result out (SlotSyncHandler calls this on its container).
 */
public interface CursorHolder {
	void returnCursor(Player player);
}
