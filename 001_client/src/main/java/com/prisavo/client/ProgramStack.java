/*
 * Holds TreeNode values last-in first-out; push and pop both use the deque's tail.
 */
package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.Deque;

public final class ProgramStack {
   private Deque stack = new ArrayDeque<>();

   public TreeNode pop() {
      if (this.stack.isEmpty()) {
         throw new RuntimeException("Program stack empty");
      } else {
         return (TreeNode)this.stack.pollLast();
      }
   }

   public void push(TreeNode node) {
      this.stack.addLast(node);
      // The node is added before the size check. The 101st push therefore throws with size 101 and
      // leaves that node on the stack.
      if (this.stack.size() > 100) {
         throw new RuntimeException("Program stack overflow: " + this.stack.size());
      }
   }
}
