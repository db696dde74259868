/*
 * Registers a key mapping by appending it to the wrapped object's keyMappings and keeping it on
 * the shared holder, then opens a HotbarScreen on player join if that mapping is pressed.
 */
package com.prisavo.client;

import org.apache.commons.lang3.ArrayUtils;

public final class ModEventHandler implements EventSubscriber
{
   public final Minecraft eventBus;
   public final CommandTask holder;
   
   public ModEventHandler(final CommandTask holder, final Minecraft updatedConfig) {
      this.holder = holder;
      this.eventBus = updatedConfig;
   }
   
   @MarkerAnnotation
   public void onPlayerJoin(final PlayerJoinEvent event) {
      if (this.holder.taskEntity.isPressed()) {
         this.eventBus.setScreen(new HotbarScreen());
      }
   }
   
   @MarkerAnnotation
   public void onRegisterItems(final ResourceHolder event) {
      // 344 is GLFW's right shift; onPlayerJoin reads the mapping stored here.
      this.holder.taskEntity = new KeyBindingEntry(SpriteCacheRegistry.decodeLiteral(""), 344, EntryComparator.decryptString(""));
      event.getWrapped().keyMappings = ArrayUtils.add(event.getWrapped().keyMappings, this.holder.taskEntity);
   }
}
