/*
 * Screen for editing a profile's name and a second text value, with both boxes filled from the
 * profile and capped at 32 characters. init builds the boxes and three buttons, and it must run
 * before tick, drawScreen or onConfirm, which all read those fields. tick enables confirm only
 * while the trimmed name is non-empty, and confirm hands both values to the parent's renameEntry.
 * Key repeats are switched on in init and off in stop. The top button branches on the profile's
 * rarity.
 */
package com.prisavo.client;

public final class NameEntryScreen extends BaseScreen {

    private EditBox nameField;
    private static final TextNode nameLabel = new TranslatableComponent(BadIndexException.decodeText(""));
    private ButtonWidget confirmButton;
    /**
     * Twice 106, so a box starting at width / 2 - 106 is centred, e.g. width 400 gives x 94 to
     * 306.
     */
    private static final int fieldWidth = 212;
    private EditBox secondField;
    private final ProfileEditScreen parent;
    private static final TextNode hintLabel = new TranslatableComponent(ParallelArrays.decodeText(""));
    private final UnitProfile config;

    /**
     * Reads both boxes as they stand, so it needs init to have run first.
     */
    public void onConfirm() {
        this.parent.renameEntry(nameField.getValue(), secondField.getValue());
    }

    public NameEntryScreen(ProfileEditScreen parent, UnitProfile config) {
        super(new TranslatableComponent(BadIndexException.decodeText("")));
        this.parent = parent;
        this.config = config;
    }

    @Override
    public void tick() {
        this.nameField.tickCursor();
        this.secondField.tickCursor();
        // Re-checked every tick, so a name of only spaces such as "   " keeps confirm disabled.
        boolean valid = !nameField.getValue().trim().isEmpty();
        confirmButton.active = valid;
    }

    @Override
    public void stop() {
        // Undoes the setSendRepeatsToGui(true) from init, so held keys stop repeating once this
        // screen is left.
        minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    @Override
    public void drawScreen(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        this.renderBackground(poseStack);
        this.drawCenteredComponent(poseStack, font, headingText, width / 2, 17, 16777215);
        this.font.drawString(poseStack, nameLabel, width / 2 - 106, getSlotY(3), 10526880);
        this.font.drawString(poseStack, hintLabel, width / 2 - 106, getSlotY(7), 10526880);
        this.nameField.render(poseStack, mouseX, mouseY, delta);
        this.secondField.render(poseStack, mouseX, mouseY, delta);
        super.drawScreen(poseStack, mouseX, mouseY, delta);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 256 goes back to the parent without calling onConfirm, so any typed edits are
        // dropped. Returning true keeps the base class from also handling it.
        if (keyCode == 256) {
            minecraft.setScreen(this.parent);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void init() {
        minecraft.keyboardHandler.setSendRepeatsToGui(true);
        int base = width / 2 - 106;
        // The confirm button spans width / 2 - 108 to width / 2 - 2 and the done button spans
        // width / 2 + 2 onward, which leaves a 4 pixel gap at the centre.
        confirmButton = addButton(new ButtonWidget(base - 2, getSlotY(12), 106, 20,
                new TranslatableComponent(ParallelArrays.decodeText("")),
                button -> onConfirm()));
        addButton(new ButtonWidget(width / 2 + 2, getSlotY(12), 106, 20,
                ComponentFactory.DONE,
                button -> minecraft.setScreen(this.parent)));
        // Chosen once per init, so the caption only follows a rarity change when the screen is
        // rebuilt.
        String label = config.rarity == Rarity2.DEFAULT
                ? BadIndexException.decodeText("")
                : ParallelArrays.decodeText("");
        addButton(new ButtonWidget(width / 2 - 53, getSlotY(0), 106, 20,
                new TranslatableComponent(label),
                button -> {
                    if (config.rarity == Rarity2.DEFAULT) {
                        TranslatableComponent title = new TranslatableComponent(BadIndexException.decodeText(""));
                        TranslatableComponent subtitle = new TranslatableComponent(ParallelArrays.decodeText(""));
                        // A true answer pushes this screen onto the parent. False returns here,
                        // where init runs again.
                        minecraft.setScreen(new ConfirmScreen(create -> {
                            if (create) {
                                parent.pushScreen(this);
                            } else {
                                minecraft.setScreen(this);
                            }
                        }, ConfirmType.DEFAULT, title, subtitle, true));
                    } else {
                        this.parent.openScreen(false, this);
                    }
                }));


        nameField = new EditBox(minecraft.font, base, getSlotY(4), fieldWidth, 20,
                (EditBox) null,
                new TranslatableComponent(BadIndexException.decodeText("")));
        nameField.setMaxLength(32);
        // Prefilled from the profile, so confirming without typing keeps the current name.
        nameField.setValue(this.config.getName());
        addChild(nameField);
        tags(nameField);
        secondField = new EditBox(minecraft.font, base, getSlotY(8), fieldWidth, 20,
                (EditBox) null,
                new TranslatableComponent(ParallelArrays.decodeText("")));
        secondField.setMaxLength(32);
        secondField.setValue(this.config.getDescription());
        addChild(secondField);
    }
}
