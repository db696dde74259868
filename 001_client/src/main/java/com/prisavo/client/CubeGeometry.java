/*
 * Builds the six textured quads of an axis-aligned box, optionally inflated by grow amounts and
 * mirrored on X, and writes them into a vertex buffer. One constructor lays out UVs as a standard
 * box unwrap starting from a texture origin. The other takes one UV rectangle per face and allows
 * missing faces. Rendering maps each vertex from sixteenths into pose space, attaches a face
 * normal, and can switch per-face trackers on the buffer first. A tracker cache is created on
 * first request.
 */
package com.prisavo.client;

public final class CubeGeometry {
   /**
    * The min and max bounds are the box before grow is applied.
    */
   public final float minX;
   public final float minY;
   public final float minZ;
   public final float maxX;
   public final float maxY;
   public final float maxZ;
   /**
    * Faces are indexed 0 EAST, 1 WEST, 2 DOWN, 3 UP, 4 NORTH, 5 SOUTH. A null entry is skipped
    * when rendering.
    */
   private final ModelQuad[] faces;
   private RandomGridCache cache;

   public CubeGeometry(int textureU, int textureV, float x, float y, float z, float width, float height, float depth, float growX, float growY, float growZ, boolean mirror, float textureWidth, float textureHeight) {
      super();
      this.minX = x;
      this.minY = y;
      this.minZ = z;
      this.maxX = x + width;
      this.maxY = y + height;
      this.maxZ = z + depth;
      this.faces = new ModelQuad[6];
      float right = x + width;
      float top = y + height;
      float back = z + depth;
      // Grow moves both the low and the high side of each axis outward, so every dimension grows
      // by twice its grow value.
      x -= growX;
      y -= growY;
      z -= growZ;
      float grownRight = right + growX;
      float grownTop = top + growY;
      float grownBack = back + growZ;
      // mirrored cubes swap their left and right sides
      if (mirror) {
         float swap = grownRight;
         grownRight = x;
         x = swap;
      }

      SizedBox corner0 = new SizedBox(x, y, z, 0.0F, 0.0F);
      SizedBox corner1 = new SizedBox(grownRight, y, z, 0.0F, 8.0F);
      SizedBox corner2 = new SizedBox(grownRight, grownTop, z, 8.0F, 8.0F);
      SizedBox corner3 = new SizedBox(x, grownTop, z, 8.0F, 0.0F);
      SizedBox corner4 = new SizedBox(x, y, grownBack, 0.0F, 0.0F);
      SizedBox corner5 = new SizedBox(grownRight, y, grownBack, 0.0F, 8.0F);
      SizedBox corner6 = new SizedBox(grownRight, grownTop, grownBack, 8.0F, 8.0F);
      SizedBox corner7 = new SizedBox(x, grownTop, grownBack, 8.0F, 0.0F);
      // UVs come from the un-grown size, so growing does not change the texture region. With
      // textureU = 0, depth = 2 and width = 4, this gives u0 = 0, u1 = 2, u2 = 6, u3 = 10, u4 = 8
      // and u5 = 12. The top strip (vStart to vMiddle) holds DOWN and UP, and the lower strip
      // (vMiddle to vEnd) holds WEST, NORTH, EAST and SOUTH.
      float u0 = (float)textureU;
      float u1 = u0 + depth;
      float u2 = (float)textureU + depth + width;
      float u3 = (float)textureU + depth + width + width;
      float u4 = (float)textureU + depth + width + depth;
      float u5 = (float)textureU + depth + width + depth + width;
      float vStart = (float)textureV;
      float vMiddle = vStart + depth;
      float vEnd = (float)textureV + depth + height;
      this.faces[2] = new ModelQuad(new SizedBox[]{corner5, corner4, corner0, corner1}, u1, vStart, u2, vMiddle, textureWidth, textureHeight, mirror, Direction3.DOWN);
      // UP's v runs from vMiddle back to vStart, the reverse of DOWN.
      this.faces[3] = new ModelQuad(new SizedBox[]{corner2, corner3, corner7, corner6}, u2, vMiddle, u3, vStart, textureWidth, textureHeight, mirror, Direction3.UP);
      this.faces[1] = new ModelQuad(new SizedBox[]{corner0, corner4, corner7, corner3}, u0, vMiddle, u1, vEnd, textureWidth, textureHeight, mirror, Direction3.WEST);
      this.faces[4] = new ModelQuad(new SizedBox[]{corner1, corner0, corner3, corner2}, u1, vMiddle, u2, vEnd, textureWidth, textureHeight, mirror, Direction3.NORTH);
      this.faces[0] = new ModelQuad(new SizedBox[]{corner5, corner1, corner2, corner6}, u2, vMiddle, u4, vEnd, textureWidth, textureHeight, mirror, Direction3.EAST);
      this.faces[5] = new ModelQuad(new SizedBox[]{corner4, corner5, corner6, corner7}, u4, vMiddle, u5, vEnd, textureWidth, textureHeight, mirror, Direction3.SOUTH);
   }

