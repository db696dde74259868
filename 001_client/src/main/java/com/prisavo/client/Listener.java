package com.prisavo.client;

/**
 * What an entity storage tells its level about one entity. The implementers name the callbacks
 * in their own words: onCreate when it is created, onRemove when it starts being tracked, onUpdate
 * when it stops, onDetach when it starts ticking, onClick when it stops, onAttach when it is
 * destroyed.
 */
public interface Listener {
   void onCreate(Object entity);

   void onAttach(Object entity);

   void onDetach(Object entity);

   void onClick(Object entity);

   void onRemove(Object entity);

   void onUpdate(Object entity);
}
