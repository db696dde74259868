/*
 * Name-keyed lookup of FloatOption values and PartModel parts, extending StringMapper.
 */
package com.prisavo.client;

public interface ModelRegistry2 extends StringMapper {
   FloatOption getRenderer(String name);

   PartModel getModelPart(String name);
}
