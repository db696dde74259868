/*
 * Reload listener that passes the reloaded resources to RenderSync.syncResources.
 */
package com.prisavo.client;

public final class MessageHandler implements AsyncReloadListener {
   @Override
   public void reload(ResourceIndex resources) {
      RenderSync.syncResources(resources);
   }
}
