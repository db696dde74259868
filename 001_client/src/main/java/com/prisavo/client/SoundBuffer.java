/*
 * Holds audio data in a given format and uploads it once into an OpenAL buffer, then drops the
 * data and keeps the buffer id. Later upload calls return the same id. take hands the id out and
 * clears the loaded flag, so release won't delete that buffer.
 */
package com.prisavo.client;

import java.nio.ByteBuffer;
import java.util.OptionalInt;

import javax.annotation.Nullable;
import javax.sound.sampled.AudioFormat;

import org.lwjgl.openal.AL10;

public final class SoundBuffer {
   private final AudioFormat format;
   @Nullable
   private ByteBuffer data;
   private int bufferId;
   private boolean loaded;

   public SoundBuffer(ByteBuffer buffer, AudioFormat format) {
      data = buffer;
      this.format = format;
   }

   /**
    * After take the data is already gone, so a later upload returns empty.
    */
   public OptionalInt take() {
      OptionalInt i = upload();
      loaded = false;
      return i;
   }

   public void release() {
      if (loaded) {
         AL10.alDeleteBuffers(new int[]{bufferId});
         // When the error check reports a failure, loaded stays true.
         if (OpenAlHelper.checkAlError(HttpMethods.decodeString(""))) {
            return;
         }
      }

      loaded = false;
   }

   public OptionalInt upload() {
      if (!loaded) {
         if (data == null) {
            return OptionalInt.empty();
         }

         int i = OpenAlHelper.getAlFormat(format);
         int[] buffers = new int[1];
         AL10.alGenBuffers(buffers);
         // A failure here leaves the data held, so a later upload can try again.
         if (OpenAlHelper.checkAlError(HttpMethods.decodeString(""))) {
            return OptionalInt.empty();
         }

         AL10.alBufferData(buffers[0], i, data, (int)format.getSampleRate());
         if (OpenAlHelper.checkAlError(CombatBehaviors.decodeString(""))) {
            return OptionalInt.empty();
         }

         bufferId = buffers[0];
         loaded = true;
         data = null;
      }

      return OptionalInt.of(bufferId);
   }
}
