/*
 * Renders an end gateway as the portal surface plus, while its block entity is active or charging,
 * a beam drawn through BeaconBeamRenderer. Both renderPortal and renderItem route into renderBeam,
 * which always finishes by drawing the portal through the parent class.
 */
package com.prisavo.client;

public final class EndGatewayRenderer extends EndPortalRenderer {
	   private static final ResourceLocation beamTexture = new ResourceLocation("textures/entity/end_gateway_beam.png");

	   @Override
	   public BlockRenderType getLightmap() {
	      return BlockRenderType.getEndGateway();
	   }

	   @Override
		public void renderPortal(YAxisMatcher functionalBlockEntity, float partialTicks, PoseStack stack, Renderable source,
				int packedLight, int packedOverlay) {
	        renderBeam((ConfigurableBlockEntity) functionalBlockEntity, partialTicks, stack, source, packedLight, packedOverlay);
			
		}

	@Override
	public float getTopOffset() {
		return 0;
	}

	@Override
	public int getMaxStackSize() {
		return 256;
	}

	public EndGatewayRenderer(RecipeBundle context) {
		super(context);
	}

	   @Override
		public void renderItem(BlockEntity functionalBlockEntity, float partialTicks, PoseStack stack, Renderable source,
				int packedLight, int packedOverlay) {
	        renderBeam((ConfigurableBlockEntity) functionalBlockEntity, partialTicks, stack, source, packedLight, packedOverlay);
	   }

		@Override
		public float getBottomOffset() {
			return 1;
		}

		 public void renderBeam(ConfigurableBlockEntity functionalBlockEntity, float partial, PoseStack stack, Renderable source, int packedLight, int packedOverlay) {
		        if (functionalBlockEntity.isActive() || functionalBlockEntity.isCharging()) {
		            float progress = functionalBlockEntity.isActive()
		                ? functionalBlockEntity.getActiveProgress(partial)
		                : functionalBlockEntity.getCooldownProgress(partial);
		            double maxHeight = functionalBlockEntity.isActive()
		                ? functionalBlockEntity.getLevel().getMaxHeightLimit()
		                : 50.0;
		            // scale is fastSinUnwrapped of progress times π, so the beam grows and shrinks
		            // over one cycle. Example: a charging gateway at progress 0.5 gets scale 1 and
		            // beamHeight 50, drawn from y -50 over 100 blocks in purple.
		            float scale = MathUtils.fastSinUnwrapped(progress * (float) Math.PI);
		            int beamHeight = MathUtils.floorToInt(scale * maxHeight);
		            float[] color = functionalBlockEntity.isActive() ? DyeColor.MAGENTA.getColorComponents() : DyeColor.PURPLE.getColorComponents();
		            long seed = functionalBlockEntity.getLevel().getSeed();
		            BeaconBeamRenderer.renderBeamSegment(stack, source, beamTexture, partial, scale, seed, -beamHeight, beamHeight * 2, color, 0.15F, 0.175F);

		        }
		        // Calls super.renderPortal, not this.renderPortal, whose override here would
		        // re-enter renderBeam without end.
		        super.renderPortal(functionalBlockEntity, partial, stack, source, packedLight, packedOverlay);
		    }
		}
