package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.EncoderException;
import io.netty.util.ByteProcessor;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

public final class ExtendedByteBuf extends ByteBuf {
    private static final int MAX_NBT_SIZE = 2097152;
    private static final int MAX_VARINT_BYTES = 5;
    private static final int MAX_VARLONG_BYTES = 10;
    public static final int MAX_COMPONENT_LENGTH = 262144;
    public static final short MAX_STRING_LENGTH = Short.MAX_VALUE;
    private final ByteBuf buffer;

    @Override
    public boolean hasMemoryAddress() {
        return this.buffer.hasMemoryAddress();
    }

    @Override
    public int hashCode() {
        return this.buffer.hashCode();
    }

    @Override
    public int setBytes(int n, FileChannel fileChannel, long l, int n2) throws IOException {
        return this.buffer.setBytes(n, fileChannel, l, n2);
    }

    public BlockHitResult readEntitySnapshot() {
        BlockPos blockPos = this.readBlockPos();
        Direction3 direction3 = (Direction3)this.readEnum(Direction3.class);
        float f = this.readFloat();
        float f2 = this.readFloat();
        float f3 = this.readFloat();
        boolean bl = this.readBoolean();
        return new BlockHitResult(new Vector3(
                (double)blockPos.getX() + f,
                (double)blockPos.getY() + f2,
                (double)blockPos.getZ() + f3),
                direction3,
                blockPos,
                bl
        );
    }

    public Map readMap(Function<ExtendedByteBuf, ?> function, Function<ExtendedByteBuf, ?> function2) {
        // In the order written, so that the map is written back as it came.
        return this.readMapWith(Maps::newLinkedHashMapWithExpectedSize, function, function2);
    }

    @Override
    public ByteBuf writeIntLE(int n) {
        return this.buffer.writeIntLE(n);
    }

    @Override
    public int readUnsignedShort() {
        return this.buffer.readUnsignedShort();
    }

    @Override
    public ByteBuf capacity(int n) {
        return this.buffer.capacity(n);
    }

    @Override
    public long readLong() {
        return this.buffer.readLong();
    }

    public static IntFunction limitedIntFunction(IntFunction intFunction, int n) {
        return n2 -> {
            if (n2 > n) {
                throw new DecoderException("Value " + n2 + " is larger than limit " + n);
            }
            return intFunction.apply(n2);
        };
    }

    @Override
    public int refCnt() {
        return this.buffer.refCnt();
    }

    public String readString() {
        return this.readBoundedString(Short.MAX_VALUE);
    }

    public Optional readOptional(Function function) {
        return this.readBoolean() ? Optional.of(function.apply(this)) : Optional.empty();
    }

    @Override
    public int writerIndex() {
        return this.buffer.writerIndex();
    }

    public Collection readCollection(IntFunction intFunction, Function<ExtendedByteBuf, ?> function) {
        int n = this.readVarInt();
        Collection collection = (Collection)intFunction.apply(Math.min(n, this.readableBytes()));
        for (int i = 0; i < n; ++i) {
            collection.add(function.apply(this));
        }
        return collection;
    }

    public int[] readIntArray() {
        return this.readBoundedIntArray(this.readableBytes());
    }

    @Override
    public ByteBuf setIndex(int n, int n2) {
        return this.buffer.setIndex(n, n2);
    }

    @Override
    public ByteBuffer nioBuffer(int n, int n2) {
        return this.buffer.nioBuffer(n, n2);
    }

    @Override
    public int getUnsignedShort(int n) {
        return this.buffer.getUnsignedShort(n);
    }

    @Override
    public int bytesBefore(int n, int n2, byte by) {
        return this.buffer.bytesBefore(n, n2, by);
    }

    @Override
    public int getBytes(int n, FileChannel fileChannel, long l, int n2) throws IOException {
        return this.buffer.getBytes(n, fileChannel, l, n2);
    }

    @Override
    public ByteBuf setBoolean(int n, boolean bl) {
        return this.buffer.setBoolean(n, bl);
    }

    public int readVarInt() {
        int n = 0;
        int n2 = 0;
        byte by;
        do {
            by = this.readByte();
            n |= (by & 0x7F) << n2++ * 7;
            if (n2 <= 5) continue;
            throw new RuntimeException("VarInt too big");
        } while ((by & 0x80) == 128);
        return n;
    }

