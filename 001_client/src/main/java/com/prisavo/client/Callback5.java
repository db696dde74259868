/*
 * Single-method callback that is handed a FeedbackSender to act on.
 */
package com.prisavo.client;

public interface Callback5 {

   void accept(FeedbackSender collisionView);
}
