package com.prisavo.client;

public final class EmptyProvider implements BookPageProvider
{
    /**
     * Every index yields EMPTY, and the page count is 0.
     */
    @Override
    public TextBuilderResult getPage(int i)
    {
        return TextBuilderResult.EMPTY;
    }

    @Override
    public int getPageCount()
    {
        return 0;
    }
}
