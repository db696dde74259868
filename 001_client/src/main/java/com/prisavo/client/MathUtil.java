package com.prisavo.client;

/**
 * Math helpers: table-based asin/acos, angle conversion, squared distances and small int-array statistics.
 */
public final class MathUtil
{
public static final float PI = 3.1415927f;
public static final float TWO_PI = 6.2831855f;
public static final float HALF_PI = 1.5707964f;

/**
 * 65536 entries cover inputs from -1 to 1 in steps of 1/32767.5; a value v is looked up at
 * (v+1)*32767.5, e.g. 0.5 gives index 49151, and the mask keeps the index inside the table.
 */
private static final float[] ASIN_TABLE = new float[65536];
static{
    for (int i = 0; i < 65536; i++)
        ASIN_TABLE[i] = (float)Math.asin(i / 32767.5 - 1.0);
    // Writes exact results for -1, 0 and 1 at indices 0, 32767 and 65535; index 32767 would
    // otherwise hold asin of a value just below zero.
    for (int i = -1; i < 2; i++)
        ASIN_TABLE[(int)((i + 1) * 32767.5) & 0xffff] = (float)Math.asin(i);
}

/** Returns acos in radians, looked up from the asin table. */
public static float acos(float value_)
{ return HALF_PI - ASIN_TABLE[(int)((value_+1)*32767.5) & 0xffff];
}

/** Returns asin in radians, looked up from the table. */
public static float asin(float value_)
{ return ASIN_TABLE[(int)((value_+1)*32767.5) & 0xffff];
}

/** Convert degrees to radians. */
public static float toRadians(float degree_)
{ return degree_ / 180.0f * PI;
}

/** Convert radians to degrees. */
public static float toDegrees(float radian_)
{ return radian_ * 180.0f / PI;
}

/**
 * Returns x when it equals the next power of two, otherwise half of that power.
 */
public static int floorPowerOfTwo(int x)
{ int P2 = MathUtils.nextPowerOfTwo(x);
if (x == P2) return P2;
else return P2 / 2;
}

/** Rounds to 8 decimal places */
public static float round8(double x)
{ return (float)(Math.round(x*100000000) / 100000000.0d);
}

public static int sum(int[] In)
{ if (In.length <= 0) return 0;
int Total = 0;
for (int I : In) Total += I;
return Total;
}

/**
 * The parameters are reused as the deltas; no square root is taken, so compare the result against
 * squared thresholds.
 */
public static float distanceSquared(float x0_, float y0_, float z0_, float x1_, float y1_, float z1_)
{
x0_ = x0_ - x1_; y0_ = y0_ - y1_; z0_ = z0_ - z1_;
return x0_ * x0_ + y0_ * y0_ + z0_ * z0_;
}

public static double distanceSquared(double x0_, double y0_, double z0_, double x1_, double y1_, double z1_)
{
x0_ = x0_ - x1_; y0_ = y0_ - y1_; z0_ = z0_ - z1_;
return x0_ * x0_ + y0_ * y0_ + z0_ * z0_;
}

public static double distanceSquared(BlockPos POS, double x1, double y1, double z1)
{ return distanceSquared(POS.getX(), POS.getY(), POS.getZ(), x1, y1, z1);
}

public static float distanceSquared(BlockPos POS, float x1, float y1, float z1)
{ return distanceSquared(POS.getX(), POS.getY(), POS.getZ(), x1, y1, z1);
}

/**
 * The tolerance is inclusive: a difference of exactly e counts as equal.
 */
public static boolean approxEquals(float a, float b, float e)
{ if (Math.abs(a - b) <= e) return true;
return false;
}

public static Matrix4 createDefault()
{ Matrix4 Default = new Matrix4();
Default.setIdentity();
return Default;
}

/** @return 0 if the input is empty, otherwise the integer average */
public static int average(int[] In)
{ if (In.length <= 0) return 0;
// Integer division truncates toward zero, e.g. {1, 2} gives 1 and {-1, -2} gives -1.
return sum(In) / In.length;
}
}
