/*
 * Visitor over packets: each packet type has its own method, so a packet can be routed to its
 * matching handler without type checks. Implementations must supply every method listed here, so
 * adding a packet type means adding a method here and in each implementation. The interface also
 * extends ScreenHost, so an implementation must satisfy that interface too.
 */
package com.prisavo.client;

public interface MessageVisitor extends ScreenHost {

   /**
    * Every method takes exactly one packet and returns nothing. Any outcome of handling a packet
    * therefore has to be kept in the implementation's own state or passed on through other calls.
    */
   void visitTextPacket(TextPacket packet);

   void visitPayloadPacket3(PayloadPacket3 packet);

   void visitObjectPacket(ObjectPacket packet);

   void visitShortEntry(ShortEntry packet);

   void visitClassHolderComponent(ClassHolderComponent packet);

   void visitIntValuePacket(IntValuePacket packet);

   void visitIntPacket(IntPacket packet);

   void visitLongValuePacket(LongValuePacket packet);

   void visitMenuOpenPacket(MenuOpenPacket packet);

   void visitClientRequest(ClientRequest packet);

   void visitPairBytePacket(PairBytePacket packet);

   void visitPairPacket(PairPacket packet);

   void visitIntPairPacket3(IntPairPacket3 packet);

   void visitNamedFlagsData(NamedFlagsData packet);

   void visitBrandPayload(BrandPayload packet);

   void visitIdentifierListData(IdentifierListData packet);

   void visitBooleanFlagsPacket(BooleanFlagsPacket packet);

   void visitTargetedRequest(TargetedRequest packet);

   void visitSlotPayload(SlotPayload packet);

   void visitDataMessage(DataMessage packet);

   void visitIntPairHolder(IntPairHolder packet);

   void visitContainerSyncPacket(ContainerSyncPacket packet);

   void visitEntityReference(EntityReference packet);

   void visitWeightedEntry2(WeightedEntry2 packet);

   void visitEntityStorageData(EntityStorageData packet);

   void visitVehicleMovePacket(VehicleMovePacket packet);

   void visitNamedFlagData(NamedFlagData packet);

   void visitGroupPacket(GroupPacket packet);

   void visitTargetToggle(TargetToggle packet);

   void visitConfigData(ConfigData packet);

   void visitPositionUpdate(PositionUpdate packet);

   void visitClampedRange2(ClampedRange2 packet);

   void visitPanelSpec(PanelSpec packet);

   void visitRegistryEntryData(RegistryEntryData packet);

   void visitTypeHolder(TypeHolder packet);

   void visitListPacket(ListPacket packet);

   void visitClientCommandPacket(ClientCommandPacket packet);

   void visitPortalRef(PortalRef packet);

   void visitIndexedPosition(IndexedPosition packet);

   void visitByteValuePacket(ByteValuePacket packet);

   void visitIntMessage(IntMessage packet);

   void visitIndexedName(IndexedName packet);

   void visitFlagsPacket(FlagsPacket packet);

   void visitShortStackPacket(ShortStackPacket packet);

   void visitIntPayload(IntPayload packet);

   /**
    * From here on the method names start with handle instead of visit. The shape stays the same,
    * one packet type per method, so implementations treat these five exactly like the visit
    * methods above.
    */
   void handleBoundedStringPacket(BoundedStringPacket packet);

   void handleSelectSlot(SelectSlotPacket2 packet);

   void handleSignUpdate(SignUpdatePacket packet);

   void handleStringPacket(StringPacket packet);

   void handleToggle(TogglePacket packet);
}
