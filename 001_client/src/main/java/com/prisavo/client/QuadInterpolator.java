package com.prisavo.client;

/**
 * Combines four doubles into a single double result.
 */
public interface QuadInterpolator {
   double interpolate(double x, double y, double z, double w);
}
