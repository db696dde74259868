/*
 * Holds two immutable strings. ofFirst builds a pair whose second part is empty, ofBoth builds one
 * whose two parts are equal, and EMPTY has both parts empty.
 */
package com.prisavo.client;

public final class NamePair {
   public static final NamePair EMPTY = new NamePair("", "");
   private final String second;
   private final String first;
   
   public String getSecond() {
      return second;
   }
   
   public static NamePair ofFirst(String first) {
      return new NamePair(first, "");
   }
   
   public String getFirst() {
      return first;
   }
   
   public static NamePair ofBoth(String value) {
      return new NamePair(value, value);
   }
   
   public NamePair(String firstName, String secondName) {
      this.first = firstName;
      this.second = secondName;
   }
}
