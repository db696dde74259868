package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Asks for a name and makes a new world under it with the default settings and generation, the
 * way the settings screen makes a world that isn't there yet (SettingsScreen), then starts it.
 * The translation keys are plain names of this screen's own.
 */
public final class CreateWorldScreen extends Screen2 {
    // The folder name used when the field is left empty (a plain value).
    private static final String DEFAULT_NAME = "world";

    @Nullable
    private final Screen2 parent;
    private EditBox nameField;

    private CreateWorldScreen(@Nullable Screen2 parent) {
        super(new TranslatableComponent("createWorld.title"));
        this.parent = parent;
    }

    /** The screen, returning to the parent on cancel (null: no screen). */
    public static CreateWorldScreen create(@Nullable Screen2 parent) {
        return new CreateWorldScreen(parent);
    }

    @Override
    public void init() {
        this.nameField = new EditBox(this.minecraft.font, this.width / 2 - 100, this.height / 2 - 20, 200, 20, (EditBox) null, new TranslatableComponent("createWorld.name"));
        this.addWidget(this.nameField);
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 10, 200, 20, new TranslatableComponent("createWorld.create"), button -> this.createWorld()));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 34, 200, 20, ComponentFactory.CANCEL, button -> this.minecraft.setScreen(this.parent)));
    }

    private void createWorld() {
        String name = this.nameField.getValue().trim();
        if (name.isEmpty()) {
            name = DEFAULT_NAME;
        }
        RegistryEntries registries = RegistryLoader2.encodeRegistries();
        this.minecraft.createLevel(name, ServerLevelHost.named(name), registries, WorldOptions.createDefault(registries));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.height / 2 - 50, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
