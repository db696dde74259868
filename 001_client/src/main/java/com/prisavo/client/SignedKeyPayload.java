/*
 * A message carrying a key name, encoded public key bytes and a signature. It is written to and
 * read from a buffer in that order. Handling goes through removeListener, which hands this payload
 * to GuiInputHandler.handleKey. toPublicKey decodes the stored bytes each time it is called.
 */
package com.prisavo.client;

import java.security.PublicKey;

public final class SignedKeyPayload implements Listenable {
	private final byte[] publicKeyBytes;
	private final byte[] signature;
	private final String keyName;

	@Override
	public void addListener(ExtendedByteBuf extendedByteBuf) {
		extendedByteBuf.writeString(this.keyName);
		extendedByteBuf.writeByteArray(this.publicKeyBytes);
		extendedByteBuf.writeByteArray(this.signature);
	}

	@Override
	public void removeListener(ScreenHost handler) {
				 // The cast throws ClassCastException when the handler is not a GuiInputHandler.
				 dispatch((GuiInputHandler) handler);
	}

	public SignedKeyPayload(final String keyName, final byte[] publicKey, final byte[] signature) {
		this.keyName = keyName;this.publicKeyBytes = publicKey;
		this.signature = signature;
	}

	public SignedKeyPayload(ExtendedByteBuf extendedByteBuf) {
		// The key name is read with a bound of 20, while the two byte arrays carry no bound here.
		this.keyName = extendedByteBuf.readBoundedString(20);
		this.publicKeyBytes = extendedByteBuf.readByteArray();
		this.signature = extendedByteBuf.readByteArray();
	}

	public byte[] getSignature() {
						return this.signature;
	}

	public void dispatch(GuiInputHandler handler) {
				handler.handleKey(this);
	}

	public PublicKey toPublicKey() throws WrappedException {
				return CryptoUtil.decodePublicKey(this.publicKeyBytes);
	}

	public String getKeyName() {
						return this.keyName;
	}

}
