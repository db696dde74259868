package com.prisavo.client;

/**
 * Edits a jigsaw block (ClientPlayer opens it when the player uses one): its name, target, pool,
 * the state left in its place and its joint type. Done sets the values on the client's copy of
 * the block entity and sends them to the server as a RegistryEntryData (name, target and pool in
 * that order); cancel keeps the block as it was. The levels slider (JigsawLevelsSlider) keeps the
 * number of levels to grow, 0 to 7, in levels.
 */
public final class JigsawBlockEditScreen extends Screen2 {
    // The code gives no texts or layout for this screen: plain keys and rows of 20-pixel widgets.
    private static final int MAX_TEXT_LENGTH = 128;
    private final JigsawBlockEntity jigsaw;
    private JointType joint;
    public int levels;
    private EditBox nameEdit;
    private EditBox targetEdit;
    private EditBox poolEdit;
    private EditBox finalStateEdit;

    public JigsawBlockEditScreen(JigsawBlockEntity jigsaw) {
        super(new TranslatableComponent("jigsaw_block.title"));
        this.jigsaw = jigsaw;
        this.joint = jigsaw.getJoint();
    }

    @Override
    public void init() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        int left = this.width / 2 - 152;
        this.nameEdit = this.addEditBox(left, 30, this.jigsaw.getName().toString());
        this.targetEdit = this.addEditBox(left, 55, this.jigsaw.getTarget().toString());
        this.poolEdit = this.addEditBox(left, 80, this.jigsaw.getPool().toString());
        this.finalStateEdit = this.addEditBox(left, 105, this.jigsaw.getFinalState());
        this.addButton(CycleButton.ofProvider(value -> ((JointType) value).createJointBlock()).withValueArray((Object[]) JointType.values()).withInitialValue(this.joint).create(left, 130, 148, 20, new TranslatableComponent("jigsaw_block.joint_label"), (button, value) -> this.joint = (JointType) value));
        this.addRenderableWidget(new JigsawLevelsSlider(this, left + 156, 130, 148, 20, ComponentFactory.EMPTY, this.levels / 7.0));
        this.addButton(new ButtonWidget(left, this.height - 28, 148, 20, ComponentFactory.DONE, button -> this.sendAndClose()));
        this.addButton(new ButtonWidget(left + 156, this.height - 28, 148, 20, ComponentFactory.CANCEL, button -> this.onClose()));
        this.setFocusedChild(this.nameEdit);
    }

    private EditBox addEditBox(int x, int y, String value) {
        EditBox box = new EditBox(this.font, x, y, 304, 20, ComponentFactory.EMPTY);
        box.setMaxLength(MAX_TEXT_LENGTH);
        box.setValue(value);
        return this.addRenderableWidget(box);
    }

    private void sendAndClose() {
        ResourceLocation name = new ResourceLocation(this.nameEdit.getValue());
        ResourceLocation target = new ResourceLocation(this.targetEdit.getValue());
        ResourceLocation pool = new ResourceLocation(this.poolEdit.getValue());
        String finalState = this.finalStateEdit.getValue();
        this.jigsaw.setName(name);
        this.jigsaw.setTarget(target);
        this.jigsaw.setPool(pool);
        this.jigsaw.setFinalState(finalState);
        this.jigsaw.setJoint(this.joint);
        LevelData connection = this.minecraft.getConnection();
        if (connection != null) {
            connection.send(new RegistryEntryData(this.jigsaw.getPos(), name, target, pool, finalState, this.joint));
        }
        this.minecraft.setScreen(null);
    }

    @Override
    public void tick() {
        this.nameEdit.tickCursor();
        this.targetEdit.tickCursor();
        this.poolEdit.tickCursor();
        this.finalStateEdit.tickCursor();
    }

    @Override
    public void removed() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 10, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
