/*
 * Stores 4096 values as small ids packed into a BitStorage, with a palette translating between
 * values and ids. setBits picks the palette from the id width: an ObjectPalette up to 4 bits, an
 * IndexedPalette below 9 and the shared global palette otherwise, allocating new storage each
 * time. Palettes get this container as their IndexedMapper, and apply copies every stored value
 * into the new storage. Network read and write, NBT export and unpack, set and getAndSet run
 * between acquire and release on a one-permit semaphore. getValue, getRawValue, getAndSetUnlocked
 * and countValues take no lock.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;

import java.util.concurrent.Semaphore;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class PalettedContainer implements IndexedMapper {
    public static final int GLOBAL_BITS = 9;
    private ItemContainerView palette;
    public BitStorage storage;
    private int bits;
    @Nullable
    private final ErrorSupplier threadChecker;
    public static final int MIN_BITS = 4;
    private final Object defaultValue;
    private final Function valueReader;
    private static final int SIZE = 4096;
    private final ItemContainerView emptyPalette;
    private final Function holderGetter;
    private final ObjectIntIdentityMap registry;
    private final Semaphore lock;
    /**
     * Resize callback for scratch palettes; it always answers id 0 and changes nothing.
     */
    private final IndexedMapper emptyHandler = (o, v) -> 0;

    public void read(ExtendedByteBuf buffer) {
        try {
            this.acquire();
            // A different width replaces the palette and storage before they are filled, so the
            // incoming long count must fit the new storage.
            final byte bits = buffer.readByte();
            if (this.bits != bits) {
                this.setBits(bits);
            }
            this.palette.read(buffer);
            buffer.readLongArrayInto(this.storage.getRaw());
        } finally {
            this.release();
        }
    }

    public void write(ExtendedByteBuf buffer) {
        try {
            this.acquire();
            // Writes in the same order read expects: width byte, palette, then the packed longs.
            buffer.writeByte(this.bits);
            this.palette.write(buffer);
            buffer.writeLongArray(this.storage.getRaw());
        } finally {
            this.release();
        }
    }

    private Object swapValue(final int n, final Object o) {
        // The id is found before this.storage is read, so if the lookup widens the container
        // through apply, the swap happens in the new storage.
        final int id = this.palette.idFor(o);
        final int andSet = this.storage.getAndSet(n, id);
        final Object value = this.palette.valueFor(andSet);
        // An old id with no palette value reads as defaultValue.
        if(value == null) return this.defaultValue;
        return value;
    }

    /**
     * Takes no lock, so the caller must hold it through acquire.
     */
    public Object getAndSetUnlocked(final int n, final int n2, final int n3, final Object o) {
        return this.swapValue(indexOf(n, n2, n3), o);
    }

    public void exportTo(CompoundTag compoundTag, final String s, final String s2) {
        try {
            this.acquire();
            // A scratch palette, whose resize answer is always 0, builds the saved palette from
            // the values actually stored.
            final IndexedPalette indexedPalette = new IndexedPalette(this.registry, this.bits, this.emptyHandler, this.holderGetter, valueReader);
            Object obj = this.defaultValue;
            int rawValue = indexedPalette.idFor(this.defaultValue);
            final int[] array = new int[4096];
            int i = 0;
            int j = 0;

            while(i < 4096) {
                final Object obj2 = this.getRawValue(j);
                // The identity check against the previous value skips the palette lookup across
                // runs of the same value.
                if(obj2 != obj) {
                    obj = obj2;
                    rawValue = indexedPalette.idFor(obj2);
                }
                array[j++] = rawValue;
                i++;
            }
            
            final ListTag list = new ListTag();
            indexedPalette.copyInto(list);
            compoundTag.put(s, list);
            // The width comes from the palette length and is never below 4: 3 entries give 4 bits,
            // and 20 entries give ceilLog2(20) = 5.
            final int max = Math.max(4, MathUtils.ceilLog2(list.size()));
            final BitStorage bitStorage = new BitStorage(max, 4096);
            int nextInt = 0;

            while(nextInt < array.length) {
                final int nextInt2 = nextInt++;
                bitStorage.set(nextInt2, array[nextInt2]);
            }
            compoundTag.putLongArray(s2, bitStorage.getRaw());
        }
        finally {
            this.release();
        }
    }

    public void acquire() {
        if(this.threadChecker != null) {
            final Thread currentThread = Thread.currentThread();
            this.threadChecker.record(Pair.of(currentThread, currentThread.getStackTrace()));
        }
        ExceptionHelper.requireLock(this.lock, this.threadChecker, "PalettedContainer");
    }

    private static int indexOf(final int n, final int n2, final int n3) {
        // n2 fills bits 8 and up, n3 bits 4 to 7 and n bits 0 to 3: n=1, n2=2, n3=3 gives 512 + 48
        // + 1 = 561. Values outside 0..15 overlap their neighbours.
        return n2 << 8 | n3 << 4 | n;
    }

    public void release() {
        this.lock.release();
    }

    public Object getRawValue(final int n) {
        final Object valueFor = this.palette.valueFor(this.storage.get(n));
        if(valueFor == null) return this.defaultValue;
        return valueFor;
    }

    public PalettedContainer(final ItemContainerView emptyPalette, final ObjectIntIdentityMap registry, final Function holderGetter, final Function valueReader, final Object defaultValue) {
        this.lock = new Semaphore(1);
        this.threadChecker = null;
        this.emptyPalette = emptyPalette;
        this.registry = registry;
        this.holderGetter = holderGetter;
        this.valueReader = valueReader;
        this.defaultValue = defaultValue;
        this.setBits(4);
    }

    private void setValueAt(final int n, final Object o) {
        this.storage.set(n, this.palette.idFor(o));
    }

    public int getSerializedSize() {
        // Counts one width byte, the palette's own size, a VarInt sized from storage.getSize() and
        // 8 bytes per long.
        return 1 + this.palette.getSerializedSize() + ExtendedByteBuf.varIntSize(this.storage.getSize()) + this.storage.getRaw().length * 8;
    }

    public Object getAndSet(final int n, final int n2, final int n3, final Object o) {
        try {
            this.acquire();
            return this.swapValue(indexOf(n, n2, n3), o);
        }
        finally {
            this.release();
        }
    }

    public void countValues(final ObjectIntAction objectIntAction) {
        final Int2IntOpenHashMap int2IntOpenHashMap = new Int2IntOpenHashMap();
        // Counts each id over all 4096 entries, then reports each palette value with its count.
        // Null values are passed on rather than swapped for the default.
        this.storage.forEachValue(n -> int2IntOpenHashMap.put(n, int2IntOpenHashMap.get(n) + 1));
        int2IntOpenHashMap.int2IntEntrySet().forEach(entry -> objectIntAction.accept(this.palette.valueFor(entry.getIntKey()), entry.getIntValue()));
    }

    @Override
    public int apply(int n, final Object o) {
        final BitStorage storage = this.storage;
        final ItemContainerView palette = this.palette;
        // The locals keep the old palette and storage while setBits installs new ones. n is then
        // reused as the write index, so entry i lands at i again, and an entry whose old id has no
        // value keeps the new storage's contents.
        this.setBits(n);
        for(int i = n = 0; i < storage.getSize(); ++i) {
            final Object value = palette.valueFor(storage.get(i));
            if(value != null) {
                this.setValueAt(n, value);
            }
            n++;
        }
        // The caller receives the id of o in the new palette.
        return this.palette.idFor(o);
    }

    public Object getValue(final int n, final int n2, final int n3) {
        return this.getRawValue(indexOf(n, n2, n3));
    }

    public void unpack(final ListTag listTag, final long[] array) {
        try {
            this.acquire();
            final int max = Math.max(4, MathUtils.ceilLog2(listTag.size()));
            if(max != this.bits) {
                this.setBits(max);
            }
            this.palette.readList(listTag);
            // Bits per entry in the incoming array, e.g. 256 longs give 256 * 64 / 4096 = 4.
            final int n = array.length * 64 / 4096;
            // For the global palette, ids are decoded at width max through a scratch palette built
            // from the list, then stored as global ids.
            if(this.palette == this.emptyPalette) {
                final IndexedPalette indexedPalette = new IndexedPalette(this.registry, max, this.emptyHandler, this.holderGetter, this.valueReader);
                indexedPalette.readList(listTag);
                final BitStorage bitStorage = new BitStorage(max, 4096, array);
                int i = 0;
                int n2 = 0;
                while(i < 4096) {
                    this.storage.set(n2, this.emptyPalette.idFor(indexedPalette.valueFor(bitStorage.get(n2++))));
                    ++i;
                }
            } else if(n == this.bits) {
                // The widths match, so the packed longs are copied as they are.
                System.arraycopy(array, 0, this.storage.getRaw(), 0, array.length);
            } else {
                // Otherwise each id is read at the incoming width and rewritten at the current
                // one.
                final BitStorage bitStorage2 = new BitStorage(n, 4096, array);
                int n3 = 0;
                while(n3 < 4096) {
                    final int n4 = n3++;
                    this.storage.set(n4, bitStorage2.get(n4));
                }
            }
        }
        finally {
            this.release();
        }
    }

    public boolean anyMatch(final Predicate predicate) {
        return this.palette.anyMatch(predicate);
    }

    private void setBits(final int n) {
        if(n != this.bits) {
            this.bits = n;
            // Widths up to 4 are raised to 4.
            if(this.bits <= 4) {
                this.bits = 4;
                this.palette = new ObjectPalette(this.registry, this.bits, this, this.holderGetter);
            } else if(this.bits < 9) {
                this.palette = new IndexedPalette(this.registry, this.bits, this, this.holderGetter, valueReader);
            } else {
                this.palette = this.emptyPalette;
                // The global width comes from the registry size, e.g. 300 entries need 9 bits.
                this.bits = MathUtils.ceilLog2(this.registry.size());
            }
            // The default value gets an id in every new palette before any entry is written.
            this.palette.idFor(this.defaultValue);
            this.storage = new BitStorage(this.bits, 4096);
        }
    }

    public void set(final int n, final int n2, final int n3, final Object o) {
        try {
            this.acquire();
            this.setValueAt(indexOf(n, n2, n3), o);
        }
        finally {
            this.release();
        }
    }
}
