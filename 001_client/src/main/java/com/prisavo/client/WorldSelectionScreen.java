/*
 * Screen that lists local worlds, newest first, so one can be picked for a slot. init enables key
 * repeats, builds the list widget, loads and adds summaries, then adds the buttons and labels;
 * removed turns repeats off again. The left button opens WorldUploadScreen for the selected entry,
 * and the other button, like key code 256, goes back to the parent screen.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class WorldSelectionScreen extends BaseScreen {
   private final Runnable onFinish;
   public static final TextNode noWorldsLabel;
   public static final TextNode failedLabel;
   public List worlds = Lists.newArrayList();
   private static final DateFormat dateFormat;
   private final int slotIndex;
   private final long worldSeed;
   private final WorldEntry parentScreen;
   public StyledRowItem listWidget;
   private static final Logger logger = LogManager.getLogger();
   /**
    * -1 means no selection; openSelectedWorld and the button state in init both test it.
    */
   public int selectedIndex = -1;
   public static final TextNode fadedLabel;
   public ButtonWidget deleteButton;
   public static final TextNode unknownVersionLabel;

   static {
      // Labels are built once per class from string helper calls; fadedLabel additionally gets the
      // gray modifier.
      noWorldsLabel = new TranslatableComponent(CallerNamedString.xorWithCallerName(""));
      unknownVersionLabel = new TranslatableComponent(ScriptedEntryHolder.decryptString(""));
      fadedLabel = (new TranslatableComponent(CallerNamedString.xorWithCallerName(""))).addModifier(ChatColor.gray);
      failedLabel = new TranslatableComponent(ScriptedEntryHolder.decryptString(""));
      dateFormat = new SimpleDateFormat();
   }

   public static int getRowY(int index) {
      return getSlotY(index);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      if(keyCode == 256) {
         minecraft.setScreen(parentScreen);
         return true;
      } else {
         return super.keyPressed(keyCode, scanCode, modifiers);
      }
   }

   private void openSelectedWorld() {
      // Does nothing when nothing is selected or the selected world is hardcore.
      if(selectedIndex != -1 && !((WorldSummary)worlds.get(selectedIndex)).isHardcore()) {
         WorldSummary summary = (WorldSummary)worlds.get(selectedIndex);
         minecraft.setScreen(new WorldUploadScreen(worldSeed, slotIndex, parentScreen, summary, onFinish));
      }

   }

   public static String formatDate(WorldSummary summary) {
      return dateFormat.format(new Date(summary.getLastPlayed()));
   }

   public static TextNode getWorldTypeName(WorldSummary summary) {
      return summary.getGameMode().getDisplayName();
   }

   public static TextRenderer getFontRenderer(WorldSelectionScreen screen) {
      return screen.font;
   }

   private void loadWorldList() throws Exception {
      // Sorts by last-played time descending, breaking ties by name ascending. Example: times 200,
      // 100, 100 with names "b", "a" order as 200, then 100 "a", then 100 "b".
      worlds = (List) minecraft.getLevelStorage().fetchLevelSummaries().stream().sorted((first, second) -> {
         if (first.getLastPlayed() < second.getLastPlayed()) {
            return 1;
         } else if (first.getLastPlayed() > second.getLastPlayed()) {
            return -1;
         } else {
            return first.getName().compareTo(second.getName());
         }
      }).collect(Collectors.toList());
      Iterator iterator;
      Iterator cursor = iterator = worlds.iterator();

      // cursor and iterator are the same object, so this visits each summary once and adds it to
      // the list widget in sorted order.
      while(cursor.hasNext()) {
         WorldSummary summary = (WorldSummary)iterator.next();
         cursor = iterator;
         listWidget.addEntry(summary);
      }

   }

   public WorldSelectionScreen(long seed, int slot, WorldEntry parent, Runnable finish) {
      super(new TranslatableComponent(CallerNamedString.xorWithCallerName("")));
      parentScreen = parent;
      worldSeed = seed;
      slotIndex = slot;
      onFinish = finish;
   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
      // The header and list are drawn first, then the title at y 13, and super.render last so
      // widgets paint on top.
      renderHeader(poseStack);
      listWidget.draw(poseStack, mouseX, mouseY, partialTicks);
      drawCenteredComponent(poseStack, font, title, width / 2, 13, 16777215);
      super.render(poseStack, mouseX, mouseY, partialTicks);
   }

   @Override
   public TextNode getNarrationMessage() {
      return ComponentFactory.join(title, buildComponent());
   }

   @Override
   public void removed() {
      // Undoes the key-repeat setting turned on in init.
      minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   public static TextRenderer getTextRenderer(WorldSelectionScreen screen) {
      return screen.font;
   }

   public static TextRenderer getLabelRenderer(WorldSelectionScreen screen) {
      return screen.font;
   }

   @Override
   public void init() {
      minecraft.keyboardHandler.setSendRepeatsToGui(true);
      listWidget = new StyledRowItem(this);

      // On a load failure, the error is logged and the screen is swapped for a Failure screen that
      // shows the message and leads back to the parent. Returning early means no buttons or labels
      // are added.
      try {
         loadWorldList();
      } catch (Exception e) {
         logger.error(ScriptedEntryHolder.decryptString(""), e);
         minecraft.setScreen(new Failure(new PlainTextComponent(CallerNamedString.xorWithCallerName("")), TextNode.fromString(e.getMessage()), parentScreen));
         return;
      }

      addChild(listWidget);
      deleteButton = (ButtonWidget) addWidget(new ButtonWidget(width / 2 - 154, height - 32, 153, 20, new TranslatableComponent(ScriptedEntryHolder.decryptString("")), (button) -> {
         openSelectedWorld();
      }));

      boolean hasSelection;
      // The button starts inactive unless the kept index points inside the freshly loaded list;
      // the default of -1 leaves it disabled.
      if(selectedIndex >= 0 && selectedIndex < worlds.size()) {
         hasSelection = true;
      } else {
         hasSelection = false;
      }

      deleteButton.active = hasSelection;
      addWidget(new ButtonWidget(width / 2 + 6, height - 32, 153, 20, ComponentFactory.CANCEL_TEXT, (button) -> {
         minecraft.setScreen(parentScreen);
      }));
      CenteredLabel label = new CenteredLabel(new TranslatableComponent(CallerNamedString.xorWithCallerName("")), width / 2, getSlotY(-1), 10526880);
      addChild(label);
      // The extra centred label is added only when no worlds were found.
      if(worlds.isEmpty()) {
         label = new CenteredLabel(new TranslatableComponent(ScriptedEntryHolder.decryptString("")), width / 2, height / 2 - 20, 16777215);
         addChild(label);
      }
   }
}
