package com.prisavo.client;

import java.util.List;

/**
 * The pages of a book still being written: each page is the plain text stored in the book.
 */
public final class BookPageSource implements BookPageProvider {
    private final List<String> pages;

    public BookPageSource(ItemStack book) {
        CompoundTag tag = book.getTag();
        this.pages = tag != null ? (List<String>) BookScreen.parsePages(tag) : List.of();
    }

    @Override
    public TextBuilderResult getPage(int pageIndex) {
        return TextBuilderResult.of(this.pages.get(pageIndex));
    }

    @Override
    public int getPageCount() {
        return this.pages.size();
    }
}
