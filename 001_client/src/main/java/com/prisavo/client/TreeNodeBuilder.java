/*
 * Builds a named tree of model parts: each node keeps its cube settings and a pose, children are
 * added with addChild and fetched with getChild, and build(width, height) recurses through the
 * children with the same size, then sets this node's pose on the new PartModel.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class TreeNodeBuilder
{
	private final List<RenderSettings> items;
	private final FloatBox context;
	private final Map<String, TreeNodeBuilder> children;
	
	public TreeNodeBuilder(final List<RenderSettings> items, final FloatBox context)
	{
		this.children = Maps.newHashMap();
		this.items = items;
		this.context = context;
	}
	
	public TreeNodeBuilder addChild(final String name, final EffectBuilder builder, final FloatBox context)
	{
		final TreeNodeBuilder child = new TreeNodeBuilder(builder.build(), context);
		// Reusing a name, e.g. adding "arm" twice, moves the first arm's descendants under the
		// second, and the builder returned earlier for "arm" is no longer in the tree.
		final TreeNodeBuilder previous = this.children.put(name, child);
		// a replaced child hands its own children over to the new one
		if(previous != null) child.children.putAll(previous.children);
		return child;
	}
	
	public PartModel build(final int width, final int height)
	{
		final Object2ObjectArrayMap<String, PartModel> childModels = (Object2ObjectArrayMap<String, PartModel>)this.children.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> entry.getValue().build(width, height), (first, second) -> first, Object2ObjectArrayMap::new));
		final List<CubeGeometry> list = (List<CubeGeometry>)this.items.stream().map(builder -> builder.build(width, height)).collect(ImmutableList.toImmutableList());
		final PartModel model = new PartModel(list, childModels);
		model.setPose(this.context);
		return model;
	}
	
	public TreeNodeBuilder getChild(final String name)
	{
		return this.children.get(name);
	}
}
