/*
 * Handles three packet kinds on top of the screen-host contract.
 */
package com.prisavo.client;

public interface NetworkHandler extends ScreenHost {
	void handleStart(CustomPayloadPacket packet);

	void handleUpdate(ProfilePacket packet);

	void handleEnd(EncryptionResponsePacket packet);
}
