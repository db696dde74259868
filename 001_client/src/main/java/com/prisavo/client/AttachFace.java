package com.prisavo.client;

public enum AttachFace implements StringRepresentable {
	FLOOR("floor"),
	
	WALL("wall"),
	
	CEILING("ceiling");
	
	private final String label;
	private AttachFace(String name) {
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
