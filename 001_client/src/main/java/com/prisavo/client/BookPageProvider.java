/*
 * Source of book pages; create picks the implementation from the item: written book, writable
 * book, or a shared empty book otherwise.
 */
package com.prisavo.client;

public interface BookPageProvider
{
	int getPageCount();
	TextBuilderResult getPage(int pageIndex);
	
	default TextBuilderResult getPageOrEmpty(int pageIndex)
	{
		// Out-of-range indices, negative included, return EMPTY without calling getPage.
		return pageIndex >= 0 && pageIndex < getPageCount() ? getPage(pageIndex) : TextBuilderResult.EMPTY;
	}
	
	static BookPageProvider create(ItemStack book)
	{
		return book.isItem(Items.WRITTEN_BOOK) ? new BookPages(book) : (book.isItem(Items.WRITABLE_BOOK) ? new BookPageSource(book) : BookScreen.EMPTY_BOOK);
	}
}
