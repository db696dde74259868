/*
 * Two outcomes a call can report: success or cancellation.
 */
package com.prisavo.client;

public enum CallResult {

   SUCCESSFUL,
   CANCELLED;
}
