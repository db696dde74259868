/*
 * Wraps a book item stack as a page provider. The constructor reads its pages once, and getPage
 * turns each stored JSON string into rich text, falling back to plain text when that fails.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class BookPages implements BookPageProvider {
    private final List<String> pages;

    public BookPages(ItemStack book) {
        this.pages = collectPages(book);
    }

    private static List<String> collectPages(ItemStack book) {
        CompoundTag compoundTag = book.getTag();
        // A missing or invalid tag yields a single page holding the serialized error message in
        // place of the book's pages.
        return compoundTag != null && WrittenBookItem.isValidBook(compoundTag) ? BookScreen.parsePages(compoundTag) : ImmutableList.of(ComponentSerializer.toJson(new TranslatableComponent("book.invalid.tag").withStyle(ChatColor.ERROR)));
    }

    @Override
    public TextBuilderResult getPage(int pageIndex) {
        // pageIndex must lie in 0 to getPageCount() - 1, since List.get throws for any other
        // value.
        String text = this.pages.get(pageIndex);

        try {
            TextBuilder component = ComponentSerializer.fromJson(text);
            if (component != null) {
                return component;
            }
        } catch (Exception ignored) {
        }

        // Reached when parsing throws or returns null; the raw stored string is then shown
        // unchanged.
        return TextBuilderResult.of(text);
    }

    @Override
    public int getPageCount() {
        return this.pages.size();
    }
}
