/*
 * Holds an immutable set of blend settings (two source and two destination factors, an equation
 * code and two flags) and sends them to RenderStateManager through apply. parseEquation and
 * parseFactor turn a trimmed, lower-cased name into an integer code that callers can pass to the
 * public constructors. apply compares the instance with the static lastApplied through equals and
 * does nothing when they match, so equals and hashCode have to cover every field.
 */
package com.prisavo.client;

import java.util.Locale;

public final class BlendState2 {
   private final int equation;
   private final int dstAlpha;
   private final int srcRgb;
   private final boolean enabled;
   private final boolean separateAlpha;
   /**
    * Static record of a state stored by apply; apply compares against it, and replaces it only
    * when it is null or its separateAlpha flag differs from this instance's.
    */
   private static BlendState2 lastApplied;
   private final int dstRgb;
   private final int srcAlpha;


   /**
    * Matching ignores case and surrounding whitespace because the name is trimmed and lower-cased
    * with Locale.ROOT. Branches are tried in order, so the first equal name wins. Any name that
    * matches nothing gives 32774, the same code the no-argument constructor uses. A null name
    * throws NullPointerException at trim.
    */
   public static int parseEquation(String name) {
      String name1 = name.trim().toLowerCase(Locale.ROOT);
      if (MobSpawnUtil.decryptString("").equals(name1)) {
         return 32774;
      } else if (AttributeInstance.decodeText("").equals(name1)) {
         return 32778;
      } else if (MobSpawnUtil.decryptString("").equals(name1)) {
         return 32779;
      } else if (AttributeInstance.decodeText("").equals(name1)) {
         return 32779;
      } else if (MobSpawnUtil.decryptString("").equals(name1)) {
         return 32775;
      } else {
         return AttributeInstance.decodeText("").equals(name1) ? 32776 : 32774;
      }

   }

   /**
    * Default state: enabled false, separateAlpha true, factors 1 and 0 for both RGB and alpha, and
    * equation 32774.
    */
   public BlendState2() {
      this(false, true, 1, 0, 1, 0, 32774);
   }

   /**
    * Every public constructor ends up here. The fields are final, so an instance never changes
    * after construction, which apply relies on when it keeps a reference in lastApplied.
    */
   private BlendState2(boolean enabled, boolean separateAlpha, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this.enabled = enabled;
      this.srcRgb = srcRgb;
      this.dstRgb = dstRgb;
      this.srcAlpha = srcAlpha;
      this.dstAlpha = dstAlpha;
      this.separateAlpha = separateAlpha;
      this.equation = equation;
   }

   @Override
   public int hashCode() {
      // Folds every field with the usual 31 multiplier and counts each boolean as 0 or 1, so
      // states that are equal under equals also hash alike.
      return 31 * (31 * (31 * (31 * (31 * (31 * this.srcRgb + this.srcAlpha) + this.dstRgb) + this.dstAlpha) + this.equation)
            + (this.enabled ? 1 : 0)) + (this.separateAlpha ? 1 : 0);
   }

   public boolean isSeparateAlpha() {
      return this.separateAlpha;
   }

   /**
    * Normalises the name with trim, lower-case and four replaceAll passes before matching it
    * against a fixed list. Unlike parseEquation it returns -1 when nothing matches, so callers
    * must check for -1 before using the result as a factor.
    */
   public static int parseFactor(String name) {
      String factor = name.trim().toLowerCase(Locale.ROOT);
      // replaceAll treats its first argument as a regular expression, so each pattern here is a
      // regex, not literal text.
      factor = factor.replaceAll(MobSpawnUtil.decryptString(""), "");
      factor = factor.replaceAll(AttributeInstance.decodeText(""), MobSpawnUtil.decryptString(""));
      factor = factor.replaceAll(AttributeInstance.decodeText(""), MobSpawnUtil.decryptString(""));
      factor = factor.replaceAll(AttributeInstance.decodeText(""), MobSpawnUtil.decryptString(""));
      if (AttributeInstance.decodeText("").equals(factor)) {
         return 0;
      } else if (MobSpawnUtil.decryptString("").equals(factor)) {
         return 1;
      } else if (AttributeInstance.decodeText("").equals(factor)) {
         return 768;
      } else if (MobSpawnUtil.decryptString("").equals(factor)) {
         return 769;
      } else if (AttributeInstance.decodeText("").equals(factor)) {
         return 774;
      } else if (MobSpawnUtil.decryptString("").equals(factor)) {
         return 775;
      } else if (AttributeInstance.decodeText("").equals(factor)) {
         return 770;
      } else if (MobSpawnUtil.decryptString("").equals(factor)) {
         return 771;
      } else if (AttributeInstance.decodeText("").equals(factor)) {
         return 772;
      } else {
         return MobSpawnUtil.decryptString("").equals(factor) ? 773 : -1;
      }
   }

   /**
    * Does nothing when this state equals lastApplied. On the first call, or when separateAlpha
    * flips, it stores this as lastApplied. It then either calls disableBlend and stops
    * (separateAlpha true) or calls clearDepthBuffer and carries on to set the equation and
    * factors.
    */
   public void apply() {
      if (!this.equals(lastApplied)) {
         if (lastApplied == null || this.separateAlpha != lastApplied.isSeparateAlpha()) {
            lastApplied = this;
            if (this.separateAlpha) {
               RenderStateManager.disableBlend();
               return;
            } else {
               RenderStateManager.clearDepthBuffer();
            }
         }

         // This line is also reached when lastApplied is non-null and has the same separateAlpha;
         // in that case lastApplied is left unchanged.
         RenderStateManager.blendEquation(this.equation);
         // enabled is true only for the five-argument constructor, whose alpha factors may differ
         // from the RGB ones, so all four are passed; otherwise only the RGB pair is sent.
         if (this.enabled) {
            RenderStateManager.setViewportRect(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
         } else {
            RenderStateManager.setParameter(this.srcRgb, this.dstRgb);
         }

      }
   }

   /**
    * Creates an enabled state whose RGB and alpha factors are independent; separateAlpha is false.
    */
   public BlendState2(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
      this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
   }

   /**
    * Reuses the same pair of factors for RGB and alpha. enabled and separateAlpha are both false,
    * so apply sends only srcFactor and dstFactor.
    */
   public BlendState2(int srcFactor, int dstFactor, int equation) {
      this(false, false, srcFactor, dstFactor, srcFactor, dstFactor, equation);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BlendState2)) {
         return false;
      } else {
         BlendState2 cast = (BlendState2)o;
         if (this.equation != cast.equation) {
            return false;
         } else if (this.dstAlpha != cast.dstAlpha) {
            return false;
         } else if (this.dstRgb != cast.dstRgb) {
            return false;
         } else if (this.separateAlpha != cast.separateAlpha) {
            return false;
         } else if (this.enabled != cast.enabled) {
            return false;
         } else if (this.srcAlpha != cast.srcAlpha) {
            return false;
         } else {
            return this.srcRgb == cast.srcRgb;
         }
      }
   }
}
