/*
 * Carries the shared secret and verify token for the login encryption step, each encrypted with
 * the server's public key. The client builds it from a secret key and a token, and addListener
 * writes both arrays. The buffer constructor reads them back in the same order, and the
 * private-key methods decrypt them. removeListener dispatches the packet to the handler's
 * handleEnd.
 */
package com.prisavo.client;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public final class EncryptionResponsePacket implements Listenable {
   private final byte[] sharedSecret;
   private final byte[] verifyToken;

   @Override
   public void addListener(ExtendedByteBuf packetBuffer) {
      packetBuffer.writeByteArray(this.sharedSecret);
      packetBuffer.writeByteArray(this.verifyToken);
   }

   public EncryptionResponsePacket(ExtendedByteBuf packetBuffer) {
      this.sharedSecret = packetBuffer.readByteArray();
      this.verifyToken = packetBuffer.readByteArray();
   }

   public SecretKey decryptSharedSecret(PrivateKey privateKey) throws WrappedException {
      return CryptoUtil.decryptSecretKey(privateKey, this.sharedSecret);
   }

   @Override
   public void removeListener(ScreenHost packetListener) {
      this.handleEncryption((NetworkHandler)packetListener);
   }

   /**
    * Both values are encrypted with the same public key; the secret key goes in as its encoded
    * bytes.
    */
   public EncryptionResponsePacket(SecretKey secretKey, PublicKey publicKeyIn, byte[] verifyToken) throws WrappedException {
      this.sharedSecret = CryptoUtil.encrypt(publicKeyIn, secretKey.getEncoded());
      this.verifyToken = CryptoUtil.encrypt(publicKeyIn, verifyToken);
   }

   public void handleEncryption(NetworkHandler handler) {
      handler.handleEnd(this);
   }

   public byte[] decryptVerifyToken(PrivateKey privateKey) throws WrappedException {
      return CryptoUtil.decrypt(privateKey, this.verifyToken);
   }
}
