/*
 * A Y level given in one of three subclass forms: AbsoluteHeight, AboveBottomHeight or
 * BelowTopHeightProvider. CODEC nests two Eithers over the subclass codecs. decode flattens a read
 * value to a single HeightAnchor, and encode picks its branch by runtime class, so both must keep
 * the same left/right shape. resolveY builds a ClampedRange from a world level, and each subclass
 * turns that range into a Y through sample.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.function.Function;

    public abstract class HeightAnchor {
        public static final Codec CODEC = BiomeCodecs.either(AbsoluteHeight.CODEC, BiomeCodecs.either(AboveBottomHeight.CODEC, BelowTopHeightProvider.CODEC)).xmap(either -> decode((Either) either), provider -> encode((HeightAnchor) provider));
        /**
         * A bare number, read where a height provider may be given as one constant height: an
         * absolute Y within the same bounds as AbsoluteHeight.
         */
        public static final Codec<Integer> CONSTANT = Codec.intRange(SoundSet.MIN_Y, SoundSet.MAX_Y);
        /**
         * The zero instances are shared, so each getter returns the same object on every call.
         */
        private static final HeightAnchor ABOVE_BOTTOM_ZERO = createAboveBottom(0);
        private static final HeightAnchor BELOW_TOP_ZERO;
        private final int level;
        
        public static HeightAnchor createAbsolute(int n) {
            return new AbsoluteHeight(n);
        }
        
        public static HeightAnchor createAboveBottom(int n) {
            return new AboveBottomHeight(n);
        }
        
        // left = AbsoluteHeight, right = (AboveBottomHeight | BelowTopHeightProvider)
        private static HeightAnchor decode(Either either) {
            // The left side is an AbsoluteHeight and the right side is an inner Either whose two
            // sides are both anchors. For example, right(left(x)) unwraps to x.
            return (HeightAnchor)either.map(Function.identity(), either2 -> (HeightAnchor)((Either)either2).map(Function.identity(), Function.identity()));
        }
        
        public HeightAnchor(int n) {
            level = n;
        }
        
        public int getLevel() {
            return level;
        }
        
        public static HeightAnchor getAboveBottomZero() {
            return ABOVE_BOTTOM_ZERO;
        }
        
        public abstract int sample(ClampedRange clampedRange);
        
        /**
         * The Y this anchor stands for within the range a carver may cut into.
         */
        public int resolveY(WorldLevel context) {
            // The level's minimum generation Y and its generation depth go into ClampedRange in
            // that order. The subclass's sample gives the result.
            return this.sample(new ClampedRange(context.getMinGenY(), context.getGenDepth()));
        }
        
        public static HeightAnchor createBelowTop(int n) {
            return new BelowTopHeightProvider(n);
        }
        
        public static HeightAnchor getBelowTopZero() {
            return BELOW_TOP_ZERO;
        }
        
        private static Either encode(HeightAnchor levelProvider) {
            if (levelProvider instanceof AbsoluteHeight) 
                return Either.left((AbsoluteHeight)levelProvider);
            // Any anchor that is neither AbsoluteHeight nor AboveBottomHeight is cast to
            // BelowTopHeightProvider. Another subclass would throw ClassCastException here.
            return Either.right(levelProvider instanceof AboveBottomHeight ? Either.left((AboveBottomHeight)levelProvider) : Either.right((BelowTopHeightProvider)levelProvider));
        }
        
        static {
            // This runs after the field initializers above, so BELOW_TOP_ZERO is null until class
            // initialization reaches this block.
            BELOW_TOP_ZERO = createBelowTop(0);
        }
    }
