/*
 * Holds a replaceable 65536-entry color table plus fixed default colors. getColor turns two
 * coefficients into a table index.
 */
package com.prisavo.client;

public final class ColorMap
{
    private static int[] colorMap = new int[65536];

    // Looks up a 256x256 color table indexed by the two scaled coefficients.
    public static int getColor(double dryCoefficient, double baseCoefficient)
    {
        baseCoefficient *= dryCoefficient;
        int i = (int)((1.0D - dryCoefficient) * 255.0D);
        int j = (int)((1.0D - baseCoefficient) * 255.0D);
        // With dry 0.5 and base 0.4, base becomes 0.2, i=127, j=204 and k=204*256+127=52351. An
        // index at or past the current table length gives the default color.
        int k = j << 8 | i;
        return k >= colorMap.length ? getDefaultColor() : colorMap[k];
    }

    public static int getDefaultColor()
    {
        return 4764952;
    }

    public static int getFoliageColor()
    {
        return 8431445;
    }

    public static int getDefaultGrassColor()
    {
        return 6396257;
    }

    public static void setColorMap(int[] colors)
    {
        colorMap = colors;
    }
    
}
