package com.prisavo.client;

public final class DisplayTransform {
   public final Vector3f origin;
   public final Vector3f postTranslation;
   /**
    * Zero origin, zero translation and unit scale. apply skips only this very instance, not equal
    * ones.
    */
   public static final DisplayTransform IDENTITY = new DisplayTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
   public final Vector3f translation;

   @Override
   public int hashCode() {
      int i = this.origin.hashCode();
      i = 31 * i + this.translation.hashCode();
      i = 31 * i + this.postTranslation.hashCode();
      return i;
   }

   public DisplayTransform(Vector3f origin, Vector3f translation, Vector3f postTranslation) {
      // Copies keep later changes to the caller's vectors out of this transform.
      this.origin = origin.copy();
      this.translation = translation.copy();
      this.postTranslation = postTranslation.copy();
   }

   public void apply(boolean mirrored, PoseStack stack) {
      int v = mirrored ? 1 : 0;
      if (this != IDENTITY) {
         float x = this.origin.getX();
         float y = this.origin.getY();
         float z = this.origin.getZ();
         // Mirroring negates the y and z angles and the x translation.
         if (v != 0) {
            y = -y;
            z = -z;
         }

         v = v != 0? -1 : 1;
         // The order is translate, then rotate, then scale. Changing it changes the resulting
         // pose.
         stack.translate(v * this.translation.getX(), this.translation.getY(), this.translation.getZ());
         // The origin components are passed as rotation angles.
         stack.mulPose(new Quaternion(x, y, z, true));
         stack.scale(this.postTranslation.getX(), this.postTranslation.getY(), this.postTranslation.getZ());
      }
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object == null || object.getClass() != DisplayTransform.class) {
         return false;
      } else {
         DisplayTransform other = (DisplayTransform)object;
         if (!this.origin.equals(other.origin)) {
            return false;
         } else if (!this.postTranslation.equals(other.postTranslation)) {
            return false;
         } else {
            return this.translation.equals(other.translation);
         }
      }
   }
}
