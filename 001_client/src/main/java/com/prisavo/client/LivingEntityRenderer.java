/*
 * Draws a living entity's model each frame, with its pose, rotations, overlay tint and a stack of
 * item layers. render casts the entity and passes it to renderEntity. renderEntity fills the
 * model's per-frame fields and interpolates head and body yaw. Inside one pushPose/popPose pair it
 * then applies applyRotations and prepareTransform, draws the model with the type chosen by
 * getRenderLayer and runs the layers in list order. Subclasses change the result through
 * overridable hooks such as isFlipped, getBodyYaw, getWhiteOverlayProgress and
 * getDeathRotationAngle. The public float fields keep the last frame's animation values and are
 * written only while ShaderState reports active.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class LivingEntityRenderer extends AbstractMobRenderer implements ItemModelSource {

   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Read once, when the class loads, from a JVM system property. When it is true, renderEntity
    * sets attackAnim to 1 on every entity it draws, before any animation values are read.
    */
   private static final boolean animateModelLiving = Boolean.getBoolean("animate.model.living");
   private static final float MOVE_THRESHOLD = 0.1F;
   public ModelPartState model;
   public float bodyYaw;
   public float swingProgress;
   public float ageInTicks;
   public float headYawDelta;
   public float headBobAmount;
   public float partialTicks;
   /**
    * These layers are drawn after the main model, in insertion order. renderEntity casts each
    * element to ItemInHandLayer, which matches the type that addLayer accepts.
    */
   public final List layers = Lists.newArrayList();

   /**
    * Returns the live list itself, so anything a caller adds or removes changes what the next
    * frame draws.
    */
   public List getLayers() {
      return layers;
   }

   @Override
   public void render(Entity entity, float entityYaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight) {
      this.renderEntity((LivingEntity) entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
   }

   public final boolean addLayer(ItemInHandLayer layer) {
      return this.layers.add(layer);
   }

   public LivingEntityRenderer(RenderBundle context, ModelPartState model, float shadowRadius) {
      super(context);
      this.model = model;
      // shadowRadius is stored in the inherited shadowRadius field.
      this.shadowRadius = shadowRadius;
   }

   public boolean isFlipped(LivingEntity livingEntity) {
      return livingEntity.isFullyFrozen();
   }

   public float getDeathRotationAngle(LivingEntity livingEntity) {
      return 90.0F;
   }

   public boolean isNotSneaking(LivingEntity livingEntity) {
      return !livingEntity.isSneaking();
   }

   public float getBodyYaw(LivingEntity livingEntity, float partialTicks) {
      // Returns walkPos advanced by the partial tick; for example, walkPos 10 and partialTicks
      // 0.25 give 10.25. renderEntity passes this value to applyRotations, to model.render and to
      // every layer.
      return livingEntity.walkPos + partialTicks;
   }

   public float getWhiteOverlayProgress(LivingEntity livingEntity, float partialTicks) {
      return 0.0F;
   }

   public float getSwingAmount(LivingEntity livingEntity, float partialTicks) {
      return livingEntity.getAttackAnim(partialTicks);
   }

   public void prepareTransform(LivingEntity entityToRender, PoseStack matrixStack, float partialTicks) {
   }

   public static int getOverlayCoords(LivingEntity livingEntity, float uAmount) {
      // The first half of the packed value comes from uAmount through brightnessToLight. The
      // second half comes from getBlockLightFor, which is called with true while hurtTime or
      // deathTime is positive. renderEntity passes its white-overlay progress as uAmount.
      return DynamicLightTexture.packLight(DynamicLightTexture.brightnessToLight(uAmount), DynamicLightTexture.getBlockLightFor(livingEntity.hurtTime > 0 || livingEntity.deathTime > 0));
   }

   @Nullable
   public BlockRenderType getRenderLayer(LivingEntity entity, boolean visible, boolean removeTransparency, boolean glow) {
      // A non-null getTexture() replaces the location from createModel. The checks then run in
      // priority order: translucent first, then the visible model type, then the outline if
      // glowing. Returning null makes renderEntity skip drawing the base model.
      ResourceLocation resourceLocation = this.createModel(entity);

      if (this.getTexture() != null) {
         resourceLocation = this.getTexture();
      }

      if (removeTransparency) {
         return BlockRenderType.getItemEntityTranslucentCull(resourceLocation);
      } else if (visible) {
         return this.model.getModel(resourceLocation);
      } else {
         // When only glowing, the outline layer is used.
         return glow ? BlockRenderType.getOutline(resourceLocation) : null;
      }
   }

   @Override
   public boolean isFullyVisible(Entity entity) {
      return this.isVisibleTo((LivingEntity) entity);
   }

   public boolean isVisibleTo(LivingEntity livingEntity) {
      // The squared distance is compared with the square of the limit. A discrete entity returns
      // false from 32 blocks away (1024 squared) and any other entity from 64 blocks (4096),
      // before any team rule is checked.
      double distanceSq = dispatcher.getDistanceToCameraSq(livingEntity);
      float maxDistance = livingEntity.isDiscrete() ? 32.0F : 64.0F;
      if (distanceSq >= maxDistance * maxDistance) {
         return false;
      } else {
         Minecraft minecraft = Minecraft.getInstance();
         AbstractClientPlayer player = minecraft.player;
         boolean hiddenFromPlayer = !livingEntity.canSee(player);
         // The local player's own entity skips the team rules and falls through to the final
         // spectator-outline check.
         if (livingEntity != player) {
            Team team = livingEntity.getTeam();
            Team playerTeam = player.getTeam();
            if (team != null) {
               TeamVisibility visibility = team.getEnd();
               switch (visibility) {
                  case ALWAYS:
                     return hiddenFromPlayer;
                  case HIDE_FOR_OTHER_TEAMS:
                     // With no player team, the result is just hiddenFromPlayer. Otherwise both
                     // teams must match, and either isDone() or hiddenFromPlayer must hold.
                     return playerTeam == null ? hiddenFromPlayer : team.isSameAs(playerTeam) && (team.isDone() || hiddenFromPlayer);
                  case HIDE_FOR_OWN_TEAM:
                     return playerTeam == null ? hiddenFromPlayer : !team.isSameAs(playerTeam) && hiddenFromPlayer;
                  case NEVER:
                     return false;
                  default:
                     return true;
               }
            }
         }

         return Minecraft.isSpectatorOutlineEnabled() && livingEntity != minecraft.getCameraEntity() && hiddenFromPlayer && !livingEntity.isInvisible();
      }
   }

   /**
    * Maps a bed direction to the Y rotation of the sleeping pose. WEST, and any value not listed,
    * gives 0.
    */
   private static float getSideRotation(Direction3 facing) {
      switch (facing) {
         case EAST:
            return 180.0F;
         case SOUTH:
            return 90.0F;
         case WEST:
         default:
            return 0.0F;
         case NORTH:
            return 270.0F;
      }
   }

   public void renderEntity(LivingEntity livingEntity, float entityYaw, float partialTicks, PoseStack poseStack, Renderable bufferSource, int packedLight) {
      // A registered render hook can take over the whole render. When hasMethod() is true and
      // invokeMethod returns true, nothing below runs, including super.render and the post hook.
      if (!HookRegistry.renderHook.hasMethod() || !ClientEnv.invokeMethod(livingEntity, HookRegistry.renderHook, this, partialTicks, poseStack, bufferSource, packedLight)) {
         if (animateModelLiving) {
            livingEntity.attackAnim = 1.0F;
         }

         // Every transform below stays between this push and the popPose near the end. That way
         // super.render gets the caller's pose unchanged.
         poseStack.pushPose();
         this.model.scale = this.getSwingAmount(livingEntity, partialTicks);
         this.model.visible = livingEntity.isVisible();

         // When the vehicle hook is present, the model stays visible only while the entity rides a
         // vehicle that ClientEnv.matches accepts.
         if (HookRegistry.vehicleHook.isPresent()) {
            this.model.visible = livingEntity.isVisible() && livingEntity.getVehicle() != null && ClientEnv.matches(livingEntity.getVehicle(), HookRegistry.vehicleHook);
         }

         this.model.mirrored = livingEntity.isCrouching();
         this.model.young = livingEntity.isBaby();
         this.model.riding = livingEntity.isPassenger();
         this.model.attackTime = livingEntity.getAttackAnim(partialTicks);
         float headYaw = MathUtils.lerpAngle(partialTicks, livingEntity.yHeadRotO, livingEntity.yHeadRot);
         float bodyRot = MathUtils.lerpAngle(partialTicks, livingEntity.yBodyRotO, livingEntity.yBodyRot);
         float netHeadYaw = bodyRot - headYaw;
         // When riding a living vehicle, the gap between this body's yaw and the vehicle's head
         // yaw is wrapped and clamped to the range -85 to 85. Beyond 50 degrees (2500 squared),
         // 20% of the gap is added back. For example, a gap of 60 gives headYaw = bodyRot - 60 +
         // 12, so netHeadYaw is 48.
         if (this.model.visible && livingEntity.getVehicle() instanceof LivingEntity) {
            LivingEntity vehicle = (LivingEntity) livingEntity.getVehicle();
            float yawDifference = bodyRot - MathUtils.lerpAngle(partialTicks, vehicle.yHeadRotO, vehicle.yHeadRot);
            yawDifference = MathUtils.wrapDegreesFloat(yawDifference);
            if (yawDifference < -85.0F) {
               yawDifference = -85.0F;
            }

            if (yawDifference >= 85.0F) {
               yawDifference = 85.0F;
            }

            headYaw = bodyRot - yawDifference;
            if (yawDifference * yawDifference > 2500.0F) {
               headYaw += yawDifference * 0.2F;
            }

            netHeadYaw = bodyRot - headYaw;
         }

         float headPitch = MathUtils.lerpFloat(partialTicks, livingEntity.xRotO, livingEntity.getXRot());

         if (livingEntity.getPose() == EntityPose.SLEEPING) {
            Direction3 bedDirection = livingEntity.getBedDirection();
            // A sleeping entity is moved against its bed direction by its standing eye height
            // minus 0.1.
            if (bedDirection != null) {
               float eyeOffset = livingEntity.getEyeHeight(EntityPose.STANDING) - 0.1F;
               poseStack.translate((-bedDirection.getStepX() * eyeOffset), 0.0, (-bedDirection.getStepZ() * eyeOffset));
            }
         }

         float bodyYaw = this.getBodyYaw(livingEntity, partialTicks);
         this.applyRotations(livingEntity, poseStack, bodyYaw, headYaw, partialTicks);
         // X and Y are negated before prepareTransform and the -1.501 Y offset, so both of those
         // act in the flipped space.
         poseStack.scale(-1.0F, -1.0F, 1.0F);
         this.prepareTransform(livingEntity, poseStack, partialTicks);
         poseStack.translate(0.0, -1.5010000467300415, 0.0);
         float swingAmount = 0.0F;
         float limbSwing = 0.0F;
         // Limb values stay 0 unless the entity is not isVisible() and is alive. For example,
         // walkPosition 5, attackAnim 0.4 and partialTicks 0.5 give limbSwing 4.8, which becomes
         // 14.4 when crouching. swingAmount is capped at 1.
         if (!livingEntity.isVisible() && livingEntity.isAlive()) {
            swingAmount = MathUtils.lerpFloat(partialTicks, livingEntity.walkSpeedOld, livingEntity.attackAnim);
            limbSwing = livingEntity.walkPosition - livingEntity.attackAnim * (1.0F - partialTicks);
            if (livingEntity.isCrouching()) {
               limbSwing *= 3.0F;
            }

            if (swingAmount > 1.0F) {
               swingAmount = 1.0F;
            }
         }

         this.model.setupAnim(livingEntity, limbSwing, swingAmount, partialTicks);
         this.model.render(livingEntity, limbSwing, swingAmount, bodyYaw, netHeadYaw, headPitch);
         if (ShaderState.isActive()) {
            this.headBobAmount = limbSwing;
            this.swingProgress = swingAmount;
            this.bodyYaw = bodyYaw;
            this.headYawDelta = netHeadYaw;
            this.ageInTicks = headPitch;
            this.partialTicks = partialTicks;
         }

         boolean optifineLoaded = ClientState.isOptiFineLoaded();
         Minecraft minecraft = Minecraft.getInstance();
         boolean notSneaking = this.isNotSneaking(livingEntity);
         // The model is drawn at alpha 0.15 instead of 1 only when isNotSneaking is false and the
         // entity cannot see the local player.
         boolean translucent = !notSneaking && !livingEntity.canSee(minecraft.player);
         BlockRenderType renderType = this.getRenderLayer(livingEntity, notSneaking, translucent, minecraft.shouldEntityAppearGlowing(livingEntity));
         if (renderType != null) {
            BufferBuilder buffer = bufferSource.resolve(renderType);
            float overlayProgress = this.getWhiteOverlayProgress(livingEntity, partialTicks);
            // When the client-state flag is set, the tint is red at alpha 0.3 while the entity is
            // hurt or dying. A positive white-overlay progress then overrides it with a grey at
            // alpha 0.5.
            if (optifineLoaded) {
               if (livingEntity.hurtTime > 0 || livingEntity.deathTime > 0) {
                  DebugLabels.setColor(1.0F, 0.0F, 0.0F, 0.3F);
               }

               if (overlayProgress > 0.0F) {
                  DebugLabels.setColor(overlayProgress, overlayProgress, overlayProgress, 0.5F);
               }
            }

            int overlay = getOverlayCoords(livingEntity, overlayProgress);
            this.model.renderInto(poseStack, buffer, packedLight, overlay, 1.0F, 1.0F, 1.0F, translucent ? 0.15F : 1.0F);
         }

         if (!livingEntity.isSpectator()) {
            ItemInHandLayer layer;
            // The loop's update clause calls renderItemModel after each assignment, so every layer
            // draws with the same animation values as the model. Spectators get no layers.
            for (Iterator iterator = this.layers.iterator(); iterator.hasNext(); layer.renderItemModel(poseStack, bufferSource, packedLight, livingEntity, limbSwing, swingAmount, partialTicks, bodyYaw, netHeadYaw, headPitch)) {
               layer = (ItemInHandLayer) iterator.next();
            }
         }

         // Resets the tint to all zeros so the hurt or overlay colour does not carry into later
         // draws.
         if (ClientState.isOptiFineLoaded()) {
            DebugLabels.setColor(0.0F, 0.0F, 0.0F, 0.0F);
         }

         poseStack.popPose();
         // The parent render runs after popPose, so it does not see the model rotations or
         // scaling.
         super.render(livingEntity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
         if (HookRegistry.postHook.hasMethod()) {
            ClientEnv.invokeMethod(livingEntity, HookRegistry.postHook, this, partialTicks, poseStack, bufferSource, packedLight);
         }
      }
   }

   public void applyRotations(LivingEntity livingEntity, PoseStack poseStack, float bodyYaw, float headYaw, float partialTicks) {
      if (this.isFlipped(livingEntity)) {
         // A flipped entity gets a yaw wobble of cos(walkPos * 3.25) * 0.4π, which is at most
         // about 1.26 either way.
         headYaw += (float) (Math.cos(livingEntity.walkPos * 3.25) * 3.141592653589793 * 0.4000000059604645);
      }

      EntityPose pose = livingEntity.getPose();
      if (pose != EntityPose.SLEEPING) {
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(180.0F - headYaw));
      }

      if (livingEntity.deathTime > 0) {
         // Death progress rises as the square root of elapsed ticks. For example, deathTime 5 with
         // partialTicks 0 gives 4/20 * 1.6 = 0.32, whose root is about 0.566, or about 51 of the
         // default 90 degrees. It reaches 1 once deathTime plus partialTicks is 13.5.
         float deathProgress = (livingEntity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
         deathProgress = MathUtils.sqrtFloat(deathProgress);
         if (deathProgress > 1.0F) {
            deathProgress = 1.0F;
         }

         poseStack.mulPose(Vector3f.UNIT_Z.asSegment(deathProgress * this.getDeathRotationAngle(livingEntity)));
      } else if (livingEntity.isAutoSpinAttack()) {
         poseStack.mulPose(Vector3f.UNIT_X.asSegment(-90.0F - livingEntity.getXRot()));
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment((livingEntity.walkPos + partialTicks) * -75.0F));
      } else if (pose == EntityPose.SLEEPING) {
         Direction3 bedDirection = livingEntity.getBedDirection();
         // Without a bed direction, the sleeping pose falls back to headYaw. The three rotations
         // then lay the model on its side and turn it along the bed.
         float rotation = bedDirection != null ? getSideRotation(bedDirection) : headYaw;
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(rotation));
         poseStack.mulPose(Vector3f.UNIT_Z.asSegment(this.getDeathRotationAngle(livingEntity)));
         poseStack.mulPose(Vector3f.UNIT_Y.asSegment(270.0F));
      } else if (livingEntity.hasCustomName() || livingEntity instanceof Player) {
         // Formatting codes are removed before the name is compared. For a player, the upside-down
         // flip also requires the CAPE model part to be shown. The model is lifted by its box
         // height plus 0.1, then turned 180 degrees about Z.
         String string = ChatColor.stripFormatting(livingEntity.getName().getString());
         if (("Topsyturvy".equals(string) || "Headstand".equals(string)) && (
            !(livingEntity instanceof Player)
               || ((Player) livingEntity).hasPlayerModelPart(PlayerModelPart.CAPE)
         )) {
            poseStack.translate(0.0, (livingEntity.getBbHeight() + 0.1F), 0.0);
            poseStack.mulPose(Vector3f.UNIT_Z.asSegment(180.0F));
         }
      }

   }

   @Override
   public ModelPartState getRenderer() {
      return this.model;
   }
}
