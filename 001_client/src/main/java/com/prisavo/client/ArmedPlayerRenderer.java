/*
 * Renders a player entity: the constructor builds a player model in slim or regular arm form and
 * stacks armor, held-item, cape, elytra and other layers on top of it. Each frame, the overridden
 * entry points cast the entity to AbstractClientPlayer and forward to player-specific methods.
 * setupAnim refreshes part visibility and arm poses through updateModelLayers before the parent
 * draws the body. applyUseRotations tilts the whole body while an item is used or an attack
 * animation runs, and renderLabel stacks a scoreboard line above the name tag. renderRightArm and
 * renderLeftArm draw one arm alone in a neutral pose.
 */
package com.prisavo.client;

public final class ArmedPlayerRenderer extends LivingEntityRenderer {
	/**
	 * Draws the model's right arm and right sleeve through renderArm; the model field is cast to
	 * PlayerModel2, the type the constructor builds.
	 */
	public void renderRightArm(PoseStack poseStack, Renderable buffers, int light, AbstractClientPlayer player) {
		renderArm(poseStack, buffers, light, player, ((PlayerModel2)model).rightArm, ((PlayerModel2)model).rightSleeve);
	}

	public void renderLabel(AbstractClientPlayer player, TextNode label, PoseStack poseStack, Renderable buffers, int light) {
		double distance = dispatcher.getDistanceToCamera(player);
		poseStack.pushPose();
		Scoreboard scoreboard;
		PayloadSource objective;
		// The score line is drawn only when the camera distance is below 100 and scoreboard slot 2
		// holds an objective; otherwise only the label is drawn.
		if (distance < 100.0 && (objective = (scoreboard = player.getScoreboard()).getObjectiveInSlot(2)) != null) {
			Score score = scoreboard.getOrCreateScore(player.getScoreboardName(), objective);
			super.renderShadow(player, new PlainTextComponent(Integer.toString(score.getScore())).addText(" ").append(objective.getDisplayName()), poseStack, buffers, light);
			// Shifts the pose by 9 × 1.15 × 0.025 = 0.25875 on Y so that the label drawn next does
			// not overlap the score line.
			poseStack.translate(0.0, 9.0f * 1.15f * 0.025f, 0.0);
		}

		super.renderShadow(player, label, poseStack, buffers, light);
		// popPose undoes both the push and the Y shift, so the caller's pose stack is left as it
		// was.
		poseStack.popPose();
	}

	public ArmedPlayerRenderer(RenderBundle context, boolean slim) {
		// The slim flag picks slim-arm model parts for both the body model and the armor models.
		super(context, new PlayerModel2(context.getModel(slim ? ModelPart.SLIM_ARM : ModelPart.ARM), slim), 0.5f);
		addLayer(new ArmorLayer(this, new BipedModel(context.getModel(slim ? ModelPart.SLIM_INNER_ARMOR : ModelPart.INNER_ARMOR)), new BipedModel(context.getModel(slim ? ModelPart.SLIM_OUTER_ARMOR : ModelPart.OUTER_ARMOR))));
		addLayer(new DualItemInHandLayer(this));
		addLayer(new ProjectileRenderer(context, this));
		addLayer(new PlayerEarsLayer(this));
		addLayer(new CapeLayer(this));
		addLayer(new SkullItemRenderer(this, context.getModelSet()));
		addLayer(new ElytraLayerRenderer(this, context.getModelSet()));
		addLayer(new DualHandRenderer(this, context.getModelSet()));
		addLayer(new SpinAttackLayer(this, context.getModelSet()));
		addLayer(new BeeStingerRenderer(this));
	}

