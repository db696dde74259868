/*
 * Mutable depth settings: a test capability, a mask that starts true, and a function value.
 */
package com.prisavo.client;

public final class DepthState {
   public final GlCapability depthTest = new GlCapability(2929);
   public boolean depthMask = true;
   public int depthFunc = 513;

   public DepthState() {
   }
}
