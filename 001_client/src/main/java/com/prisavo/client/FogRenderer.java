/*
 * Computes the fog colour and fog distances for the camera and pushes them to RenderStateManager,
 * repeating them into DebugLabels behind a ClientState check. updateFogColor builds red, green and
 * blue from the fluid around the camera, sky and biome colours, weather, height, effects and an
 * optional event, and leaves them in shared static fields that applyColor later sends out.
 * setupFogDistances picks fog start and end with the same fluid and effect checks and records in
 * isFogFar whether a far-fog case was taken. The underwater colour fade keeps its state across
 * calls in lastTime, lastColor and currentColor.
 */
package com.prisavo.client;

public final class FogRenderer
{
	/**
	 * Output channels written by updateFogColor and read by applyColor; they keep their values
	 * between calls.
	 */
	public static float red;
	public static float green;
	public static float blue;
	public static final float TRANSITION_TIME = 5000.0F;
	private static final int WATER_FOG_DISTANCE = 192;
	/**
	 * -1 means no underwater fade is running; every non-water branch of updateFogColor resets it,
	 * so the next underwater frame starts from the current biome colour with no fade.
	 */
	private static long lastTime = -1L;
	/**
	 * lastColor is the biome sky colour the fade heads for, and currentColor is the packed RGB it
	 * starts from.
	 */
	private static int lastColor = -1;
	private static int currentColor = -1;
	/**
	 * Set only by the thick and default linear branches of setupFogDistances and cleared at the
	 * start of each call.
	 */
	public static boolean isFogFar = false;

	/**
	 * Sends the stored channels unchanged, so it should follow updateFogColor for the current
	 * frame.
	 */
	public static void applyColor()
	{
		RenderStateManager.setFogColorRgb(red, green, blue);
		if (ClientState.isOptiFineLoaded())
		{
			DebugLabels.setFogColor(red, green, blue);
		}
	}

	/**
	 * A fog start of Float.MAX_VALUE puts the fog beyond any visible distance; the mirrored calls
	 * also set density to 0.
	 */
	public static void resetFog()
	{
		RenderStateManager.setFogStart(Float.MAX_VALUE);
		if (ClientState.isOptiFineLoaded())
		{
			DebugLabels.setFogDensity(0.0F);
			DebugLabels.setFogMode(GlConstants.GL_EXP2);
			DebugLabels.setFogStart(1.7014117E38F);
			DebugLabels.setFogEnd(Float.MAX_VALUE);
		}
	}

	/**
	 * Same as setupFogDistances with partialTicks fixed at 0, which only reaches the density and
	 * render hooks.
	 */
	public static void setupFogDefault(final EntityCamera camera, final FogType fogType, final float renderDistance, final boolean farFog)
	{
		setupFogDistances(camera, fogType, renderDistance, farFog, 0.0F);
	}

