package com.prisavo.client;

public final class ModelWrapper extends BlockItem {

	/**
	 * A block item that reports its description id as its name.
	 */
	public ModelWrapper(CustomBlock a, ItemProperties a1) {
		super(a, a1);
	}

	@Override
	public String getName() {
		return this.getDescriptionId();
	}
}
