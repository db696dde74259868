/*
 * Wraps one string fixed at construction. createState returns the same Registry2 instance to every
 * caller; that instance is created once for the whole class.
 */
package com.prisavo.client;

public final class StringTagValue extends ToggleableComponent {
    
   private static final Registry2 EMPTY_CODEC_TYPE = new Registry2();
    
   @Override
   public Registry2 createState() {
      return EMPTY_CODEC_TYPE;
   }
   
   private final String value;
   
   public StringTagValue(String value) {
      this.value = value;
   }

   public String getValue() {
      return value;
   }
}
