/*
 * Holds per-block scratch state for a model compile pass: reusable quad arrays, lists, flag arrays
 * and vectors that callers fill and read instead of allocating, plus values derived from the
 * owning BlockState that are computed once and cached. reset swaps in a new owner and context, and
 * drops the cached values only when either reference changes, so repeated calls for the same block
 * keep them. The fill methods write into shared instances, so a later call overwrites what an
 * earlier caller received.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteLinkedOpenHashMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class CompileContext {
   private boolean[] flagsB;
   private BakedQuad[] quadArray4;
   private static final int ZERO = 0;
   /**
    * Holds two entries per Direction3 constant; it is allocated once and reset never clears it, so
    * callers must overwrite what they read.
    */
   private float[] weights;
   private List list;
   /**
    * One lazily created ParallelEntryList per BlockRenderType, indexed by getIndex(); its size
    * comes from VALUES, so every index used must be below VALUES.length.
    */
   private ParallelEntryList[] slots;
   private BlockPos context;
   private boolean[] flags;
   /**
    * -1 means not yet computed; getCachedY fills it from owner.getMetadataIndex() and reset sets
    * it back to -1.
    */
   private int cachedY;
   private BakedQuad[] quadArray2;
   private static final int UNSET = -1;
   private Direction3[] textures;
   private boolean[] flagsA;
   private Store store;
   /**
    * -1 means unset, 1 means the first quad seen was a UvRemappedBakedQuad, and 0 means it was
    * not; it is decided once per owner.
    */
   private int mode;
   private BitSet bits;
   private boolean usesCheck;
   /**
    * -1 means unset; otherwise it holds the cached 1 or 0 result of isPresentCheck.
    */
   private int cachedZ;
   private BakedQuad[] quadArray1;
   private BakedQuad[] quadArray3;
   private MutableVec3 rangeCache;
   private MutableVec3 probe;
   private List emittedList;
   private static final int MODE_ONE = 1;
   /**
    * Starts at -1 here rather than in the constructor; getCachedX fills it with
    * owner.getStateId().
    */
   private int cachedX = -1;
   private ModelHolderRegistry sheet;
   private BlockState owner;
   /**
    * Kept across reset, so entries from an earlier block stay until a caller clears the map.
    */
   private Long2ByteLinkedOpenHashMap blockLights;

   public BitSet getBits() {
      return this.bits;
   }

   public CompileContext(BlockState owner, BlockPos context) {
      this.cachedY = -1;
      this.mode = -1;
      this.cachedZ = -1;
      this.weights = new float[Direction3.values().length * 2];
      // The 3 is only an initial size hint; the set grows if higher bits are set.
      this.bits = new BitSet(3);
      this.store = new Store();
      this.rangeCache = null;
      this.probe = null;
      this.flags = null;
      this.flagsB = null;
      this.flagsA = null;
      this.textures = null;
      this.list = new ArrayList();
      this.emittedList = new ArrayList();
      this.quadArray1 = new BakedQuad[1];
      this.quadArray2 = new BakedQuad[2];
      this.quadArray3 = new BakedQuad[3];
      this.quadArray4 = new BakedQuad[4];
      this.sheet = null;
      // Entries stay null until getSlot asks for that render type.
      this.slots = new ParallelEntryList[BlockRenderType.VALUES.length];
      this.usesCheck = false;
      this.blockLights = new Long2ByteLinkedOpenHashMap();
      this.owner = owner;
      this.context = context;
   }

   public void reset(BlockState owner, BlockPos context) {
      // Compares by reference, so an equal but distinct state or position still counts as a change
      // and drops the caches. Lists, weights, slots, sheet, usesCheck and blockLights carry over
      // either way.
      if (this.owner != owner || this.context != context) {
         this.owner = owner;
         this.context = context;
         this.cachedX = -1;
         this.cachedY = -1;
         this.mode = -1;
         this.cachedZ = -1;
         this.bits.clear();
      }
   }

   /**
    * Writes into the one shared three-element array and returns it; the next call overwrites the
    * contents, so the caller must use the result first.
    */
   public BakedQuad[] threeArgs(BakedQuad first, BakedQuad second, BakedQuad third) {
      this.quadArray3[0] = first;
      this.quadArray3[1] = second;
      this.quadArray3[2] = third;
      return this.quadArray3;
   }

   public List getList() {
      return this.list;
   }

   public boolean[] getFlagsA() {
      if (this.flagsA == null) {
         this.flagsA = new boolean[4];
      }

      return this.flagsA;
   }

   public ParallelEntryList getSlot(BlockRenderType renderType) {
      ParallelEntryList slot = this.slots[renderType.getIndex()];
      if (slot == null) {
         slot = new ParallelEntryList();
         this.slots[renderType.getIndex()] = slot;
      }

      return slot;
   }

   public boolean[] getFlagsB() {
      if (this.flagsB == null) {
         this.flagsB = new boolean[4];
      }

      return this.flagsB;
   }

   /**
    * Clears and refills the single shared list; null input returns it empty. For example, an array
    * of two quads yields a list of size 2, replacing whatever the previous call left.
    */
   public List copyToList(BakedQuad[] quads) {
      this.emittedList.clear();
      if (quads != null) {
         for(int i = 0; i < quads.length; i++) {
            BakedQuad quad = quads[i];
            this.emittedList.add(quad);
         }
      }

      return this.emittedList;
   }

   /**
    * Decides mode from the first quad it is given, then returns the cached answer until reset,
    * whatever quad is passed later.
    */
   public boolean isModeOne(BakedQuad quad) {
      CompileContext that;
      if (this.mode < 0) {
         if (quad instanceof UvRemappedBakedQuad) {
            that = this;
            that.mode = 1;
         } else {
            this.mode = 0;
            that = this;
         }
      } else {
         that = this;
      }

      return that.mode == 1;
   }

   /**
    * Makes the same decision from the list's first element; an empty list leaves mode unset and
    * returns false, so a later call can still decide.
    */
   public boolean isModeOneList(List quads) {
      CompileContext that;
      if (this.mode == -1 && quads.size() > 0) {
         if (quads.get(0) instanceof UvRemappedBakedQuad) {
            that = this;
            that.mode = 1;
         } else {
            this.mode = 0;
            that = this;
         }
      } else {
         that = this;
      }

      return that.mode == 1;
   }

   public BakedQuad[] twoArgs(BakedQuad first, BakedQuad second) {
      this.quadArray2[0] = first;
      this.quadArray2[1] = second;
      return this.quadArray2;
   }

   public Long2ByteLinkedOpenHashMap getBlockLights() {
      return this.blockLights;
   }

   public MutableVec3 getRange() {
      if (this.rangeCache == null) {
         this.rangeCache = new MutableVec3(0, 0, 0);
      }

      return this.rangeCache;
   }

   public float[] getWeights() {
      return this.weights;
   }

   /**
    * Fills the lazily created four-element textures array, so every call returns the same
    * instance.
    */
   public Direction3[] fourTextures(Direction3 first, Direction3 second, Direction3 third, Direction3 fourth) {
      Direction3[] textures = this.getTextures();
      textures[0] = first;
      textures[1] = second;
      textures[2] = third;
      textures[3] = fourth;
      return textures;
   }

   public MutableVec3 getProbe() {
      if (this.probe == null) {
         this.probe = new MutableVec3(0, 0, 0);
      }

      return this.probe;
   }

   public BlockState getOwner() {
      return this.owner;
   }

   public void setUsesCheck(boolean usesCheck) {
      this.usesCheck = usesCheck;
   }

   public BakedQuad[] oneArg(BakedQuad quad) {
      this.quadArray1[0] = quad;
      return this.quadArray1;
   }

   public ModelHolderRegistry getSheet() {
      return this.sheet;
   }

   public boolean[] getFlags() {
      if (this.flags == null) {
         this.flags = new boolean[4];
      }

      return this.flags;
   }

   public void setSheet(ModelHolderRegistry sheet) {
      this.sheet = sheet;
   }

   public boolean isUsesCheck() {
      return this.usesCheck;
   }

   public Store getStore() {
      return this.store;
   }

   public Direction3[] getTextures() {
      if (this.textures == null) {
         this.textures = new Direction3[4];
      }

      return this.textures;
   }

   /**
    * A negative metadata index fails the cache test, so it would be recomputed on each call.
    */
   public int getCachedY() {
      if (this.cachedY < 0) {
         this.cachedY = this.owner.getMetadataIndex();
      }

      return this.cachedY;
   }

   /**
    * Only reads mode; it returns false until isModeOne or isModeOneList has set it.
    */
   public boolean isModeSet() {
      return this.mode == 1;
   }

   /**
    * Combines the global fog setting with the owner's block type once; a later change in
    * ClientState.isSimpleFog() is not seen until reset clears cachedZ.
    */
   public boolean isPresentCheck() {
      CompileContext that;
      if (this.cachedZ == -1) {
         if (ClientState.isSimpleFog() && this.owner.getBlock() instanceof SproutBlock) {
            that = this;
            that.cachedZ = 1;
         } else {
            this.cachedZ = 0;
            that = this;
         }
      } else {
         that = this;
      }

      return that.cachedZ == 1;
   }

   public BakedQuad[] fourArgs(BakedQuad first, BakedQuad second, BakedQuad third, BakedQuad fourth) {
      this.quadArray4[0] = first;
      this.quadArray4[1] = second;
      this.quadArray4[2] = third;
      this.quadArray4[3] = fourth;
      return this.quadArray4;
   }

   /**
    * Caches owner.getStateId() the same way getCachedY caches the metadata index.
    */
   public int getCachedX() {
      if (this.cachedX < 0) {
         this.cachedX = this.owner.getStateId();
      }

      return this.cachedX;
   }
}
