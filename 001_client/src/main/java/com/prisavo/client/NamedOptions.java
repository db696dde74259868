/*
 * Holds a property name and its option strings. createState gives every instance the same static
 * Registry2. getOptions returns the stored array itself, so changes a caller makes to it show
 * through here.
 */
package com.prisavo.client;

public final class NamedOptions extends ToggleableComponent {
	private static final Registry2 emptyInstance = new Registry2();

	private final String name;
	private final String[] options;

	public NamedOptions(String enum_property_name, String[] enum_property_options) {
		this.name = enum_property_name;
		this.options = enum_property_options;
	}

	@Override
	public Registry2 createState() {
		return emptyInstance;
	}

	public String getName() {
		return this.name;
	}

	public String[] getOptions() {
		return this.options;
	}
}
