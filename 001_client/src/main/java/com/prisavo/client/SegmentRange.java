package com.prisavo.client;

/**
 * Vertical extent of a level or chunk: the lowest block Y (start) and the number of block layers
 * (size2). The end, the section indices and the outside test are derived from those two.
 */
public interface SegmentRange {
   int size2();

   int start();

   default int getHeight() {
      return this.size2();
   }

   default int getMinY() {
      return this.start();
   }

   /**
    * First Y above the range (exclusive).
    */
   default int end() {
      return this.start() + this.size2();
   }

   /**
    * Number of 16-block sections the range covers.
    */
   default int localSize() {
      return this.endIndex() - this.offset();
   }

   /**
    * Section index of the lowest section.
    */
   default int offset() {
      return PackedSectionPos.toSection(this.start());
   }

   /**
    * Section index just above the highest section (exclusive).
    */
   default int endIndex() {
      return PackedSectionPos.toSection(this.end() - 1) + 1;
   }

   /**
    * Index, from the bottom, of the section that holds block Y y.
    */
   default int toLocalIndex(int y) {
      return PackedSectionPos.toSection(y) - this.offset();
   }

   /**
    * Section index of the index-th section from the bottom.
    */
   default int toAbsolute(int index) {
      return this.offset() + index;
   }

   default boolean isOutside(BlockPos pos) {
      return pos.getY() < this.start() || pos.getY() >= this.end();
   }

   /**
    * The outside test for a block Y alone.
    */
   default boolean isOutside(int y) {
      return y < this.start() || y >= this.end();
   }

   default boolean isOutsideBuildHeight(BlockPos pos) {
      return this.isOutside(pos);
   }

   default int getMaxBuildHeight() {
      return this.end();
   }

   default int getSectionCount() {
      return this.localSize();
   }

   default int getMinSectionY() {
      return this.offset();
   }

   default int getMinSection() {
      return this.offset();
   }
}
