package com.prisavo.client;

import java.util.function.Consumer;

public interface PackFinder {
   /**
    * Raw Consumer: the type of what is passed to it is not checked at compile time.
    */
   void dispatch(Consumer consumer, PackEntryFactory factory);
}
