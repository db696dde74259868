package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A container that holds something for the player while a menu is open and hands it back when
 * the player takes the result out (SlotSyncHandler calls this on its container).
 */
public interface CursorHolder {
	void returnCursor(Player player);

	/** The recipe last used to make the result, kept until the player takes it. */
	void setCursor(@Nullable SlotProvider recipe);

	@Nullable
	SlotProvider getCursor();
}
