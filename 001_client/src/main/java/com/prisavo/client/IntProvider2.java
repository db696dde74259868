package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import java.util.function.Function;

    public abstract class IntProvider2 {
        /**
         * Alternatives are tried as AbsoluteHeight first, then AboveBottomHeight, then
         * BelowTopHeightProvider; decode and encode rely on this nesting.
         */
        public static final Codec CODEC = BiomeCodecs.either(AbsoluteHeight.CODEC, BiomeCodecs.either(AboveBottomHeight.CODEC, BelowTopHeightProvider.CODEC)).xmap(either -> decode((Either) either), provider -> encode((IntProvider2) provider));
        /**
         * A bare number, read where a height provider may be given as one constant height: an
         * absolute Y within the same bounds as AbsoluteHeight.
         */
        public static final Codec<Integer> CONSTANT = Codec.intRange(SoundSet.MIN_Y, SoundSet.MAX_Y);
        private static final IntProvider2 ABOVE_BOTTOM_ZERO = createAboveBottom(0);
        private static final IntProvider2 BELOW_TOP_ZERO;
        private final int level;
        
        public static IntProvider2 createAbsolute(int n) {
            return new AbsoluteHeight(n);
        }
        
        public static IntProvider2 createAboveBottom(int n) {
            return new AboveBottomHeight(n);
        }
        
        // left = AbsoluteHeight, right = (AboveBottomHeight | BelowTopHeightProvider)
        private static IntProvider2 decode(Either either) {
            return (IntProvider2)either.map(Function.identity(), either2 -> (IntProvider2)((Either)either2).map(Function.identity(), Function.identity()));
        }
        
        public IntProvider2(int n) {
            level = n;
        }
        
        public int getLevel() {
            return level;
        }
        
        public static IntProvider2 getAboveBottomZero() {
            return ABOVE_BOTTOM_ZERO;
        }
        
        public abstract int sample(ClampedRange clampedRange);
        
        /**
         * The Y this anchor stands for within the range a carver may cut into.
         */
        public int resolveY(WorldLevel context) {
            return this.sample(new ClampedRange(context.getMinGenY(), context.getGenDepth()));
        }
        
        public static IntProvider2 createBelowTop(int n) {
            return new BelowTopHeightProvider(n);
        }
        
        public static IntProvider2 getBelowTopZero() {
            return BELOW_TOP_ZERO;
        }
        
        private static Either encode(IntProvider2 levelProvider) {
            if (levelProvider instanceof AbsoluteHeight) 
                return Either.left((AbsoluteHeight)levelProvider);
            // Anything that is neither AbsoluteHeight nor AboveBottomHeight is cast to
            // BelowTopHeightProvider, so a fourth subclass fails here with ClassCastException.
            return Either.right(levelProvider instanceof AboveBottomHeight ? Either.left((AboveBottomHeight)levelProvider) : Either.right((BelowTopHeightProvider)levelProvider));
        }
        
        static {
            // Static initializers run in textual order, so this assignment happens after CODEC and
            // ABOVE_BOTTOM_ZERO are set.
            BELOW_TOP_ZERO = createBelowTop(0);
        }
    }
