/*
 * Shows a read-only paged book: page text comes from a BookPageProvider, is wrapped into lines at
 * draw time, and is shown with a page indicator, two page-turn icons and a done button. Page
 * changes from the icons, key releases, CHANGE_PAGE click events and setBook all update
 * currentPage and refresh button visibility. setCurrentPage and setBook also reset lastPage to -1,
 * so the next draw rebuilds the cached lines. getComponentAt maps a mouse position onto those
 * cached lines and serves both hover rendering and clicks. The static helpers read page strings
 * out of a CompoundTag, preferring filtered text when text filtering is on.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

public class BookScreen extends Screen2 {
    /**
     * Shared fallback provider used by the no-argument constructor.
     */
    public static final BookPageProvider EMPTY_BOOK = new EmptyProvider();
    public static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("textures/gui/book.png");
    public static final int TEXT_WIDTH = 114;
    public static final int TEXT_HEIGHT = 128;

    public static final int TEXT_Y_OFFSET = 30;
    public static final int TEXT_X_OFFSET = 36;
    public static final int BOOK_WIDTH = 192;
    public static final int BOOK_HEIGHT = 192;
    public static final int PAGE_LINES = 16;
    private BookPageProvider book;
    private int currentPage;
    /**
     * -1 never equals a valid page index, so it forces draw to rebuild pageLines and
     * pageIndicatorText on its next call.
     */
    private int lastPage = -1;
    private TextNode pageIndicatorText = PlainTextComponent.EMPTY;
    /**
     * Wrapped lines of the current page, cached between frames; getComponentAt reads them, so hit
     * tests match what was last drawn.
     */
    private List pageLines = Collections.emptyList();
    private EffectIcon nextPageButton;
    private EffectIcon previousPageButton;
    private final boolean canEdit;
    
    /**
     * Collects every page string, in page order, into an immutable list, with filtered text
     * substituted wherever forEachPage chooses it.
     */
    public static List parsePages(CompoundTag tag) {
        ImmutableList.Builder<String> builder = ImmutableList.builder();
        forEachPage(tag, (Consumer<String>) builder::add);
        return builder.build();
    }

    /**
     * Stops at the last index, so on the final page nothing changes except a refresh of button
     * visibility. It leaves lastPage alone; draw still notices the new index because it compares
     * lastPage with currentPage.
     */
    public void nextPage() {
        if (this.currentPage < this.getPageCount() - 1) {
            ++this.currentPage;
        }
        
        this.updateButtons();
    }

    @Override
    public boolean handleComponentClicked(Style style) {
        ClickEvent clickEvent = style.getClickEvent();
        
        // A style without a click event is not handled here, so mouseClicked falls through to the
        // superclass.
        if (clickEvent == null) {
            return false;
        } else if (clickEvent.getAction() == ClickEventAction.CHANGE_PAGE) {
            String string = clickEvent.getValue();
            
            try {
                // Click values are 1-based: "3" selects index 2. A non-numeric value throws
                // NumberFormatException, which is caught below and reported as an unhandled click.
                int pageClick = Integer.parseInt(string) - 1;
                return this.goToPage(pageClick);
            } catch (Exception e) {
                return false;
            }
        } else {
            boolean success = super.handleComponentClicked(style);
            
            // Only a successful RUN_COMMAND closes the book; other actions leave it open.
            if (success && clickEvent.getAction() == ClickEventAction.RUN_COMMAND) {
                this.closeBook();
                
            }
            
            return success;
        }
    }

    private BookScreen(BookPageProvider book, boolean canEdit) {
        super(ComponentFactory.EMPTY);
        this.book = book;
        this.canEdit = canEdit;
    }

    public BookScreen() {
        this(EMPTY_BOOK, false);
    }

    public BookScreen(BookPageProvider bookAccess) {
        this(bookAccess, true);
    }

    @Override
    public void init() {
        this.addDoneButton();
        this.addPageButtons();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only button 0 is routed through the page's text styles; other buttons, and clicks the
        // style handler rejects, go to the superclass.
        if (button == 0) {
            Style style;
            
            if ((style = this.getComponentAt(mouseX, mouseY)) != null) {
                if (this.handleComponentClicked(style)) {
                    
                    return true;
                }
            }
        }
        
        return super.mouseClicked(mouseX, mouseY, button);
    }

    private int getPageCount() {
        return this.book.getPageCount();
    }

    public boolean goToPage(int pageClick) {
        return this.setCurrentPage(pageClick);
    }

    /**
     * Needs both buttons, so it must run after addPageButtons in init; every page-changing method
     * calls it. For 5 pages at index 4, next is hidden and previous is shown.
     */
    private void updateButtons() {
        this.nextPageButton.visible = this.currentPage < this.getPageCount() - 1;
        this.previousPageButton.visible = this.currentPage > 0;
    }

    public void addPageButtons() {
        // Centres the 192-pixel book horizontally; the icon x offsets 116 and 43 are measured from
        // its left edge.
        int bookLeft = (this.width - BOOK_WIDTH) / 2;
        int bookTop = 2;
        this.nextPageButton = this.addWidget(new EffectIcon(bookLeft + 116, 159, true, (button) -> this.nextPage(), this.canEdit));
        this.previousPageButton = this.addWidget(new EffectIcon(bookLeft + 43, 159, false, (button) -> this.previousPage(), this.canEdit));
        this.updateButtons();
    }

    public void addDoneButton() {
        this.addWidget(new ButtonWidget(this.width / 2 - 100, 196, 200, 20, ComponentFactory.DONE, (button) -> {
            this.minecraft.setScreen(null);
        }));
    }

    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        // The superclass gets the key first; only if it declines do the two page keys fire the
        // icon actions.
        if (super.keyReleased(keyCode, scanCode, modifiers)) {
            
            return true;
        } else {
            switch (keyCode) {
                case 266 -> {
                    this.previousPageButton.onPress();
                    return true;
                }
                case 267 -> {
                    this.nextPageButton.onPress();
                    return true;
                }
            }
        }
        return false;
    }

    public boolean setCurrentPage(int pageClick) {
        // Out-of-range requests snap to the first or last page, e.g. 12 in a 5-page book becomes
        // 4.
        pageClick = MathUtils.clampInt(pageClick, 0, this.book.getPageCount() - 1);
        
        if (pageClick != this.currentPage) {
            this.currentPage = pageClick;
            this.updateButtons();
            // Makes draw re-wrap the newly selected page.
            this.lastPage = -1;
            
            return true;
        }
        
        return false;
    }

    public void setBook(BookPageProvider bookProvider) {
        this.book = bookProvider;
        // The max with 0 keeps the range from inverting when the new book has no pages, so
        // currentPage becomes 0.
        this.currentPage = MathUtils.clampInt(this.currentPage, 0, Math.max(bookProvider.getPageCount() - 1, 0));
        this.updateButtons();
        this.lastPage = -1;
    }

    public static void forEachPage(CompoundTag tag, Consumer pageConsumer) {
        // Works on a copy of the "pages" list, so the lambda below reads a list that is not shared
        // with the tag.
        ListTag list = tag.getList("pages", 8).copy();
        IntFunction function;

        // With text filtering on, filtered page text replaces the raw page where present
        if (Minecraft.getInstance().isTextFilteringEnabled() && tag.hasTagType("filtered_pages", 10)) {
            CompoundTag filteredPages;
            CompoundTag filteredPagesTag = filteredPages = tag.getCompound("filtered_pages");
            function = pageIndex -> {
                String string2 = String.valueOf(pageIndex);
                // Filtered entries are keyed by the page index as a string, e.g. "0" for the first
                // page; pages without a key keep their raw text.
                return filteredPagesTag.contains(string2) ? filteredPagesTag.getString(string2) : list.getString(pageIndex);
            };
        } else {
            function = list::getString;
        }
        
        // Iteration follows the raw list length, so filtered entries keyed beyond it are never
        // read.
        for (int page = 0; page < list.size(); ++page) {
            pageConsumer.accept(function.apply(page));
        }
    }

    public void previousPage() {
        // Mirror of nextPage: stays at 0 on the first page.
        if (this.currentPage > 0) {
            --this.currentPage;
        }
        
        this.updateButtons();
    }

    @Override
    public void draw(PoseStack pose, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(pose);
        RenderStateManager.setCurrentShader(GameRenderer::getTextureShader);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        RenderStateManager.bindTexture(0, BOOK_TEXTURE);
        int bookLeft = (this.width - BOOK_WIDTH) / 2;
        int bookTop = 2;
        // The book is drawn 2 pixels from the top, the same offset getComponentAt subtracts.
        this.blitAtOffset(pose, bookLeft, 2, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);
        // Lines and indicator are rebuilt only when the shown page changes
        if (this.lastPage != this.currentPage) {
            TextBuilderResult formattedText = this.book.getPage(this.currentPage);
            // Wraps at 114 pixels, the same value as TEXT_WIDTH.
            this.pageLines = this.font.splitLines(formattedText, 114);
            // The total shown is never below 1, so an empty book still reads as page 1 of 1.
            this.pageIndicatorText = new TranslatableComponent("book.pageIndicator", this.currentPage + 1, Math.max(this.getPageCount(), 1));
        }
        
        this.lastPage = this.currentPage;
        int indicatorWidth = this.font.measureWidth(this.pageIndicatorText);
        // Right-aligns the indicator so its right edge sits 44 pixels inside the book's right
        // edge.
        this.font.drawComponentPlain(pose, this.pageIndicatorText, bookLeft - indicatorWidth + BOOK_WIDTH - 44, 18.0f, 0);
        // At most 14 lines are drawn, 9 pixels apart starting at y 32; further wrapped lines are
        // not shown.
        int i = Math.min(14, this.pageLines.size());
        
        for (int j = 0; j < i; ++j) {
            OrderedText formattedCharSequence = (OrderedText) this.pageLines.get(j);
            this.font.drawGlyph(pose, formattedCharSequence, bookLeft + 36, 32 + j * 9, 0);
        }
        
        Style style;
        
        if ((style = this.getComponentAt(mouseX, mouseY)) != null) {
            this.renderComponentHover(pose, style, mouseX, mouseY);
        }
        
        // super.draw runs last so the widgets paint over the page.
        super.draw(pose, mouseX, mouseY, partialTick);
    }
    
    @Nullable
    public Style getComponentAt(double mouseX, double mouseY) {
        // Before the first draw nothing is wrapped, so there is nothing to hit.
        if (this.pageLines.isEmpty()) {
            return null;
        } else {
            // Converts to page-relative coordinates with the same origin draw uses: text left at
            // bookLeft + 36, top at 2 + 30. With width 400, bookLeft is 104, so mouseX 150 gives
            // pageX 10.
            int pageX = MathUtils.floorToInt(mouseX - (double)((this.width - BOOK_WIDTH) / 2) - 36.0);
            int pageY = MathUtils.floorToInt(mouseY - 2.0 - 30.0);
            
            if (pageX >= 0 && pageY >= 0) {
                int linesOnPage = Math.min(14, this.pageLines.size());
                
                if (pageX <= TEXT_WIDTH && pageY < 9 * linesOnPage + linesOnPage) {
                    int line;
                    
                    if ((line = pageY / 9) >= 0 && line < this.pageLines.size()) {
                        OrderedText line1 = (OrderedText) this.pageLines.get(line);
                        // Returns the style of the character at horizontal offset pageX within
                        // that line.
                        return this.minecraft.font.getTextProcessor().findStyleAtWidth(line1, pageX);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public void closeBook() {
        this.minecraft.setScreen(null);
    }
}
