package com.prisavo.client;

/**
 * Float value computed by a ScriptFunction over its inputs; the SMOOTH function also keeps
 * smoothing state between calls in a SmoothUtil slot owned by this instance.
 */
public final class InterpolatedValue implements FloatValue {
   private Renderable2[] inputs;
   private ScriptFunction type;
   /**
    * Slot index into SmoothUtil; -1 until the first smoothed read allocates one, which every later
    * read reuses.
    */
   private int seed = -1;
   
   public InterpolatedValue(ScriptFunction type, Renderable2[] inputs) {
      super();
      this.type = type;
      this.inputs = inputs;
   }

   @Override
   public String toString() {
      return this.type + "()";
   }

   @Override
   public float getValue() {
      Renderable2[] inputs = this.inputs;
      switch(this.type) {
      case SMOOTH:
         // A ConstantFloatValue first input skips smoothing and uses the plain evaluation below.
         if (!(inputs[0] instanceof ConstantFloatValue)) {
            float value = evaluateInput(inputs, 0);
            // smoothUp defaults to 1.0 when absent and smoothDown defaults to smoothUp, so a
            // single input smooths by 1.0 both ways.
            float smoothUp = inputs.length > 1 ? evaluateInput(inputs, 1) : 1.0F;
            float smoothDown = inputs.length > 2 ? evaluateInput(inputs, 2) : smoothUp;
            if (this.seed < 0) {
               this.seed = SmoothUtil.allocateSlot();
            }

            float result = SmoothUtil.smooth(this.seed, value, smoothUp, smoothDown);
            return result;
         }
         // falls through to the plain evaluation
      default:
         return this.type.evaluate(this.inputs);
      }
   }

   private static float evaluateInput(Renderable2[] inputs, int index) {
      // Each input read here must be a FloatValue, or the cast throws ClassCastException.
      return ((FloatValue)inputs[index]).getValue();
   }
}
