/*
 * Maps Direction3 ordinals to switch case numbers: NORTH 1, SOUTH 2, WEST 3, EAST 4, any other
 * constant 0. The array spans values().length, and each NoSuchFieldError catch leaves a missing
 * constant's slot at 0 instead of failing class loading.
 */
package com.prisavo.client;

public final class DirectionSwitchMap9
{
	public static final int[] $SwitchMap$com$prisavo$client$Direction3;

	static
	{
		$SwitchMap$com$prisavo$client$Direction3 = new int[Direction3.values().length];
		try
		{
			$SwitchMap$com$prisavo$client$Direction3[Direction3.NORTH.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored) { }
		
		try
		{
			$SwitchMap$com$prisavo$client$Direction3[Direction3.SOUTH.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored) { }

		try
		{
			$SwitchMap$com$prisavo$client$Direction3[Direction3.WEST.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored) { }

		try
		{
			$SwitchMap$com$prisavo$client$Direction3[Direction3.EAST.ordinal()] = 4;
		}
		catch (NoSuchFieldError ignored) { }
	}
}
