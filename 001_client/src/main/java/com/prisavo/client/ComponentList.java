/*
 * Keeps an ordered, append-only list of TreeNode entries in which each node's index is its
 * position in the list, starting with a root entry that the constructor creates at index 0. Every
 * add method ends in addEntry or createEntry, which read the current size as the new index before
 * appending, so indices stay dense and match list positions. subList, toArray, getNames and
 * findByName then read the list by position or by a linear scan.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

public final class ComponentList {
  /**
   * Holds every node in creation order; a node's getIndex() must equal its slot here for subList
   * to work.
   */
  private List entries = new ArrayList<TreeNode>();
  private TreeNode root;

  public TreeNode[] addShadowComponents(String name, int count) {
    return this.addComponents(name, count, StageType.SHADOWCOMP, root);
  }

  public TreeNode[] addDeferredComponents(String name, int count) {
    return this.addComponents(name, count, StageType.DEFERRED, root);
  }

  public int size() {
    return this.entries.size();
  }

  public TreeNode addGBuffer(String name, TreeNode parent) {
    return this.addEntry(name, StageType.GBUFFERS, parent);
  }

  public TreeNode[] toArray() {
    return (TreeNode[]) this.entries.toArray(new TreeNode[this.entries.size()]);
  }

  /**
   * Returns the inclusive run of entries between the two nodes, in list order whichever is passed
   * first; for indices 5 and 2 the swap gives start 2, end 5 and a four-element array. Both nodes
   * must come from this list, or the index lookup can read the wrong entries or go out of bounds.
   */
  public TreeNode[] subList(TreeNode first, TreeNode last) {
    int start = first.getIndex();
    int end = last.getIndex();
    if (start > end) {
      int swap = start;
      start = end;
      end = swap;
    }

    TreeNode[] result = new TreeNode[end - start + 1];

    int i = 0;
    while (i < result.length) {
      result[i] = (TreeNode) this.entries.get(i + start);
      ++i;
    }

    return result;
  }

  public ComponentList() {
    // The root takes index 0 and the name "", so it is counted by size(), returned by toArray and
    // getNames, and is the entry findByName("") returns.
    this.root = this.createEntry("", StageType.NONE, true);
  }

  public TreeNode[] addPrepareComponents(String name, int count) {
    return this.addComponents(name, count, StageType.PREPARE, this.root);
  }

  // Entries after the first get their index appended to the prefix; all are attached to the root.
  public TreeNode[] addComponents(String prefix, int count, StageType type, TreeNode parent) {
    // With prefix "shadow" and count 3 the names are "shadow", "shadow1" and "shadow2"; count 0
    // gives an empty array, and a negative count throws NegativeArraySizeException here.
    TreeNode[] result = new TreeNode[count];

    int i = 0;
    while (i < count) {
      String entryName = i == 0 ? prefix : prefix + i;
      result[i] = this.addEntry(entryName, type, this.root);
      ++i;
    }

    return result;
  }

  public TreeNode addEntry(String name, StageType type, TreeNode parent) {
    // Reading the size before adding makes the new index equal to the slot the node is about to
    // occupy.
    int index = this.entries.size();
    TreeNode entry = new TreeNode(index, name, type, parent);
    this.entries.add(entry);
    return entry;
  }

  public TreeNode getRoot() {
    return root;
  }

  @Override
  public String toString() {
    return this.entries.toString();
  }

  public TreeNode addComposite(String name) {
    return this.addEntry(name, StageType.COMPOSITE, this.root);
  }

  public TreeNode addNoneComponent(String name) {
    // Unlike the other add methods this goes through createEntry, building the node with the
    // boolean constructor argument set to true in place of a parent.
    return this.createEntry(name, StageType.NONE, true);
  }

  public TreeNode addShadow(String name, TreeNode parent) {
    return this.addEntry(name, StageType.SHADOW, parent);
  }

  public TreeNode[] addCompositeComponents(String name, int count) {
    return this.addComponents(name, count, StageType.COMPOSITE, this.root);
  }

  private TreeNode createEntry(String name, StageType type, boolean root) {
    int index = this.entries.size();
    TreeNode entry = new TreeNode(index, name, type, root);
    this.entries.add(entry);
    return entry;
  }

  public String[] getNames() {
    String[] names = new String[this.entries.size()];

    int i = 0;
    while (i < names.length) {
      names[i] = ((TreeNode) this.entries.get(i)).getName();
      ++i;
    }

    return names;
  }

  /**
   * Linear scan that returns the earliest entry with an equal name, so when names repeat the later
   * entries are never found; a null name returns null without scanning.
   */
  public TreeNode findByName(String name) {
    if (name == null) {
      return null;
    }

    int i = 0;
    while (i < this.entries.size()) {
      TreeNode entry;
      if ((entry = (TreeNode) this.entries.get(i)).getName().equals(name)) {
        return entry;
      }

      ++i;
    }

    return null;
  }

  public TreeNode addDeferred(String name) {
    return this.addEntry(name, StageType.DEFERRED, this.root);
  }
}
