package com.prisavo.client;

public final class EmptyProvider implements ResultProvider
{
    /**
     * Every index yields EMPTY, and size is 0.
     */
    @Override
    public TextBuilderResult getResult(int i)
    {
        return TextBuilderResult.EMPTY;
    }

    @Override
    public int size()
    {
        return 0;
    }
}
