/*
 * Lists saved servers and LAN-found servers, with buttons to join, direct-connect, add, edit,
 * delete and refresh. The first init loads the saved list, starts LAN detection and builds the
 * list widget. Later inits, such as on returning from a child screen, only resize the widget and
 * rebuild the buttons. Add, edit, delete and direct-connect open a child screen whose boolean
 * callback updates and saves the list, then shows this screen again. tick pushes LAN changes and
 * pings, and removed stops the LAN detector and the pinger.
 */
package com.prisavo.client;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class MultiplayerScreen extends Screen2 {
   private final ServerStatusPinger serverDiscovery = new ServerStatusPinger();
   /**
    * Guards one-time setup, since init runs again each time this screen is shown again or resized.
    */
   private boolean initialized;
   private LanServerDetector lanScanner;
   private List tooltip;
   private static final Logger LOGGER = LogManager.getLogger();
   private LanServerList lanServerList;
   private ServerList serverList;
   private ButtonWidget deleteButton;
   private ButtonWidget editButton;
   private ButtonWidget selectButton;
   /**
    * Working copy given to the add, edit and direct-connect screens, so changes reach the saved
    * list only in the confirm callbacks.
    */
   private ServerData editingServer;
   public ServerSelectionList serverListWidget;
   private final Screen2 parent;

   /**
    * Called when the delete confirmation closes. Only a confirmed LanServerEntryWidget selection
    * is removed and saved, and the selection is cleared before the widget is refilled. Either way,
    * this screen is shown again.
    */
   private void onDeleteConfirmed(boolean confirmed) {
      BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
      if (confirmed && selected instanceof LanServerEntryWidget) {
         this.serverList.remove(((LanServerEntryWidget)selected).getServerData());
         this.serverList.save();
         this.serverListWidget.setSelectedEntry((BaseSimpleGui)null);
         this.serverListWidget.setLanServers(this.serverList);
      }

      this.minecraft.setScreen(this);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // Widgets get the key first, then 294 refreshes. With a selection, 257 or 335 join it and
      // other keys go to the list; without one, the key goes unhandled.
      if (super.keyPressed(keyCode, scanCode, modifiers)) {
         return true;
      } else if (keyCode == 294) {
         this.refresh();
         return true;
      } else if (this.serverListWidget.getSelected() != null) {
         if (keyCode != 257 && keyCode != 335) {
            return this.serverListWidget.keyPressed(keyCode, scanCode, modifiers);
         } else {
            this.joinSelected();
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * A confirmed direct connection uses the address typed into editingServer; declining shows this
    * screen again.
    */
   private void onDirectConnect(boolean confirmed) {
      if (confirmed) {
         this.connect(this.editingServer);
      } else {
         this.minecraft.setScreen(this);
      }

   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      // Cleared first so a tooltip set during an earlier frame is not drawn again; it is drawn
      // last, above the list and buttons.
      this.tooltip = null;
      this.renderBackground(poseStack);
      this.serverListWidget.render(poseStack, mouseX, mouseY, partialTick);
      this.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 20, 16777215);
      super.render(poseStack, mouseX, mouseY, partialTick);
      if (this.tooltip != null) {
         this.renderTooltip(poseStack, this.tooltip, mouseX, mouseY);
      }

   }

   public void setSelected(BaseSimpleGui entry) {
      this.serverListWidget.setSelectedEntry(entry);
      this.updateButtonActivation();
   }

   private void connect(ServerData server) {
      // The ip string is parsed into an address, and the ServerData itself is passed along too.
      ConnectScreen.startConnecting(this, this.minecraft, ServerAddress2.parse(server.ip), server);
   }

   public ServerStatusPinger getServerDiscovery() {
      return this.serverDiscovery;
   }

   @Override
   public void init() {
      super.init();
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      // Returning from a child screen calls init again; the widget keeps its entries and only its
      // size changes.
      if (this.initialized) {
         this.serverListWidget.updateSize(this.width, this.height, 32, this.height - 64);
      } else {
         this.initialized = true;
         this.serverList = new ServerList(this.minecraft);
         this.serverList.load();
         this.lanServerList = new LanServerList();

         // A failure to start LAN detection is only logged; lanScanner then stays null, which
         // removed checks for.
         try {
            this.lanScanner = new LanServerDetector(this.lanServerList);
            this.lanScanner.start();
         } catch (Exception e) {
            LOGGER.warn("Unable to start LAN server detection: {}", e.getMessage());
         }

         this.serverListWidget = new ServerSelectionList(this, this.minecraft, this.width, this.height, 32, this.height - 64, 36);
         this.serverListWidget.setLanServers(this.serverList);
      }

      // Buttons are rebuilt on every init, so updateButtonActivation at the end sets their state
      // for the current selection.
      this.addWidget(this.serverListWidget);
      this.selectButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 52, 100, 20, new TranslatableComponent("selectServer.select", new Object[0]), (button) -> {
         this.joinSelected();
      }));
      this.addButton(new ButtonWidget(this.width / 2 - 50, this.height - 52, 100, 20, new TranslatableComponent("selectServer.direct", new Object[0]), (button) -> {
         // Both direct-connect and add start from a new ServerData with the translated default
         // name and an empty ip.
         this.editingServer = new ServerData(Translations.translate("selectServer.defaultName"), "", false);
         this.minecraft.setScreen(new DirectJoinServerScreen(this, this::onDirectConnect, this.editingServer));
      }));
      this.addButton(new ButtonWidget(this.width / 2 + 4 + 50, this.height - 52, 100, 20, new TranslatableComponent("selectServer.add", new Object[0]), (button) -> {
         this.editingServer = new ServerData(Translations.translate("selectServer.defaultName"), "", false);
         this.minecraft.setScreen(new EditServerScreen(this, this::onAddServer, this.editingServer));
      }));
      this.editButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 28, 70, 20, new TranslatableComponent("selectServer.edit", new Object[0]), (button) -> {
         BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
         if (selected instanceof LanServerEntryWidget) {
            ServerData server = ((LanServerEntryWidget)selected).getServerData();
            // Editing works on a copy, so cancelling leaves the stored entry unchanged.
            this.editingServer = new ServerData(server.name, server.ip, false);
            this.editingServer.copyFrom(server);
            this.minecraft.setScreen(new EditServerScreen(this, this::onEditServer, this.editingServer));
         }
      }));
      this.deleteButton = this.addButton(new ButtonWidget(this.width / 2 - 74, this.height - 28, 70, 20, new TranslatableComponent("selectServer.delete", new Object[0]), (button) -> {
         BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
         if (selected instanceof LanServerEntryWidget) {
            String name = ((LanServerEntryWidget)selected).getServerData().name;
            // With a null name, no confirmation screen opens and nothing is deleted.
            if (name != null) {
               TranslatableComponent question = new TranslatableComponent("selectServer.deleteQuestion", new Object[0]);
               TranslatableComponent warning = new TranslatableComponent("selectServer.deleteWarning", new Object[]{name});
               TranslatableComponent deleteLabel = new TranslatableComponent("selectServer.deleteButton", new Object[0]);
               TextNode cancelLabel = ComponentFactory.CANCEL_BUTTON_TEXT;
               this.minecraft.setScreen(new ConfirmScreen3(this::onDeleteConfirmed, question, warning, deleteLabel, cancelLabel));
            }
         }

      }));
      this.addButton(new ButtonWidget(this.width / 2 + 4, this.height - 28, 70, 20, new TranslatableComponent("selectServer.refresh", new Object[0]), (button) -> {
         this.refresh();
      }));
      this.addButton(new ButtonWidget(this.width / 2 + 4 + 76, this.height - 28, 75, 20, ComponentFactory.CANCEL_BUTTON_TEXT, (button) -> {
         this.minecraft.setScreen(this.parent);
      }));
      this.updateButtonActivation();
   }

   @Override
   public void tick() {
      super.tick();
      // lanServerList is created in the first init, so init must run before tick. A LAN change is
      // pushed to the widget only when the list is flagged dirty, and clearing the flag stops the
      // same list from being pushed again next tick.
      if (this.lanServerList.isDirty()) {
         List servers = this.lanServerList.getServers();
         this.lanServerList.clearDirty();
         this.serverListWidget.setServerList(servers);
      }

      this.serverDiscovery.tick();
   }

   private void onAddServer(boolean confirmed) {
      // The new entry is appended and saved, the selection is cleared, and the widget is refilled
      // from the saved list.
      if (confirmed) {
         this.serverList.add(this.editingServer);
         this.serverList.save();
         this.serverListWidget.setSelectedEntry((BaseSimpleGui)null);
         this.serverListWidget.setLanServers(this.serverList);
      }

      this.minecraft.setScreen(this);
   }

   public void updateButtonActivation() {
      // All three start off. Select turns on for any selection except AnimatedLoadingText, while
      // edit and delete turn on only for LanServerEntryWidget.
      this.selectButton.active = false;
      this.editButton.active = false;
      this.deleteButton.active = false;
      BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
      if (selected != null && !(selected instanceof AnimatedLoadingText)) {
         this.selectButton.active = true;
         if (selected instanceof LanServerEntryWidget) {
            this.editButton.active = true;
            this.deleteButton.active = true;
         }
      }

   }

   /**
    * Copies the name, ip and remaining data from the working copy back onto the selected entry's
    * ServerData, then saves.
    */
   private void onEditServer(boolean confirmed) {
      BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
      if (confirmed && selected instanceof LanServerEntryWidget) {
         ServerData server = ((LanServerEntryWidget)selected).getServerData();
         server.name = this.editingServer.name;
         server.ip = this.editingServer.ip;
         server.copyFrom(this.editingServer);
         this.serverList.save();
         this.serverListWidget.setLanServers(this.serverList);
      }

      this.minecraft.setScreen(this);
   }

   public void setTooltipLines(List lines) {
      this.tooltip = lines;
   }

   private void refresh() {
      // Refresh replaces this screen with a new one for the same parent, which reloads the saved
      // list and starts a new LAN detector.
      this.minecraft.setScreen(new MultiplayerScreen(this.parent));
   }

   public ServerList getServerList() {
      return this.serverList;
   }

   @Override
   public void removed() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
      // lanScanner is null when starting it failed; once interrupted it is dropped, so a later
      // removed skips it.
      if (this.lanScanner != null) {
         this.lanScanner.interrupt();
         this.lanScanner = null;
      }

      this.serverDiscovery.removeAll();
   }

   public void joinSelected() {
      // Saved entries connect with their stored data. ServerEntryWidget entries get a new
      // ServerData built from their name and value, with the third flag true. Any other selection
      // does nothing.
      BaseSimpleGui selected = (BaseSimpleGui)this.serverListWidget.getSelected();
      if (selected instanceof LanServerEntryWidget) {
         this.connect(((LanServerEntryWidget)selected).getServerData());
      } else if (selected instanceof ServerEntryWidget) {
         TimedEntry server = ((ServerEntryWidget)selected).getServer();
         this.connect(new ServerData(server.getName(), server.getValue(), true));
      }

   }

   public MultiplayerScreen(Screen2 parent) {
      super(new TranslatableComponent("multiplayer.title", new Object[0]));
      this.parent = parent;
   }
}