   // x1, y1 and z1 are passed as sizes and then turned into the far corner
   public CubeGeometry(int[][] faceUvs, float x0, float y0, float z0, float x1, float y1, float z1, float growX, float growY, float growZ, boolean mirror, float textureWidth, float textureHeight) {
      // faceUvs is read as [0] UP, [1] DOWN, [2] NORTH, [3] SOUTH, [4] EAST, [5] WEST. It must
      // have at least six entries, and each non-null entry holds four ints.
      super();
      this.minX = x0;
      this.minY = y0;
      this.minZ = z0;
      this.maxX = x0 + x1;
      this.maxY = y0 + y1;
      this.maxZ = z0 + z1;
      this.faces = new ModelQuad[6];
      // Turns the sizes into the far corner before grow, so both constructors inflate the box the
      // same way.
      x1 += x0;
      y1 += y0;
      z1 += z0;
      x0 -= growX;
      y0 -= growY;
      z0 -= growZ;
      x1 += growX;
      y1 += growY;
      z1 += growZ;
      if (mirror) {
         float swap = x1;
         x1 = x0;
         x0 = swap;
      }

      SizedBox corner0 = new SizedBox(x0, y0, z0, 0.0F, 0.0F);
      SizedBox corner1 = new SizedBox(x1, y0, z0, 0.0F, 8.0F);
      SizedBox corner2 = new SizedBox(x1, y1, z0, 8.0F, 8.0F);
      SizedBox corner3 = new SizedBox(x0, y1, z0, 8.0F, 0.0F);
      SizedBox corner4 = new SizedBox(x0, y0, z1, 0.0F, 0.0F);
      SizedBox corner5 = new SizedBox(x1, y0, z1, 0.0F, 8.0F);
      SizedBox corner6 = new SizedBox(x1, y1, z1, 8.0F, 8.0F);
      SizedBox corner7 = new SizedBox(x0, y1, z1, 8.0F, 0.0F);
      this.faces[2] = this.createFace(new SizedBox[]{corner5, corner4, corner0, corner1}, faceUvs[1], true, textureWidth, textureHeight, mirror, Direction3.DOWN);
      this.faces[3] = this.createFace(new SizedBox[]{corner2, corner3, corner7, corner6}, faceUvs[0], true, textureWidth, textureHeight, mirror, Direction3.UP);
      this.faces[1] = this.createFace(new SizedBox[]{corner0, corner4, corner7, corner3}, faceUvs[5], false, textureWidth, textureHeight, mirror, Direction3.WEST);
      this.faces[4] = this.createFace(new SizedBox[]{corner1, corner0, corner3, corner2}, faceUvs[2], false, textureWidth, textureHeight, mirror, Direction3.NORTH);
      this.faces[0] = this.createFace(new SizedBox[]{corner5, corner1, corner2, corner6}, faceUvs[4], false, textureWidth, textureHeight, mirror, Direction3.EAST);
      this.faces[5] = this.createFace(new SizedBox[]{corner4, corner5, corner6, corner7}, faceUvs[3], false, textureWidth, textureHeight, mirror, Direction3.SOUTH);
   }

