package com.prisavo.client;

/**
 * Vertex source whose data comes from evaluating the material function over the parts array;
 * toString shows the material followed by "()".
 */
public final class MaterialVertexSource implements VertexSource {
   private Renderable2[] parts;
   private ScriptFunction material;

   public MaterialVertexSource(ScriptFunction material, Renderable2[] parts) {
      this.material = material;
      this.parts = parts;
   }

   @Override
   public String toString() {
      return this.material + "()";
   }

   @Override
   public float[] getVertexData() {
      // The data is evaluated afresh on each call, with nothing cached.
      return this.material.evaluateVector(this.parts);
   }
}
