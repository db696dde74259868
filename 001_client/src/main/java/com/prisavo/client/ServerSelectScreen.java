/*
 * Screen that lists ConfigRecord entries in a list widget, with buttons in a right-hand column
 * that act on the entry chosen by selectedIndex. The select button opens a confirmation showing
 * the entry's date and the time since then, and confirming runs deleteSelected, which starts a
 * RetryingTask behind a ConnectingScreen. The create button confirms and then runs joinServer with
 * a ConnectTask2, and the delete button opens SettingsScreen2 for the entry. Each action resets
 * selectedIndex to -1, and Escape or the back button return to the serverData screen.
 */
package com.prisavo.client;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ServerSelectScreen extends BaseScreen {
    private static final TextNode headerText = new TranslatableComponent(DrawHelper2.decryptString(""));
    public static final TextNode titleText = new TranslatableComponent(DrawHelper2.decryptString(""));
    private static final String emptyText = DrawHelper2.decryptString("");
    public static final ResourceLocation emptyEntry = new ResourceLocation(DrawHelper2.decryptString(""), DrawHelper2.decryptString(""));
    public static final ResourceLocation nullEntry = new ResourceLocation(DrawHelper2.decryptString(""), DrawHelper2.decryptString(""));
    private static final TextNode noServersText = new TranslatableComponent(DrawHelper2.decryptString(""));
    public static final Logger logger = LogManager.getLogger();
    public static final TextNode hintText = new TranslatableComponent(DrawHelper2.decryptString(""));
    public List<ConfigRecord> entries = Collections.emptyList();
    /**
     * -1 means nothing is selected; every path that indexes entries checks for this first or runs
     * only after such a check.
     */
    public int selectedIndex = -1;
    public RecipeBookWidget serverList;
    private ButtonWidget createButton;
    private ButtonWidget selectButton;
    private ButtonWidget deleteButton;
    public final UnitProfile parentScreen;
    private final ProfileEditScreen serverData;
    @Nullable
    public TextNode tooltip;
    private final int slot;
    public Boolean locked = false;
    /**
     * Static, so it outlives any one screen instance; init applies it as the list's scroll amount
     * whenever it is not -1.
     */
    public static int pendingIndex = -1;

    /**
     * Static accessors for the screen's client and font; getServerList and getButtonList both
     * return the same font.
     */
    public static Minecraft getClient(ServerSelectScreen screen) {
        return screen.minecraft;
    }

    public static TextRenderer getServerList(ServerSelectScreen screen) {
        return screen.font;
    }

    public static TextRenderer getButtonList(ServerSelectScreen screen) {
        return screen.font;
    }

    public ServerSelectScreen(ProfileEditScreen serverData, UnitProfile parentScreen, int slot) {
        super(new TranslatableComponent(DrawHelper2.decryptString("")));
        this.serverData = serverData;
        this.parentScreen = parentScreen;
        this.slot = slot;
    }

    @Override
    public void init() {
        // Enables key-repeat events for the GUI while this screen is open.
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        this.serverList = new RecipeBookWidget(this);
        if (pendingIndex != -1) this.serverList.setScrollAmount(pendingIndex);
        // Runs on its own thread, so entries may still be the initial empty list on the first
        // frames.
        new ScoreLoaderThread(this, DrawHelper2.decryptString("")).start();
        // The three action buttons share x = width - 135 and a 120x20 size, and sit at getSlotY
        // rows 1, 3 and 5.
        this.createButton = this.addButton(new ButtonWidget(this.width - 135, this.getSlotY(1), 120, 20, new TranslatableComponent(DrawHelper2.decryptString("")), (button) -> 
            this.openCreateDialog()
        ));
        this.selectButton = this.addButton(new ButtonWidget(this.width - 135, this.getSlotY(3), 120, 20, new TranslatableComponent(DrawHelper2.decryptString("")), (button) ->
                this.selectEntry(this.selectedIndex)
        ));
        this.deleteButton = this.addButton(new ButtonWidget(this.width - 135, this.getSlotY(5), 120, 20, new TranslatableComponent(DrawHelper2.decryptString("")), (button) -> {
            // The entry is read before selectedIndex is reset, since get(-1) would throw.
            this.minecraft.runAsync(new SettingsScreen2(this, this.entries.get(this.selectedIndex)));
            this.selectedIndex = -1;
        } ));
        this.addButton(new ButtonWidget(this.width - 100, this.height - 35, 85, 20, ComponentFactory.backText, (button) ->
                this.minecraft.runAsync(this.serverData)
        ));
        this.addWidget(this.serverList);
        this.setFocusedWith(this.serverList);
        // Called after the buttons exist because it sets their visibility; with no selection, both
        // the select and delete buttons start hidden.
        this.updateButtons();
    }

    private void joinServer() {
        // The element of levelRules at minLevel must be a JsonOptions, or the cast throws
        // ClassCastException.
        var supplier = new ConnectTask2(this.parentScreen.version, this.slot, this.parentScreen.name + "" + ((JsonOptions) this.parentScreen.levelRules.get(this.parentScreen.minLevel)).describeLabel(this.parentScreen.minLevel) + "", this);
        this.minecraft.runAsync(new ConnectingScreen(this.serverData.createChildScreen(), supplier));
    }

    private boolean canSelectEntry() {
        if (this.selectedIndex == -1) {
            return false;
        } else {
            // True only when the selected entry's properties are non-empty, which is what
            // saveEntryField fills.
            return !this.entries.get(this.selectedIndex).properties.isEmpty();
        }
    }

    // Records the attributes of each entry that are missing from, or differ in, the entry after it.
    public void sortEntries() {
        String name;
        if (this.entries.size() > 1) {
            for (int i = 0; i < this.entries.size() - 1; i++) {
                ConfigRecord config = this.entries.get(i);
                ConfigRecord config2 = this.entries.get(i + 1);
                // Pairs where either entry has no attributes are skipped, and the last entry is
                // only ever the "after" side. Example: A{x:1, y:2} followed by B{x:1} copies y
                // into A.properties and skips x because the values are equal.
                if (config.attributes.size() != 0 && config2.attributes.size() != 0) {
                    for (String string : (Iterable<String>) config.attributes.keySet()) {
                        name = string;
                        if (name.contains(DrawHelper2.decryptString("")) || !config2.attributes.containsKey(name))
                            this.saveEntryField(config, name);
                        else {
                            if (!config.attributes.get(name).equals(config2.attributes.get(name)))
                                this.saveEntryField(config, name);
                        }
                    }
                }
            }
        }
    }

    public void updateButtons() {
        // The select button shows when there is a selection and the parent profile is not enabled;
        // the delete button shows when the selection has properties.
        this.selectButton.visible = this.canDeleteEntry();
        this.deleteButton.visible = this.canSelectEntry();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the GLFW Escape key code.
        if (keyCode == 256) {
            this.minecraft.runAsync(this.serverData);
            return true;
        } else {
            return super.keyPressed(keyCode, scanCode, modifiers);
        }
    }

    private boolean canDeleteEntry() {
        if (this.selectedIndex == -1) {
            return false;
        } else {
            // Once something is selected, the result depends only on parentScreen.enabled.
            return !this.parentScreen.enabled;
        }
    }

    private void deleteSelected() {
        // The entry is fetched before the index is cleared, because reading it afterwards would
        // call get(-1).
        ConfigRecord profile = this.entries.get(this.selectedIndex);
        this.selectedIndex = -1;
        var prevScreen = this.serverData;
        this.minecraft.runAsync(new ConnectingScreen(prevScreen.createChildScreen(), new RetryingTask(profile, this.parentScreen.version, prevScreen)));
    }

    private void saveEntryField(ConfigRecord profile, String key) {
        // Such keys store the entry's formatted update date instead of the attribute value.
        if (key.contains(DrawHelper2.decryptString(""))) {
            // Style 3 is DateFormat.SHORT for both the date and the time; setEnabled(true) also
            // marks the profile.
            String string2 = DateFormat.getDateTimeInstance(3, 3).format(profile.updatedDate);
            profile.properties.put(key, string2);
            profile.setEnabled(true);
        } else profile.properties.put(key, profile.attributes.get(key));
    }

    public void selectEntry(int index) {
        // Does nothing when the index is out of range or the parent profile is enabled.
        if (index >= 0 && index < this.entries.size() && !this.parentScreen.enabled) {
            this.selectedIndex = index;
            Date date = this.entries.get(index).updatedDate;

            var serverInfo = DateFormat.getDateTimeInstance(3, 3)
                .format(date);
            var lifetimeText = PlayerProfileCache.formatTimeSince(date);

            // The title is formatted with the entry's short date-time and the time elapsed since
            // then.
            var title = new TranslatableComponent(DrawHelper2.decryptString(""), serverInfo, lifetimeText);
            var prompt = new TranslatableComponent(DrawHelper2.decryptString(""));

            // Cancelling clears the selection and reopens this screen, so its buttons are rebuilt
            // through init.
            this.minecraft.runAsync(new ConfirmScreen(confirmed -> {
                if (confirmed) {
                    this.deleteSelected();
                } else {
                    this.selectedIndex = -1;
                    this.minecraft.runAsync(this);
                }
            }, ConfirmType.WARNING, title, prompt, true));
        }
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.tooltip = null;
        this.renderHeader(poseStack);
        this.serverList.render(poseStack, mouseX, mouseY, partialTicks);
        // 16777215 is 0xFFFFFF (white); the header below uses 0xA0A0A0 (grey).
        drawCenteredComponent(poseStack, font, this.title, this.width / 2, 12, 16777215);
        this.font.drawComponentPlain(poseStack, headerText, (this.width - 150) / 2 - 90, 20F, 10526880);
        if (this.locked) {
            this.font.drawComponentPlain(poseStack, noServersText, 20F, this.height / 2 - 10, 16777215);
        }
        // Refreshed every frame, so a change to locked takes effect on the next render.
        this.createButton.active = !this.locked;
        super.render(poseStack, mouseX, mouseY, partialTicks);
        if (this.tooltip != null) {
            this.renderTooltip(poseStack, this.tooltip, mouseX, mouseY);
        }
    }

    private void openCreateDialog() {
        var title = new TranslatableComponent(DrawHelper2.decryptString(""));
        String prompt = DrawHelper2.decryptString("");
        // Declining returns to this screen and leaves selectedIndex unchanged.
        this.minecraft.runAsync(new ConfirmScreen(confirmed -> {
            if (confirmed) {
                this.joinServer();
            } else {
                this.minecraft.runAsync(this);
            }
        }, ConfirmType.DEFAULT, title, new TranslatableComponent(prompt), true));
    }

    public void renderTooltip(PoseStack poseStack, @Nullable TextNode component, int mouseX, int mouseY) {
        if (component != null) {
            mouseX += 12;
            mouseY -= 12;
            // The box is shifted 12 px right and up from the cursor and padded 3 px around 8 px
            // text; -1073741824 is 0xC0000000, a black fill at alpha 0xC0.
            this.fillGradientAtOffset(poseStack, mouseX - 3, mouseY - 3, mouseX + font.measureWidth(component) + 3, mouseY + 8 + 3, -1073741824, -1073741824);
            this.font.drawComponent(poseStack, component, mouseX, mouseY, 16777215);
        }
    }
}
