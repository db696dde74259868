package com.prisavo.client;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The singleplayer world list (the title screen's singleplayer entry): a filter box over the saved
 * worlds (WorldSelectionList, one row each), and buttons to play the selected world, create a new
 * one, delete the selected one (after asking) and go back. With no worlds saved the list opens the
 * create-world screen instead.
 */
public final class WorldListScreen extends Screen2 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Screen2 parent;
    private EditBox filterBox;
    private WorldSelectionList list;
    private ButtonWidget playButton;
    private ButtonWidget deleteButton;

    public WorldListScreen(Screen2 parent) {
        super(new TranslatableComponent("selectWorld.title"));
        this.parent = parent;
    }

    @Override
    public void init() {
        this.filterBox = new EditBox(this.font, this.width / 2 - 100, 22, 200, 20, this.filterBox, new TranslatableComponent("selectWorld.search"));
        this.filterBox.setResponder(filter -> this.list.loadLevelList(() -> filter, false));
        // Rows of 36 between the filter box and the two button rows; the summaries read before are
        // kept while the screen is shown again.
        this.list = new WorldSelectionList(this, this.minecraft, this.width, this.height, 48, this.height - 56, 36, this.filterBox::getValue, this.list);
        this.addWidget(this.filterBox);
        this.addWidget(this.list);
        this.playButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 52, 150, 20, new TranslatableComponent("selectWorld.select"), button -> this.list.getSelectedEntry().ifPresent(entry -> ((WorldListEntry) entry).play())));
        this.addButton(new ButtonWidget(this.width / 2 + 4, this.height - 52, 150, 20, new TranslatableComponent("selectWorld.create"), button -> this.minecraft.setScreen(CreateWorldScreen.create(this))));
        this.deleteButton = this.addButton(new ButtonWidget(this.width / 2 - 154, this.height - 28, 150, 20, new TranslatableComponent("selectWorld.delete"), button -> this.list.getSelectedEntry().ifPresent(entry -> this.askToDelete(((WorldListEntry) entry).summary))));
        this.addButton(new ButtonWidget(this.width / 2 + 4, this.height - 28, 150, 20, ComponentFactory.BACK, button -> this.minecraft.setScreen(this.parent)));
        this.setDeleteButtonsEnabled(false);
        // Typing goes to the filter at once.
        this.filterBox.setFocusBorder(true);
        this.setFocusedChild(this.filterBox);
    }

    /**
     * The buttons that act on the selected world work only while an available one is selected.
     */
    public void setDeleteButtonsEnabled(boolean enabled) {
        this.playButton.active = enabled;
        this.deleteButton.active = enabled;
    }

    private void askToDelete(WorldSummary summary) {
        this.minecraft.setScreen(new ConfirmScreen3(confirmed -> {
            if (confirmed) {
                this.delete(summary.getName());
                // The list is read from the saves folder again; with none left it opens the
                // create-world screen.
                this.list = null;
            }
            this.minecraft.setScreen(this);
        }, new TranslatableComponent("selectWorld.deleteQuestion"), new TranslatableComponent("selectWorld.deleteWarning", summary.getDisplayName()), new TranslatableComponent("selectWorld.deleteButton"), ComponentFactory.CANCEL));
    }

    private void delete(String name) {
        try (Archive archive = this.minecraft.getLevelStorage().openArchive(name)) {
            archive.delete();
        } catch (IOException e) {
            WorldFiles.deleteWorldData(this.minecraft, name);
            LOGGER.warn("Failed to delete world {}", name, e);
        }
    }

    @Override
    public void tick() {
        this.filterBox.tickCursor();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 8, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