   /**
    * A null UV array gives a null face, which leaves that side undrawn. When flipped is set (UP
    * and DOWN), the two UV corners are passed in swapped order.
    */
   private ModelQuad createFace(SizedBox[] vertices, int[] uv, boolean flipped, float textureWidth, float textureHeight, boolean mirror, Direction3 direction) {
      if (uv == null) {
         return null;
      } else {
         Object face;
         if (flipped) {
            face = new ModelQuad(vertices, (float)uv[2], (float)uv[3], (float)uv[0], (float)uv[1], textureWidth, textureHeight, mirror, direction);
         } else {
            face = new ModelQuad(vertices, (float)uv[0], (float)uv[1], (float)uv[2], (float)uv[3], textureWidth, textureHeight, mirror, direction);
         }

         return (ModelQuad)face;
      }
   }

   /**
    * The cache is created on the first call and then reused, so every key on this cube reads from
    * the same cache.
    */
   public MotionTracker[][] getCachedLayers(int key) {
      if (this.cache == null) {
         this.cache = new RandomGridCache();
      }

      return (MotionTracker[][])this.cache.getOrCreate(key);
   }

   public void renderFaces(PoseEntry pose, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha) {
      this.renderFacesWithLayers(pose, buffer, light, overlay, red, green, blue, alpha, (MotionTracker[][])null);
   }

   /**
    * When trackers is non-null, the entry at each face's index is set on the buffer before that
    * face is drawn, so it must cover every non-null face.
    */
   public void renderFacesWithLayers(PoseEntry pose, BufferBuilder buffer, int light, int overlay, float red, float green, float blue, float alpha, MotionTracker[][] trackers) {
      Matrix4 matrix = pose.getFirst();
      RotationMatrix3 rotation = pose.getSecond();
      int faceCount = this.faces.length;
      int faceIndex = 0;

      while(faceIndex < faceCount) {
         ModelQuad face = this.faces[faceIndex++];
         if (face != null) {
            if (trackers != null) {
               // faceIndex has already been incremented, so faceIndex - 1 is the face just taken.
               buffer.setTrackers(trackers[faceIndex - 1]);
            }

            // The face normal comes from the buffer and is then rotated by the pose's normal
            // matrix, so lighting follows the model's rotation.
            Vector3f normal = buffer.transformPoint(face.transform);
            normal.transform(rotation);
            float normalX = normal.getX();
            float normalY = normal.getY();
            float normalZ = normal.getZ();
            SizedBox[] vertices = face.vertices;
            int vertexCount = vertices.length;
            int vertexIndex = 0;

            while(vertexIndex < vertexCount) {
               SizedBox vertex = vertices[vertexIndex++];
               // Vertex positions are in sixteenths, so a corner at 8 becomes 0.5 before the
               // matrix is applied.
               float localX = vertex.origin.getX() / 16.0F;
               float localY = vertex.origin.getY() / 16.0F;
               float localZ = vertex.origin.getZ() / 16.0F;
               // A w of 1 makes the matrix's translation apply to each vertex.
               float worldX = matrix.dotRow0(localX, localY, localZ, 1.0F);
               float worldY = matrix.dotRow1(localX, localY, localZ, 1.0F);
               float worldZ = matrix.dotRow2(localX, localY, localZ, 1.0F);
               // The vertex's width and height fields are sent as its texture u and v.
               float u = vertex.width;
               float v = vertex.height;
               buffer.addVertex(worldX, worldY, worldZ, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ);
            }
         }
      }

   }
}