    public long[] readBoundedLongArray(@Nullable long[] lArray, int n) {
        long[] lArray2;
        int n2 = this.readVarInt();
        if (lArray == null || lArray.length != n2) {
            if (n2 > n) {
                throw new DecoderException("LongArray with size " + n2 + " is bigger than allowed " + n);
            }
            lArray2 = new long[n2];
        } else {
            lArray2 = lArray;
        }
        for (int i = 0; i < lArray2.length; ++i) {
            lArray2[i] = this.readLong();
        }
        return lArray2;
    }

    @Override
    public ByteBuf setBytes(int n, ByteBuf byteBuf, int n2) {
        return this.buffer.setBytes(n, byteBuf, n2);
    }

    public ExtendedByteBuf writeIntArray(int[] nArray) {
        this.writeVarInt(nArray.length);
        for (int n : nArray) {
            this.writeVarInt(n);
        }
        return this;
    }

    public ExtendedByteBuf writeByteArray(byte[] byArray) {
        this.writeVarInt(byArray.length);
        this.writeBytes(byArray);
        return this;
    }

    @Override
    public ByteBuf writeByte(int n) {
        return this.buffer.writeByte(n);
    }

    @Override
    public ByteBuf retainedSlice(int n, int n2) {
        return this.buffer.retainedSlice(n, n2);
    }

    @Override
    public int bytesBefore(int n, byte by) {
        return this.buffer.bytesBefore(n, by);
    }

    @Override
    public ByteBuf writeShortLE(int n) {
        return this.buffer.writeShortLE(n);
    }

    @Override
    public int getUnsignedShortLE(int n) {
        return this.buffer.getUnsignedShortLE(n);
    }

    @Override
    public int writeCharSequence(CharSequence charSequence, Charset charset) {
        return this.buffer.writeCharSequence(charSequence, charset);
    }

    public ExtendedByteBuf writeComponent(TextNode TextNode) {
        return this.writeBoundedString(ComponentSerializer.serialize(TextNode), 262144);
    }

    @Override
    public ByteBuf touch() {
        return this.buffer.touch();
    }

    @Override
    public ByteBuf writeBoolean(boolean bl) {
        return this.buffer.writeBoolean(bl);
    }

    public int[] readBoundedIntArray(int n) {
        int n2;
        if ((n2 = this.readVarInt()) > n) {
            throw new DecoderException("VarIntArray with size " + n2 + " is bigger than allowed " + n);
        }
        int[] nArray = new int[n2];
        for (int i = 0; i < nArray.length; ++i) {
            nArray[i] = this.readVarInt();
        }
        return nArray;
    }

    public ExtendedByteBuf(ByteBuf byteBuf) {
        this.buffer = byteBuf;
    }

    public ExtendedByteBuf writeNbt(@Nullable CompoundTag compoundTag) {
        if (compoundTag == null) {
            this.writeByte(0);
        } else {
            try {
                NbtIo.write(compoundTag, new ByteBufOutputStream(this));
            } catch (IOException iOException) {
                throw new EncoderException(iOException);
            }
        }
        return this;
    }

    @Override
    public ByteBuf getBytes(int n, ByteBuf byteBuf, int n2, int n3) {
        return this.buffer.getBytes(n, byteBuf, n2, n3);
    }

    @Override
    public ByteBuf setInt(int n, int n2) {
        return this.buffer.setInt(n, n2);
    }

    @Override
    public ByteBuf setLong(int n, long l) {
        return this.buffer.setLong(n, l);
    }

    @Override
    public int arrayOffset() {
        return this.buffer.arrayOffset();
    }

    @Override
    public char getChar(int n) {
        return this.buffer.getChar(n);
    }

    @Override
    public ByteBuf writeShort(int n) {
        return this.buffer.writeShort(n);
    }

    @Override
    public boolean isDirect() {
        return this.buffer.isDirect();
    }

    @Override
    public boolean isReadable(int n) {
        return this.buffer.isReadable(n);
    }

    @Override
    public ByteBuf getBytes(int n, ByteBuf byteBuf) {
        return this.buffer.getBytes(n, byteBuf);
    }

    @Override
    public CharSequence readCharSequence(int n, Charset charset) {
        return this.buffer.readCharSequence(n, charset);
    }

    @Override
    public long getUnsignedInt(int n) {
        return this.buffer.getUnsignedInt(n);
    }

    public BitSet readBitSet() {
        return BitSet.valueOf(this.readLongArray());
    }

    @Override
    public int readUnsignedMediumLE() {
        return this.buffer.readUnsignedMediumLE();
    }

    @Override
    public ByteBuf retain(int n) {
        return this.buffer.retain(n);
    }

