package com.prisavo.client;

/**
 * Sent to a player when a trading window opens: the window's container id, the offers, and the
 * window's type, slot count and two flags as Player.onOpenWindow names them.
 */
public final class MerchantOffersPacket implements Listenable {
    private final int containerId;
    private final RecipeList offers;
    private final int type;
    private final int slotCount;
    private final boolean hasTitle;
    private final boolean isTrade;

    public MerchantOffersPacket(int containerId, RecipeList offers, int type, int slotCount, boolean hasTitle, boolean isTrade) {
        this.containerId = containerId;
        // A copy: over the in-memory connection the client would otherwise count each trade on the
        // merchant's own offers a second time.
        this.offers = new RecipeList(offers.toNbt());
        this.type = type;
        this.slotCount = slotCount;
        this.hasTitle = hasTitle;
        this.isTrade = isTrade;
    }

    public MerchantOffersPacket(ExtendedByteBuf buf) {
        this.containerId = buf.readVarInt();
        this.offers = RecipeList.readFrom(buf);
        this.type = buf.readVarInt();
        this.slotCount = buf.readVarInt();
        this.hasTitle = buf.readBoolean();
        this.isTrade = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // The write order must match the buffer constructor.
        buf.writeVarInt(this.containerId);
        this.offers.writeTo(buf);
        buf.writeVarInt(this.type);
        buf.writeVarInt(this.slotCount);
        buf.writeBoolean(this.hasTitle);
        buf.writeBoolean(this.isTrade);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public RecipeList getOffers() {
        return this.offers;
    }

    public int getType() {
        return this.type;
    }

    public int getSlotCount() {
        return this.slotCount;
    }

    public boolean hasTitle() {
        return this.hasTitle;
    }

    public boolean isTrade() {
        return this.isTrade;
    }
}
