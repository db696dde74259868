package com.prisavo.client;

public interface IndexMapper extends JavaTokenKinds {
   /**
    * Maps an index in one direction. mapBackward maps in the other.
    */
   int mapForward(int index);

   int mapBackward(int index);
}
