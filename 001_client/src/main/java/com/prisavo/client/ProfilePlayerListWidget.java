package com.prisavo.client;

/**
 * The players of a profile in the list editor (ListEditorScreen): one row per player with the
 * name, an arrow that makes the player an operator (up) or takes that away (down), and a remove
 * button. The editor draws the arrows and the button and notes which one the mouse rests on; a
 * click on a row selects it, and a click on its arrow or button does what the editor's toggle and
 * remove buttons do for the selected row.
 */
public final class ProfilePlayerListWidget extends SizedContainer {
    /** Height of one row in pixels (a plain value: the name and the 8-pixel buttons). */
    private static final int ROW_HEIGHT = 13;
    private final ListEditorScreen owner;

    public ProfilePlayerListWidget(ListEditorScreen owner) {
        // The rows span the part of the editor its hover tests treat as the list.
        super(owner.listWidth, owner.height, ListEditorScreen.scaledRow(1), ListEditorScreen.scaledRow(12) + 20, ROW_HEIGHT);
        this.owner = owner;
    }

    /** Puts the list's left edge at x; the width stays. */
    public void setLeft(int x) {
        this.left = x;
        this.right = x + this.width;
    }

    public void addEntry(PlayerInfo player) {
        this.addEntry(new Row(player));
    }

    @Override
    public int getRowWidth() {
        return this.width;
    }

    @Override
    public int getRowLeft() {
        return this.left;
    }

    private final class Row extends TitledWidget {
        private final PlayerInfo player;

        Row(PlayerInfo player) {
            this.player = player;
        }

        @Override
        public TextNode getTitle() {
            return new PlainTextComponent(this.player.getName());
        }

        @Override
        public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // A player who has not accepted yet is drawn grey.
            int color = this.player.isAccepted() ? 16777215 : 10526880;
            ListEditorScreen.getFont(ProfilePlayerListWidget.this.owner).draw(poseStack, this.player.getName(), (float) (left + 2), (float) (top + 1), color);
            int buttonsX = left + width - 10;
            ProfilePlayerListWidget.this.owner.renderRemoveButton(poseStack, buttonsX, top + 1, mouseX, mouseY);
            if (this.player.isOperator()) {
                ProfilePlayerListWidget.this.owner.renderDownArrow(poseStack, buttonsX - 12, top + 1, mouseX, mouseY);
            } else {
                ProfilePlayerListWidget.this.owner.renderUpArrow(poseStack, buttonsX - 12, top + 1, mouseX, mouseY);
            }
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            ListEditorScreen editor = ProfilePlayerListWidget.this.owner;
            int index = ProfilePlayerListWidget.this.getChildren().indexOf(this);
            editor.selectedIndex = index;
            if (editor.hoverState == EditMode.REMOVE) {
                editor.selectEntry(index);
            } else if (editor.hoverState == EditMode.ARROW) {
                if (this.player.isOperator()) {
                    editor.disable(index);
                } else {
                    editor.enable(index);
                }
            } else {
                editor.updateButtons();
            }
            return true;
        }
    }
}