    @Override
    public int getBytes(int n, GatheringByteChannel gatheringByteChannel, int n2) throws IOException {
        return this.buffer.getBytes(n, gatheringByteChannel, n2);
    }

    @Override
    public ByteBuf writerIndex(int n) {
        return this.buffer.writerIndex(n);
    }

    @Override
    public ByteBuf setBytes(int n, byte[] byArray, int n2, int n3) {
        return this.buffer.setBytes(n, byArray, n2, n3);
    }

    @Override
    public int bytesBefore(byte by) {
        return this.buffer.bytesBefore(by);
    }

    @Override
    public int nioBufferCount() {
        return this.buffer.nioBufferCount();
    }

    @Override
    public ByteBuf setIntLE(int n, int n2) {
        return this.buffer.setIntLE(n, n2);
    }

    @Override
    public ByteBuf writeBytes(byte[] byArray, int n, int n2) {
        return this.buffer.writeBytes(byArray, n, n2);
    }

    public ExtendedByteBuf writeDate(Date date) {
        this.writeLong(date.getTime());
        return this;
    }

    @Override
    public ByteOrder order() {
        return this.buffer.order();
    }

    @Override
    public int readInt() {
        return this.buffer.readInt();
    }

    public TextNode readComponent() {
        return ComponentSerializer.deserialize(this.readBoundedString(262144));
    }

    @Override
    public ByteBuf setChar(int n, int n2) {
        return this.buffer.setChar(n, n2);
    }

    public ColumnPos readChunkPos() {
        return new ColumnPos(this.readLong());
    }

    public void writeIntList(IntList IntList) {
        this.writeVarInt(IntList.size());
        IntList.forEach(this::writeVarInt);
    }

    @Override
    public boolean hasArray() {
        return this.buffer.hasArray();
    }

    public ExtendedByteBuf writeItemStack(ItemStack itemStack) {
        if (itemStack.isEmpty6()) {
            this.writeBoolean(false);
        } else {
            this.writeBoolean(true);
            Item item = itemStack.getItem();
            this.writeVarInt(Item.getItemId(item));
            this.writeByte(itemStack.getCount());
            CompoundTag compoundTag = null;
            if (item.hasMaxDamage() || item.isEnabled()) {
                compoundTag = itemStack.getTag();
            }
            this.writeNbt(compoundTag);
        }
        return this;
    }

    public IntList readIntList() {
        int n = this.readVarInt();
        IntList IntList = new IntArrayList();
        for (int i = 0; i < n; ++i) {
            IntList.add(this.readVarInt());
        }
        return IntList;
    }

    public void writeEntitySnapshotList(Consumer consumer) {
        int n = this.readVarInt();
        for (int i = 0; i < n; ++i) {
            consumer.accept(this);
        }
    }

    @Override
    public int maxWritableBytes() {
        return this.buffer.maxWritableBytes();
    }

    @Override
    public int readerIndex() {
        return this.buffer.readerIndex();
    }

    @Override
    public int readMedium() {
        return this.buffer.readMedium();
    }

    public ExtendedByteBuf writeLongArray(long[] lArray) {
        this.writeVarInt(lArray.length);
        for (long l : lArray) {
            this.writeLong(l);
        }
        return this;
    }

    @Override
    public ByteBuf discardReadBytes() {
        return this.buffer.discardReadBytes();
    }

    @Override
    public String toString(int n, int n2, Charset charset) {
        return this.buffer.toString(n, n2, charset);
    }

    public ItemStack readItemStack() {
        if (!this.readBoolean()) {
            return ItemStack.EMPTY;
        }
        int n = this.readVarInt();
        byte by = this.readByte();
        ItemStack itemStack = new ItemStack(Item.getById(n), by);
        itemStack.setTag(this.readNbt());
        return itemStack;
    }

    @Override
    public ByteBuf readBytes(int n) {
        return this.buffer.readBytes(n);
    }

    @Override
    public ByteBuf clear() {
        return this.buffer.clear();
    }

    @Override
    public ByteBuf setBytes(int n, ByteBuf byteBuf) {
        return this.buffer.setBytes(n, byteBuf);
    }

    @Override
    public ByteBuf order(ByteOrder byteOrder) {
        return this.buffer.order(byteOrder);
    }

    @Override
    public short getUnsignedByte(int n) {
        return this.buffer.getUnsignedByte(n);
    }

    public ResourceLocation readResourceLocation() {
        return new ResourceLocation(this.readBoundedString(Short.MAX_VALUE));
    }

