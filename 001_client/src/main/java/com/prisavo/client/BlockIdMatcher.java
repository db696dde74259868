/*
 * Matches blocks by a numeric id plus a set of allowed metadata values. Both match methods first
 * require an exact id match and then ask ArrayMatchers.containsInt whether the metadata is in the
 * array. Values can be added later, but only when an array already exists.
 */
package com.prisavo.client;

public final class BlockIdMatcher
{
  private int[] metadataValues;
  private int blockId;
  
  public boolean matchesState(BlockState state) {
    if (state.getStateId() != blockId) {
      return false;
    }
    return ArrayMatchers.containsInt(state.getMetadataIndex(), metadataValues);
  }
  
  /**
   * A negative metadataValue leaves the array null, which also makes later addValue calls do
   * nothing.
   */
  public BlockIdMatcher(int blockId, int metadataValue) {
    super();
    this.blockId = -1;
    metadataValues = null;
    this.blockId = blockId;
    if (metadataValue >= 0) {
      metadataValues = new int[] { metadataValue };
    }
  }
  
  public void addAllValues(int[] values) {
    int i = 0;
    while (i < values.length) {
      addValue(values[i++]);
    }
  }
  
  @Override
  public String toString() {
    return String.valueOf(blockId) + ":" + ClientState.joinIntsComma(metadataValues);
  }
  
  /**
   * Keeps the passed array itself, not a copy, until addValue replaces it.
   */
  public BlockIdMatcher(int blockId, int[] metadataValues) {
    super();
    this.blockId = -1;
    this.metadataValues = null;
    this.blockId = blockId;
    this.metadataValues = metadataValues;
  }
  
  /**
   * Skips negatives and values already present; for example values [2] plus 3 gives [2, 3], while
   * adding 2 again changes nothing.
   */
  public void addValue(int metadataValue) {
    if (metadataValues == null || metadataValue < 0) {
      return;
    }
    int i = 0;
    while (i < metadataValues.length) {
      if (metadataValues[i] == metadataValue) {
        return;
      }
      ++i;
    }
    metadataValues = ClientState.appendInt(metadataValues, metadataValue);
  }
  
  public boolean matchesId(int blockIdx, int norm) {
    if (blockIdx != blockId) {
      return false;
    }
    return ArrayMatchers.containsInt(norm, metadataValues);
  }
  
  public BlockIdMatcher(int blockId) {
    super();
    metadataValues = null;
    this.blockId = -1;
    this.blockId = blockId;
  }
  
  public int getBlockId() {
    return blockId;
  }
  
  public int[] getValues() {
    return metadataValues;
  }
}
