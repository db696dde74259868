/*
 * Converts a command tree between a RootCommandNode and a flat, indexed byte encoding. Writing
 * numbers every reachable node breadth-first, emits the nodes in index order with each child and
 * redirect given as an index, then emits the root's index. Reading parses every entry first and
 * then builds them over repeated passes, so an entry may appear before the nodes it refers to. The
 * trailing index then picks the root. Handing the codec to a visitor goes through removeListener,
 * which casts the listener and calls visit with this instance.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class CommandTreeCodec implements Listenable
{
  private final RootCommandNode root;

  /**
   * Walks breadth-first from the root, following both children and redirects. Each new node gets
   * the map's current size as its index, so indices run densely from 0 and the root is always 0.
   * The containsKey check keeps a node reached twice, or through a redirect cycle, from being
   * numbered again.
   */
  private static Object2IntMap indexNodes(final RootCommandNode serverTree)
  {
    final Object2IntMap indices = new Object2IntOpenHashMap();
    final Queue<CommandNode> queue = Queues.newArrayDeque();
    queue.add(serverTree);
    CommandNode commandNode;

    while ((commandNode = queue.poll()) != null)
    {
      if (!indices.containsKey(commandNode))
      {
        indices.put(commandNode, indices.size());
        queue.addAll(commandNode.getChildren());
        if (commandNode.getRedirect() != null)
          queue.add(commandNode.getRedirect());
      }
    }

    return indices;
  }

  /**
   * Field order must mirror writeNode: flags byte, children indices, the redirect index only when
   * the redirect bit is set, then the type-specific data. With no redirect bit the redirect is
   * recorded as 0.
   */
  private static NodeEntry readNode(final ExtendedByteBuf buffer)
  {
    final byte flags = buffer.readByte();
    final int[] children = buffer.readIntArray();
    final int redirect = (flags & FLAG_REDIRECT) != 0 ? buffer.readVarInt() : 0;
    final ArgumentBuilder builder = readArgument(buffer, flags);
    return new NodeEntry(builder, flags, redirect, children);
  }

  /**
   * Returns null for the root type, for type value 3 and when the argument type cannot be
   * deserialized. Example: flags 14 has type bits 2 plus the executable and redirect bits, so a
   * name and an argument type are read but no suggestion id, since bit 16 is clear.
   */
  @Nullable
  private static ArgumentBuilder readArgument(final ExtendedByteBuf byteBuf, final byte b)
  {
    final int i = b & TYPE_MASK;
    if (i == FLAG_ARGUMENT)
    {
      final String string = byteBuf.readString();
      final ArgumentType argumentType = ArgumentTypes.deserialize(byteBuf);
      if (argumentType == null)
        return null;

      final RequiredArgumentBuilder requiredArgumentBuilder = RequiredArgumentBuilder.argument(string, argumentType);
      if ((b & FLAG_SUGGESTIONS) != 0)
        requiredArgumentBuilder.suggests(SuggestionProviders.byId(byteBuf.readResourceLocation()));

      return requiredArgumentBuilder;
    }
    else if (i == FLAG_LITERAL)
    {
      return LiteralArgumentBuilder.literal(byteBuf.readString());
    }
    return null;
  }

  /**
   * Calls tryBuild on every still-unbuilt entry against the full list and drops those that
   * succeed, repeating until all are built. A pass that builds nothing means no further progress
   * is possible, so the tree is rejected.
   */
  private static void removeUnresolvable(final List nodes)
  {
    final List nodesCopy = Lists.newArrayList(nodes);

    while (!nodesCopy.isEmpty())
    {
      if (!nodesCopy.removeIf((Predicate<NodeEntry>) node -> node.tryBuild(nodes)))
        throw new IllegalStateException("Server sent an impossible command tree");
    }
  }

  /**
   * Encodes one node in the layout readNode expects. The low two bits hold the node type and
   * higher bits mark executable, redirect and custom suggestions. A node that is neither root,
   * argument nor literal cannot be encoded, and every child and redirect must already have an
   * index in indexMap.
   */
  private static void writeNode(
          final ExtendedByteBuf buffer,
          final CommandNode commandNode,
          final Map indexMap
  )
  {
    byte flags = 0;

    if (commandNode.getRedirect() != null)
      flags |= FLAG_REDIRECT;

    if (commandNode.getCommand() != null)
      flags |= FLAG_EXECUTABLE;

    if (commandNode instanceof RootCommandNode)
    {
      flags |= FLAG_ROOT;
    }
    else if (commandNode instanceof ArgumentCommandNode)
    {
      flags |= FLAG_ARGUMENT;
      if (((ArgumentCommandNode) commandNode).getCustomSuggestions() != null)
        flags |= FLAG_SUGGESTIONS;
    }
    else
    {
      if (!(commandNode instanceof LiteralCommandNode))
        throw new UnsupportedOperationException("Unknown node type " + commandNode);

      flags |= FLAG_LITERAL;
    }

    buffer.writeByte(flags);
    buffer.writeVarInt(commandNode.getChildren().size());
    for (Object child : commandNode.getChildren())
      buffer.writeVarInt((int) indexMap.get(child));

    if (commandNode.getRedirect() != null)
      buffer.writeVarInt((int) indexMap.get(commandNode.getRedirect()));

    if (commandNode instanceof ArgumentCommandNode argumentNode)
    {
      buffer.writeString(argumentNode.getName());
      ArgumentTypes.serialize(buffer, argumentNode.getType());
      if (argumentNode.getCustomSuggestions() != null)
        buffer.writeResourceLocation(SuggestionProviders.getId(argumentNode.getCustomSuggestions()));
    }
    else if (commandNode instanceof LiteralCommandNode)
    {
      buffer.writeString(((LiteralCommandNode) commandNode).getLiteral());
    }
  }

  /**
   * Turns the node-to-index map into a list where each node sits at its own index. The list is
   * padded to full size first so set can fill slots in any order, which relies on indexNodes
   * producing dense indices.
   */
  private static List toNodeList(final Object2IntMap nodeIndices)
  {
    final ObjectArrayList list = new ObjectArrayList(nodeIndices.size());
    list.size(nodeIndices.size());
    for (final Object object : Object2IntMaps.fastIterable(nodeIndices))
    {
      final Object2IntMap.Entry entry = (Object2IntMap.Entry) object;
      list.set(entry.getIntValue(), entry.getKey());
    }
    return list;
  }

  public CommandTreeCodec(final ExtendedByteBuf buffer)
  {
    // The root index follows the node list in the stream, so it is read only after every entry is
    // parsed and built.
    final List nodes = buffer.readList(CommandTreeCodec::readNode);
    removeUnresolvable(nodes);
    this.root = (RootCommandNode) ((NodeEntry) nodes.get(buffer.readVarInt())).node;
  }

  public CommandTreeCodec(final RootCommandNode root)
  {
    this.root = root;
  }

  public RootCommandNode getRoot()
  {
    return this.root;
  }

  @Override
  public void addListener(final ExtendedByteBuf buffer)
  {
    Object2IntMap indexMap;
    // Same wire order as the reading constructor: the node list, then the root's index, which
    // indexNodes always makes 0.
    buffer.writeCollection(toNodeList(indexMap = indexNodes(this.root)),
            (BiConsumer<ExtendedByteBuf, CommandNode>) (buffer2, node) -> writeNode(buffer2, node, indexMap));
    buffer.writeVarInt(indexMap.get(this.root));
  }

  public void handlePacket(final EntityTypeVisitor visitor)
  {
    visitor.visit(this);
  }

  /**
   * The listener must be an EntityTypeVisitor, otherwise the cast throws ClassCastException.
   */
  @Override
  public void removeListener(ScreenHost listener)
  {
    this.handlePacket((EntityTypeVisitor) listener);
  }

  /**
   * The low two bits, selected by TYPE_MASK, carry one of the three type values; the remaining
   * flags are single bits above them, so they combine freely.
   */
  private static final byte FLAG_ROOT = 0;
  private static final byte FLAG_LITERAL = 1;
  private static final byte FLAG_ARGUMENT = 2;
  private static final byte TYPE_MASK = 0b11;
  private static final byte FLAG_EXECUTABLE = 0b100;
  private static final byte FLAG_REDIRECT = 0b1000;
  private static final byte FLAG_SUGGESTIONS = 0b10000;
}