    @Override
    public ByteBuf setBytes(int n, ByteBuffer byteBuffer) {
        return this.buffer.setBytes(n, byteBuffer);
    }

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    @Override
    public ByteBuf setMedium(int n, int n2) {
        return this.buffer.setMedium(n, n2);
    }

    @Override
    public ByteBuf readBytes(OutputStream outputStream, int n) throws IOException {
        return this.buffer.readBytes(outputStream, n);
    }

    @Override
    public int ensureWritable(int n, boolean bl) {
        return this.buffer.ensureWritable(n, bl);
    }

    public Date readDate() {
        return new Date(this.readLong());
    }

    @Override
    public ByteBuf setShortLE(int n, int n2) {
        return this.buffer.setShortLE(n, n2);
    }

    @Override
    public short getShortLE(int n) {
        return this.buffer.getShortLE(n);
    }

    @Override
    public ByteBuf readBytes(ByteBuf byteBuf, int n) {
        return this.buffer.readBytes(byteBuf, n);
    }

    @Override
    public ByteBuf copy(int n, int n2) {
        return this.buffer.copy(n, n2);
    }

    @Override
    public ByteBuf getBytes(int n, OutputStream outputStream, int n2) throws IOException {
        return this.buffer.getBytes(n, outputStream, n2);
    }

    public <T> void writeCollection(Collection<T> collection, BiConsumer<ExtendedByteBuf, T> biConsumer) {
        this.writeVarInt(collection.size());
        Iterator iterator2 = collection.iterator();
        while (iterator2.hasNext()) {
            Object t = iterator2.next();
            biConsumer.accept(this, (T) t);
        }
    }

    @Override
    public ByteBuf readSlice(int n) {
        return this.buffer.readSlice(n);
    }

    public ExtendedByteBuf writeVarLong(long l) {
        long l2 = l;
        while ((l2 & 0xFFFFFFFFFFFFFF80L) != 0L) {
            this.writeByte((int)(l & 0x7FL) | 0x80);
            l >>>= 7;
            l2 = l;
        }
        this.writeByte((int)l);
        return this;
    }

    @Override
    public int getMediumLE(int n) {
        return this.buffer.getMediumLE(n);
    }

    @Override
    public ByteBuf getBytes(int n, byte[] byArray) {
        return this.buffer.getBytes(n, byArray);
    }

    @Override
    public double readDouble() {
        return this.buffer.readDouble();
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        return enumClass.getEnumConstants()[this.readVarInt()];
    }

    public Map readMapWith(IntFunction intFunction, Function<ExtendedByteBuf, ?> function, Function<ExtendedByteBuf, ?> function2) {
        int n = this.readVarInt();
        Map map = (Map)intFunction.apply(Math.min(n, this.readableBytes()));
        for (int i = 0; i < n; ++i) {
            Object k = function.apply(this);
            Object v = function2.apply(this);
            map.put(k, v);
        }
        return map;
    }

    @Override
    public int writableBytes() {
        return this.buffer.writableBytes();
    }

    @Override
    public int setCharSequence(int n, CharSequence charSequence, Charset charset) {
        return this.buffer.setCharSequence(n, charSequence, charset);
    }

    @Override
    public ByteBuf writeMediumLE(int n) {
        return this.buffer.writeMediumLE(n);
    }

    @Override
    public short readUnsignedByte() {
        return this.buffer.readUnsignedByte();
    }

    @Override
    public boolean isWritable(int n) {
        return this.buffer.isWritable(n);
    }

    @Override
    public short readShort() {
        return this.buffer.readShort();
    }

    @Override
    public int forEachByte(ByteProcessor byteProcessor) {
        return this.buffer.forEachByte(byteProcessor);
    }

    public long[] readLongArrayInto(@Nullable long[] lArray) {
        return this.readBoundedLongArray(lArray, this.readableBytes() / 8);
    }

    @Override
    public boolean isReadable() {
        return this.buffer.isReadable();
    }

    @Override
    public short readShortLE() {
        return this.buffer.readShortLE();
    }

    @Override
    public ByteBuffer[] nioBuffers(int n, int n2) {
        return this.buffer.nioBuffers(n, n2);
    }

    @Override
    public boolean equals(Object object) {
        return this.buffer.equals(object);
    }

