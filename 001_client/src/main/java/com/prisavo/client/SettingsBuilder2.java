package com.prisavo.client;

/**
 * Builds a DamagePredicate. Every field has a permissive default except enabled.
 */
public final class SettingsBuilder2 {
	private DoubleRange status;
	private DoubleRange type;
	private EntityPredicate category;
	/**
	 * Stays null unless setEnabled is called, and is passed to build() as null.
	 */
	private Boolean enabled;
	private EntityFlags mode;

	public SettingsBuilder2 setCategory(EntityPredicate category) {
		this.category = category;
		return this;
	}
	
	public SettingsBuilder2 setStatus(DoubleRange status) {
		this.status = status;
		return this;
	}
	
	public SettingsBuilder2 setSettingsFrom(StateBuilder2 that) {
		// The StateBuilder2 is built now, so later changes to it are not carried over.
		mode = that.build();
		return this;
	}
	
	public SettingsBuilder2() {
		this.status = DoubleRange.ANY;
		this.type = DoubleRange.ANY;
		this.category = EntityPredicate.EMPTY;
		this.mode = EntityFlags.DEFAULT;
	}
	
	public SettingsBuilder2 setType(DoubleRange range) {
		this.type = range;
		return this;
	}
	
	public SettingsBuilder2 setMode(EntityFlags mode) {
		this.mode = mode;
		return this;
	}
	
	public SettingsBuilder2 setEnabled(Boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	
	public static SettingsBuilder2 builder() {
		return new SettingsBuilder2();
	}
	
	public DamagePredicate build() {
		return new DamagePredicate(this.status, this.type, this.category, this.enabled, this.mode);
	}
}
