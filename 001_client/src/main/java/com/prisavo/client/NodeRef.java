/*
 * Pairs a model part with a part index; rendering first applies the pose of the indexed part from
 * the given model, if one exists, then draws the stored part.
 */
package com.prisavo.client;

public final class NodeRef {
   private PartModel node;
   private int index;

   public NodeRef(int index, PartModel node) {
      this.index = 0;
      this.node = null;
      this.index = index;
      this.node = node;
   }

   public PartModel getNode() {
      return this.node;
   }

   public void renderNode(BipedModel model, PoseStack matrices, BufferBuilder buffer, int light, int overlay) {
      PartModel pose = WidgetGroup.getPartByIndex(model, this.index);
      if (pose != null) {
         pose.applyTransform(matrices);
      }

      this.node.render(matrices, buffer, light, overlay);
   }
}
