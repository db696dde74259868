package com.prisavo.client;

public interface HeadedModel {
   /**
    * Returns the model's head part.
    */
   PartModel getHeadPart();
}
