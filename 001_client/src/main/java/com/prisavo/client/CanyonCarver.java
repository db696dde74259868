package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.BitSet;
import java.util.Random;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanyonCarver extends Carver {

	private static final Logger LOGGER = LogManager.getLogger();
	
	@SuppressWarnings({ "unchecked" })
	public boolean generateBlob(WorldLevel chunk, ShapedRotatedState carverConfig, ChunkData2 chunkPos, Function heightProvider, Random random, TaskSource aquiferSampler, ColumnPos chunkPos2, BitSet bitSet) {
		// Reach in blocks: range 4 gives (8 - 1) * 16 = 112.
		int i = (getRange() * 2 - 1) * 16;
		double d = (double) chunkPos2.extractX(random.nextInt(16));
		int j = carverConfig.yProvider.sample(random, chunk);
		double e = (double) chunkPos2.extractZ(random.nextInt(16));
		// Yaw anywhere in a full turn (2π).
		float f = random.nextFloat() * MathUtils.TWO_PI_F;
		float g = carverConfig.verticalRotation.sample(random);
		double h = carverConfig.stretch.sample(random);
		float k = carverConfig.shape.radius.sample(random);
		// Number of steps the blob walks, scaled from the reach.
		int l = (int) ((float) i * carverConfig.shape.lengthFactor.sample(random));
		int n = 0;
		buildBlob(chunk, carverConfig, chunkPos, heightProvider, random.nextLong(), aquiferSampler, d, (double) j, e, k, f, g, 0, l, h, bitSet);
		return true;
	}

	@Override
	public boolean shouldCarve(CarverConfig carverConfig, Random random) { return shouldGenerate((ShapedRotatedState) carverConfig, random); }
	
	@Override
	@SuppressWarnings("unchecked")
	public boolean carve(WorldLevel chunk, CarverConfig carverConfig, ChunkData2 chunkPos, Function heightProvider, Random random, TaskSource aquiferSampler, ColumnPos chunkPos2, BitSet bitSet) { return generateBlob(chunk, (ShapedRotatedState) carverConfig, chunkPos, heightProvider, random, aquiferSampler, chunkPos2, bitSet); }

	public CanyonCarver(Codec codec) { super(codec); }
	
	private void buildBlob(WorldLevel chunk, ShapedRotatedState carverConfig, ChunkData2 chunkPos, Function posPredicate, long l, TaskSource aquiferSampler, double d, double e, double f, float g, float h, float i, int j, int k, double m,
			BitSet bitSet) {
		// A fresh Random seeded by l ties the blob's path and noise to that seed alone.
		Random random = new Random(l);
		float[] fs = buildNoise(chunk, carverConfig, random);
		float n = 0.0F;
		float o = 0.0F;

		for (int p = j; p < k; ++p) {
			double q = 1.5D + (double) (MathUtils.fastSinUnwrapped((float) p * MathUtils.PI_F / (float) k) * g);
			double r = q * m;
			q *= carverConfig.shape.elongation.sample(random);
			double s = radiusAt(carverConfig, random, r, k, p);
			float t = MathUtils.fastCos(i);
			float u = MathUtils.fastSinUnwrapped(i);
			d += (double) (MathUtils.fastCos(h) * t);
			e += (double) u;
			f += (double) (MathUtils.fastSinUnwrapped(h) * t);
			// Pitch is damped each step. The steering terms decay (o by 0.8, n by 0.5) before new
			// jitter is added.
			i *= 0.7F;
			i += o * 0.05F;
			h += n * 0.05F;
			o *= 0.8F;
			n *= 0.5F;
			o += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
			n += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;
			// One step in four moves without carving.
			if (random.nextInt(4) != 0) {
				// Leaving range ends the whole blob, not just this step.
				if (!isWithinRange(chunkPos.getHeightmaps(), d, f, p, k, g)) return;
				carveChunk(chunk, carverConfig, chunkPos, posPredicate, l, aquiferSampler, d, e, f, q, s, bitSet,
						(w, dx, dy, dz, index) -> isInside(w, fs, dx, dy, dz, index));
			}
		}
	}
	
	public boolean shouldGenerate(ShapedRotatedState carverConfig, Random random) {
		// The chance is inclusive: a roll equal to chance still generates.
		return random.nextFloat() <= carverConfig.chance;
	}
	
	/**
	 * i is an absolute Y. fs is indexed from the minimum build height minus one, so i -
	 * minBuildHeight must lie in 1..fs.length. A true result means outside the shape.
	 */
	private boolean isInside(WorldLevel chunk, float[] fs, double d, double d2, double d3, int i) {
		int integer = i - chunk.getMinBuildHeight();
		return (d * d + d3 * d3) * (double) fs[integer - 1] + d2 * d2 / 6.0D >= 1.0D;
     }
	
	private float[] buildNoise(WorldLevel chunk, ShapedRotatedState carverConfig, Random random) {
		int i = chunk.getMaxChunkHeight();
		float[] fs = new float[i];
		float f = 1.0F;

		for (int j = 0; j < i; ++j) {
			// Entry 0 is always rolled. Later entries reroll with chance 1/noiseInterval, which
			// must be positive. Each f lies in [1, 2) and is stored squared.
			if (j == 0 || random.nextInt(carverConfig.shape.noiseInterval) == 0) f = 1.0F + random.nextFloat() * random.nextFloat();
			fs[j] = f * f;
		}

		return fs;
	}
	
	private double radiusAt(ShapedRotatedState carverConfig, Random random, double m, float k, float l) {
		// f is 1 midway (l = k / 2) and 0 at either end. With k = 10, l = 5 gives 1 and l = 0
		// gives 0.
		float f = 1.0F - MathUtils.absFloat(0.5F - l / k) * 2.0F;
		float g = carverConfig.shape.baseRadius + carverConfig.shape.radiusVariance * f;
		// Scaled by m and a random factor between 0.75 and 1.
		return g * m * MathUtils.randomFloatRange(random, 0.75F, 1.0F);
	}
}
