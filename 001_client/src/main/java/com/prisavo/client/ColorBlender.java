/*
 * Contract for combining four int values into one int result.
 */
package com.prisavo.client;

public interface ColorBlender {
   int blend(int first, int second, int third, int fourth);
}
