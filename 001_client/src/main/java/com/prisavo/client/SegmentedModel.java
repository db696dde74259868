/*
 * Four-segment model. createBodyLayer builds boxes named segment0 to segment3, the constructor
 * fetches those same children by name, and render sets each segment's Y rotation and X pivot from
 * ageInTicks.
 */
package com.prisavo.client;

public final class SegmentedModel extends ModelBackedRenderer {

   public SegmentedModel(PartModel root) {
      this.root = root;
      this.segments = new PartModel[4];

      for(int i = 0; i < 4; ++i) {
         // segmentName must produce the same names that createBodyLayer used, or getChild will not
         // find the part.
         this.segments[i] = root.getChild(segmentName(i));
      }

   }

   private static String segmentName(int index) {
      return "segment" + index;
   }

   public static RegionFactory createBodyLayer() {
      RecipeHolder holder;
      TreeNodeBuilder parts = (holder = new RecipeHolder()).getRecipes();
      // zOffset starts at -3.5, and each step adds half the depths of the current and next
      // segment, so neighbouring segments meet edge to edge. Depths are 2, 5, 1 and 1, giving
      // offsets of -3.5, 0, 3 and 4.
      float zOffset = -3.5F;

      for(int i = 0; i < 4; ++i) {
         // Each box is centred on X and Z by offsetting it by half its width and depth. Its pivot
         // Y is 24 minus its height, so segment1, which is 4 high, pivots at 20.
         parts.addChild(segmentName(i), EffectBuilder.create().setSize(SEGMENT_SIZES[i][0], SEGMENT_SIZES[i][1]).addUnnamedEntry((float)SEGMENT_POSITIONS[i][0] * -0.5F, 0.0F, (float)SEGMENT_POSITIONS[i][2] * -0.5F, (float)SEGMENT_POSITIONS[i][0], (float)SEGMENT_POSITIONS[i][1], (float)SEGMENT_POSITIONS[i][2]), FloatBox.ofMin(0.0F, (float)(24 - SEGMENT_POSITIONS[i][1]), zOffset));
         if(i < 3) {
            zOffset += (float)(SEGMENT_POSITIONS[i][2] + SEGMENT_POSITIONS[i + 1][2]) * 0.5F;
         }
      }

      return RegionFactory.of(holder, 64, 32);
   }

   @Override
   public PartModel getModel() {
      return this.root;
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      for(int i = 0; i < this.segments.length; ++i) {
         // The phase advances by 0.15π per segment. The Y rotation uses the factor 1+|i-2|, which
         // is 3, 2, 1 and 2 for segments 0 to 3, while the X shift uses |i-2|, which is 2, 1, 0
         // and 1, so segment2 never moves sideways.
         this.segments[i].rotateAngleY = MathUtils.fastCos(ageInTicks * 0.9F + (float)i * 0.15F * MathUtils.PI_F) * MathUtils.PI_F * 0.01F * (float)(1 + Math.abs(i - 2));
         this.segments[i].rotationPointX = MathUtils.fastSinUnwrapped(ageInTicks * 0.9F + (float)i * 0.15F * MathUtils.PI_F) * MathUtils.PI_F * 0.1F * (float)Math.abs(i - 2);
      }

   }

   private static final int SEGMENT_COUNT = 4;
   private static final int[][] SEGMENT_POSITIONS = {{4, 3, 2}, {6, 4, 5}, {3, 3, 1}, {1, 2, 1}};
   private static final int[][] SEGMENT_SIZES = {{0, 0}, {0, 5}, {0, 14}, {0, 18}};
   private final PartModel root;
   private final PartModel[] segments;
}
