/*
 * Supplies a render type as a ResultConsumerFunction through one getter.
 */
package com.prisavo.client;

public interface ModelHolder {
   ResultConsumerFunction getRenderType();
}
