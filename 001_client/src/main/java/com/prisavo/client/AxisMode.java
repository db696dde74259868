package com.prisavo.client;

/**
 * Which axes apply: none, X and Z only, or all three.
 */
public enum AxisMode
{
	NONE,
	XZ,
	XYZ,
	/** Drawn as its model, with no offset. */
	MODEL;
}
