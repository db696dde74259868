/*
 * Declares setters for mode, facing and indexed float values, plus reset and camera access.
 */
package com.prisavo.client;

public interface Controller {
   void setMode(int mode);

   void reset();

   void setFacing(Direction3 facing);

   ElementFormat getCamera();

   void setValues(int index, float... values);
}
