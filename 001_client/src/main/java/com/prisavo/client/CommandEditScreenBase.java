package com.prisavo.client;

/**
 * The screen for editing the command of a command runner (a command block or a command
 * minecart): a field for the command, the last output below it, and done and cancel buttons.
 * Done hands the edited command to the subclass, which sends it to the server.
 */
public abstract class CommandEditScreenBase extends Screen2 {
    private static final TextNode SET_COMMAND_LABEL = new TranslatableComponent("advMode.setCommand");
    private static final TextNode COMMAND_LABEL = new TranslatableComponent("advMode.command");
    private static final TextNode PREVIOUS_OUTPUT_LABEL = new TranslatableComponent("advMode.previousOutput");
    /** The longest command the field takes (a plain limit). */
    private static final int MAX_COMMAND_LENGTH = 32500;

    /** The command being edited. */
    protected EditBox option;
    /** The runner's last output, shown read-only. */
    protected EditBox previousOutput;
    protected Minecraft client;
    protected ButtonWidget doneButton;
    protected ButtonWidget cancelButton;

    protected CommandEditScreenBase() {
        super(PlainTextComponent.EMPTY);
    }

    /** The runner whose command is edited. */
    public abstract CommandBlockLogic getEntity();

    /** Sends the edited command of the runner to the server. */
    public abstract void onEntityAttack(CommandBlockLogic commandBlockEntity);

    /** The height at which the last output is shown. */
    public abstract int getTrackingRange();

    @Override
    public void init() {
        this.client = this.minecraft;
        this.option = new EditBox(this.font, this.width / 2 - 150, 50, 300, 20, COMMAND_LABEL);
        this.option.setMaxLength(MAX_COMMAND_LENGTH);
        this.option.setValue(this.getEntity().getCommand());
        this.addWidget(this.option);
        this.previousOutput = new EditBox(this.font, this.width / 2 - 150, this.getTrackingRange(), 300, 20, PREVIOUS_OUTPUT_LABEL);
        this.previousOutput.setMaxLength(MAX_COMMAND_LENGTH);
        this.previousOutput.setEditable(false);
        TextNode lastOutput = this.getEntity().getLastOutput();
        this.previousOutput.setValue(lastOutput == null ? "-" : lastOutput.getString());
        this.addWidget(this.previousOutput);
        this.doneButton = this.addButton(new ButtonWidget(this.width / 2 - 4 - 150, this.height / 4 + 120 + 12, 150, 20, ComponentFactory.DONE, button -> this.onDone()));
        this.cancelButton = this.addButton(new ButtonWidget(this.width / 2 + 4, this.height / 4 + 120 + 12, 150, 20, ComponentFactory.CANCEL, button -> this.onClose()));
        this.setFocusedChild(this.option);
    }

    @Override
    public void tick() {
        this.option.tickCursor();
    }

    /**
     * Sends the command; a runner that keeps no output forgets the old one.
     */
    private void onDone() {
        CommandBlockLogic logic = this.getEntity();
        this.onEntityAttack(logic);
        if (!logic.isTrackingOutput()) {
            logic.setLastOutput(null);
        }
        this.minecraft.setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, SET_COMMAND_LABEL, this.width / 2, 20, 16777215);
        DrawHelper.drawCenteredComponent(poseStack, this.font, COMMAND_LABEL, this.width / 2, 40, 10526880);
        DrawHelper.drawCenteredComponent(poseStack, this.font, PREVIOUS_OUTPUT_LABEL, this.width / 2, this.getTrackingRange() - 10, 10526880);
        super.draw(poseStack, mouseX, mouseY, partialTick);
    }
}
