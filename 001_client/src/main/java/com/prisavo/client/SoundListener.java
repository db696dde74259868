/*
 * Keeps the OpenAL listener's gain and position: each setter pushes its value to OpenAL and caches
 * it, and the getters return the cached copy without querying OpenAL.
 */
package com.prisavo.client;

import org.lwjgl.openal.AL10;

public final class SoundListener {
   private Vector3 position;
   private float gain;

   /**
    * Only the cache is set here; nothing reaches OpenAL until a setter or reset runs.
    */
   public SoundListener() {
      this.position = Vector3.ZERO;
      this.gain = 1.0F;
   }

   public void setGain(float ID) {
      AL10.alListenerf(4106, ID);
      this.gain = ID;
   }

   public float getGain() {
      return this.gain;
   }

   public void setPosition(Vector3 destination) {
      this.position = destination;
      AL10.alListener3f(4100, (float)destination.x, (float)destination.y, (float)destination.z);
   }

   public Vector3 getPosition() {
      return this.position;
   }

   public void reset() {
      this.setPosition(Vector3.ZERO);
      this.setOrientation(Vector3f.NEG_UNIT_Z, Vector3f.UNIT_Y);
   }

   public void setOrientation(Vector3f channelNum, Vector3f upVector) {
      // Sends forward then up as one six-float array; unlike gain and position, it is not cached.
      AL10.alListenerfv(4111, new float[]{channelNum.getX(), channelNum.getY(), channelNum.getZ(), upVector.getX(), upVector.getY(), upVector.getZ()});
   }
}
