/*
 * Enumerates block positions around an origin in rising layers, where a layer is the sum of the
 * absolute x, y and z offsets; computeNext hands each call to nextBlockPos. Within a layer offsetA
 * walks x, offsetB walks y, and z takes whatever is left of the layer, so a nonzero z is emitted
 * twice, once on each side. Every returned position is the same mutable object, so callers must
 * copy it before asking for the next one.
 */
package com.prisavo.client;

import com.google.common.collect.AbstractIterator;

public final class BlockPosIterator2 extends AbstractIterator {
    private int maxX;
    public final int originX;
    private int offsetA;
    private int layerLimit;
    private final MutableVec3 mutablePos = new MutableVec3();
    public final int originY;
    public final int radiusLimit;
    private int offsetB;
    private boolean exhaustedLayer;
    public final int maxDistance;
    public final int originZ;
    public final int maxSteps;
    public final int maxLayers;
    private int currentLayer;


    
    /**
     * If the previous call produced a nonzero z offset, this call mirrors that same position
     * across originZ instead of searching further. Example: origin z 10 and emitted z 12 becomes
     * 8.
     */
    public BlockPos nextBlockPos() {
      if (exhaustedLayer) {
        exhaustedLayer = false;
        // Emit the position mirrored on the other side of originZ.
        mutablePos.withZ(originZ - (mutablePos.getZ() - originZ));
        return mutablePos;
      } else {
        MutableVec3 result = null;
  
        while(result == null) {
          // When y passes its bound, x advances; when x passes layerLimit the next layer starts,
          // and past maxLayers iteration ends. Example: layer 2 with radiusLimit 5 runs x from -2
          // to 2, and at x = -1 y ranges within min(maxSteps, 1).
          if (this.offsetB > maxX) {
            ++this.offsetA;
            if (this.offsetA > layerLimit) {
              ++currentLayer;
              if (currentLayer > maxLayers) {
                return (BlockPos)this.endOfData();
              }
  
              layerLimit = Math.min(radiusLimit, currentLayer);
              this.offsetA = -layerLimit;
            }
  
            maxX = Math.min(maxSteps, currentLayer - Math.abs(this.offsetA));
            this.offsetB = -maxX;
          }
  
          int i = this.offsetA;
          int j = this.offsetB;
          int k = currentLayer - Math.abs(i) - Math.abs(j);
          // A candidate whose remaining z exceeds maxDistance is skipped and the loop tries the
          // next y.
          if (k <= maxDistance) {
            exhaustedLayer = k != 0;
            result = mutablePos.setComponents(originX + i, originY + j, originZ + k);
          }
  
          ++this.offsetB;
        }
  
        return result;
      }
    }
    

    /**
     * The argument order starts with originZ and ends with originX and originY.
     */
    public BlockPosIterator2(int originZ, int maxLayers, int radiusLimit, int maxSteps, int maxDistance, int originX, int originY) {
        super();
        this.originZ = originZ;
        this.maxLayers = maxLayers;
        this.radiusLimit = radiusLimit;
        this.maxSteps = maxSteps;
        this.maxDistance = maxDistance;
        this.originX = originX;
        this.originY = originY;
     }
    public Object computeNext() {
      return nextBlockPos();
    }
}
