/*
 * Mutable pair of an enabled flag and an int mode. The shorter constructors use mode 0x405, and
 * the no-argument one also sets enabled to false.
 */
package com.prisavo.client;

public final class ToggleState {
	public ToggleState(final boolean enabled, final int mode) {
		this.enabled = enabled;
		this.mode = mode;
	}

	public ToggleState(final boolean enabled) {
		this(
			enabled,
			0x405);
	}

	public ToggleState() {
		this(
			false,
			0x405);
	}

	public void enable() {
		this.enabled = true;
	}

	public void disable() {
		this.enabled = false;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Copies both fields, so this instance matches state afterwards; state must not be null.
	 */
	public void copyFrom(final ToggleState state) {
		this.enabled = state.enabled;
		this.mode = state.mode;
	}

	/**
	 * Sets both fields in one call.
	 */
	public void set(final boolean enabled, final int mode) {
		this.enabled = enabled;
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(final int mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "enabled: " + enabled + ", mode: " + mode;
	}

	private int mode;
	private boolean enabled;
}
