/*
 * Static numeric helpers for the client: clamping, interpolation, angle wrapping, table-driven
 * sine and cosine, bit-trick roots, integer log2 and power-of-two math, hashing, random ranges and
 * UUIDs, packed RGB colour arithmetic, and weight and kernel arrays. The class holds no instance
 * state; its lookup tables are filled once during class initialisation and are only read after
 * that. The public static useSmallSinTable flag is shared mutable state that decides, on every
 * sine or cosine call, which of the two sine tables is indexed. The short methods at the end
 * forward to the longer-named helpers above, or, for atan2, to Math.atan2.
 */
package com.prisavo.client;

import static java.lang.Math.PI;

import java.util.Random;
import java.util.UUID;
import java.util.function.IntPredicate;

import org.apache.commons.lang3.math.NumberUtils;

public final class MathUtils {

    public static final float PI_F = 3.1415927F;
    public static final float TWO_PI_F = 6.2831855F;
    public static final float HALF_PI_F = 1.5707964F;
    public static final float TWO_PI = FloatUtil.toFloat(6.283185307179586);
    public static final float HALF_PI = FloatUtil.toFloat(1.5707963267948966);
    /**
     * Computed by calling sqrtFloat during class initialisation, so it equals Math.sqrt(2)
     * narrowed to float.
     */
    public static final float SQRT_OF_TWO = sqrtFloat(2.0F);

    private static final float SMALL_TABLE_SCALE = FloatUtil.toFloat(651.8986469044033);
    public static final float RAD_TO_DEG_F = 57.295776F;
    public static final float DEG_TO_RAD_F = 0.017453292F;
    /**
     * Shared generator used only by randomUuid; the other random helpers draw from the Random
     * their caller passes in.
     */
    private static final Random RANDOM = new Random();

    public static final float EPSILON_F = 1.0E-5f;
    /**
     * ceilLog2 reads its answer from here, using bits 27 to 31 of the product of a power of two
     * and a fixed multiplier as the index.
     */
    private static final int[] LOG2_DE_BRUIJN_TABLE = new int[]{
        0, 1, 28, 2, 29, 14, 24, 3,
        30, 22, 20, 15, 25, 17, 4, 8,
        31, 27, 13, 23, 21, 19, 16, 7,
        26, 12, 18, 6, 11, 5, 10, 9};

    private static final int ASIN_TABLE_SIZE = 257;
    /**
     * Holds asin(i/256) for i from 0 to 256, so the last entry is asin(1); ASIN_COS_TABLE holds
     * the cosine of each of those angles, and fastAtan2 reads both as a pair at the same index.
     */
    private static final double[] ASIN_TABLE = new double[257];
    private static final double[] ASIN_COS_TABLE = new double[257];
    private static final float ROUND_BIAS_F = (float) (1024);

    private static final int SMALL_TABLE_SIZE = 4096;
    private static final int SMALL_TABLE_MASK = 4095;
    /**
     * Public mutable switch read on every fastCos and fastSinUnwrapped call: true indexes the
     * 4096-entry table, false the 65536-entry one, so flipping it changes precision for every
     * caller at once.
     */
    public static boolean useSmallSinTable = false;

    private static final int SMALL_TABLE_BITS = 12;
    private static final int SMALL_TABLE_QUARTER = 1024;
    private static final int FAST_FLOOR_OFFSET = 1024;
    private static final int HASH_SHIFT = 8;
    public static final float DEG_TO_RAD = FloatUtil.toFloat(0.017453292519943295);
    private static final double ONE_SIXTH = 1.0 / 6.0;
    private static final long SIGN_BIT = Long.MIN_VALUE;
    private static final long HIGH_BITS_MASK = -4611686018427387904L;

    /**
     * One full turn of sine in 65536 samples, entry i being sin(2*pi*i/65536); the power-of-two
     * length lets each lookup wrap its index with a mask.
     */
    private static final float[] SIN_TABLE = Util.make(new float[65536], table -> {
        for (int i = 0; i < table.length; ++i) {
            table[i] = (float) Math.sin((double) i * PI * 2.0 / 65536.0);
        }
    });
    /**
     * A quarter of SIN_TABLE's length; fastCos adds it to the scaled angle so the sine lookup
     * reads a quarter turn ahead, which yields cosine.
     */
    private static final long LARGE_TABLE_OFFSET = 16384L;
    private static final float LARGE_TABLE_SCALE = 10430.378F;
    private static final float[] SMALL_SIN_TABLE;
    private static final double ROUNDING_MAGIC = Double.longBitsToDouble(4805340802404319232L);
    private static final long UUID_VERSION_MASK = 61440L;

