/*
 * Visitor interface with one handler per packet class. Most handlers are overloads of visit, each
 * taking a single argument named packet, so the one that runs is chosen at compile time from the
 * argument's static type. A few handlers have their own names (visitEntries, visitBlockEntry,
 * visitPackedVector, handleSoundPacket, handleDisconnect) and must be called by those names. The
 * interface also extends ScreenHost, so an implementation takes on that type's members as well.
 * Adding a packet class means adding a method here, which every implementing class must then
 * provide.
 */
package com.prisavo.client;

public interface EntityTypeVisitor extends ScreenHost {

    /**
     * When an argument's class matches several listed parameter types, Java picks the most
     * specific overload; if none is more specific, the call does not compile. Likewise,
     * visit(null) without a cast is ambiguous.
     */
    void visit(SlotReference packet);

    void visit(ExperiencePacket packet);

    void visit(SizeVector packet);

    void visit(IntListHolder packet);

    void visit(EntityPositionPacket packet);

    void visit(SyncPacket packet);

    void visit(ConstantHolder packet);

    void visit(ViewCenterPacket packet);

    void visit(ScorePacket packet);

    void visit(SyncSettings packet);

    void visit(SlotRef packet);

    void visit(SpreadConfig packet);

    void visit(ChunkUnloadPacket packet);

    void visit(KeyedPayload packet);

    void visit(TeamPacket packet);

    void visit(EntitySpawnData packet);

    /**
     * Called only by this name; it is not one of the visit overloads.
     */
    void visitEntries(EntityDataPacket packet);

    void visit(PositionPacket packet);

    void visit(IndexedEntry2 packet);

    void visit(SpatialAnchor packet);

    void visit(ViewDistancePacket packet);

    void visit(EntityMovePacket packet);

    void visit(RecipeBookPacket packet);

    void visit(BlockPairData packet);

    void visit(PositionedSound packet);

    void visit(BossBarPacket packet);

    void visit(PositionRotation packet);

    void visit(TitlePacket packet);

    void visit(PlaySoundEffect packet);

    void visit(EntryData packet);

    void visit(CraftingPacket packet);

    void visit(PlayerInfoPacket packet);

    void visit(ItemPayload packet);

    void visit(EmptyPacket packet);

    void visit(DualOptionalData packet);

    void visit(DoublePoint packet);

    void visit(EntityEffectPacket packet);

    void visit(CommandTreeCodec packet);

    void visit(IntPairPacket2 packet);

    void visit(TripleIntPacket packet);

    void visit(ModeFlagPacket packet);

    void visit(PositionedEntry packet);

    void visit(SettingsSnapshot packet);

    void visit(CompactEntityEffectPacket packet);

    void visit(ScoreboardObjectivePacket packet);

    void visit(WorldBorderPacket packet);

    void visit(ScaledBounds packet);

    void visit(LongPairTag packet);

    void visit(SuggestionsPacket packet);

    void visit(MapDecorationPacket packet);

    void visit(MapPayload packet);

    void visit(HandleNode packet);

    void visit(PlayerPositionPacket2 packet);

    void visit(ResourcePackInfo packet);

    void visit(PlacementData packet);

    void visit(SquadAssignPacket packet);

    void visit(ResourcePacket packet);

    void visit(TargetPacket packet);

    void visit(IntPairPacket packet);

    void visit(EntryListPacket packet);

    void visit(RarityConfig packet);

    void visit(UnitSpawnData packet);

    void visit(BlockPosRotationPacket packet);

    void visit(BlockPlacement packet);

    void visit(PlayerPositionPacket packet);

    void visit(BlockCountData packet);

    void visit(ByteValuePacket2 packet);

    void visit(WorldDataPacket packet);

    void visit(TypePacket packet);

    void visit(IdentifierPacket packet);

    void visit(TypedHolder packet);

    void visit(DoubleMessage packet);

    void visit(RecipeListPacket packet);

    void visit(AttributeSyncPayload packet);

    void visit(IndexedEnumPacket packet);

    void visit(TicketIdMessage packet);

    void visit(IntPacket3 packet);

    void visit(SimpleUpdatePacket packet);

    void visit(PairListPacket packet);

    void visit(ChunkDataPacket packet);

    void visit(OffsetShape packet);

    void visit(BlockBreakProgressPacket packet);

    void visit(SelectSlotPacket packet);

    void visit(WrappedPacket packet);

    void visit(CommandPacket packet);

    void visit(ActionPacket packet);

    void visit(IndexedNamePacket packet);

    void visit(CountedTag packet);

    void visit(PositionData packet);

    void visit(IntPairPacket4 packet);

    void visit(BlockFlags packet);

    void visit(ChangeEntry packet);

    void visit(ItemStackListPacket packet);

    void visit(LightUpdateData packet);

    void visit(ServerDataPacket packet);

    void visit(EntityIdPacket packet);

    void visit(ExplosionPacket packet);

    void visit(ProgressPacket packet);

    void visit(StatusEffectInstance packet);

    void visit(BlockStateRecord packet);

    void visit(ClearTitlePacket packet);

    void visit(ValueNode packet);

    /**
     * Like visitPackedVector below, this is named apart from the visit overloads and must be
     * called directly.
     */
    void visitBlockEntry(BlockEntry2 packet);

    void visitPackedVector(PackedVector packet);

    void visit(EntityRotatePacket packet);

    void visit(FlatBoxPacket packet);

    void visit(HeadRotatePacket packet);

    void visit(BlockUpdatePacket packet);

    void visit(BlockBoxPacket packet);

    void visit(ItemPickupPacket packet);

    void visit(MerchantOffersPacket packet);

    void visit(SetCameraPacket packet);

    void visit(SectionUpdatePacket packet);

    void visit(RespawnPacket packet);

    void visit(CombatEndPacket packet);

    void visit(CombatEnterPacket packet);

    void visit(ContainerClosePacket packet);

    void visit(OpenScreenPacket packet);

    void visit(OpenBookPacket packet);

    void visit(BooleanFlagsPacket packet);

    void visit(BrandPayload packet);

    void visit(ContainerSyncPacket packet);


    /**
     * Sound and disconnect packets go to handle-named methods rather than to a visit overload.
     */
    void handleSoundPacket(SoundPacket packet);

    void handleDisconnect(DisconnectPacket packet);
}
