/*
 * A scrollable multiplayer server list that keeps saved servers and LAN servers in two separate
 * entry lists. Whenever either list is replaced, it rebuilds the visible rows from both, plus one
 * shared loading row. Every selection change goes through setSelectedEntry and is reported to the
 * owning screen, and keyboard movement skips the loading row. The static block builds shared
 * status texts, two textures and a daemon thread pool whose threads are named Server Pinger.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerSelectionList extends AbstractSelectionList {
   public static final Logger LOGGER = LogManager.getLogger();
   private final MultiplayerScreen owner4;
   private final List<BaseSimpleGui> serverEntries;
   /**
    * Rebuilt from scratch on each setLanServers call and read by refreshEntries.
    */
   private final List<BaseSimpleGui> lanServerEntries = Lists.newArrayList();
   /**
    * Created once and added again on every refresh, so the same loading row object is reused each
    * time.
    */
   private final BaseSimpleGui lanEntry;
   public static final TextNode incompatibleText;
   public static final TextNode cannotConnectText;
   public static final ResourceLocation unknownServerIcon;
   public static final TextNode pingingText;
   public static final TextNode noConnectionText;
   public static final TextNode scanningText;
   public static final ResourceLocation serverSelectionTexture;
   public static final TextNode cannotResolveText;
   public static final ThreadPoolExecutor pingerExecutor;

   public void setServerList(List servers) {
      // Old rows are dropped, not merged, so the saved part matches exactly the servers passed in.
      // An empty list leaves only the LAN rows and the loading row.
      this.serverEntries.clear();
      Iterator iterator = servers.iterator();

      while(iterator.hasNext()) {
         TimedEntry server = (TimedEntry)iterator.next();
         this.serverEntries.add(new ServerEntryWidget(this.owner4, server));
      }

      this.refreshEntries();
   }

   @Override
   public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
      // A key release goes to the selected row first; with no selection, the base list handles it.
      BaseSimpleGui selected = (BaseSimpleGui)this.getSelected();
      return selected != null ? selected.keyReleased(keyCode, scanCode, modifiers) : super.keyReleased(keyCode, scanCode, modifiers);
   }

   @Override
   public void moveSelectionUnfiltered(VerticalDirection direction) {
      // The loading row cannot be reached by keyboard, because moveSelection steps over any entry
      // for which this predicate is false.
      this.moveSelection(direction, (entry) -> {
         return !(entry instanceof AnimatedLoadingText);
      });
   }

   public void setLanServers(ServerList servers) {
      this.setLanServers(servers.getServers());
   }

   public void setLanServers(List<ServerData> lanServers) {
      this.lanServerEntries.clear();

      for(int index = 0; index < lanServers.size(); ++index) {
         // Each LAN row receives this list as well as the owner screen.
         this.lanServerEntries.add(new LanServerEntryWidget(this, this.owner4, lanServers.get(index)));
      }

      this.refreshEntries();
   }

   @Override
   public int getRowWidth() {
      // Rows are 85 wider than the base width, and the scrollbar sits 30 further right so it stays
      // beside them.
      return super.getRowWidth() + 85;
   }

   @Override
   public int getScrollbarPosition() {
      return super.getScrollbarPosition() + 30;
   }

   public void setSelectedEntry(@Nullable BaseSimpleGui entry) {
      // The owner is told after the selection changes, including a change to null, so its buttons
      // match the new state.
      super.setSelected(entry);
      this.owner4.updateButtonActivation();
   }

   @Override
   public boolean isFocused() {
      // Focus is read from the owner screen rather than stored in the list.
      return this.owner4.getFocused() == this;
   }

   @Override
   public void setSelected(@Nullable CellShape entry) {
      // Sends the base class's setter through setSelectedEntry so the owner hears about every
      // change. The entry must be a BaseSimpleGui, or the cast fails.
      this.setSelectedEntry((BaseSimpleGui)entry);
   }

   public static int getEntryY(ServerSelectionList list, int index) {
      return list.getRowTop(index);
   }

   // LAN servers first, then the scanning entry, then the saved servers
   private void refreshEntries() {
      this.clearEntries();
      // Because both lists are re-added on each rebuild, replacing one list keeps the other's
      // rows.
      this.lanServerEntries.forEach(this::addEntry);
      this.addEntry(this.lanEntry);
      this.serverEntries.forEach(this::addEntry);
   }

   public static void addEntryTo(ServerSelectionList list, CellShape entry) {
      // Only scrolls the entry into view; nothing is added to the list.
      list.ensureVisible(entry);
   }

   /**
    * Fits the list to a resized screen; the left edge stays at 0, as the constructor puts it.
    */
   public void updateSize(int width, int height, int top, int bottom) {
      this.width = width;
      this.height = height;
      this.top = top;
      this.bottom = bottom;
      this.left = 0;
      this.right = width;
   }

   public ServerSelectionList(MultiplayerScreen owner, final Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
      // Both entry lists start empty until setServerList and setLanServers fill them.
      super(minecraft, width, height, top, bottom, itemHeight);
      this.lanEntry = new AnimatedLoadingText();
      this.serverEntries = Lists.newArrayList();
      this.owner4 = owner;
   }

   static {
      scanningText = new TranslatableComponent("lanServer.scanning");
      cannotResolveText = (new TranslatableComponent("multiplayer.status.cannot_resolve")).withStyle(ChatColor.RED);
      cannotConnectText = (new TranslatableComponent("multiplayer.status.cannot_connect")).withStyle(ChatColor.RED);
      unknownServerIcon = new ResourceLocation("textures/misc/unknown_server.png");
      serverSelectionTexture = new ResourceLocation("textures/gui/server_selection.png");
      incompatibleText = new TranslatableComponent("multiplayer.status.incompatible");
      noConnectionText = new TranslatableComponent("multiplayer.status.no_connection");
      pingingText = new TranslatableComponent("multiplayer.status.pinging");
      // Core pool of 5 threads. Daemon threads do not keep the JVM running, each thread gets a
      // numbered name, and uncaught exceptions go to LOGGER.
      pingerExecutor = new ScheduledThreadPoolExecutor(5, (new ThreadFactoryBuilder()).setNameFormat("Server Pinger #%d").setDaemon(true).setUncaughtExceptionHandler(new LoggingExceptionHandler(LOGGER)).build());
   }
}
