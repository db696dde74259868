/*
 * Screen that edits one profile entry taken from a JsonOptions. init() copies the stored values
 * into fields and builds widgets whose callbacks write those fields back, disabling the toggles
 * and slider unless the mode is EDITABLE. The done button runs applySettings, which packs the
 * fields into a new JsonOptions for callback.updateCurrentEntry. Cancel and key code 256 return to
 * the callback screen without saving.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Function;

public final class ProfileSettingsScreen extends BaseScreen {
   /**
    * A stored difficulty index is a position in this list; index 2 (NORMAL) is the fallback in
    * both directions.
    */
   public static final List difficulties = ImmutableList.of(Difficulty.PEACEFUL, Difficulty.EASY, Difficulty.NORMAL, Difficulty.HARD);
   private static final int defaultTab = 0;
   /**
    * Picks which text describeLabel and describeMode return for the name field.
    */
   private final int tabIndex;
   private final ElementKind screenMode;
   public final ProfileEditScreen callback;
   public FractionSlider levelSizeSlider;
   private EditBox nameField;
   private GameMode gameMode;
   private Difficulty difficulty;
   /**
    * Stored game-mode indexes point into this list; index 0 (SURVIVAL) is the fallback.
    */
   public static final List gameModes = ImmutableList.of(GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE);
   private final JsonOptions settings;
   private boolean generateStructures;
   private boolean bonusChest;
   private boolean allowCheats;
   private boolean hardcore;
   /**
    * Seeded from settings.delay, or 0 in non-editable modes, and handed to the slider as its
    * start; applySettings saves whatever this field holds at that moment.
    */
   public int worldType;
   private static final TextNode titleText = new TranslatableComponent(StringDecrypter.decrypt(""));
   public static final TextNode subtitleText = new TranslatableComponent(CombatBehaviors.decodeString(""));
   private int leftX;
   private int panelWidth;
   private boolean allowCommands;
   private boolean debugWorld;
   private static final int margin = 2;

   /**
    * nameField is built in init, so this assumes init has already run.
    */
   @Override
   public void onShow() {
      this.nameField.tickCursor();
   }

   public ProfileSettingsScreen(ProfileEditScreen callback, JsonOptions settings, ElementKind screenMode, int defaultTab) {
      super(new TranslatableComponent(StringDecrypter.decrypt("")));
      this.callback = callback;
      this.settings = settings;
      this.screenMode = screenMode;
      this.tabIndex = defaultTab;
   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      this.renderBackground(poseStack);
      drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 17, 16777215);
      // Centers the heading over the left column, 5 pixels above row 0: for width 400, leftX is
      // 30, so the center is 30 + 85 = 115, minus half the text width.
      this.font.drawComponentPlain(poseStack, titleText, this.leftX + this.panelWidth / 2 - this.font.measureWidth(titleText) / 2, this.getSlotY(0) - 5, 16777215);
      this.nameField.render(poseStack, mouseX, mouseY, partialTick);
      super.render(poseStack, mouseX, mouseY, partialTick);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // Key code 256 goes back to the callback screen without applying anything.
      if (keyCode == 256) {
         this.minecraft.setScreen(this.callback);
         return true;
      } else {
         return super.keyPressed(keyCode, scanCode, modifiers);
      }
   }

   /**
    * Any out-of-range index, negative or too large, falls back; for example, a stored difficulty 7
    * yields difficulties.get(2), NORMAL.
    */
   private static Object getOrFallback(List list, int index, int fallbackIndex) {
      try {
         return list.get(index);
      } catch (IndexOutOfBoundsException e) {
         return list.get(fallbackIndex);
      }
   }

   /**
    * Inverse of getOrFallback: a value not in the list maps to fallback instead of -1.
    */
   private static int indexOrDefault(List list, Object value, int fallback) {
      int i;
      return (i = list.indexOf(value)) == -1 ? fallback : i;
   }

   private void applySettings() {
      int difficultyIndex = indexOrDefault(difficulties, this.difficulty, 2);
      int gameModeIndex = indexOrDefault(gameModes, this.gameMode, 0);
      // Modes other than LOCKED, PRESET and READ_ONLY save the toggles edited on screen.
      if (this.screenMode != ElementKind.LOCKED && this.screenMode != ElementKind.PRESET && this.screenMode != ElementKind.READ_ONLY) {
         // Argument order mirrors init: generateStructures is stored as allowAttack, bonusChest as
         // allowSprint, allowCheats as allowPlace, debugWorld as allowBreak, worldType as delay,
         // allowCommands as allowFlight and hardcore as hideChat.
         JsonOptions options = new JsonOptions(this.generateStructures, this.bonusChest, this.allowCheats, this.debugWorld, this.worldType, this.allowCommands, difficultyIndex, gameModeIndex, this.hardcore, this.resolveWorldName());
         this.callback.updateCurrentEntry(options);
      } else {
         // locked modes keep the stored toggles and only take difficulty, game mode and name
         JsonOptions options = new JsonOptions(this.settings.allowAttack, this.settings.allowSprint, this.settings.allowPlace, this.settings.allowBreak, this.settings.delay, this.settings.allowFlight, difficultyIndex, gameModeIndex, this.settings.hideChat, this.resolveWorldName());
         this.callback.updateCurrentEntry(options);
      }
   }

   private String resolveWorldName() {
      String name;
      // Text equal to describeMode(tabIndex) is saved as an empty name; anything else is saved as
      // typed.
      if (this.nameField.getValue().equals(this.settings.describeMode(this.tabIndex))) {
         name = "";
      } else {
         name = this.nameField.getValue();
      }

      return name;
   }

   @Override
   public void init() {
      this.panelWidth = 170;
      // Two 170-pixel columns sit around the center: for width 400 the left one starts at 30 and
      // the right one at 210.
      this.leftX = this.width / 2 - this.panelWidth;
      int rightX = this.width / 2 + 10;
      // settings.mode picks the difficulty and settings.level the game mode, defaulting to NORMAL
      // and SURVIVAL when out of range.
      this.difficulty = (Difficulty) getOrFallback(difficulties, this.settings.mode, 2);
      this.gameMode = (GameMode) getOrFallback(gameModes, this.settings.level, 0);
      if (this.screenMode == ElementKind.EDITABLE) {
         this.generateStructures = this.settings.allowAttack;
         this.worldType = this.settings.delay;
         this.hardcore = this.settings.hideChat;
         this.bonusChest = this.settings.allowSprint;
         this.allowCheats = this.settings.allowPlace;
         this.debugWorld = this.settings.allowBreak;
         this.allowCommands = this.settings.allowFlight;
      } else {
         TranslatableComponent notice;
         if (this.screenMode == ElementKind.LOCKED) {
            notice = new TranslatableComponent(CombatBehaviors.decodeString(""));
         } else if (this.screenMode == ElementKind.READ_ONLY) {
            notice = new TranslatableComponent(StringDecrypter.decrypt(""));
         } else {
            notice = new TranslatableComponent(CombatBehaviors.decodeString(""));
         }

         this.addChild(new CenteredLabel(notice, this.width / 2, 26, 16711680));
         this.generateStructures = true;
         this.worldType = 0;
         this.hardcore = false;
         this.bonusChest = true;
         this.allowCheats = true;
         this.debugWorld = true;
         this.allowCommands = true;
      }

      this.nameField = new EditBox(this.minecraft.font, this.leftX + 2, this.getSlotY(1), this.panelWidth - 4, 20, (EditBox) null, new TranslatableComponent(StringDecrypter.decrypt("")));
      // Names are capped at 10 characters.
      this.nameField.setMaxLength(10);
      this.nameField.setValue(this.settings.describeLabel(this.tabIndex));
      this.addChildWidget(this.nameField);
      CycleButton generateStructuresButton = (CycleButton)this.addWidget(CycleButton.ofBoolean(this.generateStructures).create(rightX, this.getSlotY(1), this.panelWidth, 20, new TranslatableComponent(CombatBehaviors.decodeString("")), (b, v) -> {
         this.generateStructures = (Boolean) v;
      }));
      this.addWidget(CycleButton.ofProvider((Function<GameMode, TextNode>) GameMode::getDisplayName).withValueList(gameModes).withInitialValue(this.gameMode).create(this.leftX, this.getSlotY(3), this.panelWidth, 20, new TranslatableComponent(StringDecrypter.decrypt("")), (b, v) -> {
         this.gameMode = (GameMode) v;
      }));
      CycleButton bonusChestButton = (CycleButton)this.addWidget(CycleButton.ofBoolean(this.bonusChest).create(rightX, this.getSlotY(3), this.panelWidth, 20, new TranslatableComponent(CombatBehaviors.decodeString("")), (b, v) -> {
         this.bonusChest = (Boolean) v;
      }));
      // Built before the difficulty button so that button's callback can reach it, and added only
      // after that button. It shows off on PEACEFUL whatever allowCheats holds.
      CycleButton allowCheatsButton = CycleButton.ofBoolean(this.difficulty != Difficulty.PEACEFUL && this.allowCheats).create(rightX, this.getSlotY(5), this.panelWidth, 20, new TranslatableComponent(StringDecrypter.decrypt("")), (b, v) -> {
         this.allowCheats = (Boolean) v;
      });
      this.addWidget(CycleButton.ofProvider((Function<Difficulty, TextNode>) Difficulty::getDisplayName).withValueList(difficulties).withInitialValue(this.difficulty).create(this.leftX, this.getSlotY(5), this.panelWidth, 20, new TranslatableComponent(CombatBehaviors.decodeString("")), (b, v) -> {
         this.difficulty = (Difficulty) v;
         // Only EDITABLE mode re-enables the cheats button here; in other modes it stays disabled.
         if (this.screenMode == ElementKind.EDITABLE) {
            // cheats cannot be enabled on peaceful
            boolean notPeaceful = this.difficulty != Difficulty.PEACEFUL;
            allowCheatsButton.active = notPeaceful;
            // Switching to PEACEFUL disables the button and shows off; leaving PEACEFUL re-enables
            // it and shows allowCheats again.
            allowCheatsButton.setValue(notPeaceful && this.allowCheats);
         }

      }));
      this.addWidget(allowCheatsButton);
      // The slider is constructed with worldType as its starting value, along with 0 and 16.
      this.levelSizeSlider = (FractionSlider) this.addWidget(new FractionSlider(this, this.leftX, this.getSlotY(7), this.panelWidth, this.worldType, 0.0F, 16.0F));
      CycleButton debugWorldButton = (CycleButton)this.addWidget(CycleButton.ofBoolean(this.debugWorld).create(rightX, this.getSlotY(7), this.panelWidth, 20, new TranslatableComponent(StringDecrypter.decrypt("")), (b, v) -> {
         this.debugWorld = (Boolean) v;
      }));
      CycleButton hardcoreButton = (CycleButton)this.addWidget(CycleButton.ofBoolean(this.hardcore).create(this.leftX, this.getSlotY(9), this.panelWidth, 20, new TranslatableComponent(CombatBehaviors.decodeString("")), (b, v) -> {
         this.hardcore = (Boolean) v;
      }));
      CycleButton allowCommandsButton = (CycleButton)this.addWidget(CycleButton.ofBoolean(this.allowCommands).create(rightX, this.getSlotY(9), this.panelWidth, 20, new TranslatableComponent(StringDecrypter.decrypt("")), (b, v) -> {
         this.allowCommands = (Boolean) v;
      }));
      // Difficulty, game mode and name stay usable in every mode, which matches what applySettings
      // takes from the screen in locked modes.
      if (this.screenMode != ElementKind.EDITABLE) {
         generateStructuresButton.active = false;
         bonusChestButton.active = false;
         debugWorldButton.active = false;
         allowCheatsButton.active = false;
         this.levelSizeSlider.active = false;
         allowCommandsButton.active = false;
         hardcoreButton.active = false;
      }

      // Covers an EDITABLE screen that opens on PEACEFUL before any difficulty change.
      if (this.difficulty == Difficulty.PEACEFUL) {
         allowCheatsButton.active = false;
      }

      // Done hands the new JsonOptions to callback.updateCurrentEntry; this screen makes no
      // setScreen call for it.
      this.addWidget(new ButtonWidget(this.leftX, this.getSlotY(13), this.panelWidth, 20, new TranslatableComponent(CombatBehaviors.decodeString("")), (button) -> {
         this.applySettings();
      }));
      // Cancel returns without calling applySettings.
      this.addWidget(new ButtonWidget(rightX, this.getSlotY(13), this.panelWidth, 20, ComponentFactory.CANCEL, (button) -> {
         this.minecraft.setScreen(this.callback);
      }));
      this.setInitialFocus(this.nameField);
   }

   @Override
   public TextNode getNarration() {
      // Narration is the title followed by buildComponent's text.
      return ComponentFactory.create(this.getTitle(), this.buildComponent());
   }

   @Override
   public void onClose() {
      // Turns off key-repeat forwarding to the GUI when the screen closes.
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }
}
