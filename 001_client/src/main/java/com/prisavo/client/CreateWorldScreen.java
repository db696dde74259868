package com.prisavo.client;

import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Asks for a name, a game mode and whether commands are allowed, and makes a new world under that
 * name with them and the default generation, then starts it. The translation keys are plain names
 * of this screen's own.
 */
public final class CreateWorldScreen extends Screen2 {
    // The folder name used when the field is left empty (a plain value).
    private static final String DEFAULT_NAME = "world";

    @Nullable
    private final Screen2 parent;
    private EditBox nameField;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowCommands;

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
        this.nameField = new EditBox(this.minecraft.font, this.width / 2 - 100, this.height / 2 - 50, 200, 20, (EditBox) null, new TranslatableComponent("createWorld.name"));
        this.addWidget(this.nameField);
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 34, 200, 20, new TranslatableComponent("createWorld.create"), button -> this.createWorld()));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 2 + 58, 200, 20, ComponentFactory.CANCEL, button -> this.minecraft.setScreen(this.parent)));
        this.addButton(CycleButton.ofProvider((Function<GameMode, TextNode>) GameMode::getDisplayName).withValueArray(GameMode.SURVIVAL, GameMode.CREATIVE).withInitialValue(this.gameMode).create(this.width / 2 - 100, this.height / 2 - 24, 200, 20, new TranslatableComponent("createWorld.gameMode"), (button, value) -> this.gameMode = (GameMode) value));
        this.addButton(CycleButton.ofBoolean(this.allowCommands).create(this.width / 2 - 100, this.height / 2, 200, 20, new TranslatableComponent("createWorld.allowCommands"), (button, value) -> this.allowCommands = (Boolean) value));
    }

    private void createWorld() {
        String name = this.nameField.getValue().trim();
        if (name.isEmpty()) {
            name = DEFAULT_NAME;
        }
        RegistryEntries registries = RegistryLoader2.encodeRegistries();
        LevelSettings2 defaults = ServerLevelHost.named(name);
        LevelSettings2 settings = new LevelSettings2(name, this.gameMode, defaults.isHardcore(), defaults.getDifficulty(), this.allowCommands, defaults.getGameRules(), defaults.getDataPackSettings());
        this.minecraft.createLevel(this.minecraft.getLevelStorage().freeName(name), settings, registries, WorldOptions.createDefault(registries));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, this.height / 2 - 70, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
