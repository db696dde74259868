package com.prisavo.client;

import it.unimi.dsi.fastutil.HashCommon;
import it.unimi.dsi.fastutil.longs.Long2LongLinkedOpenHashMap;

import java.util.NoSuchElementException;

/**
 * A set of positions packed as longs, each carrying a 6-bit info value.
 * The info is stored in three 2-bit groups of the position long. Each stripped position maps to a long
 * whose set bits are the info values stored for it.
 */
public final class PackedPosSet extends Long2LongLinkedOpenHashMap
{
    private static final int ZERO = 0;

    /**
     * Both fields are ceilLog2(60000000) = 26, so lowShift and midShift are 64 - 52 = 12 and
     * highShift is 38.
     */
    private static final int highBits = MathUtils.ceilLog2(60000000),
                             lowBits = MathUtils.ceilLog2(60000000),
                             lowShift = 64 - highBits - lowBits,
                             midShift = lowShift,
                             highShift = lowShift + lowBits;

    /**
     * Info bits sit at 0-1, 12-13 and 38-39. Every other bit belongs to the position.
     */
    private static final long packMask = 3L << highShift | 3L | 3L << midShift;

    private final int initialCapacity;

    private long lastKey;

    private int cachedSlot = -1;

    /*
     * overridden methods
     ******************************************************************************************************************/
    @Override
    public void rehash(int newSize)
    {
        // Resize requests no larger than the expected count given to the constructor are dropped,
        // so shrinking after removals stops once n / 2 reaches that count.
        if (newSize > initialCapacity)
        {
            super.rehash(newSize);
            cachedSlot = -1;
        }
    }

    /**
     * Set the given bits in the value at {@code index}.
     * @param index the position in {@code value} to set the bits in
     * @param flip the bits to set
     * @return whether any of those bits were previously set.
     */
    private boolean orBits(int index, long flip)
    {
        // flip has a single bit, so this reports whether that info value was already stored for
        // the position.
        boolean result = (value[index] & flip) != 0L;
        value[index] |= flip;
        return result;
    }

    public PackedPosSet(int expected, float f)
    {
        super(expected, f);
        this.initialCapacity = expected;
    }

    /*
     * mutators
     ******************************************************************************************************************/
    /**
     * Add a position with the right packing.
     * @param data the packed position and info to add
     * @return false if this position and info was not present in the set already
     */
    public boolean add(long data)
    {
        // The key is the position with its info cleared. The info (0..63) picks one bit of the
        // value; e.g. info 5 sets bit 5.
        long key = stripBits(data);
        int extra = extractLow(data);
        long flip = 1L << extra;

        int index;
        PackedPosSet dataMap = this;

        // A stripped position of 0 cannot go in the table, since 0 marks an empty slot. It lives
        // in the extra slot n instead.
        if(key == 0l)
        {
            if (containsNullKey)
            {
                return this.orBits(n, flip);
            }

            containsNullKey = true;
            index = n;
        }
        else
        {
            // A hit on the last looked-up key skips probing. Removals reset cachedSlot because
            // they move entries.
            if (cachedSlot != -1 && key == lastKey)
            {
                return this.orBits(cachedSlot, flip);
            }

            long[] key1 = this.key;
            int pos = (int)HashCommon.mix(key) & mask;

            // Linear probing stops at the first empty slot, which is where a new key goes.
            for (long cur = key1[pos]; cur != 0l; cur = key1[pos])
            {
                if (cur == key)
                {
                    cachedSlot = pos;
                    lastKey = key;
                    return orBits(pos, flip);
                }

                pos = pos + 1 & mask;
            }

            index = pos;
        }

        dataMap.key[index] = key;
        dataMap.value[index] = flip;

        // Entries keep insertion order through link. The high 32 bits hold the previous index and
        // the low 32 bits the next, with -1 meaning none.
        if (size == 0)
        {
            dataMap.first = dataMap.last = index;
            dataMap.link[index] = -1L;
        }
        else
        {
            // The old tail's next half is pointed at the new entry, then the new entry gets prev =
            // old tail and next = -1.
            dataMap.link[dataMap.last] ^= (dataMap.link[dataMap.last] ^ (long)index & 4294967295L) & 4294967295L;
            dataMap.link[index] = ((long)dataMap.last & 4294967295L) << 32 | 4294967295L;
            dataMap.last = index;
        }

        // size is compared before it is incremented, so growth happens when the old size has
        // already reached maxFill.
        if (dataMap.size++ >= maxFill)
        {
            rehash(HashCommon.arraySize(size + 1, f));
        }

        // Reaching here means the position was new, so no info was present before.
        return false;
    }