    public String readBoundedString(int n) {
        int n2 = this.readVarInt();
        if (n2 > n * 4) {
            throw new DecoderException("The received encoded string buffer length is longer than maximum allowed (" + n2 + " > " + n * 4 + ")");
        }
        if (n2 < 0) {
            throw new DecoderException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String string = this.toString(this.readerIndex(), n2, StandardCharsets.UTF_8);
        this.readerIndex(this.readerIndex() + n2);
        if (string.length() > n) {
            throw new DecoderException("The received string length is longer than maximum allowed (" + n2 + " > " + n + ")");
        }
        return string;
    }

    @Override
    public byte readByte() {
        return this.buffer.readByte();
    }

    @Override
    public ByteBuf resetWriterIndex() {
        return this.buffer.resetWriterIndex();
    }

    public void writeEntitySnapshot(BlockHitResult BlockHitResult) {
        BlockPos blockPos = BlockHitResult.getPos();
        this.writeBlockPos(blockPos);
        this.writeEnum(BlockHitResult.getDirection());
        Vector3 vec3 = BlockHitResult.getPosition();
        this.writeFloat((float)(vec3.x - (double)blockPos.getX()));
        this.writeFloat((float)(vec3.y - (double)blockPos.getY()));
        this.writeFloat((float)(vec3.z - (double)blockPos.getZ()));
        this.writeBoolean(BlockHitResult.isInside());
    }

    @Override
    public ByteBuf writeMedium(int n) {
        return this.buffer.writeMedium(n);
    }

    public PackedSectionPos readGameTime() {
        return PackedSectionPos.fromLong(this.readLong());
    }

    @Override
    public ByteBuf markWriterIndex() {
        return this.buffer.markWriterIndex();
    }

    @Override
    public ByteBuffer[] nioBuffers() {
        return this.buffer.nioBuffers();
    }

    public ExtendedByteBuf writeGameTime(PackedSectionPos sectionPos) {
        this.writeLong(sectionPos.pack());
        return this;
    }

    @Override
    public long getUnsignedIntLE(int n) {
        return this.buffer.getUnsignedIntLE(n);
    }

    public byte[] readBoundedByteArray(int n) {
        int n2;
        if ((n2 = this.readVarInt()) > n) {
            throw new DecoderException("ByteArray with size " + n2 + " is bigger than allowed " + n);
        }
        byte[] byArray = new byte[n2];
        this.readBytes(byArray);
        return byArray;
    }

    public List readList(Function<ExtendedByteBuf, ?> function) {
        return (List)this.readCollection(Lists::newArrayListWithCapacity, function);
    }

    @Override
    public ByteBuf writeFloat(float f) {
        return this.buffer.writeFloat(f);
    }

    @Override
    public ByteBufAllocator alloc() {
        return this.buffer.alloc();
    }

    @Override
    public ByteBuf setByte(int n, int n2) {
        return this.buffer.setByte(n, n2);
    }

    @Override
    public ByteBuf readerIndex(int n) {
        return this.buffer.readerIndex(n);
    }

    public BlockPos readBlockPos() {
        return BlockPos.fromLong(this.readLong());
    }

    public ExtendedByteBuf writeBoundedString(String string, int n) {
        byte[] byArray = string.getBytes(StandardCharsets.UTF_8);
        if (byArray.length > n) {
            throw new EncoderException("String too big (was " + byArray.length + " bytes encoded, max " + n + ")");
        }
        this.writeVarInt(byArray.length);
        this.writeBytes(byArray);
        return this;
    }

    @Override
    public int writeBytes(InputStream inputStream, int n) throws IOException {
        return this.buffer.writeBytes(inputStream, n);
    }

    @Override
    public int forEachByteDesc(ByteProcessor byteProcessor) {
        return this.buffer.forEachByteDesc(byteProcessor);
    }

    @Override
    public ByteBuf readRetainedSlice(int n) {
        return this.buffer.readRetainedSlice(n);
    }

    @Override
    public int forEachByte(int n, int n2, ByteProcessor byteProcessor) {
        return this.buffer.forEachByte(n, n2, byteProcessor);
    }

    @Override
    public float getFloat(int n) {
        return this.buffer.getFloat(n);
    }

    @Override
    public int maxCapacity() {
        return this.buffer.maxCapacity();
    }

    @Override
    public float readFloat() {
        return this.buffer.readFloat();
    }

    @Override
    public long readUnsignedIntLE() {
        return this.buffer.readUnsignedIntLE();
    }

    @Override
    public short getShort(int n) {
        return this.buffer.getShort(n);
    }

    @Override
    public int setBytes(int n, InputStream inputStream, int n2) throws IOException {
        return this.buffer.setBytes(n, inputStream, n2);
    }

    public void writeBitSet(BitSet bitSet) {
        this.writeLongArray(bitSet.toLongArray());
    }

    @Override
    public ByteBuf retainedSlice() {
        return this.buffer.retainedSlice();
    }

    @Override
    public int compareTo(ByteBuf byteBuf) {
        return this.buffer.compareTo(byteBuf);
    }

    @Override
    public int readBytes(FileChannel fileChannel, long l, int n) throws IOException {
        return this.buffer.readBytes(fileChannel, l, n);
    }

    @Override
    public int readBytes(GatheringByteChannel gatheringByteChannel, int n) throws IOException {
        return this.buffer.readBytes(gatheringByteChannel, n);
    }

    @Override
    public ByteBuf slice() {
        return this.buffer.slice();
    }

    @Override
    public ByteBuf setBytes(int n, byte[] byArray) {
        return this.buffer.setBytes(n, byArray);
    }

    @Override
    public ByteBuf getBytes(int n, ByteBuffer byteBuffer) {
        return this.buffer.getBytes(n, byteBuffer);
    }

    public byte[] readByteArray() {
        return this.readBoundedByteArray(this.readableBytes());
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        return this.buffer.discardSomeReadBytes();
    }

    @Override
    public ByteBuf markReaderIndex() {
        return this.buffer.markReaderIndex();
    }

    @Override
    public ByteBuffer nioBuffer() {
        return this.buffer.nioBuffer();
    }

    @Override
    public ByteBuf setBytes(int n, ByteBuf byteBuf, int n2, int n3) {
        return this.buffer.setBytes(n, byteBuf, n2, n3);
    }

    @Override
    public int getUnsignedMediumLE(int n) {
        return this.buffer.getUnsignedMediumLE(n);
    }

    @Nullable
    public CompoundTag readNbtLimited(NbtAccounter NbtAccounter) {
        int n = this.readerIndex();
        byte by = this.readByte();
        if (by == 0) {
            return null;
        }
        this.readerIndex(n);
        try {
            return NbtIo.read(new ByteBufInputStream(this), NbtAccounter);
        } catch (IOException iOException) {
            throw new EncoderException(iOException);
        }
    }

    @Override
    public ByteBuf readBytes(ByteBuf byteBuf, int n, int n2) {
        return this.buffer.readBytes(byteBuf, n, n2);
    }

    @Override
    public ByteBuf setMediumLE(int n, int n2) {
        return this.buffer.setMediumLE(n, n2);
    }

    @Override
    public ByteBuf writeLong(long l) {
        return this.buffer.writeLong(l);
    }

    @Override
    public long readUnsignedInt() {
        return this.buffer.readUnsignedInt();
    }

    @Override
    public long getLongLE(int n) {
        return this.buffer.getLongLE(n);
    }

    @Override
    public CharSequence getCharSequence(int n, int n2, Charset charset) {
        return this.buffer.getCharSequence(n, n2, charset);
    }

    @Nullable
    public CompoundTag readNbt() {
        return this.readNbtLimited(new NbtAccounter(2097152L));
    }

    @Override
    public ByteBuf setFloat(int n, float f) {
        return this.buffer.setFloat(n, f);
    }

    @Override
    public ByteBuf unwrap() {
        return this.buffer.unwrap();
    }

    @Override
    public boolean isWritable() {
        return this.buffer.isWritable();
    }

    public void encodeWithCodec(Codec codec, Object object) {
        DataResult<?> dataResult = codec.encodeStart(NbtOps.INSTANCE, object);
        dataResult.error().ifPresent(partialResult -> {
            throw new EncoderException("Failed to encode: " + partialResult.message() + " " + object);
        });
        this.writeNbt((CompoundTag)((DataResult)dataResult).result().get());
    }

    @Override
    public int readUnsignedMedium() {
        return this.buffer.readUnsignedMedium();
    }

    public ExtendedByteBuf writeResourceLocation(ResourceLocation ResourceLocation) {
        this.writeString(ResourceLocation.toString());
        return this;
    }

    @Override
    public int forEachByteDesc(int n, int n2, ByteProcessor byteProcessor) {
        return this.buffer.forEachByteDesc(n, n2, byteProcessor);
    }

    @Override
    public ByteBuf asReadOnly() {
        return this.buffer.asReadOnly();
    }

    @Override
    public byte[] array() {
        return this.buffer.array();
    }

    @Override
    public ByteBuf writeZero(int n) {
        return this.buffer.writeZero(n);
    }

    @Override
    public int indexOf(int n, int n2, byte by) {
        return this.buffer.indexOf(n, n2, by);
    }

    @Override
    public int getUnsignedMedium(int n) {
        return this.buffer.getUnsignedMedium(n);
    }

    @Override
    public boolean isReadOnly() {
        return this.buffer.isReadOnly();
    }

    public ExtendedByteBuf writeString(String string) {
        return this.writeBoundedString(string, Short.MAX_VALUE);
    }

    @Override
    public ByteBuf ensureWritable(int n) {
        return this.buffer.ensureWritable(n);
    }

    public void writeOptional(Optional optional, BiConsumer biConsumer) {
        if (optional.isPresent()) {
            this.writeBoolean(true);
            biConsumer.accept(this, optional.get());
        } else {
            this.writeBoolean(false);
        }
    }

    @Override
    public boolean getBoolean(int n) {
        return this.buffer.getBoolean(n);
    }

    public ExtendedByteBuf writeVarInt(int n) {
        int n2 = n;
        while ((n2 & 0xFFFFFF80) != 0) {
            this.writeByte(n & 0x7F | 0x80);
            n2 = n >>>= 7;
        }
        this.writeByte(n2);
        return this;
    }

    @Override
    public ByteBuffer internalNioBuffer(int n, int n2) {
        return this.buffer.internalNioBuffer(n, n2);
    }

    @Override
    public int readMediumLE() {
        return this.buffer.readMediumLE();
    }

    @VisibleForTesting
    public byte[] toByteArray() {
        byte[] byArray = new byte[this.writerIndex()];
        this.getBytes(0, byArray);
        return byArray;
    }

    @Override
    public ByteBuf setZero(int n, int n2) {
        return this.buffer.setZero(n, n2);
    }

    @Override
    public ByteBuf readBytes(byte[] byArray) {
        return this.buffer.readBytes(byArray);
    }

    @Override
    public ByteBuf retain() {
        return this.buffer.retain();
    }

    @Override
    public ByteBuf writeBytes(ByteBuf byteBuf, int n) {
        return this.buffer.writeBytes(byteBuf, n);
    }

    public static int varIntSize(int n) {
        for (int i = 1; i < 5; ++i) {
            if ((n & -1 << i * 7) != 0) continue;
            return i;
        }
        return 5;
    }

    @Override
    public ByteBuf setShort(int n, int n2) {
        return this.buffer.setShort(n, n2);
    }

    @Override
    public int setBytes(int n, ScatteringByteChannel scatteringByteChannel, int n2) throws IOException {
        return this.buffer.setBytes(n, scatteringByteChannel, n2);
    }

    public ExtendedByteBuf writeBlockPos(BlockPos blockPos) {
        this.writeLong(blockPos.asLong());
        return this;
    }

    @Override
    public ByteBuf readBytes(ByteBuffer byteBuffer) {
        return this.buffer.readBytes(byteBuffer);
    }

    @Override
    public ByteBuf writeLongLE(long l) {
        return this.buffer.writeLongLE(l);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf byteBuf, int n, int n2) {
        return this.buffer.writeBytes(byteBuf, n, n2);
    }

    @Override
    public int getIntLE(int n) {
        return this.buffer.getIntLE(n);
    }

    public UUID readUuid() {
        return new UUID(this.readLong(), this.readLong());
    }

    public long[] readLongArray() {
        return this.readLongArrayInto(null);
    }

    @Override
    public long getLong(int n) {
        return this.buffer.getLong(n);
    }

    @Override
    public int readIntLE() {
        return this.buffer.readIntLE();
    }

    @Override
    public ByteBuf duplicate() {
        return this.buffer.duplicate();
    }

    @Override
    public ByteBuf writeDouble(double d) {
        return this.buffer.writeDouble(d);
    }

    @Override
    public ByteBuf getBytes(int n, byte[] byArray, int n2, int n3) {
        return this.buffer.getBytes(n, byArray, n2, n3);
    }

    @Override
    public ByteBuf readBytes(ByteBuf byteBuf) {
        return this.buffer.readBytes(byteBuf);
    }

    @Override
    public String toString(Charset charset) {
        return this.buffer.toString(charset);
    }

    public ExtendedByteBuf writeUuid(UUID uuid) {
        this.writeLong(uuid.getMostSignificantBits());
        this.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    @Override
    public int capacity() {
        return this.buffer.capacity();
    }

    public Object decodeWithCodec(Codec codec) {
        CompoundTag compoundTag = this.readUnlimitedNbt();
        DataResult<?> dataResult = codec.parse(NbtOps.INSTANCE, compoundTag);
        dataResult.error().ifPresent(partialResult -> {
            throw new EncoderException("Failed to decode: " + partialResult.message() + " " + compoundTag);
        });
        return dataResult.result().get();
    }

    @Override
    public int getMedium(int n) {
        return this.buffer.getMedium(n);
    }

    @Override
    public int writeBytes(ScatteringByteChannel scatteringByteChannel, int n) throws IOException {
        return this.buffer.writeBytes(scatteringByteChannel, n);
    }

    @Override
    public long readLongLE() {
        return this.buffer.readLongLE();
    }

    public long readVarLong() {
        long l = 0L;
        int n = 0;
        byte by;
        do {
            by = this.readByte();
            l |= (long)(by & 0x7F) << n++ * 7;
            if (n <= 10) continue;
            throw new RuntimeException("VarLong too big");
        } while ((by & 0x80) == 128);
        return l;
    }

    @Override
    public ByteBuf skipBytes(int n) {
        return this.buffer.skipBytes(n);
    }

    @Override
    public ByteBuf copy() {
        return this.buffer.copy();
    }

    @Override
    public boolean release() {
        return this.buffer.release();
    }

    @Override
    public ByteBuf slice(int n, int n2) {
        return this.buffer.slice(n, n2);
    }

    @Override
    public boolean release(int n) {
        return this.buffer.release(n);
    }

    @Override
    public ByteBuf readBytes(byte[] byArray, int n, int n2) {
        return this.buffer.readBytes(byArray, n, n2);
    }

    @Override
    public ByteBuf retainedDuplicate() {
        return this.buffer.retainedDuplicate();
    }

    public static int varLongSize(long l) {
        for (int i = 1; i < 10; ++i) {
            if ((l & -1L << i * 7) != 0L) continue;
            return i;
        }
        return 10;
    }

    @Override
    public ByteBuf writeBytes(byte[] byArray) {
        return this.buffer.writeBytes(byArray);
    }

    public ExtendedByteBuf writeChunkPos(ColumnPos columnPos) {
        this.writeLong(columnPos.toLong());
        return this;
    }

    @Override
    public ByteBuf touch(Object object) {
        return this.buffer.touch(object);
    }

    @Override
    public boolean readBoolean() {
        return this.buffer.readBoolean();
    }

    public ExtendedByteBuf writeEnum(Enum enumValue) {
        return this.writeVarInt(enumValue.ordinal());
    }

    public <K, V> void writeMap(Map<K, V> map, BiConsumer<ExtendedByteBuf, K> biConsumer, BiConsumer<ExtendedByteBuf, V> biConsumer2) {
        this.writeVarInt(map.size());
        map.forEach((key, value) -> {
            biConsumer.accept(this, key);
            biConsumer2.accept(this, value);
        });
    }

    @Override
    public char readChar() {
        return this.buffer.readChar();
    }

    @Override
    public long memoryAddress() {
        return this.buffer.memoryAddress();
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer byteBuffer) {
        return this.buffer.writeBytes(byteBuffer);
    }

    @Override
    public int writeBytes(FileChannel fileChannel, long l, int n) throws IOException {
        return this.buffer.writeBytes(fileChannel, l, n);
    }

    @Override
    public byte getByte(int n) {
        return this.buffer.getByte(n);
    }

    @Override
    public ByteBuf setLongLE(int n, long l) {
        return this.buffer.setLongLE(n, l);
    }

    @Override
    public ByteBuf writeInt(int n) {
        return this.buffer.writeInt(n);
    }

    @Override
    public ByteBuf writeChar(int n) {
        return this.buffer.writeChar(n);
    }

    @Override
    public ByteBuf writeBytes(ByteBuf byteBuf) {
        return this.buffer.writeBytes(byteBuf);
    }

    @Override
    public int readUnsignedShortLE() {
        return this.buffer.readUnsignedShortLE();
    }

    @Override
    public int getInt(int n) {
        return this.buffer.getInt(n);
    }

    @Override
    public double getDouble(int n) {
        return this.buffer.getDouble(n);
    }

    @Nullable
    public CompoundTag readUnlimitedNbt() {
        return this.readNbtLimited(NbtAccounter.UNLIMITED);
    }

    @Override
    public int readableBytes() {
        return this.buffer.readableBytes();
    }

    @Override
    public ByteBuf setDouble(int n, double d) {
        return this.buffer.setDouble(n, d);
    }

    @Override
    public ByteBuf getBytes(int n, ByteBuf byteBuf, int n2) {
        return this.buffer.getBytes(n, byteBuf, n2);
    }

    @Override
    public ByteBuf resetReaderIndex() {
        return this.buffer.resetReaderIndex();
    }
}
