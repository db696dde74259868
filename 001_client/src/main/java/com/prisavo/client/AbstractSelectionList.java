package com.prisavo.client;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * A scrolling list of rows of one height between top and bottom, each row an entry. An optional
 * header of headerOffset pixels sits above the first row and scrolls with it. A click selects the
 * row under it, the wheel and the scrollbar scroll, and the up and down keys move the selection.
 */
public abstract class AbstractSelectionList<E extends CellShape> extends DrawHelper implements InputListener, Drawable {
    private static final int SCROLLBAR_WIDTH = 6;
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new NotifyingEntryList(this);
    public int width;
    public int height;
    public int top;
    public int bottom;
    public int left;
    public int right;
    protected int headerOffset;
    private boolean renderHeader;
    private double scrollAmount;
    private boolean scrolling;
    @Nullable
    private E selected;
    @Nullable
    private E hovered;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.itemHeight = itemHeight;
        this.left = 0;
        this.right = width;
    }

    public void setHeaderOffset(boolean renderHeader, int headerOffset) {
        this.renderHeader = renderHeader;
        this.headerOffset = renderHeader ? headerOffset : 0;
    }

    public int getRowWidth() {
        return 220;
    }

    public int getRowLeft() {
        return this.left + this.width / 2 - this.getRowWidth() / 2 + 2;
    }

    public int getRight() {
        return this.right;
    }

    public int getRowTop(int index) {
        return this.top + 4 - (int)this.scrollAmount + index * this.itemHeight + this.headerOffset;
    }

    public int getItemCount() {
        return this.children.size();
    }

    public int getContentHeight() {
        return this.getItemCount() * this.itemHeight + this.headerOffset;
    }

    public int getScrollbarPosition() {
        return this.width / 2 + 124;
    }

    public List<E> getChildren() {
        return this.children;
    }

    public E getEntry(int index) {
        return this.children.get(index);
    }

    public int addEntry(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    public void clearEntries() {
        this.children.clear();
        this.selected = null;
    }

    public void replaceEntries(Collection entries) {
        this.clearEntries();
        for (Object entry : entries) {
            this.addEntry((E)entry);
        }
    }

    /**
     * Binds an entry put in the list to it.
     */
    public void setParent(CellShape entry) {
        entry.level = this;
    }

    @Nullable
    public E getSelected() {
        return this.selected;
    }

    public void setSelected(@Nullable E entry) {
        this.selected = entry;
    }

    /**
     * The entry last drawn under the mouse, if any.
     */
    @Nullable
    public E getHovered() {
        return this.hovered;
    }

    /**
     * Whether the list has the keyboard focus; it draws its selection brighter then.
     */
    public boolean isFocused() {
        return false;
    }

    /**
     * The entry the keyboard acts on: the selected one.
     */
    @Nullable
    public E getFocused() {
        return this.selected;
    }

    /**
     * Focusing the list selects its first entry when none is selected; the list holds the focus
     * while an entry is selected.
     */
    public boolean setFocused(boolean focus) {
        if (focus && this.selected == null && !this.children.isEmpty()) {
            this.setSelected(this.children.get(0));
        }
        return focus && this.selected != null;
    }

    public boolean isSelectedIndex(int index) {
        return this.selected != null && index >= 0 && index < this.children.size() && this.children.get(index) == this.selected;
    }

    /**
     * How the list shows for narration: focused, hovered (an entry under the mouse) or neither.
     */
    public FocusState getRenderType() {
        if (this.isFocused()) {
            return FocusState.FOCUSED;
        }
        return this.hovered != null ? FocusState.HOVERED : FocusState.NONE;
    }

    /**
     * Tells the narrator where the selected entry stands: its place, counted from 1, and the
     * number of entries.
     */
    public void updateNarration(FeedbackSender output) {
        if (this.selected != null) {
            int index = this.children.indexOf(this.selected);
            if (index >= 0) {
                output.sendLocalized(MessageTarget.HINT, new TranslatableComponent("narrator.position.list", index + 1, this.children.size()));
            }
        }
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    public void setScrollAmount(double scrollAmount) {
        this.scrollAmount = Math.max(0.0D, Math.min(scrollAmount, this.getMaxScroll()));
    }

    public int getMaxScroll() {
        return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
    }

    public void centerScrollOn(E entry) {
        this.setScrollAmount(this.children.indexOf(entry) * this.itemHeight + this.itemHeight / 2 - (this.bottom - this.top) / 2);
    }

    /**
     * Scrolls just far enough that the entry's row is inside the list.
     */
    public void ensureVisible(E entry) {
        int rowTop = this.getRowTop(this.children.indexOf(entry));
        int above = rowTop - this.top - 4 - this.itemHeight;
        if (above < 0) {
            this.setScrollAmount(this.scrollAmount + above);
        }
        int below = this.bottom - rowTop - this.itemHeight * 2;
        if (below < 0) {
            this.setScrollAmount(this.scrollAmount - below);
        }
    }

    /**
     * The entry whose row holds the point, or null.
     */
    @Nullable
    public E getEntryAtPosition(double x, double y) {
        int rowLeft = this.getRowLeft();
        int offset = (int)Math.floor(y - this.top) - this.headerOffset + (int)this.scrollAmount - 4;
        int index = offset / this.itemHeight;
        return x < this.getScrollbarPosition() && x >= rowLeft && x <= rowLeft + this.getRowWidth() && index >= 0 && offset >= 0 && index < this.getItemCount() ? this.children.get(index) : null;
    }

    public void moveSelectionUnfiltered(VerticalDirection direction) {
        this.moveSelection(direction, entry -> true);
    }

    /**
     * Selects the next entry in the direction that passes the filter, and scrolls to it.
     */
    public void moveSelection(VerticalDirection direction, Predicate<E> filter) {
        int step = direction == VerticalDirection.UP ? -1 : 1;
        if (this.children.isEmpty()) {
            return;
        }
        int index = this.children.indexOf(this.selected);
        while (true) {
            int next = Math.max(0, Math.min(this.children.size() - 1, index + step));
            if (next == index) {
                return;
            }
            E entry = this.children.get(next);
            if (filter.test(entry)) {
                this.setSelected(entry);
                this.ensureVisible(entry);
                return;
            }
            index = next;
        }
    }

    public boolean isMouseOver(double x, double y) {
        return y >= this.top && y <= this.bottom && x >= this.left && x <= this.right;
    }

    /**
     * Draws over the list's own area before the rows, e.g. a texture or panel.
     */
    public void renderBackground(PoseStack poseStack, int mouseX, int mouseY, BufferPool bufferPool) {
        DrawHelper.fill(poseStack, this.left, this.top, this.right, this.bottom, -1072689136);
    }

    /**
     * Draws the header above the first row; only called when a header was asked for.
     */
    public void renderHeader(PoseStack poseStack) {
    }

    /**
     * Draws what lies over the rows, such as tooltips.
     */
    public void renderDecorations(PoseStack poseStack, int mouseX, int mouseY) {
    }

    /**
     * A click on the list outside any row, relative to the first row's top left corner.
     */
    public void clickEmptyArea(int x, int y) {
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.render(poseStack, mouseX, mouseY, partialTick);
    }

    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.hovered = this.isMouseOver(mouseX, mouseY) ? this.getEntryAtPosition(mouseX, mouseY) : null;
        this.renderBackground(poseStack, mouseX, mouseY, BufferPool.getInstance());
        if (this.renderHeader) {
            this.renderHeader(poseStack);
        }
        int rowLeft = this.getRowLeft();
        int rowWidth = this.getRowWidth();
        int rowHeight = this.itemHeight - 4;
        for (int index = 0; index < this.getItemCount(); ++index) {
            int rowTop = this.getRowTop(index);
            if (rowTop + this.itemHeight < this.top || rowTop > this.bottom) {
                continue;
            }
            E entry = this.children.get(index);
            if (entry == this.selected) {
                int outline = this.isFocused() ? -1 : -8355712;
                DrawHelper.fill(poseStack, rowLeft - 2, rowTop - 2, rowLeft + rowWidth - 2, rowTop + rowHeight + 2, outline);
                DrawHelper.fill(poseStack, rowLeft - 1, rowTop - 1, rowLeft + rowWidth - 3, rowTop + rowHeight + 1, -16777216);
            }
            entry.draw(poseStack, index, rowTop, rowLeft, rowWidth, rowHeight, mouseX, mouseY, entry == this.hovered, partialTick);
        }
        int maxScroll = this.getMaxScroll();
        if (maxScroll > 0) {
            // The thumb is as much of the track as the list shows of its content, at least 32 px.
            int scrollbarX = this.getScrollbarPosition();
            int track = this.bottom - this.top;
            int thumb = Math.max(32, Math.min(track - 8, track * track / this.getContentHeight()));
            int thumbTop = (int)this.scrollAmount * (track - thumb) / maxScroll + this.top;
            DrawHelper.fill(poseStack, scrollbarX, this.top, scrollbarX + SCROLLBAR_WIDTH, this.bottom, -16777216);
            DrawHelper.fill(poseStack, scrollbarX, thumbTop, scrollbarX + SCROLLBAR_WIDTH, thumbTop + thumb, -8355712);
        }
        this.renderDecorations(poseStack, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        this.scrolling = button == 0 && mouseX >= this.getScrollbarPosition() && mouseX < this.getScrollbarPosition() + SCROLLBAR_WIDTH;
        if (!this.isMouseOver(mouseX, mouseY)) {
            return false;
        }
        E entry = this.getEntryAtPosition(mouseX, mouseY);
        if (entry != null) {
            if (entry.mouseClicked(mouseX, mouseY, button)) {
                this.setSelected(entry);
                return true;
            }
        } else if (button == 0) {
            this.clickEmptyArea((int)(mouseX - (this.left + this.width / 2 - this.getRowWidth() / 2)), (int)(mouseY - this.top) + (int)this.scrollAmount - 4);
            return true;
        }
        return this.scrolling;
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        this.scrolling = false;
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0 || !this.scrolling) {
            return false;
        }
        // Dragging the thumb by the whole track scrolls the whole content.
        int track = this.bottom - this.top;
        int thumb = Math.max(32, Math.min(track - 8, track * track / Math.max(1, this.getContentHeight())));
        double perPixel = Math.max(1.0D, (double)this.getMaxScroll() / Math.max(1, track - thumb));
        this.setScrollAmount(this.scrollAmount + dragY * perPixel);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
        this.setScrollAmount(this.scrollAmount - delta * this.itemHeight / 2.0D);
        return true;
    }

    @Override
    public boolean mouseHovered(double mouseX, double mouseY) {
        return this.isMouseOver(mouseX, mouseY);
    }

    /**
     * The up and down arrows (265 and 264) move the selection.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 264) {
            this.moveSelectionUnfiltered(VerticalDirection.DOWN);
            return true;
        }
        if (keyCode == 265) {
            this.moveSelectionUnfiltered(VerticalDirection.UP);
            return true;
        }
        return false;
    }
}
