/*
 * Comparator modes whose lowercase label is both their string form and their serialized name.
 */
package com.prisavo.client;

public enum ComparatorMode implements StringRepresentable
{
	COMPARE("compare"),
	SUBTRACT("subtract");
	
	private final String label;
	
	@Override
	public String toString()
	{
		return this.label;
	}
	
	private ComparatorMode(String label)
	{
		this.label = label;
	}
	
	@Override
	public String getSerializedName()
	{
		return this.label;
	}
}