    /**
     * Remove one info value from the first position and return it packed with that position.
     */
    public long removeFirst()
    {
        if(size == 0)
        {
            throw new NoSuchElementException();
        }

        int firstIndex = first;
        long result = key[firstIndex];
        // Takes the lowest stored info of the oldest position; e.g. value 0b1010 yields info 1 and
        // leaves 0b1000. The position is unlinked only when its last info is taken.
        int flip = Long.numberOfTrailingZeros(value[firstIndex]);
        value[firstIndex] &= ~(1L << flip);
        if(value[firstIndex] == 0L)
        {
            removeFirstLong();
            // Removing the entry shifts slots, so the cached slot may no longer hold lastKey.
            cachedSlot = -1;
        }

        return pack(result, flip);
    }

    // clears bits in the slot of the null key
    private boolean removeFromBits(long flip)
    {
        // Returns false when the info was not stored. The null key stays while any info remains.
        if((value[n] & flip) == 0L)
        {
            return false;
        }
        else
        {
            value[n] &= ~flip;
            if(value[n] != 0L) return true;
        }

        containsNullKey = false;
        --size;
        fixPointers(n);
        // The same shrink rule as the table slots; rehash drops the call when n / 2 does not
        // exceed the expected count.
        if(size < maxFill / 4 && n > 16) rehash(n / 2);
        return true;
    }

    private boolean removeFromSlot(int pos, long flip)
    {
        if((value[pos] & flip) == 0L)
        {
            return false;
        }
        else
        {
            value[pos] &= ~flip;
            if(value[pos] != 0L) return true;
        }

        // shiftKeys moves later entries of the probe run back, so the cache is reset. Pointers are
        // fixed first, while pos still names the removed entry.
        cachedSlot = -1;
        --size;
        fixPointers(pos);
        shiftKeys(pos);

        if(size < maxFill / 4 && n > 16) {
            rehash(n / 2);
        }

        return true;
    }

    /**
     * Remove a position with the right packing
     */
    public boolean removePacked(long data)
    {
        // Returns true only when that exact info was stored for the position and has now been
        // cleared.
        long key = stripBits(data);
        int extra = extractLow(data);
        long flip = 1L << extra;

        if(key == 0l)
        {
            if (containsNullKey)
            {
                return removeFromBits(flip);
            }

            return false;
        }

        long[] key1;
        long curKey;
        int pos;

        if (key == lastKey && cachedSlot != -1)
        {
            return removeFromSlot(cachedSlot, flip);
        }

        key1 = this.key;
        pos = (int)HashCommon.mix(key) & mask;

        for (curKey = key1[pos]; curKey != 0l; curKey = key1[pos])
        {
            if (key == curKey)
            {
                cachedSlot = pos;
                lastKey = key;
                return removeFromSlot(pos, flip);
            }

            pos = pos + 1 & mask;
        }

        return false;
    }

    /*
     * static utility methods
     ******************************************************************************************************************/
    /**
     * Get a new packed position
     * @param long1 the original long (when stripped)
     * @param oldData the info to add to the position
     * @return a new position with info
     */
    public static long pack(long long1, int oldData)
    {
        // Expects long1 with its info bits clear, and uses only the low 6 bits of oldData. E.g.
        // info 54 (0b110110) puts 3 at bit 38, 1 at bit 12 and 2 at bit 0.
        return
            long1 | ((long)((oldData >>>4) & 3) << highShift) |
                    ((long)((oldData >>>2) & 3) << midShift) |
                    ((long)((oldData >>>0) & 3) << 0);
    }

    /**
     * Strip the info from a position.
     */
    public static long stripBits(long data)
    {
        return data & ~packMask;
    }

    /**
     * Get the int information from the 6 packed bits
     * @param data the long from which to get the info
     * @return the int info
     */
    public static int extractLow(long data)
    {
        // This is the inverse of pack: pack(stripBits(d), extractLow(d)) gives back d.
        return (((int)(data >>> highShift)) & 3) << 4 |
               (((int)(data >>> midShift)) & 3) << 2 |
               (((int)(data >>> 0)) & 3) << 0;
    }
}
