/*
 * Carries one text component that the buffer constructor reads and addListener writes back, so the
 * two must keep the same format.
 */
package com.prisavo.client;

public final class ConstantHolder implements Listenable
{
  private final TextNode value;
  
  public TextNode getValue() {
    return value;
  }
  
  public void accept(EntityTypeVisitor visitor) {
    visitor.visit(this);
  }
  
  public ConstantHolder(ExtendedByteBuf buf) {
    super();
    value = buf.readComponent();
  }
  
  @Override
  public void addListener(ExtendedByteBuf buf) {
    buf.writeComponent(value);
  }
  
  @Override
  public void removeListener(ScreenHost host) {
    // The host must also be an EntityTypeVisitor, otherwise the cast throws ClassCastException.
    accept((EntityTypeVisitor) host);
  }
  
  public ConstantHolder(TextNode value) {
    super();
    this.value = value;
  }
}
