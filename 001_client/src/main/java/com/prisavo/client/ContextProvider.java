package com.prisavo.client;

/**
 * Both methods return Object; callers must cast to the type they expect.
 */
public interface ContextProvider {

   Object getContext();

   Object withHolder(ModelHolder holder);
}
