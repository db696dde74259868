/*
 * Three trigger sources, each carrying a lowercase label.
 */
package com.prisavo.client;

public enum TriggerSource {
   INITIAL("initial"),
   MANUAL("manual"),
   UNKNOWN("unknown");

   public final String label;

   private TriggerSource(String label) {
      this.label = label;
   }
}
