/*
 * Single-method callback that receives an HttpMethods value through fillStackedContents.
 */
package com.prisavo.client;

public interface Callback2 {
   void fillStackedContents(HttpMethods value);

}