	/**
	 * Puts the model in a neutral state and draws one arm with its sleeve. updateModelLayers runs
	 * first because it sets crouching and the arm poses; the following lines then force swimming,
	 * crouching and attack time to zero before applyAnimations. X rotation is zeroed on each part
	 * just before it is drawn, the arm with a solid render type and the sleeve with a translucent
	 * one, both from the player's skin.
	 */
	private void renderArm(PoseStack poseStack, Renderable buffers, int light, AbstractClientPlayer player, PartModel arm, PartModel sleeve) {
		PlayerModel2 playerModel = (PlayerModel2)getRenderer();
		updateModelLayers(player);
		playerModel.swimAmount = 0.0f;
		playerModel.crouching = false;
		playerModel.attackTime = 0.0f;
		playerModel.applyAnimations(player, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		arm.rotateAngleX = 0.0f;
		arm.render(poseStack, buffers.resolve(BlockRenderType.entitySolid(player.getSkinLocation())), light, DynamicLightTexture.DEFAULT_LIGHT);
		sleeve.rotateAngleX = 0.0f;
		sleeve.render(poseStack, buffers.resolve(BlockRenderType.getEntityTranslucentDefault(player.getSkinLocation())), light, DynamicLightTexture.DEFAULT_LIGHT);
	}

	@Override
	public void applyRotations(LivingEntity entity, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTicks) {
		// The cast means a non-player entity throws ClassCastException here, and the same holds
		// for the other overrides.
		applyUseRotations((AbstractClientPlayer) entity, poseStack, ageInTicks, bodyYaw, partialTicks);
	}

	@Override
	public void prepareTransform(LivingEntity entity, PoseStack poseStack, float partialTicks) {
		scaleForArm((AbstractClientPlayer) entity, poseStack, partialTicks);
	}

	public Vector3 getArmOffset(AbstractClientPlayer player, float partialTicks) {
		// Crouching players get a fixed offset of -0.125 on Y; all others use the parent's offset.
		return player.isCrouching() ? new Vector3(0.0, -0.125, 0.0) : super.getRenderType(player, partialTicks);
	}

	@Override
	public ResourceLocation createModel(Entity entity) {
		return getPlayer((AbstractClientPlayer) entity);
	}

	@Override
	public void renderShadow(Entity entity, TextNode label, PoseStack poseStack, Renderable buffers, int light) {
		renderLabel((AbstractClientPlayer) entity, label, poseStack, buffers, light);
	}

	public ResourceLocation getPlayer(AbstractClientPlayer player) {
		return player.getSkinLocation();
	}

	@Override
	public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable buffers, int light) {
		setupAnim((AbstractClientPlayer) entity, yaw, partialTicks, poseStack, buffers, light);
	}

	@Override
	public Vector3 getRenderType(Entity entity, float partialTicks) {
		return getArmOffset((AbstractClientPlayer) entity, partialTicks);
	}

	/**
	 * Visibility and arm poses are updated before the parent renders, so each frame uses the
	 * player's current settings and held items.
	 */
	public void setupAnim(AbstractClientPlayer player, float yaw, float partialTicks, PoseStack poseStack, Renderable buffers, int light) {
		updateModelLayers(player);
		super.renderEntity(player, yaw, partialTicks, poseStack, buffers, light);
	}

	public void renderLeftArm(PoseStack poseStack, Renderable buffers, int light, AbstractClientPlayer player) {
		renderArm(poseStack, buffers, light, player, ((PlayerModel2)model).leftArm, ((PlayerModel2)model).leftSleeve);
	}

	/**
	 * Picks the pose for one hand. An empty hand gives EMPTY. While this hand is using an item
	 * with time left, the use animation maps to BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE
	 * or SPYGLASS. A charged crossbow held while not swinging gives CROSSBOW_HOLD, and anything
	 * else falls through to ITEM.
	 */
	private static ArmPose getArmPose(AbstractClientPlayer player, HandSlot hand) {
		ItemStack stack;
		if ((stack = player.getItemInHand(hand)).isEmpty6()) {
			return ArmPose.EMPTY;
		}
		if (player.getUsedItemHand() == hand && player.getUseItemRemainingTicks() > 0) {
			UseAnimation animation;
			if ((animation = stack.getUseAnimation()) == UseAnimation.BLOCK) {
				return ArmPose.BLOCK;
			}
			if (animation == UseAnimation.BOW) {
				return ArmPose.BOW_AND_ARROW;
			}
			if (animation == UseAnimation.SPEAR) {
				return ArmPose.THROW_SPEAR;
			}
			if (animation == UseAnimation.CROSSBOW && hand == player.getUsedItemHand()) {
				return ArmPose.CROSSBOW_CHARGE;
			}
			if (animation == UseAnimation.SPYGLASS) {
				return ArmPose.SPYGLASS;
			}
		} else if (!player.swinging && stack.isItem(ItemRegistry.CROSSBOW) && CrossbowItem2.isCharged(stack)) {
			return ArmPose.CROSSBOW_HOLD;
		}
		return ArmPose.ITEM;
	}

	@Override
	public void renderEntity(LivingEntity entity, float yaw, float partialTicks, PoseStack poseStack, Renderable buffers, int light) {
		setupAnim((AbstractClientPlayer) entity, yaw, partialTicks, poseStack, buffers, light);
	}

