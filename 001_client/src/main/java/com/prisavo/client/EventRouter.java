/*
 * Applies registered style declarations to a widget tree. Declarations are kept in three
 * multimaps, keyed by id, name and tag. dispatch copies every match onto a node and then recurses
 * into the children of composite nodes.
 */
package com.prisavo.client;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;

public final class EventRouter {
   /**
    * HashMultimap keeps a set per key, so registering the same declaration twice under one key
    * stores it once.
    */
   private Multimap<String, StyleDeclaration> byTag = HashMultimap.create();
   private Multimap<String, StyleDeclaration> byId = HashMultimap.create();
   private Multimap<String, StyleDeclaration> byName = HashMultimap.create();

   public void registerById(String id, StyleDeclaration property) {
      this.byId.put(id, property);
   }

   public void registerByTag(String tag, StyleDeclaration property) {
      this.byTag.put(tag, property);
   }

   public void registerByName(String name, StyleDeclaration property) {
      this.byName.put(name, property);
   }

   public void dispatch(WorldView2 node) {
      // Matches are copied in this order: id, then name, then each of the node's tags. A node with
      // several tags receives the declarations of every one of them.
      this.byId.get(node.getId()).forEach(node::copyProperties);
      this.byName.get(node.getName()).forEach(node::copyProperties);
      node.getTags().stream().map(this.byTag::get).flatMap(Collection::stream).forEach(node::copyProperties);
      if (node instanceof CompositeWidget) {
         CompositeWidget widget = (CompositeWidget)node;
         widget.getChildren().forEach(this::dispatch);
      }

   }
}
