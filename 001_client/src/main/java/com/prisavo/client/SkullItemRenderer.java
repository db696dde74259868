/*
 * Draws whatever a living entity wears in its head slot, as a layer over the entity's model. The
 * constructor fixes a scale for each axis and builds a map of skull models from the loader.
 * renderSkull pushes a pose, scales, adjusts for babies, moves to the model's head part, then
 * takes one of three paths: a skull block through SkullRendering, nothing for head-slot armor, or
 * a plain item render. The pose is popped at the end, so none of these transforms carry over to
 * later drawing.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.Map;

public final class SkullItemRenderer extends ItemInHandLayer
{
   private final float scaleZ;
   private final Map skullModels;
   private final float scaleX;
   private final float scaleY;

   public SkullItemRenderer(ItemModelSource modelSet, ContextHolder entityModelLoader)
   {
      // The short constructor uses a scale of 1 on every axis.
      this(modelSet, entityModelLoader, 1.0F, 1.0F, 1.0F);
   }

   public SkullItemRenderer(ItemModelSource modelSet, ContextHolder entityModelLoader, float scaleX, float scaleY, float scaleZ)
   {
      super(modelSet);
      this.scaleX = scaleX;
      this.scaleY = scaleY;
      this.scaleZ = scaleZ;
      this.skullModels = SkullRendering.createSkullModels(entityModelLoader);
   }

   /**
    * Moves down 0.25, turns 180 degrees about Y, then scales by 0.625 with Y and Z flipped; when
    * the flag is true it adds a 0.1875 shift in the scaled frame.
    */
   public static void applyHeadTransform(PoseStack poseStack, boolean isBaby)
   {
      float v = 0.625F;
      poseStack.translate(0.0D, -0.25D, 0.0D);
      poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F));
      poseStack.scale(0.625F, -0.625F, -0.625F);
      if (isBaby)
      {
         poseStack.translate(0.0D, 0.1875D, 0.0D);
      }

   }

   @Override
   public void renderItemModel(PoseStack poseStack, Renderable buffer, int packedLight, Entity entity, float rotX, float headYaw, float headPitch, float ageInTicks, float ageInTicks2, float bodyYaw)
   {
      // Arguments pass through by position, so the value named rotX here arrives as renderSkull's
      // ageInTicks, which then feeds the skull render.
      this.renderSkull(poseStack, buffer, packedLight, (LivingEntity) entity, rotX, headYaw, headPitch, ageInTicks, ageInTicks2, bodyYaw);
   }

   public void renderSkull(PoseStack poseStack, Renderable buffer, int packedLight, LivingEntity livingEntity, float ageInTicks, float headYaw, float headPitch, float rotX, float ageInTicks2, float bodyYaw)
   {
      ItemStack headArmor;
      // An empty head slot draws nothing and pushes no pose.
      if (!(headArmor = livingEntity.getItemBySlot(EquipmentSlot.HEAD)).isEmpty6())
      {
         Item item = headArmor.getItem();
         poseStack.pushPose();
         poseStack.scale(this.scaleX, this.scaleY, this.scaleZ);
         // True for villagers and zombie villagers; it lowers skulls by a further 0.0625 and is
         // passed as the flag to applyHeadTransform for other items.
         boolean flag = livingEntity instanceof VillagerEntity || livingEntity instanceof ZombieVillager;
         // Baby entities other than VillagerEntity are shrunk to 0.7 and shifted before the head
         // part's transform is applied.
         if (livingEntity.isBaby() && !(livingEntity instanceof VillagerEntity))
         {
            ageInTicks2 = 2.0F;
            bodyYaw = 1.4F;
            poseStack.translate(0.0D, 0.03125D, 0.0D);
            poseStack.scale(0.7F, 0.7F, 0.7F);
            poseStack.translate(0.0D, 1.0D, 0.0D);
         }

         ((HeadedModel) this.getModel()).getHeadPart().applyTransform(poseStack);
         // Block items whose block is an AbstractEntityBlock are drawn as skull blocks, scaled
         // 1.1875 with Y and Z flipped and centered by the -0.5 offsets.
         if (item instanceof BlockItem && ((BlockItem) item).getBlock() instanceof AbstractEntityBlock)
         {
            ageInTicks2 = 1.1875F;
            poseStack.scale(1.1875F, -1.1875F, -1.1875F);
            if (flag)
            {
               poseStack.translate(0.0D, 0.0625D, 0.0D);
            }

            GameProfile gameprofile = null;
            CompoundTag compoundnbt;
            // NBT tag type 10 is a compound, so a SkullOwner stored as any other type leaves the
            // profile null.
            if (headArmor.hasTag() && (compoundnbt = headArmor.getTag()).hasTagType("SkullOwner", 10))
            {
               gameprofile = NbtUtils.readGameProfile(compoundnbt.getCompound("SkullOwner"));
            }

            poseStack.translate(-0.5D, 0.0D, -0.5D);
            HeadType skull2 = ((AbstractEntityBlock) ((BlockItem) item).getBlock()).getEntityType();
            // The skull model and render type both come from the block's entity type; the render
            // type also takes the owner profile, which may be null.
            AbstractPoseModel skullModel = (AbstractPoseModel) this.skullModels.get(skull2);
            BlockRenderType renderType = SkullRendering.getRenderType(skull2, gameprofile);
            SkullRendering.render((Direction3) null, 180.0F, ageInTicks, poseStack, buffer, packedLight, skullModel, renderType);
         } else if (item instanceof ArmorItem && ((ArmorItem) item).getEquipmentSlot2() == EquipmentSlot.HEAD)
         {
            ;
         } else
         {
            // Any other head item is drawn as an item in the HEAD display context after the
            // standard head transform.
            applyHeadTransform(poseStack, flag);
            Minecraft.getInstance().getItemRenderer().renderItem(livingEntity, headArmor, ItemDisplayContext.HEAD, false, poseStack, buffer, packedLight);
         }

         poseStack.popPose();
      }

   }
}