	public static void updateFogColor(final EntityCamera activeRenderInfo, final float partialTicks, final ClientLevel clientWorld, final int renderDistance, final float bossColorModifier)
	{
		final HazardType fluidState = activeRenderInfo.getFluidInCamera();
		final Entity entity = activeRenderInfo.getEntity();
		if (fluidState == HazardType.WATER)
		{
			// Underwater, the fog fades over 5000 ms between two packed RGB colours taken from the
			// biome sky colour at the camera.
			final long i = Util.getMillis();
			final int j = clientWorld.getBiome(new BlockPos(activeRenderInfo.getPosition())).getSkyColor();
			// On the first underwater frame both endpoints are the current biome colour, so
			// nothing fades.
			if (lastTime < 0L)
			{
				lastColor = j;
				currentColor = j;
				lastTime = i;
			}
			final int k = lastColor >> 16 & 0xFF;
			final int l = lastColor >> 8 & 0xFF;
			final int i2 = lastColor & 0xFF;
			final int j2 = currentColor >> 16 & 0xFF;
			final int k2 = currentColor >> 8 & 0xFF;
			final int l2 = currentColor & 0xFF;
			// Fraction of the 5000 ms elapsed, clamped to 0..1; 2500 ms after the last restart
			// gives 0.5, and anything past 5000 ms stays at 1.
			final float f3 = MathUtils.clampFloat((i - lastTime) / 5000.0F, 0.0F, 1.0F);
			final float f4 = MathUtils.lerpFloat(f3, j2, k);
			final float f5 = MathUtils.lerpFloat(f3, k2, l);
			final float f6 = MathUtils.lerpFloat(f3, l2, i2);
			red = f4 / 255.0F;
			green = f5 / 255.0F;
			blue = f6 / 255.0F;
			// When the biome colour changes, the blend reached so far becomes the new start, the
			// new colour the target, and the timer restarts, so the colour never jumps.
			if (lastColor != j)
			{
				lastColor = j;
				currentColor = MathUtils.floorFloatToInt(f4) << 16 | MathUtils.floorFloatToInt(f5) << 8 | MathUtils.floorFloatToInt(f6);
				lastTime = i;
			}
		}
		else if (fluidState == HazardType.LAVA)
		{
			red = 0.6F;
			green = 0.1F;
			blue = 0.0F;
			// Leaving water drops the fade state so re-entering starts fresh.
			lastTime = -1L;
		}
		else if (fluidState == HazardType.POWDER_SNOW)
		{
			red = 0.623F;
			green = 0.734F;
			blue = 0.785F;
			lastTime = -1L;
			RenderStateManager.setDepthRange(red, green, blue, 0.0F);
		}
		else
		{
			// Weight that later pulls the fog toward the sky colour: renderDistance 32 gives 1 - 1
			// = 0, renderDistance 0 gives 1 - 0.25^0.25, about 0.29.
			final float f7 = 1.0F - (float)Math.pow(0.25F + 0.75F * renderDistance / 32.0F, 0.25);
			final Vector3 vector3d1 = clientWorld.getSkyColor(activeRenderInfo.getPosition(), partialTicks);
			final Vector3 vector3d = CustomColors.adjustSkyColor(vector3d1, clientWorld, activeRenderInfo.getEntity(), partialTicks);
			final float f8 = (float)vector3d.x;
			final float f9 = (float)vector3d.y;
			final float f10 = (float)vector3d.z;
			// Daylight factor for the biome fog transform: time of day 0 gives 1*2 + 0.5 = 2.5,
			// clamped to 1; 0.25 gives 0.5; 0.5 gives -1.5, clamped to 0.
			final float f11 = MathUtils.clampFloat(MathUtils.fastCos(clientWorld.getTimeOfDay(partialTicks) * MathUtils.TWO_PI_F) * 2.0F + 0.5F, 0.0F, 1.0F);
			final PositionKeyFactory chunkprovider = clientWorld.getChunkSource();
			// The camera position is shifted by -2 on each axis and scaled to a quarter before
			// sampling; each sample is the fog colour at that point transformed by the daylight
			// factor.
			final Vector3 vector3d2 = activeRenderInfo.getPosition().subtract(2.0, 2.0, 2.0).scale(0.25);
			final Vector3 vector3d3 = CubicSampler.convolve(vector3d2, (x, y, z) ->
			{
				final Vector3 color = clientWorld.getBiomeManager().transform(Vector3.fromRgb(chunkprovider.valueAt(x, y, z).getFogColor()), f11);
				return color;
			});
			final Vector3 vector3d4 = CustomColors.adjustFogColor(vector3d3, clientWorld, activeRenderInfo.getEntity(), partialTicks);
			red = (float)vector3d4.getX();
			green = (float)vector3d4.getY();
			blue = (float)vector3d4.getZ();
			// Below renderDistance 4 the sun-direction tint is skipped.
			if (renderDistance >= 4)
			{
				// f13 is how far the camera looks along +x or -x, the sign set by the sun angle;
				// looking away clamps it to 0 and skips the tint.
				final float f12 = MathUtils.fastSinUnwrapped(clientWorld.getSunAngle(partialTicks)) > 0.0F ? -1.0f : 1.0f;
				final Vector3f vector3f = new Vector3f(f12, 0.0F, 0.0F);
				float f13 = activeRenderInfo.getForwardAxis().dot(vector3f);
				if (f13 < 0.0F)
				{
					f13 = 0.0F;
				}
				if (f13 > 0.0F)
				{
					final float[] afloat = clientWorld.getBiomeManager().computeColors(clientWorld.getTimeOfDay(partialTicks), partialTicks);
					if (afloat != null)
					{
						// afloat[3] scales the strength, then each channel blends toward the
						// matching afloat component by f13.
						f13 *= afloat[3];
						red = red * (1.0F - f13) + afloat[0] * f13;
						green = green * (1.0F - f13) + afloat[1] * f13;
						blue = blue * (1.0F - f13) + afloat[2] * f13;
					}
				}
			}
			// Blend toward the sky colour by f7, so short render distances look closer to the sky.
			red += (f8 - red) * f7;
			green += (f9 - green) * f7;
			blue += (f10 - blue) * f7;
			final float f14 = clientWorld.getRainLevel(partialTicks);
			if (f14 > 0.0F)
			{
				// At rain level 1, red and green are halved and blue keeps 60%.
				final float f15 = 1.0F - f14 * 0.5F;
				final float f16 = 1.0F - f14 * 0.4F;
				red *= f15;
				green *= f15;
				blue *= f16;
			}
			float f17 = clientWorld.getThunderLevel(partialTicks);
			if (f17 > 0.0F)
			{
				// At thunder level 1 every channel is halved on top of the rain factor, so red
				// under full rain and thunder ends at 0.25.
				final float f18 = 1.0F - f17 * 0.5F;
				red *= f18;
				green *= f18;
				blue *= f18;
			}
			lastTime = -1L;
		}
		// d0 is the camera height above the level's minimum Y times the clear colour scale;
		// blindness under duration 20 scales it linearly (duration 10 halves it), and longer
		// blindness sets it to 0.
		double d0 = (activeRenderInfo.getPosition().y - clientWorld.getMinY()) * clientWorld.getLevelProvider().getClearColorScale();
		if (entity instanceof LivingEntity && ((LivingEntity)activeRenderInfo.getEntity()).hasEffect(Effects.BLINDNESS))
		{
			final int k3 = ((LivingEntity)activeRenderInfo.getEntity()).getEffect(Effects.BLINDNESS).getDuration();
			if (k3 < 20)
			{
				d0 *= 1.0F - k3 / 20.0F;
			}
			else
			{
				d0 = 0.0;
			}
		}
		// Below 1 the factor is squared before darkening, so d0 = 0.5 leaves 25% of each channel
		// and a negative d0 gives black; lava fog is never darkened here.
		if (d0 < 1.0 && fluidState != HazardType.LAVA)
		{
			if (d0 < 0.0)
			{
				d0 = 0.0;
			}
			d0 *= d0;
			red = (float)(red * d0);
			green = (float)(green * d0);
			blue = (float)(blue * d0);
		}
		if (bossColorModifier > 0.0F)
		{
			// At modifier 1, red keeps 70% and green and blue keep 60%.
			red = red * (1.0F - bossColorModifier) + red * 0.7F * bossColorModifier;
			green = green * (1.0F - bossColorModifier) + green * 0.6F * bossColorModifier;
			blue = blue * (1.0F - bossColorModifier) + blue * 0.6F * bossColorModifier;
		}
		float f19;
		// f19 sets how strongly the colour is brightened next: water uses getPortalStrength for a
		// ClientPlayer and 1 for other entities, night vision uses its scale, anything else 0.
		if (fluidState == HazardType.WATER)
		{
			if (entity instanceof ClientPlayer)
			{
				f19 = ((ClientPlayer)entity).getPortalStrength();
			}
			else
			{
				f19 = 1.0F;
			}
		}
		else if (entity instanceof LivingEntity && ((LivingEntity)entity).hasEffect(Effects.NIGHT_VISION))
		{
			f19 = GameRenderer.getNightVisionScale((LivingEntity)entity, partialTicks);
		}
		else
		{
			f19 = 0.0F;
		}
		// f20 scales the brightest channel to 1: (0.2, 0.4, 0.5) gives f20 = 2 and, at f19 = 1,
		// (0.4, 0.8, 1.0); skipped when any channel is 0, and an infinite factor is stepped down
		// to Float.MAX_VALUE.
		if (red != 0.0F && green != 0.0F && blue != 0.0F)
		{
			float f20 = Math.min(1.0f / red, Math.min(1.0f / green, 1.0f / blue));
			if (Float.isInfinite(f20))
			{
				f20 = Math.nextAfter(f20, 0.0);
			}
			red = red * (1.0F - f19) + red * f20 * f19;
			green = green * (1.0F - f19) + green * f20 * f19;
			blue = blue * (1.0F - f19) + blue * f20 * f19;
		}
		// Custom underwater or underlava colours, sampled one block above the entity, replace
		// every value computed above when present.
		if (fluidState == HazardType.WATER)
		{
			final Entity entity2 = activeRenderInfo.getEntity();
			final Vector3 temp = CustomColors.getUnderwaterColor(clientWorld, entity2.getX(), entity2.getY() + 1.0, entity2.getZ());
			if (temp != null)
			{
				red = (float)temp.x;
				green = (float)temp.y;
				blue = (float)temp.z;
			}
		}
		else if (fluidState == HazardType.LAVA)
		{
			final Entity entity2 = activeRenderInfo.getEntity();
			final Vector3 temp = CustomColors.getUnderlavaColor(clientWorld, entity2.getX(), entity2.getY() + 1.0, entity2.getZ());
			if (temp != null)
			{
				red = (float)temp.x;
				green = (float)temp.y;
				blue = (float)temp.z;
			}
		}
		if (ClientEnv.FOG_COLOR_EVENT.exists())
		{
			// Let the hooked event adjust the fog colour
			final Object fogEvent = ClientEnv.newInstance(ClientEnv.FOG_COLOR_EVENT, activeRenderInfo, partialTicks, red, green, blue);
			ClientEnv.postEvent(fogEvent);
			red = ClientEnv.getFieldValueFloat(fogEvent, ClientEnv.FOG_COLOR_RED);
			green = ClientEnv.getFieldValueFloat(fogEvent, ClientEnv.FOG_COLOR_GREEN);
			blue = ClientEnv.getFieldValueFloat(fogEvent, ClientEnv.FOG_COLOR_BLUE);
		}
		final float f21 = red;
		final float f22 = green;
		final float f23 = blue;
		// The final colour goes to both the clear colour and setDepthRange with a fourth value of
		// 0.
		DebugLabels.setClearColor(f21, f22, f23, 0.0F);
		RenderStateManager.setDepthRange(f21, f22, f23, 0.0F);
	}

