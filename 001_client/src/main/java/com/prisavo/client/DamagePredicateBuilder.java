package com.prisavo.client;

/**
 * Builds a DamagePredicate. Every field has a permissive default except enabled.
 */
public final class DamagePredicateBuilder {
	private DoubleRange status;
	private DoubleRange type;
	private EntityPredicate category;
	/**
	 * Stays null unless setEnabled is called, and is passed to build() as null.
	 */
	private Boolean enabled;
	private EntityFlags mode;

	public DamagePredicateBuilder setCategory(EntityPredicate category) {
		this.category = category;
		return this;
	}
	
	public DamagePredicateBuilder setStatus(DoubleRange status) {
		this.status = status;
		return this;
	}
	
	public DamagePredicateBuilder setSettingsFrom(EntityFlagsBuilder that) {
		// The EntityFlagsBuilder is built now, so later changes to it are not carried over.
		mode = that.build();
		return this;
	}
	
	public DamagePredicateBuilder() {
		this.status = DoubleRange.ANY;
		this.type = DoubleRange.ANY;
		this.category = EntityPredicate.EMPTY;
		this.mode = EntityFlags.DEFAULT;
	}
	
	public DamagePredicateBuilder setType(DoubleRange range) {
		this.type = range;
		return this;
	}
	
	public DamagePredicateBuilder setMode(EntityFlags mode) {
		this.mode = mode;
		return this;
	}
	
	public DamagePredicateBuilder setEnabled(Boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	
	public static DamagePredicateBuilder builder() {
		return new DamagePredicateBuilder();
	}
	
	public DamagePredicate build() {
		return new DamagePredicate(this.status, this.type, this.category, this.enabled, this.mode);
	}
}
