/*
 * Describes the turtle as a multi-part model. It appends a "body2" part to the inherited part
 * names and reads that part through ReflectorInvoker.turtleBody2. It also builds a
 * BigSeaTurtleRenderer that uses the given model and shadow size, and creates a TurtleModel baked
 * from the turtle layer.
 */
package com.prisavo.client;

public final class TurtleType extends MultiPartModel {
   @Override
   public String[] getNames() {
      return (String[])ClientState.appendElement(super.getNames(), "body2");
   }

   @Override
   public TexturedModelHolder createBox(Model model, float shadowSize) {
      EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
      BigSeaTurtleRenderer renderer = new BigSeaTurtleRenderer(dispatcher.getEntityLayerRenderer());
      renderer.model = (TurtleModel)model;
      renderer.shadowRadius = shadowSize;
      return renderer;
   }

   @Override
   public PartModel createEntry(Model model, String name) {
      // Models that are not QuadrupedModel yield null. Names other than "body2" fall back to the
      // inherited lookup.
      if (model instanceof QuadrupedModel) {
         TurtleModel turtle = (TurtleModel)model;
         if (name.equals("body2")) {
            return (PartModel)ReflectorInvoker.turtleBody2.getValue(turtle);
         } else {
            return super.createEntry(model, name);
         }
      } else {
         return null;
      }
   }

   public TurtleType() {
      super(EntityType.TURTLE, "turtle", 0.7F);
   }

   @Override
   public Model createRenderer() {
    return new TurtleModel(bakeLayer(ModelPart.TURTLE_LAYER));
   }
}
