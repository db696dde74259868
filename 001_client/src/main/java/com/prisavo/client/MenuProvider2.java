package com.prisavo.client;

public interface MenuProvider2 {
   /**
    * Returns the PartModel this provider supplies for a menu.
    */
   PartModel getMenu();
}
