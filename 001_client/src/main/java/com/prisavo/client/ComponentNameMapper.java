/*
 * Describes a value by its DyeColor serialized name; describe casts its argument, so any
 * non-DyeColor value throws ClassCastException.
 */
package com.prisavo.client;

public final class ComponentNameMapper implements TextDescriber {

	@Override
	public String describe(Object value) {
		return nameOfColor((DyeColor) value);
	}

	public String nameOfColor(DyeColor dyeItem) {
		return dyeItem.getSerializedName();
	}
}
