package com.prisavo.client;

import com.google.common.collect.ImmutableList;

// Missing art, blank placeholder: the code gives no cubes for the head and body, so the model draws nothing.
/**
 * The model of a salmon: a "head" and a "body" part under its root; the head follows the look
 * angles it is given.
 */
public class SalmonModel extends TwoPartModel {
   private final PartModel head;
   private final PartModel body;

   public SalmonModel(PartModel root) {
      super();
      this.head = root.getChild("head");
      this.body = root.getChild("body");
   }

   /**
    * The layer holds the two parts with no cubes: the code gives no shape for them.
    */
   public static RegionFactory createBodyLayer() {
      RecipeHolder meshDefinition = new RecipeHolder();
      meshDefinition.getRecipes().addChild("head", EffectBuilder.create(), FloatBox.EMPTY);
      meshDefinition.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
      // The code gives no texture size; the layer takes 32 by 32.
      return RegionFactory.of(meshDefinition, 32, 32);
   }

   @Override
   public Iterable<PartModel> getHeadParts() {
      return ImmutableList.of(this.head);
   }

   @Override
   public Iterable<PartModel> getBodyParts() {
      return ImmutableList.of(this.body);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
      // The angles come in degrees and the parts take radians.
      this.head.rotateAngleX = headPitch * (float) (Math.PI / 180.0);
      this.head.rotateAngleY = netHeadYaw * (float) (Math.PI / 180.0);
   }
}
