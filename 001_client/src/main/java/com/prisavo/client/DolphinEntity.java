package com.prisavo.client;

import com.google.common.collect.ImmutableList;

// Missing art, blank placeholder: the code gives no cubes for the body, head, fin and tail.
/**
 * The model of a dolphin: a "body" part under its root, carrying the "head", "right_fin" and
 * "tail" the dolphin's model descriptor (DolphinModel) hands out by name. The head follows the
 * look angles it is given.
 */
public final class DolphinEntity extends TwoPartModel {
   private final PartModel root;
   private final PartModel body;
   private final PartModel head;

   public DolphinEntity(PartModel root) {
      super();
      this.root = root;
      this.body = root.getChild("body");
      this.head = this.body.getChild("head");
   }

   public PartModel getRootPart() {
      return this.root;
   }

   /**
    * The layer holds the parts with no cubes: the code gives no shape for them.
    */
   public static RegionFactory createBodyLayer() {
      RecipeHolder meshDefinition = new RecipeHolder();
      TreeNodeBuilder body = meshDefinition.getRecipes().addChild("body", EffectBuilder.create(), FloatBox.EMPTY);
      body.addChild("head", EffectBuilder.create(), FloatBox.EMPTY);
      body.addChild("right_fin", EffectBuilder.create(), FloatBox.EMPTY);
      body.addChild("tail", EffectBuilder.create(), FloatBox.EMPTY);
      // The code gives no texture size; the layer takes 64 by 64.
      return RegionFactory.of(meshDefinition, 64, 64);
   }

   @Override
   public Iterable<PartModel> getHeadParts() {
      return ImmutableList.of();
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
