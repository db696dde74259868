package com.prisavo.client;

/**
 * The language screen: the languages the client knows, in a list (LanguageListWidget) with the
 * selected one marked, and a done button. Done applies a newly chosen language as the recipe
 * book's language command does (selects it, writes its code into the options, reloads the
 * resources and saves the options), then goes back.
 */
public final class RecipeBookScreen extends OptionsSubScreen {
    public final LanguageManager entryList;
    private LanguageListWidget languageList;

    public RecipeBookScreen(Screen2 lastScreen, GameOptions options, LanguageManager languages) {
        super(lastScreen, options, new TranslatableComponent("options.language"));
        this.entryList = languages;
    }

    @Override
    public void init() {
        this.languageList = new LanguageListWidget(this, this.minecraft);
        this.addWidget(this.languageList);
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 38, 200, 20, ComponentFactory.DONE, button -> this.applySelection()));
    }

    private void applySelection() {
        SelectionEntryWidget selected = (SelectionEntryWidget) this.languageList.getSelected();
        // Choosing the language already in use leaves early, which avoids a resource reload.
        if (selected != null && this.entryList.getSelected().compareCode(selected.entry) != 0) {
            this.entryList.setSelected(selected.entry);
            this.options.language = selected.entry.getCode();
            this.minecraft.reloadResourcePacks();
            this.options.save();
        }
        this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The list first, then the title and the button over it. 16777215 is plain white.
        this.languageList.draw(poseStack, mouseX, mouseY, partialTick);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 16, 16777215);
        super.draw(poseStack, mouseX, mouseY, partialTick);
    }
}
