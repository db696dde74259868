/*
 * Passes a removed listener to visitNode, which casts it to PacketNode and calls accept with this
 * adapter; a listener that is not a PacketNode throws ClassCastException. addListener and both
 * constructors do nothing.
 */
package com.prisavo.client;

public final class VisitorAdapter implements Listenable {
  
  @Override
   public void addListener(ExtendedByteBuf inventory) {

   }
   
   @Override
   public void removeListener(ScreenHost writer) {
      this.visitNode((PacketNode) writer);
   }
   
   public VisitorAdapter(ExtendedByteBuf buffer) {
   }
   
   public void visitNode(PacketNode node) {
      node.accept(this);
   }
   
   public VisitorAdapter() {
   }
}
