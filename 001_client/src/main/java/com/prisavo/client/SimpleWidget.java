/*
 * Passes its adapter to the owner holder base and adds nothing else.
 */
package com.prisavo.client;

public final class SimpleWidget extends OwnerHolder {
   public SimpleWidget(JsonAdapter adapter) {
      super(adapter);
   }
}
