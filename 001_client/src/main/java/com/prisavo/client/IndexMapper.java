package com.prisavo.client;

public interface IndexMapper extends JavaTokenKinds {
   /**
    * Maps a coordinate onto the parent's. The parent lines up cell for cell, so both keep it.
    */
   default int mapForward(int index) {
      return index;
   }

   default int mapBackward(int index) {
      return index;
   }
}
