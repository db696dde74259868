/*
 * An item group that reports itself right-aligned, uses an air item stack as its icon, and throws
 * a RuntimeException whenever notifyListeners is called.
 */
package com.prisavo.client;

public final class ClientOnlyStub extends ItemGroup
{
    public ClientOnlyStub(int pId, String pLangId)
    {
        super(pId, pLangId);
    }

    @Override
    public void notifyListeners(NonNullList pListeners)
    {
        throw new RuntimeException("Implement exception client-side.");
    }

    @Override
    public boolean isRightAligned()
    {
        return true;
    }

    @Override
    public ItemStack createIcon()
    {
        return new ItemStack(Blocks2.AIR);
    }
}
