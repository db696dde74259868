/*
 * Converts one 16x16x16 block section from the legacy Blocks, Data and Add byte arrays to a
 * palette plus packed BlockStates form. upgradeBlocks must run first: it decodes all 4096 entries
 * into blockStateIds, the palette and uniqueStates, and records tracked positions, and toDynamic
 * then writes those out. Sections without a Blocks entry pass through both methods unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class PalettedSection
{
  public final Int2ObjectMap blockPositions;
  public final IntList filteredPositions;
  private final int[] blockStateIds;
  private final List palette;
  private final boolean legacyFormat;
  private final Dynamic data;
  private final IdentityBiMap stateIdMap;
  /**
   * Identity set, so states count as distinct by reference, not by equals.
   */
  private final Set uniqueStates;
  public final int dataVersion;
  
  public Dynamic getBlockState(int idx) {
    Dynamic state;
    // Out-of-range indices or ids with no mapped state fall back to EMPTY_STATE.
    if (idx < 0 || idx > 4095) {
      return BlockStateData.EMPTY_STATE;
    }
    if ((state = (Dynamic) stateIdMap.getById(blockStateIds[idx])) == null) {
      return BlockStateData.EMPTY_STATE;
    }
    return state;
  }
  
  private void addPosition(int stateId, int blockIndex) {
    IntList positions;
    // Groups block indices by legacy block id; the linked map keeps ids in first-seen order.
    if ((positions = (IntList) blockPositions.get(stateId)) == null) {
      positions = new IntArrayList();
      blockPositions.put(stateId, positions);
    }
    positions.add(blockIndex);
  }
  
  public Dynamic toDynamic() {
    Dynamic section = data;
    if (!legacyFormat) {
      return section;
    }
    section = section.set("Palette", section.createList(palette.stream()));
    // At least 4 bits per entry; for example 20 unique states give 5, while 3 give 4.
    int bits = Math.max(4, DataFixUtils.ceillog2(uniqueStates.size()));
    PackedIntArray packed = new PackedIntArray(bits, 4096);
    int i = 0;
    while (i < blockStateIds.length) {
      packed.setValue(i, blockStateIds[i]);
      i++;
    }
    return section.set("BlockStates", section.createLongList(Arrays.stream(packed.getData()))).remove("Blocks").remove("Data").remove("Add");
  }
  
  public int upgradeBlocks(int upgradeFlags) {
    int z;
    if (!legacyFormat) {
      return upgradeFlags;
    }
    // Blocks is present here because legacyFormat was derived from it; missing Data or Add fall
    // back to a default NibbleArray2.
    ByteBuffer blocks = data.get("Blocks").asByteBufferOpt().result().get();
    NibbleArray2 metadata = data.get("Data").asByteBufferOpt().map((bytes) -> new NibbleArray2(DataFixUtils.toArray(bytes))).result().orElseGet(NibbleArray2::new);
    NibbleArray2 extra = data.get("Add").asByteBufferOpt().map((bytes) -> new NibbleArray2(DataFixUtils.toArray(bytes))).result().orElseGet(NibbleArray2::new);
    // EMPTY_STATE is registered before any block so it is first in the palette.
    uniqueStates.add(BlockStateData.EMPTY_STATE);
    BlockStateData.putState(stateIdMap, BlockStateData.EMPTY_STATE);
    palette.add(BlockStateData.EMPTY_STATE);
    int index = 0;
    while (index < 4096) {
      // Index bits are y, z, x from high to low: index 273 decodes to x 1, z 1, y 1.
      int x = index & 15;
      int y = index >> 8 & 15;
      z = index >> 4 & 15;
      // The top 12 bits of this id are the block id: add 0, byte 1, meta 2 gives 18, and 18 >> 4
      // is 1.
      int legacyId = extra.get(x, y, z) << 12 | (blocks.get(index) & 255) << 4 | metadata.get(x, y, z);
      if (BlockStateData.positionTracked.get(legacyId >> 4)) {
        addPosition(legacyId >> 4, index);
      }
      if (BlockStateData.needsNeighborCheck.get(legacyId >> 4)) {
        boolean westEdge = x == 0;
        boolean eastEdge = x == 15;
        boolean northEdge = z == 0;
        boolean southEdge = z == 15;
        int flags;
        // A zero result from computeFlags keeps the index in filteredPositions; otherwise the
        // flags accumulate into the returned value.
        if ((flags = BlockStateData.computeFlags(westEdge, eastEdge, northEdge, southEdge)) == 0) {
          filteredPositions.add(index);
        }
        else {
          upgradeFlags |= flags;
        }
      }
      setBlockState(index++, BlockStateFactory.fromId(legacyId));
    }
    return upgradeFlags;
  }
  
  public void setBlockState(int idx, Dynamic state) {
    if (uniqueStates.add(state)) {
      // First sight of a state appends it to the palette, swapping in EMPTY_STATE when its name is
      // the filter marker.
      palette.add("%%FILTER_ME%%".equals(BlockStateData.getName(state)) ? BlockStateData.EMPTY_STATE : state);
    }
    blockStateIds[idx] = BlockStateData.putState(stateIdMap, state);
  }
  
  public PalettedSection(Dynamic data) {
    super();
    blockPositions = new Int2ObjectLinkedOpenHashMap();
    filteredPositions = new IntArrayList();
    stateIdMap = new IdentityBiMap(32);
    uniqueStates = Sets.newIdentityHashSet();
    blockStateIds = new int[4096];
    palette = Lists.newArrayList();
    this.data = data;
    dataVersion = data.get("").asInt(0);
    legacyFormat = data.get("Blocks").result().isPresent();
  }
}
