/*
 * Wraps one list as both choices; getFirst and getSecond return the same list object.
 */
package com.prisavo.client;

import java.util.List;

public final class ListHolder implements Choices {
   public final List items;

   @Override
   public List getSecond() {
      return this.items;
   }

   @Override
   public List getFirst() {
      return this.items;
   }

   public ListHolder(List list) {
      this.items = list;
   }
}
