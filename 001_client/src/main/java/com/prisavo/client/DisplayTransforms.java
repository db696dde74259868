/*
 * Holds one display transform for each of eight item display contexts and returns the one matching
 * a context. Contexts without a field fall back to the identity transform. hasTransform compares
 * the result with the shared IDENTITY instance by reference.
 */
package com.prisavo.client;

public final class DisplayTransforms {
   public final DisplayTransform thirdPersonLeftHand;
   public final DisplayTransform thirdPersonRightHand;
   public final DisplayTransform firstPersonLeftHand;
   public final DisplayTransform firstPersonRightHand;
   public final DisplayTransform head;
   public final DisplayTransform gui;
   public final DisplayTransform ground;
   public final DisplayTransform fixed;
   /**
    * Every context in EMPTY is the IDENTITY instance, so hasTransform is false for all of them.
    */
   public static final DisplayTransforms EMPTY = new DisplayTransforms();
   /** The transforms of a model that names none: EMPTY. */
   public static final DisplayTransforms DEFAULT = EMPTY;

   private DisplayTransforms() {
      this(DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY, DisplayTransform.IDENTITY);
   }

   public DisplayTransforms(DisplayTransform thirdPersonLeftHand, DisplayTransform thirdPersonRightHand, DisplayTransform firstPersonLeftHand, DisplayTransform firstPersonRightHand, DisplayTransform head, DisplayTransform gui, DisplayTransform ground, DisplayTransform fixed) {
      super();
      this.thirdPersonLeftHand = thirdPersonLeftHand;
      this.thirdPersonRightHand = thirdPersonRightHand;
      this.firstPersonLeftHand = firstPersonLeftHand;
      this.firstPersonRightHand = firstPersonRightHand;
      this.head = head;
      this.gui = gui;
      this.ground = ground;
      this.fixed = fixed;
   }

   /**
    * Copies field references, so both objects share the same transform instances.
    */
   public DisplayTransforms(DisplayTransforms other) {
      super();
      this.thirdPersonLeftHand = other.thirdPersonLeftHand;
      this.thirdPersonRightHand = other.thirdPersonRightHand;
      this.firstPersonLeftHand = other.firstPersonLeftHand;
      this.firstPersonRightHand = other.firstPersonRightHand;
      this.head = other.head;
      this.gui = other.gui;
      this.ground = other.ground;
      this.fixed = other.fixed;
   }

   public DisplayTransform getTransform(ItemDisplayContext context) {
      DisplayTransform result;
      switch (context) {
         case THIRD_PERSON_LEFT_HAND -> result = this.thirdPersonLeftHand;
         case THIRD_PERSON_RIGHT_HAND -> result = this.thirdPersonRightHand;
         case FIRST_PERSON_LEFT_HAND -> result = this.firstPersonLeftHand;
         case FIRST_PERSON_RIGHT_HAND -> result = this.firstPersonRightHand;
         case HEAD -> result = this.head;
         case GUI -> result = this.gui;
         case GROUND -> result = this.ground;
         case FIXED -> result = this.fixed;
         // Any context not listed above gets IDENTITY.
         default -> result = DisplayTransform.IDENTITY;
      }

      return result;
   }

   public boolean hasTransform(ItemDisplayContext context) {
      // This is a reference check, so a separate transform equal in value to identity still counts
      // as present.
      return this.getTransform(context) != DisplayTransform.IDENTITY;
   }
}
