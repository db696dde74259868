/*
 * Sends text to a target through the single abstract sendComponent. The default methods first wrap
 * a plain string, a list of text nodes, or a text node's string into a ValueIterable.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public interface FeedbackSender {
   FeedbackSender copy();

   void sendComponent(MessageTarget target, ValueIterable component);

   default void sendComponents(MessageTarget target, TextNode... components) {
      this.sendComponent(target, ValueIterable.ofStringList(ImmutableList.copyOf(components)));
   }

   default void sendText(MessageTarget target, String textNode) {
      this.sendComponent(target, ValueIterable.ofString(textNode));
   }

   /**
    * Only the node's resolved string is sent, not the node itself.
    */
   default void sendLocalized(MessageTarget target, TextNode textNode) {
      this.sendComponent(target, ValueIterable.ofString(textNode.getString()));
   }
}