	public void applyUseRotations(AbstractClientPlayer player, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTicks) {
		float attackAnim = player.getAttackAnim(partialTicks);
		if (player.isUsingItem()) {
			super.applyRotations(player, poseStack, ageInTicks, bodyYaw, partialTicks);
			float useTicks = (float)player.getTicksUsingItem() + partialTicks;
			// The progress value grows with the square of the use time. Example: 5 ticks gives
			// 25/100 = 0.25, and from 10 ticks on it clamps to 1.
			float progress = MathUtils.clampFloat(useTicks * useTicks / 100.0f, 0.0f, 1.0f);
			if (!player.isAutoSpinAttack()) {
				// The X rotation scales with progress up to -90 minus the pitch; it is skipped
				// during an auto spin attack.
				poseStack.mulPose(Vector3f.UNIT_X.asSegment(progress * (-90.0f - player.getXRot())));
			}
			Vector3 view = player.getViewVector(partialTicks);
			Vector3 motion = player.getDeltaMovement();
			double motionLengthSq = motion.lengthSquaredXZ();
			double viewLengthSq = view.lengthSquaredXZ();
			// Both horizontal lengths must be positive, since the cosine below divides by the
			// square root of their product.
			if (motionLengthSq > 0.0 && viewLengthSq > 0.0) {
				// signed horizontal angle between movement and view direction
				double cosine = (motion.x * view.x + motion.z * view.z) / Math.sqrt(motionLengthSq * viewLengthSq);
				double cross = motion.x * view.z - motion.z * view.x;
				// acos gives the unsigned angle between movement and view, and the sign of the
				// cross product picks the side to turn about Y.
				poseStack.mulPose(Vector3f.UNIT_Y.asRay((float) (Math.signum(cross) * Math.acos(cosine))));
			}
		} else if (attackAnim > 0.0f) {
			super.applyRotations(player, poseStack, ageInTicks, bodyYaw, partialTicks);
			// With a right main arm the target is -90 minus the pitch, otherwise a flat -90. The
			// lerp by attackAnim moves from 0 toward it; for example, attackAnim 0.5 with pitch 0
			// gives -45.
			float targetAngle = player.getMainArm() == HandSide.RIGHT ? -90.0f - player.getXRot() : -90.0f;
			float angle = MathUtils.lerpFloat(attackAnim, 0.0f, targetAngle);
			poseStack.mulPose(Vector3f.UNIT_X.asSegment(angle));
			if (player.isSwimming()) {
				// While swimming, the pose is also shifted -1 on Y and about 0.3 on Z after the
				// rotation.
				poseStack.translate(0.0, -1.0, 0.30000001192092896);
			}
		} else {
			super.applyRotations(player, poseStack, ageInTicks, bodyYaw, partialTicks);
		}
	}

	private void updateModelLayers(AbstractClientPlayer player) {
		PlayerModel2 playerModel = (PlayerModel2)getRenderer();
		// Spectators show only the head and hat; other players show every part, after which the
		// hat, jacket, pants and sleeves follow the player's model-part settings.
		if (player.isSpectator()) {
			playerModel.setAllPartsVisible(false);
			playerModel.head.visible = true;
			playerModel.hat.visible = true;
		} else {
			playerModel.setAllPartsVisible(true);
			playerModel.hat.visible = player.hasPlayerModelPart(PlayerModelPart.HAT);
			playerModel.jacket.visible = player.hasPlayerModelPart(PlayerModelPart.JACKET);
			playerModel.leftPants.visible = player.hasPlayerModelPart(PlayerModelPart.LEFT_PANTS_LEG);
			playerModel.rightPants.visible = player.hasPlayerModelPart(PlayerModelPart.RIGHT_PANTS_LEG);
			playerModel.leftSleeve.visible = player.hasPlayerModelPart(PlayerModelPart.LEFT_SLEEVE);
			playerModel.rightSleeve.visible = player.hasPlayerModelPart(PlayerModelPart.RIGHT_SLEEVE);
			playerModel.crouching = player.isCrouching();
			ArmPose mainPose = ArmedPlayerRenderer.getArmPose(player, HandSlot.MAIN_HAND);
			ArmPose offPose = ArmedPlayerRenderer.getArmPose(player, HandSlot.OFF_HAND);
			// A two-handed main pose limits the off hand to EMPTY or ITEM, so the off hand gets no
			// use or crossbow pose of its own.
			if (mainPose.isTwoHanded()) {
				offPose = player.getOffhandItem().isEmpty6() ? ArmPose.EMPTY : ArmPose.ITEM;
			}
			// Poses are assigned by main arm side, so a left-handed player's main-hand pose goes
			// to the left arm.
			if (player.getMainArm() == HandSide.RIGHT) {
				playerModel.rightArmPose = mainPose;
				playerModel.leftArmPose = offPose;
			} else {
				playerModel.rightArmPose = offPose;
				playerModel.leftArmPose = mainPose;
			}
		}
	}

	/**
	 * Scales the whole model uniformly by 0.9375 before rendering.
	 */
	public void scaleForArm(AbstractClientPlayer player, PoseStack poseStack, float partialTicks) {
		float scale = 0.9375f;
		poseStack.scale(0.9375f, 0.9375f, 0.9375f);
	}
}