    static {
        // Samples 257 evenly spaced inputs from 0 to 1 inclusive, so both endpoints of the asin
        // domain have an entry.
        for (int i = 0; i < 257; ++i) {
            double asin = Math.asin((double) i / 256D);
            ASIN_COS_TABLE[i] = Math.cos(asin);
            ASIN_TABLE[i] = asin;
        }
        // Assigned here rather than at its declaration; it samples the same full turn in 4096
        // steps, and ROUND_BIAS_F (1024) is its quarter-turn offset for cosine.
        SMALL_SIN_TABLE = new float[SMALL_TABLE_SIZE];
        for (int i = 0; i < SMALL_SIN_TABLE.length; ++i) {
            SMALL_SIN_TABLE[i] = FloatUtil.toFloat(Math.sin((double) i * PI * 2.0 / (double) SMALL_TABLE_SIZE));
        }
    }

    /**
     * Approximates 1/sqrt(arg): integer arithmetic on the float's bit pattern gives a first guess,
     * and the return line applies one Newton-Raphson step, so the result is approximate and meant
     * for positive arg.
     */
    public static float fastInvSqrt(float arg) {
        float half = 0.5f * arg;
        int bits = Float.floatToIntBits(arg);
        bits = 1597463007 - (bits >> 1);
        arg = Float.intBitsToFloat(bits);
        return arg * (1.5f - half * arg * arg);
    }

    /**
     * Double-precision form of fastInvSqrt, with the same guess and single Newton step on the
     * 64-bit pattern; fastAtan2 uses it to scale its inputs to unit length.
     */
    public static double fastInvSqrtDouble(double d) {
        double half = 0.5 * d;
        long bits = Double.doubleToRawLongBits(d);
        bits = 6910469410427058090L - (bits >> 1);
        d = Double.longBitsToDouble(bits);
        return d * (1.5 - half * d * d);
    }

    // Approximates 1 / cbrt(arg) with a bit-level initial guess and two Newton steps.
    public static float fastInvCbrt(float arg) {
        float f1 = Float.intBitsToFloat(1419967116 - Float.floatToIntBits(arg) / 3);
        f1 = 0.6666667F * f1 + 1.0F / (3.0F * f1 * f1 * arg);
        f1 = 0.6666667F * f1 + 1.0F / (3.0F * f1 * f1 * arg);
        return f1;
    }

    /**
     * A cast truncates toward zero, so negatives need a step down: -1.5 casts to -1, and since
     * -1.5 < -1 the result is -2, while whole numbers such as -2.0 come back unchanged.
     */
    public static int floorFloatToInt(float arg) {
        int k = (int) arg;
        return arg < (float) k ? k - 1 : k;
    }

    public static long floorToLong(double arg) {
        long l = (long) arg;
        return arg < (double) l ? l - 1L : l;
    }

    public static int absInt(int arg) {
        return Math.abs(arg);
    }

    /**
     * Mirror of the floor helpers: 2.1 casts to 2 and is greater, giving 3, while -2.1 casts to
     * -2, is not greater, and stays -2.
     */
    public static int ceilToInt(float f) {
        int i = (int) f;
        return f > (float) i ? i + 1 : i;
    }

    /**
     * Tests min before max, so with inverted bounds min wins; for example, clampInt(5, 10, 0)
     * returns 10.
     */
    public static int clampInt(int arg, int min, int max) {
        if (arg < min) {
            return min;
        } else {
            return arg > max ? max : arg;
        }
    }

    /**
     * A NaN arg fails both comparisons and is returned as NaN.
     */
    public static float clampFloat(float arg, float min, float max) {
        if (arg < min) {
            return min;
        } else {
            return arg > max ? max : arg;
        }
    }

    public static double clampDouble(double arg, double min, double max) {
        if (arg < min) {
            return min;
        } else {
            return arg > max ? max : arg;
        }
    }

    public static long clampLong(long arg, long min, long max) {
        if (arg < min) {
            return min;
        } else {
            return arg > max ? max : arg;
        }
    }

    public static byte clampByte(byte arg, byte min, byte max) {
        if (arg < min) {
            return min;
        } else {
            return arg > max ? max : arg;
        }
    }

    /**
     * arg is the fraction: 0 gives min, 1 gives max, and values outside 0..1 extrapolate without
     * clamping.
     */
    public static float lerpFloat(float arg, float min, float max) {
        return min + arg * (max - min);
    }

    public static double lerp(double arg, double min, double max) {
        return min + arg * (max - min);
    }

    /**
     * Takes the fraction last, unlike lerp, which takes it first; fractions below 0 or above 1
     * return the matching end value.
     */
    public static double clampedLerp(double min, double max, double arg) {
        if (arg < 0.0) {
            return min;
        } else {
            return arg > 1.0 ? max : MathUtils.lerp(arg, min, max);
        }
    }

    public static float clampedLerpFloat(float min, float max, float arg) {
        if (arg < 0.0F) {
            return min;
        } else {
            return arg > 1.0F ? max : MathUtils.lerpFloat(arg, min, max);
        }
    }

    public static double inverseLerp(double max, double min, double arg) {
        return (max - min) / (arg - min);
    }

