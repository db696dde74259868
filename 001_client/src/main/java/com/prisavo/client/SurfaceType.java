package com.prisavo.client;

public enum SurfaceType implements StringRepresentable {
	FLOOR("floor"),
	
	WALL("wall"),
	
	CEILING("ceiling");
	
	private final String label;
	private SurfaceType(String name) {
		this.label = name;
	}
	
	/**
	 * The serialized form is the lowercase constructor label, for example "wall".
	 */
	@Override
	public String getSerializedName() {
		return label;
	}

}
