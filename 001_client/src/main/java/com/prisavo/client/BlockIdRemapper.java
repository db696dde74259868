/*
 * Returns id unchanged, except that id 21 becomes 168 when idList resolves 10 to zero.
 */
package com.prisavo.client;

public enum BlockIdRemapper implements LightProvider {
   INSTANCE;

   @Override
   public int computeLight(IndexedProvider idList, int id) {
      if (idList.resolveId(10) == 0 && id == 21) {
         id = 168;
      }

      return id;
   }
}