    /**
     * Java's % keeps the dividend's sign, so the two corrections move the remainder into [-180,
     * 180): 190 becomes -170, and -270 becomes 90.
     */
    public static float wrapDegreesFloat(float angle) {
        angle %= 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        }
        if (angle < -180.0F) {
            angle += 360.0F;
        }
        return angle;
    }

    public static double wrapDegrees(double value) {
        value %= 360.0;
        if (value >= 180.0) {
            value -= 360.0;
        }
        if (value < -180.0) {
            value += 360.0;
        }
        return value;
    }

    public static int wrapDegreesInt(int value) {
        value %= 360;
        if (value >= 180) {
            value -= 360;
        }
        if (value < -180) {
            value += 360;
        }
        return value;
    }

    /**
     * Reaches [-180, 180) by repeated 360-degree steps instead of %, so the number of loop passes
     * grows with the magnitude of value; the result is narrowed to float.
     */
    @Deprecated
    public static float wrapDegreesLoop(double value) {
        while (value >= 180.0) {
            value -= 360.0;
        }
        while (value < -180.0) {
            value += 360.0;
        }
        return (float) value;
    }

    /**
     * Signed shortest turn from from to to: going from 170 to -170, the raw difference of -340
     * wraps to 20.
     */
    public static float wrapDegreesDelta(float from, float to) {
        float diff = to - from;
        return MathUtils.wrapDegreesFloat(diff);
    }

    /**
     * Unsigned size of that turn, in [0, 180].
     */
    public static float absWrappedDelta(float from, float to) {
        return Math.abs(MathUtils.wrapDegreesDelta(from, to));
    }

    /**
     * Steps current toward target by at most |maxDistance| and never past it: from 10 toward 3, a
     * step of 4 gives 6, and a step of 20 is clamped to 3.
     */
    public static float moveTowards(float current, float target, float maxDistance) {
        maxDistance = Math.abs(maxDistance);
        return current < target ? MathUtils.clampFloat(current + maxDistance, current, target) : MathUtils.clampFloat(
            current - maxDistance, target, current);
    }

    public static float approachAngle(float current, float target, float maxTurn) {
        float f1 = MathUtils.wrapDegreesDelta(current, target);
        return target - MathUtils.clampFloat(f1, -maxTurn, maxTurn);
    }

    /**
     * Interpolates along the shortest turn: with min 350, max 10 and arg 0.5, the gap of -340
     * wraps to 20 and the method returns 360, which is not wrapped back into range.
     */
    public static float lerpAngle(float arg, float min, float max) {
        return min + arg * MathUtils.wrapDegreesFloat(max - min);
    }

    /**
     * Gives the same result as lerpAngle but takes the fraction last, and it wraps the difference
     * with loops instead of wrapDegreesFloat.
     */
    @Deprecated
    public static float lerpWrappedAngle(float min, float max, float arg) {
        float diff = max - min;
        while (diff < -180.0f) {
            diff += 360.0f;
        }
        while (diff >= 180.0f) {
            diff -= 360.0f;
        }
        return min + arg * diff;
    }

    public static float lerpWrapped(float min, float max, float arg) {
        max = MathUtils.wrapDegreesDelta(min, max);
        return MathUtils.moveTowards(min, min + max, arg);
    }

    /**
     * Table-based arctangent: it strips the signs and swaps the pair so that 0 <= x <= z, scales
     * both to unit length, and takes the angle from the nearest ASIN_TABLE entry plus a
     * correction; the three flags then undo the swap, the z sign and the x sign, in that order. A
     * NaN in either input returns NaN.
     */
    public static double fastAtan2(double x, double z) {
        double f2 = z * z + x * x;
        if (Double.isNaN(f2)) {
            return Double.NaN;
        } else {
            boolean bl1 = x < 0.0;
            if (bl1) {
                x = -x;
            }
            boolean bl2 = z < 0.0;
            if (bl2) {
                z = -z;
            }
            boolean bl3 = x > z;
            if (bl3) {
                double f2a = z;
                z = x;
                x = f2a;
            }
            double f1 = MathUtils.fastInvSqrtDouble(f2);
            z *= f1;
            x *= f1;
            // The low 32 bits of the sum's raw bit pattern serve as the table index, and the sum
            // minus ROUNDING_MAGIC is used as the sample point that matches that entry.
            double f3 = ROUNDING_MAGIC + x;
            int i = (int) Double.doubleToRawLongBits(f3);
            double f4 = ASIN_TABLE[i];
            double f5 = ASIN_COS_TABLE[i];
            double f6 = f3 - ROUNDING_MAGIC;
            // f7 is the sine of the gap between the true angle and the table angle, using sin(a-b)
            // = sin a cos b - cos a sin b with x and z as sine and cosine; f8 equals f7 + f7^3/6,
            // the first two terms of the asin series.
            double f7 = x * f5 - z * f6;
            double f8 = (6.0 + f7 * f7) * f7 * (2.0 / 12.0);
            double f9 = f4 + f8;
            if (bl3) {
                f9 = 1.5707963267948966 - f9;
            }
            if (bl2) {
                f9 = PI - f9;
            }
            if (bl1) {
                f9 = -f9;
            }
            return f9;
        }
    }

    /**
     * Rounds up by integer division: value 13 with multiple 8 gives (20/8)*8 = 16; a multiple of 0
     * throws ArithmeticException.
     */
    public static int roundUpToMultiple(int value, int multiple) {
        return ((value + multiple - 1) / multiple) * multiple;
    }

    /**
     * A power of two has one set bit, which arg - 1 clears; 0 is excluded by the first test.
     */
    public static boolean isPowerOfTwo(int arg) {
        return arg != 0 && (arg & arg - 1) == 0;
    }

    /**
     * Rounds arg up to a power of two, then looks up its exponent: 5 becomes 8, 8 * 125613361
     * shifted right by 27 is 7, and entry 7 is 3.
     */
    public static int ceilLog2(int arg) {
        arg = MathUtils.isPowerOfTwo(arg) ? arg : MathUtils.nextPowerOfTwo(arg);
        return LOG2_DE_BRUIJN_TABLE[(int) ((long) arg * 125613361L >> 27) & 31];
    }

    /**
     * Subtracts one whenever arg had to be rounded up: floorLog2(5) is 3 - 1 = 2, floorLog2(8)
     * stays 3, and 0 gives -1.
     */
    public static int floorLog2(int arg) {
        return MathUtils.ceilLog2(arg) - (MathUtils.isPowerOfTwo(arg) ? 0 : 1);
    }

    /**
     * Smears the highest set bit of arg - 1 into every lower bit, then adds one: 5 becomes 4, then
     * 7, then 8; an exact power such as 8 maps to itself, and 0 maps to 0.
     */
    public static int nextPowerOfTwo(int arg) {
        --arg;
        arg |= arg >> 1;
        arg |= arg >> 2;
        arg |= arg >> 4;
        arg |= arg >> 8;
        arg |= arg >> 16;
        return arg + 1;
    }

    public static boolean approxEqualsFloat(float f, float f2) {
        return Math.abs(f2 - f) < EPSILON_F;
    }

    public static float absFloat(float arg) {
        return Math.abs(arg);
    }

    public static float squareFloat(float arg) {
        return arg * arg;
    }

    public static int squareInt(int arg) {
        return arg * arg;
    }

    public static double squareDouble(double arg) {
        return arg * arg;
    }

    public static long hashPosition(BlockPos arg) {
        return MathUtils.mixHashCoords(arg.getX(), arg.getY(), arg.getZ());
    }

    /**
     * XORs the scaled coordinates, spreads the mix with a square and a multiply, then drops the
     * low 16 bits.
     */
    public static long mixHashCoords(int x, int y, int z) {
        long l1 = x * 3129871 ^ (long) z * 116129781L ^ (long) y;
        l1 = l1 * l1 * 42317861L + l1 * 11L;

        return l1 >> 16;
    }

    public static UUID randomUuid() {
        return MathUtils.randomUuidFrom(MathUtils.RANDOM);
    }

    /**
     * Catching Throwable covers both unparseable text (NumberFormatException) and null
     * (NullPointerException), and returns arg2 in either case.
     */
    public static double parseDoubleOr(String arg, double arg2) {
        double d2;
        try {
            d2 = Double.parseDouble(arg);
        } catch (Throwable throwable) {
            return arg2;
        }

        return d2;
    }

    /**
     * Commons Lang's toInt returns arg2 for null or unparseable input instead of throwing.
     */
    public static int parseIntOr(String arg, int arg2) {
        return NumberUtils.toInt(arg, arg2);
    }

    /**
     * Parses arg, falls back to arg2, and raises the result to at least arg3: ("abc", 5, 10) gives
     * 10.
     */
    public static double maxParsed(String arg, double arg2, double arg3) {
        return Math.max(arg3, MathUtils.parseDoubleOr(arg, arg2));
    }

    public static int maxParsedInt(String s2, int i, int i1) {
        return Math.max(i1, MathUtils.parseIntOr(s2, i));
    }

    // Floors correctly only for values above -1024.
    public static int fastFloor(double value) {
        return (int) (value + 1024.0) - 1024;
    }

    public static double vectorLength(int x, double y, int z) {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public static int truncateToInt(double d) {
        return (int) (d >= 0.0 ? d : -d + 1.0);
    }

    /**
     * NaN fails both tests and yields -1.
     */
    public static int signum(double arg) {
        if (arg == 0.0) {
            return 0;
        } else {
            return arg > 0.0 ? 1 : -1;
        }
    }

    /**
     * Scales the radian angle to a table index, adds a quarter-table offset so that sine becomes
     * cosine, and masks the index to wrap it; the mask also folds negative indices, because &
     * keeps only the low bits of the two's-complement int.
     */
    public static float fastCos(float arg) {
        return useSmallSinTable ? SMALL_SIN_TABLE[(int) (arg * SMALL_TABLE_SCALE + ROUND_BIAS_F) & SMALL_TABLE_MASK] : SIN_TABLE[(int)
            (arg * LARGE_TABLE_SCALE + LARGE_TABLE_OFFSET) & SIN_TABLE.length - 1];
    }

    /**
     * Same lookup without the quarter-turn offset, so it reads sine directly; the cast truncates
     * rather than rounds the scaled angle.
     */
    public static float fastSinUnwrapped(float arg) {
        return useSmallSinTable ? SMALL_SIN_TABLE[(int) (arg * SMALL_TABLE_SCALE) & SMALL_TABLE_MASK] : SIN_TABLE[(int)
            (arg * LARGE_TABLE_SCALE) & SIN_TABLE.length - 1];
    }

    /**
     * Separating-axis test between the box and the point end with vector v2. The first three
     * checks reject when end lies outside the box's slab on an axis and v2 points further away on
     * it; the last three test the axes formed by crossing v2 with each box axis.
     */
    public static boolean segmentIntersectsBox(Vector3 end, Vector3 v2, BoundingBox box) {
        double c0e0x = (box.minX + box.maxX) * 0.5;
        double ehx = (box.maxX - box.minX) * 0.5;
        double c0x = end.x - c0e0x;
        if (Math.abs(c0x) > ehx && c0x * v2.x >= 0.0) {
            return false;
        }
        double c0e0y = (box.minY + box.maxY) * 0.5;
        double ehy = (box.maxY - box.minY) * 0.5;
        double c0y = end.y - c0e0y;
        if (Math.abs(c0y) > ehy && c0y * v2.y >= 0.0) {
            return false;
        }
        double c0e0z = (box.minZ + box.maxZ) * 0.5;
        double ehz = (box.maxZ - box.minZ) * 0.5;
        double c0z = end.z - c0e0z;
        if (Math.abs(c0z) > ehz && c0z * v2.z >= 0.0) {
            return false;
        } else {
            double ax = Math.abs(v2.x);
            double ay = Math.abs(v2.y);
            double az = Math.abs(v2.z);
            double vxz = v2.y * c0z - v2.z * c0y;
            if (Math.abs(vxz) > ehy * az + ehz * ay) {
                return false;
            } else {
                double vyx = v2.z * c0x - v2.x * c0z;
                if (Math.abs(vyx) > ehx * az + ehz * ax) {
                    return false;
                } else {
                    double vzy = v2.x * c0y - v2.y * c0x;
                    return Math.abs(vzy) < ehx * ay + ehy * ax;
                }
            }
        }
    }

    // Catmull-Rom spline through p1..p2, with p0 and p3 as control points.
    public static Vector3 catmullRom(Vector3 p0, Vector3 p1, Vector3 p2, Vector3 p3, double t) {
        double w0 = ((-t + 2.0) * t - 1.0) * t * 0.5;
        double w1 = ((3.0 * t - 5.0) * t * t + 2.0) * 0.5;
        double w2 = ((-3.0 * t + 4.0) * t + 1.0) * t * 0.5;
        double w3 = (t - 1.0) * t * t * 0.5;
        return new Vector3(p0.x * w0 + p1.x * w1 + p2.x * w2 + p3.x * w3,
            p0.y * w0 + p1.y * w1 + p2.y * w2 + p3.y * w3,
            p0.z * w0 + p1.z * w1 + p2.z * w2 + p3.z * w3);
    }

    /**
     * -1.25 floors to -2, which gives 0.75, so the result stays in [0, 1) for negative inputs too.
     */
    public static double fract(double arg) {
        return arg - MathUtils.floorToLong(arg);
    }

    public static int floorModInt(int arg, int arg2) {
        return Math.floorMod(arg, arg2);
    }

    public static int floorDiv(int arg, int arg2) {
        return Math.floorDiv(arg, arg2);
    }

    /**
     * Adding y2 lifts a negative remainder: f = -1 with y2 = 3 gives (-1 + 3) % 3 = 2.
     */
    public static float modPositiveFloat(float f, float y2) {
        return (f % y2 + y2) % y2;
    }

    public static double modPositiveDouble(double x, double y2) {
        return (x % y2 + y2) % y2;
    }

    /**
     * For value in [0, frequency), the wave starts at 1, falls to -1 at half the period and rises
     * again: with frequency 4, value 0 gives 1 and value 2 gives -1.
     */
    public static float triangleWave(float value, float frequency) {
        return (Math.abs(value % frequency - frequency * 0.5f) - frequency * 0.25f) / (frequency * 0.25f);
    }

    /**
     * Seeds a fresh Random from floor(arg * 3000), so inputs in the same 1/3000 bucket get the
     * same offset, which lies in [-5e-8, 5e-8).
     */
    public static double seededJitter(double arg) {
        return arg +
            (2.0D * new Random(MathUtils.floorToInt(arg * 3000.0D)).nextDouble() - 1.0D) * 1.0E-7D / 2.0D;
    }

    public static int floorToInt(double arg) {
        int i = (int) arg;
        return arg < (double) i ? i - 1 : i;
    }

    public static float fractFloat(float arg) {
        return arg - MathUtils.floorFloatToInt(arg);
    }

    // Quintic fade curve 6t^5 - 15t^4 + 10t^3.
    public static double smootherStep(double t) {
        return t * t * t * (t * (t * 6.0 - 15.0) + 10.0);
    }

    // Derivative of smootherStep.
    public static double smootherStepDerivative(double t) {
        return 30.0 * t * t * (t - 1.0) * (t - 1.0);
    }

    /**
     * Sums squared terms with fixed weights, where the second term's weight grows with second
     * itself, and caps the total at 1.
     */
    public static float weightedIntensity(float first, float second, float third) {
        return Math.min(first * first * 0.6F + second * second * ((3.0F + second) / 4.0F) + third * third * 0.8F, 1.0F);
    }

    /**
     * Alternates xor-shifts with multiplications by odd constants; each step is invertible, so
     * distinct ints always map to distinct ints.
     */
    public static int mixHash(int value) {
        value ^= value >>> 16;
        value *= -2048144789;
        value ^= value >>> 13;
        value *= -1028477387;
        value ^= value >>> 16;
        return value;
    }

    /**
     * 64-bit counterpart of mixHash, built from the same invertible xor-shift and odd-multiply
     * steps.
     */
    public static long mixHashLong(long value) {
        value ^= value >>> 33;
        value *= -49064778989728563L;
        value ^= value >>> 33;
        value *= -4265267296055464877L;
        value ^= value >>> 33;
        return value;
    }

    /**
     * The range includes bound; bound - origin + 1 must be positive, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public static int randomIntInclusive(Random random, int origin, int bound) {
        return random.nextInt(bound - origin + 1) + origin;
    }

    /**
     * Returns origin without drawing when origin >= bound, so an empty or single-value range
     * consumes no random number.
     */
    public static int randomIntOrMin(Random random, int origin, int bound) {
        return origin >= bound ? origin : random.nextInt(bound - origin + 1) + origin;
    }

    /**
     * Builds a version-4 UUID: the high word's version nibble is cleared and set to 4, and the low
     * word's top two bits are forced to binary 10, the standard variant.
     */
    public static UUID randomUuidFrom(Random random) {
        long l = random.nextLong() & 0xFFFFFFFFFFFF0FFFL | 0x4000L;
        long l2 = random.nextLong() & 0x3FFFFFFFFFFFFFFFL | Long.MIN_VALUE;
        return new UUID(l, l2);
    }

    /**
     * The result lies in [origin, bound); an empty or inverted range returns origin without
     * drawing.
     */
    public static float randomFloatRange(Random random, float origin, float bound) {
        return origin >= bound ? origin : random.nextFloat() * (bound - origin) + origin;
    }

    /**
     * Has no range check: a bound below origin yields values in (bound, origin].
     */
    public static float randomFloat(Random random, float origin, float bound) {
        return random.nextFloat() * (bound - origin) + origin;
    }

    public static double randomDoubleInRange(Random random, double origin, double bound) {
        return origin >= bound ? origin : random.nextDouble() * (bound - origin) + origin;
    }

    public static float randomGaussian(Random random, float mean, float standardDeviation) {
        return mean + (float) random.nextGaussian() * standardDeviation;
    }

    /**
     * An empty array divides 0.0 by 0.0 and returns NaN.
     */
    public static double averageLong(long[] arg) {
        long l = 0L;
        for (long l2 : arg) {
            l += l2;
        }
        return (double) l / (double) arg.length;
    }

    /**
     * h in [0, 1) picks one of six hue sectors i, and f is the position inside that sector; each
     * case hands the full value, the floor and one of two ramps to red, green and blue. For
     * example, h = 0.5, s = 1, v = 1 gives sector 3: red 0, green and blue 255, packed as
     * 0x00FFFF.
     */
    public static int hsvToRgb(float h, float s2, float v) {
        int i = (int) (h * 6.0F) % 6;
        float f = h * 6.0F - (float) i;
        float f2 = v * (1.0F - s2);
        float f3 = v * (1.0F - f * s2);
        float f4 = v * (1.0F - (1.0F - f) * s2);
        float f5;
        float f6;
        float f7;
        switch (i) {
            case 0 -> {
                f5 = v;
                f6 = f4;
                f7 = f2;
            }
            case 1 -> {
                f5 = f3;
                f6 = v;
                f7 = f2;
            }
            case 2 -> {
                f5 = f2;
                f6 = v;
                f7 = f4;
            }
            case 3 -> {
                f5 = f2;
                f6 = f3;
                f7 = v;
            }
            case 4 -> {
                f5 = f4;
                f6 = f2;
                f7 = v;
            }
            case 5 -> {
                f5 = v;
                f6 = f2;
                f7 = f3;
            }
            // Only a negative sector reaches this branch, for example from a negative h, because %
            // 6 keeps the sign.
            default ->
                throw new RuntimeException("Something went wrong when converting from HSV to RGB. Input was " + h + ", " + s2 + ", " + v);
        }

        // Channels are truncated into 0..255 and packed as 0xRRGGBB with a zero top byte.
        int j = clampInt((int) (f5 * 255.0F), 0, 255);
        int k = clampInt((int) (f6 * 255.0F), 0, 255);
        int l = clampInt((int) (f7 * 255.0F), 0, 255);
        return j << 16 | k << 8 | l;
    }

    /**
     * Shifts red and green up one byte each; the inputs are not masked to 0..255 first.
     */
    public static int packRgb(int r, int g, int b) {
        return ((r << 8) + g << 8) + b;
    }

    /**
     * Multiplies each RGB channel pair and rescales by 255, keeping first's top byte: red 255 and
     * 128 give 128, and green 128 and 128 give 64.25, truncated to 64.
     */
    public static int multiplyColors(int first, int second) {
        int i = (first & 16711680) >> 16;
        int j = (second & 16711680) >> 16;
        int k = (first & '\uff00') >> 8;
        int l = (second & '\uff00') >> 8;
        int m = (first & 255) >> 0;
        int n = (second & 255) >> 0;
        int o = (int) ((float) i * (float) j / 255.0F);
        int p = (int) ((float) k * (float) l / 255.0F);
        int q = (int) ((float) m * (float) n / 255.0F);
        return first & -16777216 | o << 16 | p << 8 | q;
    }

    /**
     * Scales each channel by its own factor and keeps the top byte; the scaled channels are not
     * clamped to 255.
     */
    public static int scaleRgbChannels(int rgb, float red, float green, float blue) {
        int i = (rgb & 16711680) >> 16;
        int j = (rgb & 65280) >> 8;
        int k = (rgb & 255) >> 0;
        i = (int) ((float) i * red);
        j = (int) ((float) j * green);
        k = (int) ((float) k * blue);
        return rgb & -16777216 | i << 16 | j << 8 | k;
    }

    /**
     * Floors each channel after scaling it by 255, so 1.0 maps to 255 and 0.999 maps to 254.
     */
    public static int rgbFromFloats(float red, float green, float blue) {
        return MathUtils.packRgb(floorFloatToInt(red * 255.0F), floorFloatToInt(green * 255.0F),
            floorFloatToInt(blue * 255.0F));
    }

    /**
     * Works in place and returns the same array: [1, 1, 2] sums to 4, divides to [0.25, 0.25, 0.5]
     * and accumulates to [0.25, 0.5, 1.0]. The total is kept as a float, and a zero total makes
     * each entry NaN or infinite.
     */
    public static double[] normalizeToCumulative(double... values) {
        float d0 = 0.0F;

        for (double d1 : values) {
            d0 = (float) (d0 + d1);
        }

        for (int i = 0; i < values.length; ++i) {
            values[i] /= d0;
        }

        for (int j = 0; j < values.length; ++j) {
            values[j] = values[j] + (j == 0 ? 0.0D : values[j - 1]);
        }

        return values;
    }

    /**
     * Expects a cumulative array such as normalizeToCumulative returns, and picks the first slot
     * above the draw: with [0.25, 0.5, 1.0], a draw of 0.6 gives 2. If no entry exceeds the draw,
     * it returns values.length, one past the last slot.
     */
    public static int weightedRandomIndex(Random random, double[] values) {
        double d0 = random.nextDouble();

        for (int i = 0; i < values.length; ++i) {
            if (d0 < values[i]) {
                return i;
            }
        }

        return values.length;
    }

    /**
     * Blends the corner values d4..d7 on one z plane and d8..d11 on the other with bilerp, then
     * lerps between the two results by z.
     */
    public static double trilerp(double x, double y, double z, double d4, double d5, double d6, double d7, double d8, double d9, double d10, double d11) {
        double d12 = lerp(z, MathUtils.bilerp(x, y, d4, d5, d6, d7), MathUtils.bilerp(x, y, d8, d9, d10, d11));
        return d12;
    }

    /**
     * Lerps by x along two rows, start0 to end0 and start1 to end1, then lerps by y between those
     * two results.
     */
    public static double bilerp(double x, double y, double start0, double end0, double start1, double end1) {
        return lerp(y, lerp(x, start0, end0), lerp(x, start1, end1));
    }

    public static double maxAbs(double x, double y) {
        if (x < 0.0) {
            x = -x;
        }

        if (y < 0.0) {
            y = -y;
        }

        return x > y ? x : y;
    }

    /**
     * Holds one entry per integer i in start..end, equal to amplitude * ln(i) + mu floored at 0;
     * StrictMath gives identical results on every platform, and end = start - 1 yields an empty
     * array.
     */
    public static double[] logWeights(double amplitude, double mu, int start, int end) {
        double[] adouble = new double[end - start + 1];

        for (int i = start; i <= end; ++i) {
            adouble[i - start] = Math.max(amplitude * StrictMath.log(i) + mu, 0.0);
        }

        return adouble;
    }

    /**
     * Samples a Gaussian of height amplitude, centred at mu with width sigma, at each integer in
     * start..end and stores each value at offset i - start.
     */
    public static double[] gaussianKernel(double amplitude, double sigma, double mu, int start, int end) {
        double[] adouble = new double[end - start + 1];

        for (int i = start; i <= end; ++i) {
            adouble[i - start] = Math.max(0.0, amplitude * StrictMath.exp(-(i - mu) * (i - mu) / (2.0 * sigma * sigma)));
        }

        return adouble;
    }

    /**
     * Adds two such curves with heights w1 and w2 and floors the sum at 0, which only takes effect
     * when a weight is negative.
     */
    public static double[] mixedGaussianKernel(double w1, double sigma1, double mu1, double w2, double sigma2, double mu2, int start, int end) {
        double[] adouble = new double[end - start + 1];

        for (int i = start; i <= end; ++i) {
            adouble[i - start] = Math.max(0.0,
                w1 * StrictMath.exp(-(i - mu1) * (i - mu1) / (2.0 * sigma1 * sigma1)) + w2 * StrictMath.exp(-(i - mu2) * (i - mu2) / (2.0 * sigma2 * sigma2)));
        }

        return adouble;
    }

    /**
     * remapClamped and lerpNormalized pass their arguments to inverseLerp in the same order and
     * differ only in whether clampedLerp pins the output to its end values.
     */
    public static double remapClamped(double value, double in_start, double in_end, double out_start, double out_end) {
        return clampedLerp(out_start, out_end, inverseLerp(value, in_start, in_end));
    }

    public static double lerpNormalized(double value, double in_start, double in_end, double out_start, double out_end) {
        return lerp(inverseLerp(value, in_start, in_end), out_start, out_end);
    }

    /**
     * Finds the first index in [left, right) where predicate holds, assuming it is false then
     * true, and returns right if it never holds. Tracing left 0, right 10 with k >= 3: it probes 5
     * (true), 2 (false, left becomes 3), 4 (true) and 3 (true), then returns 3.
     */
    public static int binarySearchFirst(int left, int right, IntPredicate predicate) {
        int i = right - left;

        while (i > 0) {
            int j = i / 2;
            int k = left + j;

            if (predicate.test(k)) {
                i = j;
            } else {
                left = k + 1;
                i -= j + 1;
            }
        }

        return left;
    }

    /**
     * The tolerance is the float 1e-5 widened to double, so it is not exactly the decimal 0.00001.
     */
    public static boolean approxEquals(double d, double d2) {
        return Math.abs(d2 - d) < (double) 1.0E-5F;
    }

    public static float sqrtFloat(float arg) {
        return (float) Math.sqrt(arg);
    }

    public static int ceilDoubleToInt(double arg) {
        int i = (int) arg;
        return arg > (double) i ? i + 1 : i;
    }

    // The forms other callers use for the helpers above.
    public static int floor(double arg) {
        return floorToInt(arg);
    }

    public static int ceil(double arg) {
        return ceilDoubleToInt(arg);
    }

    public static double clamp(double arg, double min, double max) {
        return clampDouble(arg, min, max);
    }

    public static float clamp(float arg, float min, float max) {
        return clampFloat(arg, min, max);
    }

    public static int clamp(int arg, int min, int max) {
        return clampInt(arg, min, max);
    }

    /**
     * sin and cos read the lookup tables, so their precision depends on useSmallSinTable.
     */
    public static float sin(float arg) {
        return fastSinUnwrapped(arg);
    }

    public static float cos(float arg) {
        return fastCos(arg);
    }

    public static float sqrt(float arg) {
        return sqrtFloat(arg);
    }

    /**
     * Forwards to Math.atan2, not to the table-based fastAtan2.
     */
    public static double atan2(double y, double x) {
        return Math.atan2(y, x);
    }

    public static boolean equal(double d, double d2) {
        return approxEquals(d, d2);
    }

    public static long hashCoordinates(int x, int y, int z) {
        return mixHashCoords(x, y, z);
    }

    /**
     * Draws from the caller's generator, not from the shared RANDOM.
     */
    public static UUID createInsecureUUID(Random random) {
        return randomUuidFrom(random);
    }

    public static double absMax(double x, double y) {
        return maxAbs(x, y);
    }

    /**
     * Keeps randomIntOrMin's behaviour of returning origin when origin >= bound.
     */
    public static int nextInt(Random random, int origin, int bound) {
        return randomIntOrMin(random, origin, bound);
    }

    public static final double HALF_PI_D = Math.PI / 2.0;

    public static float randomFloatInRange(Random random, float origin, float bound) {
        return randomFloatRange(random, origin, bound);
    }
}
