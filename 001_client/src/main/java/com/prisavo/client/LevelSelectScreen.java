/*
 * Screen that lists numbered level slots fetched for a seed, draws each as an 80-pixel tile and
 * puts two buttons under it. init places the back button, then either starts a background fetch of
 * the UnitProfile or, once that is loaded, adds the slot buttons. The fetch thread posts
 * addSlotButtons back with minecraft.execute. Slot buttons lead to confirm, rules or connecting
 * screens. Levels confirmed through openSlot are kept in confirmedSlots so that rebuilt buttons
 * show them disabled. startLevel runs on its own thread and joins through a retrying connect
 * screen or a fresh fetch.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LevelSelectScreen extends BaseScreen {

   private final Screen2 parentScreen;
   private final TextNode[] tabs = new TextNode[] {
           new TranslatableComponent(StepResult.decodeString("")),
           new TranslatableComponent(TextDecoder.decodeString(""))
   };
   private final MatchListScreen levelStore;
   /**
    * Holds levels whose opening was confirmed in the progress screen; addSlotButtons disables and
    * relabels their first button. A level confirmed twice is stored twice, which contains still
    * handles.
    */
   private final List confirmedSlots = Lists.newArrayList();
   /**
    * Null until the fetch in loadLevelAsync succeeds. render skips the slots while it is null, and
    * init uses the null to decide whether to fetch.
    */
   private UnitProfile levelData;
   private final long seed;
   /**
    * Horizontal origin of the slot tiles, set in init to 150 pixels left of centre; slotY adds
    * each level's offset to it.
    */
   private int listTop;
   private int buttonX;
   private static final Logger LOGGER = LogManager.getLogger();
   private static final int SLOT_SIZE = 80;
   /**
    * Counted once per tick; drawSlot uses it to vary the selected tile's shade.
    */
   private int ticks;

   public LevelSelectScreen(Screen2 parent, MatchListScreen levelStore, long seed, boolean firstBoot) {
      super(firstBoot ? new TranslatableComponent(StepResult.decodeString("")) : new TranslatableComponent(TextDecoder.decodeString("")));
      this.parentScreen = parent;
      this.levelStore = levelStore;
      this.seed = seed;
   }

   @Override
   public void init() {
      // With width 400, listTop is 50 and buttonX is 390, so the back button sits at x = 390 - 80
      // + 8 = 318.
      this.listTop = this.width / 2 - 150;
      this.buttonX = this.width / 2 + 190;
      this.addButton(new ButtonWidget(this.buttonX - 80 + 8, this.getSlotY(13) - 5, 70, 20, ComponentFactory.BACK, (button) -> {
         this.goBack();
      }));
      // levelData is kept across calls to init, so the network fetch runs only while it is still
      // null, and later calls just add the buttons.
      if (this.levelData == null) {
         this.loadLevelAsync(this.seed);
      } else {
         this.addSlotButtons();
      }

      // Key repeats are switched on for this screen and switched off again in removed.
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
   }

   @Override
   public void removed() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   /**
    * The network call runs on a new thread. levelData is written on that thread, and the button
    * setup is posted back to the client with execute. On RealmsServiceException the error is
    * logged, and a Failure screen carrying the exception message and the parent screen is passed
    * to runAsync.
    */
   private void loadLevelAsync(final long seed) {
      (new Thread(() -> {
         RealmsApiClient client = RealmsApiClient.create();

         try {
            this.levelData = client.fetchUnitProfile(seed);
            this.minecraft.execute(this::addSlotButtons);
         } catch (RealmsServiceException e) {
            LevelSelectScreen.LOGGER.error(TextDecoder.decodeString(""));
            this.minecraft.runAsync(new Failure(TextNode.fromString(e.getMessage()), this.parentScreen));
         }

      })).start();
   }

   private boolean isSelectedLocked() {
      // Before the profile arrives, nothing counts as locked.
      return this.levelData != null && this.levelData.unitClass == ElementKind.LOCKED;
   }

   /**
    * Fetches the slot's config on the calling thread, which is the button callback. If the
    * progress screen reports confirmation, the level is recorded, the state refreshed and the
    * buttons added again; otherwise this screen is shown again.
    */
   private void openSlot(final int level) {
      RealmsApiClient client = RealmsApiClient.create();

      try {
         WorldConfig worldConfig = client.fetchWorldConfig(this.levelData.version, level);
         ProgressScreen progress = new ProgressScreen(this, worldConfig, this.levelData.describeLevel(level), (confirmed) -> {
            if (confirmed) {
               this.confirmedSlots.add(level);
               this.refreshState();
               this.addSlotButtons();
            } else {
               this.minecraft.setScreen(this);
            }

         });
         this.minecraft.setScreen(progress);
      } catch (RealmsServiceException e) {
         LevelSelectScreen.LOGGER.error(TextDecoder.decodeString(""));
         this.minecraft.setScreen(new Failure(e, this));
      }

   }

   @Override
   public void tick() {
      ++this.ticks;
   }

   public void startLevel() {
      (new Thread(() -> {
         RealmsApiClient client = RealmsApiClient.create();
         if (this.levelData.rarity == Rarity2.TOGGLE) {
            this.minecraft.execute(() -> {
               this.minecraft.setScreen(new ConnectingScreen(this, new RetryingAsyncTask(this.levelData, this, this.levelStore, true, this.minecraft)));
            });
         } else {
            try {
               UnitProfile profile = client.fetchUnitProfile(this.seed);
               this.minecraft.execute(() -> {
                  this.levelStore.duplicate().tryJoin(profile, this);
               });
            } catch (RealmsServiceException e) {
               LevelSelectScreen.LOGGER.error(StepResult.decodeString(""));
               this.minecraft.execute(() -> {
                  this.minecraft.setScreen(this.parentScreen);
               });
            }
         }

      })).start();
   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      this.renderBackground(poseStack);
      super.render(poseStack, mouseX, mouseY, partialTick);
      // 16777215 is 0xFFFFFF, white. The tab lines below use 10526880, which is 0xA0A0A0 grey, and
      // are stepped 12 pixels apart.
      drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 17, 16777215);

      for(int i = 0; i < this.tabs.length; ++i) {
         drawCenteredComponent(poseStack, this.font, this.tabs[i], this.width / 2, this.getSlotY(-1) + 3 + i * 12, 10526880);
      }

      if (this.levelData != null) {
         Iterator entries = this.levelData.levelRules.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            // A slot uses its own image only when it has a name and a seed other than -1;
            // otherwise -1 and null make drawSlot fall back to another texture. A tile is
            // highlighted when its key equals minLevel and the profile is not LOCKED.
            if (((JsonOptions)entry.getValue()).name != null && ((JsonOptions)entry.getValue()).seed != -1L) {
               this.drawSlot(poseStack, this.slotY((Integer)entry.getKey()), this.getSlotY(1) + 5, mouseX, mouseY, this.levelData.minLevel == (Integer)entry.getKey() && !this.isSelectedLocked(), ((JsonOptions)entry.getValue()).describeLabel((Integer)entry.getKey()), (Integer)entry.getKey(), ((JsonOptions)entry.getValue()).seed, ((JsonOptions)entry.getValue()).name, ((JsonOptions)entry.getValue()).forced);
            } else {
               this.drawSlot(poseStack, this.slotY((Integer)entry.getKey()), this.getSlotY(1) + 5, mouseX, mouseY, this.levelData.minLevel == (Integer)entry.getKey() && !this.isSelectedLocked(), ((JsonOptions)entry.getValue()).describeLabel((Integer)entry.getKey()), (Integer)entry.getKey(), -1L, (String)null, ((JsonOptions)entry.getValue()).forced);
            }
         }
      }
   }

   private void addSlotButtons() {
      Iterator iterator = this.levelData.levelRules.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         final int level = (Integer)entry.getKey();
         // The first button is the played kind for every level except minLevel, and for minLevel
         // too when the profile is LOCKED. The same test decides below whether the rules screen
         // gets setState.
         boolean hasBeenPlayed = level != this.levelData.minLevel || this.levelData.unitClass == ElementKind.LOCKED;
         ButtonWidget widget;
         if (hasBeenPlayed) {
            widget = new ButtonWidget(this.slotY(level), this.getSlotY(8), 80, 20, new TranslatableComponent(TextDecoder.decodeString("")), (button) -> {
               // A forced level goes through a rules screen whose two callbacks both start the
               // level. Any other level opens a connecting screen with a RetryTask that calls
               // startLevel when it is done.
               if (((JsonOptions)this.levelData.levelRules.get(level)).forced) {
                  WorldEntry rules = new WorldEntry(this, this.levelData, new TranslatableComponent(StepResult.decodeString("")), new TranslatableComponent(TextDecoder.decodeString("")), 10526880, ComponentFactory.DONE, this::startLevel, () -> {
                     this.minecraft.setScreen(this);
                     this.startLevel();
                  });
                  rules.setState(level);
                  rules.setDescription(new TranslatableComponent(StepResult.decodeString("")));
                  this.minecraft.setScreen(rules);
               } else {
                  this.minecraft.setScreen(new ConnectingScreen(this.parentScreen, new RetryTask(this.levelData.version, level, this::startLevel)));
               }

            });
         } else {
            // An unplayed slot asks for confirmation first, and only a yes reaches openSlot.
            widget = new ButtonWidget(this.slotY(level), this.getSlotY(8), 80, 20, new TranslatableComponent(StepResult.decodeString("")), (button) -> {
               TranslatableComponent title = new TranslatableComponent(StepResult.decodeString(""));
               TranslatableComponent line21 = new TranslatableComponent(TextDecoder.decodeString(""));
               this.minecraft.setScreen(new ConfirmScreen((confirmed) -> {
                  if (confirmed) {
                     this.openSlot(level);
                  } else {
                     this.minecraft.setScreen(this);
                  }

               }, ConfirmType.WARNING, title, line21, true));
            });
         }

         // A confirmed level keeps its button, but the button is made inactive and relabelled.
         if (this.confirmedSlots.contains(level)) {
            widget.active = false;
            widget.setMessage(new TranslatableComponent(TextDecoder.decodeString("")));
         }

         this.addButton(widget);
         // The second button, two rows lower, always opens a rules screen. It gets setState only
         // under the same played test as above.
         this.addButton(new ButtonWidget(this.slotY(level), this.getSlotY(10), 80, 20, new TranslatableComponent(StepResult.decodeString("")), (button) -> {
            WorldEntry rules = new WorldEntry(this, this.levelData, this::startLevel, () -> {
               this.minecraft.setScreen(this);
               this.startLevel();
            });
            if (level != this.levelData.minLevel || this.levelData.unitClass == ElementKind.LOCKED) {
               rules.setState(level);
            }

            this.minecraft.setScreen(rules);
         }));
      }

   }

   /**
    * Levels are 1-based and 110 pixels apart, so with listTop 50, level 1 is at x 50, level 2 at
    * 160 and level 3 at 270.
    */
   private int slotY(int index) {
      return this.listTop + (index - 1) * 110;
   }

   /**
    * Picks a texture in this priority order: the forced image, then the slot's own skin keyed by
    * its seed, then a fixed texture for levels 1 to 3, and last the profile icon keyed by
    * maxCount.
    */
   private void drawSlot(PoseStack poseStack, int listX, int listY, int mouseX, int mouseY, boolean setSelected, String worldName, int levelIndex, long seed, @Nullable String worldImageId, boolean image) {
      boolean selected = setSelected;
      if (image) {
         RenderStateManager.bindTexture(0, SlotTextures.FORCED);
      } else if (worldImageId != null && seed != -1L) {
         SkinTextureCache.bindSkin(String.valueOf(seed), worldImageId);
      } else if (levelIndex == 1) {
         RenderStateManager.bindTexture(0, SlotTextures.LEVEL_1);
      } else if (levelIndex == 2) {
         RenderStateManager.bindTexture(0, SlotTextures.LEVEL_2);
      } else if (levelIndex == 3) {
         RenderStateManager.bindTexture(0, SlotTextures.LEVEL_3);
      } else {
         SkinTextureCache.bindSkin(String.valueOf(this.levelData.maxCount), this.levelData.iconPath);
      }

      // An unselected tile is tinted 0.56 grey, while the selected tile's shade moves with ticks
      // around 0.9.
      if (!selected) {
         RenderStateManager.setClearColorSafe(0.56F, 0.56F, 0.56F, 1.0F);
      } else if (setSelected) {
         float shade = 0.9F + 0.1F * MathUtils.fastCos((float)this.ticks * 0.2F);
         RenderStateManager.setClearColorSafe(shade, shade, shade, 1.0F);
      }

      // The 74x74 image is inset 3 pixels inside the 80x80 frame drawn next, so 3 pixels of frame
      // show on each side (3 + 74 + 3 = 80).
      DrawHelper.blitSubRegion(poseStack, listX + 3, listY + 3, 0.0F, 0.0F, 74, 74, 74, 74);
      RenderStateManager.bindTexture(0, SlotTextures.FRAME);
      if (setSelected) {
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      } else {
         RenderStateManager.setClearColorSafe(0.56F, 0.56F, 0.56F, 1.0F);
      }

      DrawHelper.blitSubRegion(poseStack, listX, listY, 0.0F, 0.0F, 80, 80, 80, 80);
      // The name is centred on the tile at listX + 40, near its bottom edge.
      drawCenteredString(poseStack, this.font, worldName, listX + 40, listY + 66, 16777215);
   }

   @Override
   public TextNode getNarration() {
      // Narration is the title followed by the tab lines, joined with one separator component.
      return ComponentUtils.join((List) Stream.concat(Stream.of(this.title), Stream.of(this.tabs)).collect(Collectors.toList()), new PlainTextComponent(StepResult.decodeString("")));
   }

   private void goBack() {
      this.minecraft.setScreen(this.parentScreen);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // 256 is the GLFW key code for Escape; it returns to the parent screen instead of taking the
      // default handling.
      if (keyCode == 256) {
         this.goBack();
         return true;
      } else {
         return super.keyPressed(keyCode, scanCode, modifiers);
      }
   }
}
