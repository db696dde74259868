package com.prisavo.client;

/**
 * Two states, each carrying its int value: 0 or 1.
 */
public enum ObtainedState {

	OBTAINED(0),
	UNOBTAINED(1);
	
	public int getValue() {
		return this.value;
	}
	
	private final int value;
	
	private ObtainedState(int value) {
		this.value = value;
	}
}
