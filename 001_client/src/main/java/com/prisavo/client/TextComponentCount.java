/*
 * Pairs a TextNode with an int count, both fixed at construction; EMPTY is one shared
 * PackMetadataSerializer created when the class loads.
 */
package com.prisavo.client;

public final class TextComponentCount {
	private final TextNode component;
	private final int count;

	public TextComponentCount(TextNode statusPackPath, int iteratorIndex) {
		component = statusPackPath;
		count = iteratorIndex;
	}

	public int getCount() {
		return count;
	}

	public TextNode getComponent() {
		return component;
	}

	public static final PackMetadataSerializer EMPTY = new PackMetadataSerializer();
}
