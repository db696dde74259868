/*
 * Edits a writable book's pages and can sign it. Typing goes through textEditor, which reads and
 * writes the current page via getCurrentPageText and setCurrentPageText. Each edit or page change
 * clears the cached TextLayout; getLayout rebuilds it lazily (wrapped lines, cursor position,
 * selection rectangles) for drawing and mouse hit-testing. Signing mode swaps the page view for
 * titleEditor and a second pair of buttons, with updateButtonStates choosing which widgets show.
 * On leaving, sendBookToServer trims trailing empty pages, writes tags into the item and sends a
 * packet, but only if something changed.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.apache.commons.lang3.mutable.MutableInt;

public final class BookEditScreen extends Screen2 {
    private static final int textWidthLimit = 128;
    private static final int bookWidth = 192;
    private static final int textWrapWidth = 114;
    private static final int bookHeight = 192;
    private static final TextNode finalizeWarning = new TranslatableComponent("book.finalizeWarning");
    private static final OrderedText cursorOnStyle = OrderedText.create("_", Style.EMPTY.withColorFormat(ChatColor.BLACK));
    private static final OrderedText cursorOffStyle = OrderedText.create("_", Style.EMPTY.withColorFormat(ChatColor.WHITE));
    private static final int doubleClickMillis = 250;
    private static final TextNode signTitleText = new TranslatableComponent("book.editTitle");
    private final HandSlot hand;
    private final ItemStack bookAccess;
    /**
     * The predicate accepts only text shorter than 16 characters, so a title holds at most 15.
     */
    private final TextEditor titleEditor = new TextEditor(() -> this.title, (Consumer<String>) text -> this.title = text, this::readClipboardText, (Consumer<String>) this::setClipboard, (Predicate<String>) text -> {
        if(text.length() < 16) {
            return true;
        }
        return false;
    });
    /**
     * Set by page edits, title edits and appending a page; sendBookToServer sends nothing while it
     * is false.
     */
    private boolean dirty;
    private final TextNode byAuthorText;
    private String title;
    private boolean signing;
    private final TextEditor textEditor;
    private int currentPage;
    private final List<String> pages;
    private EffectIcon pageForwardButton;
    private EffectIcon pageBackButton;
    private final Player player;
    private ButtonWidget signButton;
    private TextNode pageIndicatorText;
    private int ticks;
    private ButtonWidget finalizeButton;
    private ButtonWidget doneButton;
    private ButtonWidget cancelButton;

    /**
     * Null means stale: edits and page changes clear it, and getLayout rebuilds it on next use.
     */
    @Nullable
    private TextLayout cachedLayout;
    private long lastClickTime;
    /**
     * Holds the character offset from the last left click, not a line number. It starts at -1, so
     * the first click never counts as a repeat.
     */
    private int lastClickedLine;

    private void moveCursorToLineEnd() {
        // A piece is one wrapped line, so this jumps to the end of the visual line; holding shift
        // extends the selection.
        int i = getLayout().getPieceEnd(this.textEditor.getCursor());
        this.textEditor.setCursor(i, Screen2.isShiftDown());
    }

    private void selectWordAt(int cursor) {
        String s = this.getCurrentPageText();
        // Searches backward and forward from the offset for word breaks and selects the span
        // between them.
        this.textEditor.setSelection(TextWrapper.findBreakOffset(s, -1, cursor, false), TextWrapper.findBreakOffset(s, 1, cursor, false));
    }

    private void renderCursor(PoseStack poseStack, GridPosition pos, boolean inplace) {
        // Blinks with a 12-tick period: shown for ticks 0 to 5, hidden for 6 to 11, and so on.
        if(this.ticks / 6 % 2 == 0) {
            pos = this.bookToScreenCoords(pos);
            // Mid-text the cursor is a 1-pixel bar spanning one text line; at the very end of the
            // page an underscore is drawn instead.
            if(!inplace) {
                DrawHelper.fill(poseStack, pos.column, pos.row - 1, pos.column + 1, pos.row + 9, -16777216);
            } else {
                this.font.drawStringNoShadow(poseStack, "_", (float)pos.column, (float)pos.row, 0);
            }

        }
    }

    private void previousPage() {
        // Stays on the first page rather than going negative. Buttons and layout refresh either
        // way, which hides the back arrow on page 0.
        if(this.currentPage > 0) {
            --this.currentPage;
        }

        this.updateButtonStates();
        this.resetCursorBlink();
    }

    private void trimTrailingEmptyPages() {
        // Walks backward from the end, removing pages while they are empty and stopping at the
        // first page with text, so an all-empty book ends with no pages.
        ListIterator listIterator = this.pages.listIterator(this.pages.size());

        ListIterator listIterator1;
        for(listIterator1 = listIterator; listIterator.hasPrevious() && ((String)listIterator1.previous()).isEmpty(); listIterator1 = listIterator) {
            listIterator.remove();
        }

    }


    private void moveCursorUp() {
        this.moveCursorLines(-1);
    }

    @Override
    public void onClose() {
        this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
    }

    private boolean handleKeyPressed(int key, int scanCode, int modifiers) {
        // Clipboard and select-all shortcuts are checked before raw key codes; any true return
        // makes keyPressed clear the cached layout.
        if(Screen2.isSelectAll(key)) {
            this.textEditor.selectAll();
            return true;
        } else if(Screen2.isCopy(key)) {
            this.textEditor.copy();
            return true;
        } else if(Screen2.isPaste(key)) {
            this.textEditor.paste();
            return true;
        } else if(Screen2.isCut(key)) {
            this.textEditor.cut();
            return true;
        } else {
            boolean flag = false;
            // Each case maps one key code to an editor action: insert a newline, delete one
            // character back or forward, move horizontally, move by wrapped line, turn the page
            // through the arrow buttons, or jump to the line start or end.
            switch(key) {
                case 257:
                case 335:
                    while(true) {
                        if(!flag) {
                            this.textEditor.insert("\n");
                            return true;
                        }
                    }
                case 259:
                    this.textEditor.deleteChars(-1);
                    return true;
                case 261:
                    this.textEditor.deleteChars(1);
                    return true;
                case 262:
                    this.textEditor.moveCursorHorizontal(1, Screen2.isShiftDown());
                    return true;
                case 263:
                    this.textEditor.moveCursorHorizontal(-1, Screen2.isShiftDown());
                    return true;
                case 264:
                    this.moveCursorDown();
                    return true;
                case 265:
                    this.moveCursorUp();
                    return true;
                case 266:
                    this.pageBackButton.onPress();
                    return true;
                case 267:
                    this.pageForwardButton.onPress();
                    return true;
                case 268:
                    this.moveCursorToLineStart();
                    return true;
                case 269:
                    this.moveCursorToLineEnd();
                    return true;
                default:
                    return false;
            }
        }
    }

    private void clearCachedLayout() {
        this.cachedLayout = null;
    }

    public static int findLineIndex(int[] boundaries, int index) {
        // Binary search over ascending line start offsets. An exact hit returns that line; a miss
        // turns the insertion point into the line before it. E.g. starts [0, 20, 41] and offset 25
        // give -3, so -(-3 + 2) = 1.
        index = Arrays.binarySearch(boundaries, index);
        return index < 0?-(index + 2):index;
    }


    private void moveCursorToLineStart() {
        int i = this.textEditor.getCursor();
        int j = this.getLayout().getPieceStart(i);
        this.textEditor.setCursor(j, Screen2.isShiftDown());
    }













    /**
     * Wraps the current page at 114 pixels and records each line's start offset plus a drawable
     * entry, with rows 9 pixels apart. The cursor and selection rectangles are then placed from
     * those offsets.
     */
    private TextLayout computeLayout() {
        String s = this.getCurrentPageText();
        if(s.isEmpty()) {
            return TextLayout.EMPTY;
        } else {
            int i = this.textEditor.getCursor();
            int j = this.textEditor.getSelectionAnchor();
            IntList intlist = new IntArrayList();
            List<IconEntry> list = Lists.newArrayList();
            MutableInt mutableint = new MutableInt();
            MutableBoolean mutableboolean = new MutableBoolean();
            TextWrapper textwrapper = this.font.getTextProcessor();
            textwrapper.iterateLines(s, 114, Style.EMPTY, true, (node, start, end) -> {
                String s3 = s;
                int k = mutableint.getAndIncrement();
                String s1 = s3.substring(start, end);
                // Overwritten on every line, so after iteration it only tells whether the last
                // line ended with a newline.
                mutableboolean.setValue(s1.endsWith("\n"));
                // Trailing spaces and newlines are stripped for drawing only; the recorded start
                // offsets still index the full page text.
                String s2 = StringUtils.stripEnd(s1, " \n");
                GridPosition position = this.bookToScreenCoords(new GridPosition(0, k * 9));
                intlist.add(start);
                list.add(new IconEntry(node, s2, position.column, position.row));
            });
            int[] aint = intlist.toIntArray();
            boolean flag = i == s.length();
            GridPosition position;
            // A cursor after a final newline sits on an empty line below the last one, at column 0
            // and row lines * 9; e.g. 3 lines put it at row 27.
            if(flag && mutableboolean.isTrue()) {
                position = new GridPosition(0, list.size() * 9);
            } else {
                int k = findLineIndex(aint, i);
                int l = this.font.measureString(s.substring(aint[k], i));
                position = new GridPosition(l, k * 9);
            }

            List<Rectangle2> list1 = Lists.newArrayList();
            // No rectangles when cursor and anchor coincide; both are ordered first, so a backward
            // selection is handled like a forward one.
            if(i != j) {
                int i1 = Math.min(i, j);
                int j1 = Math.max(i, j);
                int k1 = findLineIndex(aint, i1);
                int l1 = findLineIndex(aint, j1);
                if(k1 == l1) {
                    int i2 = k1 * 9;
                    int j2 = aint[k1];
                    list1.add(this.createSelectionRect(s, textwrapper, i1, j1, i2, j2));
                } else {
                    // Multi-line selection: the first line runs from the selection start to the
                    // next line's start, middle lines fill their full text width, and the last
                    // line runs from its start to the selection end.
                    int k2 = k1 + 1 > aint.length?s.length():aint[k1 + 1];
                    list1.add(this.createSelectionRect(s, textwrapper, i1, k2, k1 * 9, aint[k1]));

                    for(int l2 = k1 + 1; l2 < l1; ++l2) {
                        int i3 = l2 * 9;
                        int j3 = (int)textwrapper.getStringWidth(s.substring(aint[l2], aint[l2 + 1]));
                        list1.add(this.createRect(new GridPosition(0, i3), new GridPosition(j3, i3 + 9)));
                    }

                    list1.add(this.createSelectionRect(s, textwrapper, aint[l1], j1, l1 * 9, aint[l1]));
                }
            }

            // The end-of-text flag travels with the layout and later chooses the underscore form
            // in renderCursor.
            return new TextLayout(s, position, flag, aint, list.toArray(new IconEntry[0]), list1.toArray(new Rectangle2[0]));
        }
    }

    private String readClipboardText() {
        // Gives an empty string while the screen has no client reference.
        return this.minecraft != null?TextEditor.readClipboard(this.minecraft):"";
    }

    private void setCurrentPageText(String text) {
        // Writes outside the page range are dropped; a real write marks the book dirty and
        // invalidates the layout.
        if(this.currentPage >= 0 && this.currentPage < this.pages.size()) {
            this.pages.set(this.currentPage, text);
            this.dirty = true;
            this.clearCachedLayout();
        }

    }

    private String getCurrentPageText() {
        return this.currentPage >= 0 && this.currentPage < this.pages.size()?this.pages.get(this.currentPage):"";
    }

    private GridPosition screenToBookCoords(GridPosition pos) {
        // Inverse of bookToScreenCoords: the book is centred horizontally, and its text area
        // starts 36 pixels right of the book's left edge and 32 down.
        return new GridPosition(pos.column - (this.width - bookWidth) / 2 - 36, pos.row - 32);
    }

    @Override
    public void init() {
        // The screen width may have changed, so screen coordinates stored in the layout must be
        // recomputed.
        this.clearCachedLayout();
        // Key repeat is on while editing and is turned off again in onClose.
        this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
        // Sign and cancelButton share positions with finalize and doneButton; updateButtonStates
        // shows one pair at a time, depending on signing.
        this.signButton = this.addWidget(new ButtonWidget(this.width / 2 - 100, 196, 98, 20, new TranslatableComponent("book.signButton"), (value) -> {
            this.signing = true;
            this.updateButtonStates();
        }));
        this.cancelButton = this.addWidget(new ButtonWidget(this.width / 2 + 2, 196, 98, 20, ComponentFactory.DONE, (value) -> {
            // Closes the screen first, then sends the pages unsigned.
            this.minecraft.setScreen((Screen2)null);
            this.sendBookToServer(false);
        }));
        this.finalizeButton = this.addWidget(new ButtonWidget(this.width / 2 - 100, 196, 98, 20, new TranslatableComponent("book.finalizeButton"), (value) -> {
            // Acts only while signing, sending the signed book before closing.
            if(this.signing) {
                this.sendBookToServer(true);
                this.minecraft.setScreen((Screen2)null);
            }

        }));
        this.doneButton = this.addWidget(new ButtonWidget(this.width / 2 + 2, 196, 98, 20, ComponentFactory.CANCEL, (value) -> {
            // Leaves signing mode and returns to the page view.
            if(this.signing) {
                this.signing = false;
            }

            this.updateButtonStates();
        }));
        int i = (this.width - bookWidth) / 2;
        int j = 2;
        this.pageForwardButton = this.addWidget(new EffectIcon(i + 116, 159, true, (button) -> {
            this.nextPage();
        }, true));
        this.pageBackButton = this.addWidget(new EffectIcon(i + 43, 159, false, (button) -> {
            this.previousPage();
        }, true));
        // Needs every button created above, since it sets visibility on each.
        this.updateButtonStates();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if(super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        } else {
            if(button == 0) {
                long i = Util.getMillis();
                // Maps the click into book coordinates and asks the layout for the character
                // offset under it; a negative result means no text position was hit.
                int j = this.getLayout().getCursorX(this.font, this.screenToBookCoords(new GridPosition((int)mouseX, (int)mouseY)));
                if(j >= 0) {
                    // A second click on the same offset within 250 ms selects the word; one more
                    // such click while a selection exists selects the whole page.
                    if(j == this.lastClickedLine && i - this.lastClickTime < 250L) {
                        if(!this.textEditor.hasSelection()) {
                            this.selectWordAt(j);
                        } else {
                            this.textEditor.selectAll();
                        }
                    } else {
                        this.textEditor.setCursor(j, Screen2.isShiftDown());
                    }

                    // Cursor or selection moved, so the drawn cursor and selection boxes must be
                    // rebuilt.
                    this.clearCachedLayout();
                }

                // Recorded even on a miss, so a miss between two clicks breaks the repeat.
                this.lastClickedLine = j;
                this.lastClickTime = i;
            }

            // Left clicks are consumed even when they hit no text.
            return true;
        }
    }

    private void addBookTags(boolean signing) {
        ListTag listtag = new ListTag();
        // Every page becomes a string tag; the pages key is written only when at least one page
        // remains after trimming.
        this.pages.stream().map(StringTag::of).forEach(listtag::add);
        if(!this.pages.isEmpty()) {
            this.bookAccess.putTagElement("pages", listtag);
        }

        if(signing) {
            // Signing adds the player's profile name as author and the trimmed title.
            this.bookAccess.putTagElement("author", StringTag.of(this.player.getGameProfile().getName()));
            this.bookAccess.putTagElement("title", StringTag.of(this.title.trim()));
        }

    }

    private GridPosition bookToScreenCoords(GridPosition pos) {
        return new GridPosition(pos.column + (this.width - bookWidth) / 2 + 36, pos.row + 32);
    }

    public BookEditScreen(Player player, ItemStack stack, HandSlot otherHand) {
        super(ComponentFactory.EMPTY);
        this.pages = Lists.newArrayList();
        this.title = "";
        this.textEditor = new TextEditor(this::getCurrentPageText, (Consumer<String>) this::setCurrentPageText, this::readClipboardText, (Consumer<String>) this::setClipboard, (Predicate<String>) text -> {
            // A page accepts an edit only while it stays under 1024 characters and its text
            // wrapped at 114 pixels is at most 128 tall.
            if(text.length() < 1024 && this.font.measureHeight(text, 114) <= 128) {
                return true;
            }
            return false;
        });
        this.lastClickedLine = -1;
        // Starts non-null, so no layout is built until init clears it.
        this.cachedLayout = TextLayout.EMPTY;
        this.pageIndicatorText = PlainTextComponent.EMPTY;
        this.player = player;
        this.bookAccess = stack;
        this.hand = otherHand;
        CompoundTag compoundtag = stack.getTag();
        if(compoundtag != null) {
            BookScreen.forEachPage(compoundtag, (Consumer<String>) this.pages::add);
        }

        // Guarantees a page at index 0, so currentPage 0 is valid for a blank book.
        if(this.pages.isEmpty()) {
            this.pages.add("");
        }

        this.byAuthorText = (new TranslatableComponent("book.byAuthor", player.getDisplayName())).addModifier(ChatColor.GRAY);
    }

    /**
     * The third and fourth arguments are the selection's start and end offsets, the fifth is the
     * line's y and the sixth the line's start offset. The widths of text from the line start to
     * each offset give the rectangle's left and right edges.
     */
    private Rectangle2 createSelectionRect(String page, TextWrapper processor, int selTop, int selEnd, int cursorTop, int selStart) {
        String s = page;
        String s1 = s.substring(selStart, selTop);
        String s2 = s.substring(selStart, selEnd);
        GridPosition position = new GridPosition((int)processor.getStringWidth(s1), cursorTop);
        GridPosition position1 = new GridPosition((int)processor.getStringWidth(s2), cursorTop + 9);
        return this.createRect(position, position1);
    }

    private void updateButtonStates() {
        this.pageBackButton.visible = !this.signing && this.currentPage > 0;
        this.pageForwardButton.visible = !this.signing;
        this.cancelButton.visible = !this.signing;
        this.signButton.visible = !this.signing;
        this.doneButton.visible = this.signing;
        this.finalizeButton.visible = this.signing;
        // Finalize is clickable only once the title has a non-blank character.
        this.finalizeButton.active = !this.title.trim().isEmpty();
    }

    private void appendEmptyPage() {
        // Caps a book at 100 pages; beyond that the call does nothing.
        if(this.getPageCount() < 100) {
            this.pages.add("");
            this.dirty = true;
        }

    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double startX, double startY) {
        if(super.mouseDragged(mouseX, mouseY, button, startX, startY)) {
            return true;
        } else {
            if(button == 0) {
                int i = this.getLayout().getCursorX(this.font, this.screenToBookCoords(new GridPosition((int)mouseX, (int)mouseY)));
                // Dragging always extends the selection from the existing anchor.
                this.textEditor.setCursor(i, true);
                this.clearCachedLayout();
            }

            return true;
        }
    }

    private void moveCursorLines(int lineDelta) {
        int i = this.textEditor.getCursor();
        // Moves by wrapped lines rather than newline characters; the layout resolves the target
        // offset.
        int j = this.getLayout().offsetByPieces(i, lineDelta);
        this.textEditor.setCursor(j, Screen2.isShiftDown());
    }

    private boolean handleSigningKey(int key, int scanCode, int modifiers) {
        boolean flag = false;
        // While signing, only two kinds of key are handled. The newline keys sign, send and close
        // once the title is non-empty. The backspace action deletes one title character.
        switch(key) {
            case 257:
            case 335:
                while(true) {
                    if(!flag) {
                        if(!this.title.isEmpty()) {
                            this.sendBookToServer(true);
                            this.minecraft.setScreen((Screen2)null);
                        }
                        // Consumed even when the title is empty, so nothing else reacts to the
                        // key.
                        return true;
                    }
                }
            case 259:
                this.titleEditor.deleteChars(-1);
                // Refreshes finalize's enabled state after the title shrinks.
                this.updateButtonStates();
                this.dirty = true;
                return true;
            default:
                return false;
        }
    }

    private void moveCursorDown() {
        this.moveCursorLines(1);
    }

    private void nextPage() {
        // On the last page a new empty page is appended and opened; at the 100-page cap nothing is
        // added and the current page stays.
        if(this.currentPage < this.getPageCount() - 1) {
            ++this.currentPage;
        } else {
            this.appendEmptyPage();
            if(this.currentPage < this.getPageCount() - 1) {
                ++this.currentPage;
            }
        }

        this.updateButtonStates();
        this.resetCursorBlink();
    }

    /**
     * Builds one quad per rectangle in screen coordinates, with corners ordered bottom-left,
     * bottom-right, top-right, top-left.
     */
    private void drawSelectionBoxes(Rectangle2[] rectangles) {
        BufferPool tesselator = BufferPool.getInstance();
        VertexBuilder buffer = tesselator.getBuffer();
        RenderStateManager.setCurrentShader(GameRenderer::getColoredTarget);
        RenderStateManager.setClearColorSafe(0.0F, 0.0F, 255.0F, 255.0F);
        RenderStateManager.resetViewport();
        RenderStateManager.clearFrame();
        RenderStateManager.setTextureState(BlendState.DEFAULT);
        Rectangle2[] arectangle2 = rectangles;
        buffer.begin(DrawMode.POSITION_COLOR, ShapeTables.positionFormat);
        rectangles = arectangle2;
        int i = arectangle2.length;

        for(int j = 0; j < i; ++j) {
            Rectangle2 rectangle = arectangle2[j];
            Rectangle2 rectangle1 = rectangle;
            int left = rectangle.getLeft();
            int top = rectangle.getTop();
            int right = left + rectangle1.getWidth();
            int bottom = top + rectangle1.getHeight();
            buffer.position((double)left, (double)bottom, 0.0D).endVertex();
            buffer.position((double)right, (double)bottom, 0.0D).endVertex();
            buffer.position((double)right, (double)top, 0.0D).endVertex();
            buffer.position((double)left, (double)top, 0.0D).endVertex();
        }

        tesselator.release();
        RenderStateManager.disableLogicOp();
        RenderStateManager.clearBuffers();
    }

    private Rectangle2 createRect(GridPosition pos1, GridPosition pos2) {
        // Converts both corners to screen space and orders them, so they may be passed in either
        // order.
        pos1 = this.bookToScreenCoords(pos1);
        pos2 = this.bookToScreenCoords(pos2);
        int k = Math.min(pos1.column, pos2.column);
        int l = Math.max(pos1.column, pos2.column);
        int i = Math.min(pos1.row, pos2.row);
        int j = Math.max(pos1.row, pos2.row);
        return new Rectangle2(k, i, l - k, j - i);
    }


    private TextLayout getLayout() {
        // Rebuilding also refreshes the page indicator with a 1-based page number and the page
        // count.
        if(this.cachedLayout == null) {
            this.cachedLayout = this.computeLayout();
            this.pageIndicatorText = new TranslatableComponent("book.pageIndicator", this.currentPage + 1, this.getPageCount());
        }

        return this.cachedLayout;
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(poseStack);
        this.setFocusedChild((InputListener)null);
        RenderStateManager.setCurrentShader(GameRenderer::getTexturedTarget);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, BookScreen.BOOK_TEXTURE);
        int i = (this.width - bookWidth) / 2;
        int j = 2;
        // Draws the 192 by 192 book texture centred horizontally, 2 pixels from the top.
        this.blitAtOffset(poseStack, i, 2, 0, 0, bookWidth, bookHeight);
        int k;
        if(this.signing) {
            // Signing view: heading, title with a blinking underscore that alternates between two
            // colours, author line and warning. Each is centred in the 114-pixel column starting
            // at x + 36; e.g. a 40-pixel title starts at x + 73.
            boolean flag = this.ticks / 6 % 2 == 0;
            OrderedText formattedocharsequence = OrderedText.concat(OrderedText.create(this.title, Style.EMPTY), flag?cursorOnStyle:cursorOffStyle);
            k = this.font.measureWidth(signTitleText);
            this.font.drawComponentPlain(poseStack, signTitleText, (float)(i + 36 + (114 - k) / 2), 34.0F, 0);
            int l = this.font.measureGlyph(formattedocharsequence);
            this.font.drawGlyph(poseStack, formattedocharsequence, (float)(i + 36 + (114 - l) / 2), 50.0F, 0);
            int i1 = this.font.measureWidth(this.byAuthorText);
            this.font.drawComponentPlain(poseStack, this.byAuthorText, (float)(i + 36 + (114 - i1) / 2), 60.0F, 0);
            this.font.drawLines(finalizeWarning, i + 36, 82, 114, 0);
        } else {
            k = this.font.measureWidth(this.pageIndicatorText);
            // Right-aligns the page indicator so it ends 44 pixels left of the book's right edge.
            this.font.drawComponentPlain(poseStack, this.pageIndicatorText, (float)(i - k + bookWidth - 44), 18.0F, 0);
            TextLayout layout = this.getLayout();
            IconEntry[] aformattedcharsequencegrid = layout.pieces;
            int i2 = aformattedcharsequencegrid.length;

            for(int j1 = 0; j1 < i2; ++j1) {
                IconEntry formattedcharsequencegrid = aformattedcharsequencegrid[j1];
                this.font.drawComponentPlain(poseStack, formattedcharsequencegrid.icon, formattedcharsequencegrid.id, formattedcharsequencegrid.level, -16777216);
            }

            // Selection boxes are drawn after the text and before the cursor.
            this.drawSelectionBoxes(layout.styles);
            this.renderCursor(poseStack, layout.cursor, layout.clipped);
        }

        // Widgets are drawn last, on top of the book.
        super.render(poseStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean charTyped(char type, int modifiers) {
        if(super.charTyped(type, modifiers)) {
            return true;
        } else if(this.signing) {
            // While signing, typed characters go to the title, whose predicate rejects them once
            // 15 characters are reached.
            if(this.titleEditor.insertChar(type)) {
                this.updateButtonStates();
                this.dirty = true;
                return true;
            } else {
                return false;
            }
        } else if(ForbiddenChars.isAllowed(type)) {
            this.textEditor.insert(Character.toString(type));
            this.clearCachedLayout();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // This counter drives both the page cursor blink and the title underscore blink.
        ++this.ticks;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if(super.keyPressed(key, scanCode, modifiers)) {
            return true;
        } else if(this.signing) {
            return this.handleSigningKey(key, scanCode, modifiers);
        } else if(this.handleKeyPressed(key, scanCode, modifiers)) {
            this.clearCachedLayout();
            return true;
        } else {
            return false;
        }
    }

    private void resetCursorBlink() {
        this.textEditor.resetBlink();
        // Also invalidates the layout, which is what makes a page turn show the new page's text.
        this.clearCachedLayout();
    }

    private int getPageCount() {
        return this.pages.size();
    }

    private void setClipboard(String text) {
        if(this.minecraft != null) {
            TextEditor.writeClipboard(this.minecraft, text);
        }

    }

    private void sendBookToServer(boolean signing) {
        if(this.dirty) {
            this.trimTrailingEmptyPages();
            this.addBookTags(signing);
            // Main hand uses the player's selected slot index; the other hand uses the fixed slot
            // index 40.
            int i = this.hand == HandSlot.MAIN_HAND?this.player.getInventory().selected:40;
            // The title is sent trimmed, and only for a signed book.
            this.minecraft.getConnection().send(new IdentifierListData(i, this.pages, signing?Optional.of(this.title.trim()):Optional.empty()));
        }

    }

}