	/**
	 * Precedence: a non-negative density from the hook wins, then water, then lava, blindness,
	 * powder snow, thick fog, sky fog and the default linear range.
	 */
	public static void setupFogDistances(final EntityCamera camera, final FogType fogType, final float renderDistance, final boolean thick, final float partialTicks)
	{
		isFogFar = false;
		final HazardType fluidState = camera.getFluidInCamera();
		final Entity entity = camera.getEntity();
		// -1 means the hook is absent or declined; any result of 0 or more takes over and also
		// skips FOG_RENDER_HOOK.
		float fogDensity = -1.0F;
		if (ClientEnv.FOG_DENSITY_HOOK.hasMethod())
		{
			fogDensity = ClientEnv.callFloat(ClientEnv.FOG_DENSITY_HOOK, fogType, camera, partialTicks, 0.1F);
		}
		float start;
		float end;
		if (fogDensity >= 0.0F)
		{
			RenderStateManager.setFogStart(-8.0F);
			RenderStateManager.setFogEnd(fogDensity * 0.5F);
			if (ClientState.isOptiFineLoaded())
			{
				DebugLabels.setFogDensity(fogDensity);
			}
		}
		else if (fluidState == HazardType.WATER)
		{
			start = -8.0f;
		    // Water: 192 scaled by max(0.25, getPortalStrength()), times 0.85 in swamps, then
		    // halved; strength 1 in a swamp gives end 81.6 and density 0.05 - 0.85 * 0.03 =
		    // 0.0245.
		    end = 192.0F;
			if (entity instanceof ClientPlayer)
			{
				final ClientPlayer clientPlayerEntity = (ClientPlayer)entity;
				end *= Math.max(0.25f, clientPlayerEntity.getPortalStrength());
				final Biome biome = clientPlayerEntity.level.getBiome(clientPlayerEntity.getBlockPos());
				if (biome.getCategory() == BiomeCategory.SWAMP)
				{
					end *= 0.85F;
				}
			}
			RenderStateManager.setFogStart(start);
			RenderStateManager.setFogEnd(end * 0.5F);
			if (ClientState.isOptiFineLoaded())
			{
				DebugLabels.setFogStart(start);
				DebugLabels.setFogEnd(end * 0.5F);
				DebugLabels.setFogDensity(0.05F - end / 192.0F * 0.03F);
				DebugLabels.setFogMode(GlConstants.GL_EXP2);
			}
		}
		else
		{
			if (fluidState == HazardType.LAVA)
			{
				// Lava is checked before blindness, so a blinded entity in lava still gets lava
				// fog.
				if (entity.isSpectator())
				{
					start = -8.0f;
				    end = renderDistance * 0.5F;
				}
				else if (entity instanceof LivingEntity && ((LivingEntity)entity).hasEffect(Effects.FIRE_RESISTANCE))
				{
					start = 0.0F;
				    end = 3.0F;
				}
				else
				{
					start = 0.25f;
				    end = 1.0F;
				}
			}
			else if (entity instanceof LivingEntity && ((LivingEntity)entity).hasEffect(Effects.BLINDNESS))
			{
				final float f4 = ((LivingEntity)entity).getEffect(Effects.BLINDNESS).getDuration();
				// The blindness fraction saturates once duration reaches 20, and blends between
				// renderDistance and 5.
				final float f5 = MathUtils.lerpFloat(Math.min(1.0f, f4 / 20.0f), renderDistance, 5.0f);
				if (fogType == FogType.FOG_SKY)
				{
					start = 0.0F;
				    end = f5 * 0.8F;
				}
				else
				{
					start = f5 * 0.25f;
				    end = f5;
				}
			}
			else if (fluidState == HazardType.POWDER_SNOW)
			{
				if (entity.isSpectator())
				{
					start = -8.0f;
				    end = renderDistance * 0.5F;
				}
				else
				{
					start = 0.0F;
				    end = 2.0F;
				}
			}
			else if (thick)
			{
				// Thick fog: renderDistance 256 gives start 12.8 and end min(256, 192) * 0.5 = 96.
				start = renderDistance * 0.05F;
				end = Math.min(renderDistance, 192.0F) * 0.5F;
				isFogFar = true;
			}
			else if (fogType == FogType.FOG_SKY)
			{
				start = 0.0F;
			    end = renderDistance;
			}
			else
			{
				start = renderDistance * ClientState.getRenderScale();
				end = renderDistance;
				isFogFar = true;
			}
			RenderStateManager.setFogStart(start);
			RenderStateManager.setFogEnd(end);
			if (ClientState.isOptiFineLoaded())
			{
				DebugLabels.setFogStart(start);
				DebugLabels.setFogEnd(end);
				// 9729 is GL_LINEAR
				DebugLabels.setFogMode(9729);
			}
			// The render hook receives the end distance after the range has been set.
			if (ClientEnv.FOG_RENDER_HOOK.hasMethod())
			{
				ClientEnv.callVoid(ClientEnv.FOG_RENDER_HOOK, fogType, camera, partialTicks, end);
			}
		}
	}
}
