package com.prisavo.client;

@FunctionalInterface
public interface StringMapper {

    /**
     * Turns a message string into a Renderable2.
     */
    Renderable2 map(String pMsg);

}
