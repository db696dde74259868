package com.prisavo.client;

import java.util.Locale;

/**
 * Edits a structure block (ClientPlayer opens it when the player uses one): its structure name,
 * offset, size, integrity, seed, metadata, mode, mirror, rotation and three flags. Done sends the
 * values to the server as a ConfigData update; the action button sends them with the action of
 * the block's mode (save, load, or scan the corners); cancel keeps the block as it was. Sent values
 * are also set on the client's copy of the block entity.
 */
public final class StructureBlockEditScreen extends Screen2 {
    // The code gives no texts or layout for this screen: plain keys and rows of 20-pixel widgets.
    private static final TextNode ACTION_TEXT = new TranslatableComponent("structure_block.action");
    private static final int MAX_TEXT_LENGTH = 128;
    private final StructureBlockEntity structure;
    private StructureBlockMode mode;
    private Mirror mirror;
    private Rotation3 rotation;
    private boolean ignoreEntities;
    private boolean showAir;
    private boolean showBoundingBox;
    private EditBox nameEdit;
    private EditBox dataEdit;
    private EditBox integrityEdit;
    private EditBox seedEdit;
    private final EditBox[] offsetEdits = new EditBox[3];
    private final EditBox[] sizeEdits = new EditBox[3];

    public StructureBlockEditScreen(StructureBlockEntity structure) {
        super(new TranslatableComponent("structure_block.title"));
        this.structure = structure;
        this.mode = structure.getMode();
        this.mirror = structure.getMirror();
        this.rotation = structure.getRotation();
        this.ignoreEntities = structure.isIgnoreEntities();
        this.showAir = structure.isShowAir();
        this.showBoundingBox = structure.isShowBoundingBox();
    }

