package com.prisavo.client;

/**
 * Setter takes a Listenable, but the getter returns a ServerSidePlayer.
 */
public interface RenderStateHolder {
   void setRenderState(Listenable state);

   ServerSidePlayer getRenderState();
}
