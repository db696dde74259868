/*
 * Exception that carries an error code plus an int kept within 0..120; input outside that range,
 * such as 121 or -1, becomes 5.
 */
package com.prisavo.client;

public final class ClampedIntSetting extends RealmsServiceException {
   public static final int defaultValue = 5;
   public final int value;

   public ClampedIntSetting(int value, int errorCode) {
      super(errorCode, ProxyHolder.decodeString(""), -1, "");
      if (value >= 0 && value <= 120) {
         this.value = value;
      } else {
         this.value = 5;
      }

   }
}