    @Override
    public void init() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        int left = this.width / 2 - 152;
        this.nameEdit = this.addEditBox(left, 30, 304, this.structure.getStructureNameString());
        BlockPos offset = this.structure.getPosition();
        BlockPos size = this.structure.getSize();
        int[] offsets = {offset.getX(), offset.getY(), offset.getZ()};
        int[] sizes = {size.getX(), size.getY(), size.getZ()};
        for (int axis = 0; axis < 3; axis++) {
            this.offsetEdits[axis] = this.addEditBox(left + axis * 104, 55, 96, Integer.toString(offsets[axis]));
            this.sizeEdits[axis] = this.addEditBox(left + axis * 104, 80, 96, Integer.toString(sizes[axis]));
        }
        this.integrityEdit = this.addEditBox(left, 105, 96, Float.toString(this.structure.getIntegrity()));
        this.seedEdit = this.addEditBox(left + 104, 105, 96, Long.toString(this.structure.getSeed()));
        this.dataEdit = this.addEditBox(left + 208, 105, 96, this.structure.getMetadata());
        this.addButton(CycleButton.ofProvider(value -> new PlainTextComponent(((StructureBlockMode) value).getSerializedName())).withValueArray((Object[]) StructureBlockMode.values()).withInitialValue(this.mode).create(left, 130, 96, 20, new TranslatableComponent("structure_block.mode"), (button, value) -> this.mode = (StructureBlockMode) value));
        this.addButton(CycleButton.ofProvider(value -> ((Mirror) value).getDisplayName()).withValueArray((Object[]) Mirror.values()).withInitialValue(this.mirror).create(left + 104, 130, 96, 20, new TranslatableComponent("structure_block.mirror"), (button, value) -> this.mirror = (Mirror) value));
        this.addButton(CycleButton.ofProvider(value -> new PlainTextComponent(((Rotation3) value).name().toLowerCase(Locale.ROOT))).withValueArray((Object[]) Rotation3.values()).withInitialValue(this.rotation).create(left + 208, 130, 96, 20, new TranslatableComponent("structure_block.rotation"), (button, value) -> this.rotation = (Rotation3) value));
        this.addButton(CycleButton.ofBoolean(!this.ignoreEntities).create(left, 155, 96, 20, new TranslatableComponent("structure_block.include_entities"), (button, value) -> this.ignoreEntities = !(Boolean) value));
        this.addButton(CycleButton.ofBoolean(this.showAir).create(left + 104, 155, 96, 20, new TranslatableComponent("structure_block.show_air"), (button, value) -> this.showAir = (Boolean) value));
        this.addButton(CycleButton.ofBoolean(this.showBoundingBox).create(left + 208, 155, 96, 20, new TranslatableComponent("structure_block.show_boundingbox"), (button, value) -> this.showBoundingBox = (Boolean) value));
        this.addButton(new ButtonWidget(left, this.height - 28, 96, 20, ComponentFactory.DONE, button -> this.sendAndClose(AreaAction.UPDATE_DATA)));
        this.addButton(new ButtonWidget(left + 104, this.height - 28, 96, 20, ACTION_TEXT, button -> this.sendAndClose(this.actionOf(this.mode))));
        this.addButton(new ButtonWidget(left + 208, this.height - 28, 96, 20, ComponentFactory.CANCEL, button -> this.onClose()));
        this.setFocusedChild(this.nameEdit);
    }

    private EditBox addEditBox(int x, int y, int width, String value) {
        EditBox box = new EditBox(this.font, x, y, width, 20, ComponentFactory.EMPTY);
        box.setMaxLength(MAX_TEXT_LENGTH);
        box.setValue(value);
        return this.addRenderableWidget(box);
    }

    /**
     * What the action button asks of the server in each mode; a data block has no area action, so
     * it only updates.
     */
    private AreaAction actionOf(StructureBlockMode mode) {
        switch (mode) {
            case SAVE:
                return AreaAction.SAVE_AREA;
            case LOAD:
                return AreaAction.LOAD_AREA;
            case CORNER:
                return AreaAction.SCAN_AREA;
            default:
                return AreaAction.UPDATE_DATA;
        }
    }

    private void sendAndClose(AreaAction action) {
        BlockPos offset = new BlockPos(parseInt(this.offsetEdits[0]), parseInt(this.offsetEdits[1]), parseInt(this.offsetEdits[2]));
        BlockPos size = new BlockPos(parseInt(this.sizeEdits[0]), parseInt(this.sizeEdits[1]), parseInt(this.sizeEdits[2]));
        float integrity = this.parseFloat(this.integrityEdit, this.structure.getIntegrity());
        long seed = this.parseLong(this.seedEdit, this.structure.getSeed());
        String name = this.nameEdit.getValue();
        String metadata = this.dataEdit.getValue();
        this.structure.setStructureName(name);
        this.structure.setMode(this.mode);
        this.structure.setPosition(offset);
        this.structure.setSize(size);
        this.structure.setMirror(this.mirror);
        this.structure.setRotation(this.rotation);
        this.structure.setMetadata(metadata);
        this.structure.setIgnoreEntities(this.ignoreEntities);
        this.structure.setShowAir(this.showAir);
        this.structure.setShowBoundingBox(this.showBoundingBox);
        this.structure.setIntegrity(integrity);
        this.structure.setSeed(seed);
        LevelData connection = this.minecraft.getConnection();
        if (connection != null) {
            // ConfigData names neither text nor flag: the structure name goes first, as the unbounded
            // text, the metadata second (its read caps it at 128), then ignore entities, show air and
            // show bounding box.
            connection.send(new ConfigData(this.structure.getPos(), action, this.mode, name, offset, size, this.mirror, this.rotation, metadata, this.ignoreEntities, this.showAir, this.showBoundingBox, integrity, seed));
        }
        this.minecraft.setScreen(null);
    }

    /** A number the box does not hold counts as 0. */
    private static int parseInt(EditBox box) {
        try {
            return Integer.parseInt(box.getValue().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number the box does not hold leaves the block's value. */
    private float parseFloat(EditBox box, float current) {
        try {
            return Float.parseFloat(box.getValue().trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    private long parseLong(EditBox box, long current) {
        try {
            return Long.parseLong(box.getValue().trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    @Override
    public void tick() {
        this.nameEdit.tickCursor();
        this.dataEdit.tickCursor();
        this.integrityEdit.tickCursor();
        this.seedEdit.tickCursor();
        for (int axis = 0; axis < 3; axis++) {
            this.offsetEdits[axis].tickCursor();
            this.sizeEdits[axis].tickCursor();
        }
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
        drawCenteredComponent(poseStack, this.font, this.mode.getInfo(), this.width / 2, 180, 10526880);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
