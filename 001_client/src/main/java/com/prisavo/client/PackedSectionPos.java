package com.prisavo.client;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class PackedSectionPos extends BlockPos {
    private static final int Y_MASK = 15;
    private static final long Z_MASK = 4194303L;
    public static final int HALF_SECTION = 8;
    public static final int REGION_SIZE = 16;
    private static final int SECTION_LOCAL_MASK = 8;
    private static final int Z_SHIFT = 20;
    private static final int Y_OFFSET = 0;
    private static final int BLOCK_SHIFT_X = 22;
    private static final int Z_OFFSET = 0;
    public static final int LOCAL_MASK_FULL = 15;
    private static final int X_SHIFT = 42;
    private static final long Y_MASK_LONG = 1048575L;
    public static final int SECTION_BITS = 4;
    private static final int LOCAL_BITS = 4;
    private static final int Y_SHIFT = 22;
    private static final int Y_SHIFT_LONG = 20;
    private static final long X_MASK = 4194303L;

    public PackedSectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    public int blockMinX() {
        return PackedSectionPos.toBlock(this.getX2());
    }

    public int blockMinY() {
        return PackedSectionPos.toBlock(this.getY2());
    }

    public int blockMinZ() {
        return PackedSectionPos.toBlock(this.getZ2());
    }

    public int maxBlockX() {
        // Last block of the section: section 2 spans blocks 32 to 47.
        return PackedSectionPos.toBlockWithOffset(this.getX2(), 15);
    }

    public int maxBlockY() {
        return PackedSectionPos.toBlockWithOffset(this.getY2(), 15);
    }

    public int maxBlockZ() {
        return PackedSectionPos.toBlockWithOffset(this.getZ2(), 15);
    }

    public int getX2() {
        return this.getX();
    }

    public int getY2() {
        return this.getY();
    }

    public int getZ2() {
        return this.getZ();
    }

    @Override
    public PackedSectionPos offsetBy(int dx, int dy, int dz) {
        // Returns the same instance for a zero offset instead of allocating.
        if (dx == 0 && dy == 0 && dz == 0) {
            return this;
        }
        return new PackedSectionPos(this.getX2() + dx, this.getY2() + dy, this.getZ2() + dz);
    }

    public BlockPos asBlockPos() {
        return new BlockPos(PackedSectionPos.toBlock(this.getX2()), PackedSectionPos.toBlock(this.getY2()), PackedSectionPos.toBlock(this.getZ2()));
    }

    public BlockPos toBlockCenter() {
        // Centre block of the section, e.g. section 0 gives 8, 8, 8.
        return this.asBlockPos().offsetBy(8, 8, 8);
    }

    public int blockX(short packed) {
        return this.blockMinX() + PackedSectionPos.extractX(packed);
    }

    public int blockY(short packed) {
        // extractZ reads bits 0-3, where packLocal stores y; blockZ likewise uses extractY for z
        // in bits 4-7.
        return this.blockMinY() + PackedSectionPos.extractZ(packed);
    }

    public int blockZ(short packed) {
        return this.blockMinZ() + PackedSectionPos.extractY(packed);
    }

    public BlockPos blockPosOf(short packed) {
        return new BlockPos(this.blockX(packed), this.blockY(packed), this.blockZ(packed));
    }

    public long pack() {
        return PackedSectionPos.packSection(this.getX2(), this.getY2(), this.getZ2());
    }

    public Stream streamBlockPositions() {
        return BlockPos.betweenClosedStream(this.blockMinX(), this.blockMinY(), this.blockMinZ(), this.maxBlockX(), this.maxBlockY(), this.maxBlockZ());
    }

    public static int toLocal(int coordinate) {
        // Always 0 to 15, also for negatives: -1 gives 15.
        return coordinate & 0xF;
    }

    public static int toBlock(int section) {
        return section << 4;
    }

    /**
     * The arithmetic shift floors: block -1 is section -1, and block 17 is section 1.
     */
    public static int toSection(int block) {
        return block >> 4;
    }

    public static int blockToSectionCoord(double coordinate) {
        // Flooring before the shift maps -0.5 to section -1, not 0.
        return PackedSectionPos.toSection(MathUtils.floorToInt(coordinate));
    }

    public static PackedSectionPos fromLong(long packed) {
        return new PackedSectionPos(PackedSectionPos.unpackX(packed), PackedSectionPos.unpackY(packed), PackedSectionPos.unpackZ(packed));
    }

    public static PackedSectionPos fromBlockPos(BlockPos pos) {
        return new PackedSectionPos(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getY()), PackedSectionPos.toSection(pos.getZ()));
    }

    public static PackedSectionPos fromLocation(Entity entity) {
        return new PackedSectionPos(PackedSectionPos.toSection(entity.getBlockX()), PackedSectionPos.toSection(entity.getBlockY()), PackedSectionPos.toSection(entity.getBlockZ()));
    }

    public ColumnPos toChunkPos() {
        return new ColumnPos(this.getX2(), this.getZ2());
    }

    public static PackedSectionPos fromChunkPos(ColumnPos column, int sectionY) {
        return new PackedSectionPos(column.blockX, sectionY, column.blockZ);
    }

    public static PackedSectionPos fromEntityPos(ChunkData2 chunk) {
        return PackedSectionPos.fromChunkPos(chunk.getHeightmaps(), chunk.getMinSectionY());
    }

    public static Stream<PackedSectionPos> streamAround(PackedSectionPos center, int radius) {
        int i = center.getX2();
        int j = center.getY2();
        int k = center.getZ2();
        // Both bounds are inclusive, so radius 1 yields a cube of 27 sections.
        return PackedSectionPos.streamBetween(i - radius, j - radius, k - radius, i + radius, j + radius, k + radius);
    }

    public static Stream streamNeighbors(ColumnPos column, int radius, int minY, int maxY) {
        int i = column.blockX;
        int j = column.blockZ;
        // maxY is exclusive here, while the x and z bounds are inclusive.
        return PackedSectionPos.streamBetween(i - radius, minY, j - radius, i + radius, maxY - 1, j + radius);
    }

    public static Stream streamBetween(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // The size is computed in int from inclusive bounds, e.g. 0 to 1 on each axis gives 8.
        return StreamSupport.stream(new CoordSpliterator((maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1), 64, minX, minY, minZ, maxX, maxY, maxZ), false);
    }

    public static int extractX(short packed) {
        return packed >>> 8 & 0xF;
    }

    public static int extractY(short packed) {
        return packed >>> 4 & 0xF;
    }

    public static int extractZ(short packed) {
        return packed >>> 0 & 0xF;
    }

    // Offsets within the section: x in bits 8-11, z in bits 4-7, y in bits 0-3.
    public static short packLocal(BlockPos pos) {
        int localX = PackedSectionPos.toLocal(pos.getX());
        int localY = PackedSectionPos.toLocal(pos.getY());
        return (short)(localX << 8 | PackedSectionPos.toLocal(pos.getZ()) << 4 | localY << 0);
    }

    public static long packFromBlockPos(BlockPos pos) {
        return PackedSectionPos.packSection(PackedSectionPos.toSection(pos.getX()), PackedSectionPos.toSection(pos.getY()), PackedSectionPos.toSection(pos.getZ()));
    }

    public static PackedSectionPos of(int x, int y, int z) {
        return new PackedSectionPos(x, y, z);
    }

    public static long toSectionLong(long packedBlock) {
        return PackedSectionPos.packSection(PackedSectionPos.toSection(BlockPos.unpackX(packedBlock)), PackedSectionPos.toSection(BlockPos.unpackY(packedBlock)), PackedSectionPos.toSection(BlockPos.unpackZ(packedBlock)));
    }

    public static long offsetLong(long packed, Direction3 direction) {
        return PackedSectionPos.offsetPacked(packed, direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }

    public static long offsetBy(long packed, int dx, int dy, int dz) {
        return PackedSectionPos.offsetPacked(packed, dx, dy, dz);
    }

    public static long offsetPacked(long packed, int dx, int dy, int dz) {
        return PackedSectionPos.packSection(PackedSectionPos.unpackX(packed) + dx, PackedSectionPos.unpackY(packed) + dy, PackedSectionPos.unpackZ(packed) + dz);
    }

    public static int unpackX(long packed) {
        // The arithmetic shift sign-extends the top 22 bits, giving x in -2097152 to 2097151.
        return (int)(packed << 0 >> 42);
    }

    public static int unpackY(long packed) {
        // Shifting up and back sign-extends the low 20 bits, giving y in -524288 to 524287.
        return (int)(packed << 44 >> 44);
    }

    public static int unpackZ(long packed) {
        // Moves bits 20-41 to the top, then sign-extends them as z.
        return (int)(packed << 22 >> 42);
    }

    // x takes the top 22 bits, z the next 22 bits, y the low 20 bits.
    public static long packSection(int x, int y, int z) {
        // Each field is masked to its width, so out-of-range values wrap; e.g. (1, 2, 3) packs as
        // 1<<42 | 3<<20 | 2.
        long i = 0L;
        i |= ((long)x & 0x3FFFFFL) << 42;
        i |= ((long)y & 0xFFFFFL) << 0;
        return i |= ((long)z & 0x3FFFFFL) << 20;
    }

    public static long clearLocalBits(long packed) {
        // Zeroes the low 20 bits, the y field of packSection, and keeps x and z.
        return packed & 0xFFFFFFFFFFF00000L;
    }

    public static int toBlockWithOffset(int section, int offset) {
        return PackedSectionPos.toBlock(section) + offset;
    }

    public static long asSectionLong(BlockPos pos) {
        return PackedSectionPos.packFromBlockPos(pos);
    }

    public long toLong() {
        return this.pack();
    }

    public static int sectionCoord(double coordinate) {
        return PackedSectionPos.blockToSectionCoord(coordinate);
    }

    public static short packBlockPos(BlockPos pos) {
        return PackedSectionPos.packLocal(pos);
    }
}
