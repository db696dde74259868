/*
 * Builds one textured quad from four vertices by setting each vertex's texture coordinates from
 * pixel bounds over the model size, optionally inset. Mirrored quads also get their vertex order
 * reversed and the normal's x negated.
 */
package com.prisavo.client;

public final class ModelQuad {
   public final SizedBox[] vertices;
   public final Vector3f transform;

   public ModelQuad(SizedBox[] sizedBoxes, float minU, float minV, float maxU, float maxV, float modelWidth, float modelHeight, boolean mirror, Direction3 direction) {
      this.vertices = sizedBoxes;
      float fixU = 0.0F / modelWidth;
      float fixV = 0.0F / modelHeight;
      // With quality on, each edge moves 0.05 pixel inward, with the sign flipped when max is
      // below min so it still points inward. Example: minU 0, maxU 8, width 64 gives u 0.00078125
      // and 0.12421875.
      if (ClientState.hasQuality()) {
         fixU = 0.05F / modelWidth;
         fixV = 0.05F / modelHeight;
         if (maxU < minU) {
            fixU = -fixU;
         }

         if (maxV < minV) {
            fixV = -fixV;
         }
      }

      // Indexes 0 to 3 are written, so the caller's array needs at least four entries; it is
      // changed in place and kept as vertices.
      sizedBoxes[0] = sizedBoxes[0].withSize(maxU / modelWidth - fixU, minV / modelHeight + fixV);
      sizedBoxes[1] = sizedBoxes[1].withSize(minU / modelWidth + fixU, minV / modelHeight + fixV);
      sizedBoxes[2] = sizedBoxes[2].withSize(minU / modelWidth + fixU, maxV / modelHeight - fixV);
      sizedBoxes[3] = sizedBoxes[3].withSize(maxU / modelWidth - fixU, maxV / modelHeight - fixV);
      if (mirror) {
         int i = sizedBoxes.length;

         for (int j = 0; j < i / 2; j++) {
            SizedBox sizedbox = sizedBoxes[j];
            sizedBoxes[j] = sizedBoxes[i - 1 - j];
            sizedBoxes[i - 1 - j] = sizedbox;
         }
      }

      this.transform = direction.toVector3f();
      if (mirror) {
         this.transform.multiply(-1.0F, 1.0F, 1.0F);
      }
   }
}
