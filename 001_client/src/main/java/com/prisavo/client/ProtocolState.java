package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The states of a connection, each with the packets that may be sent in it: the handshake, the
 * login, then play; or, after the handshake, the status a server list asks for. The handshake
 * announces the next state by its id.
 */
public enum ProtocolState {
    HANDSHAKING(ImmutableSet.of(HandshakePacket.class)),
    LOGIN(ImmutableSet.of(
            CustomPayloadPacket.class, ProfilePacket.class, EncryptionResponsePacket.class,
            GameProfileMessage.class, SetCompressionPacket.class, PayloadPacket.class, SignedKeyPayload.class,
            ComponentPacket.class)),
    PLAY(ImmutableSet.of(
            TextPacket.class, PayloadPacket3.class, ObjectPacket.class, ShortEntry.class,
            ClassHolderComponent.class, IntValuePacket.class, IntPacket.class, LongValuePacket.class,
            MenuOpenPacket.class, ClientRequest.class, PairBytePacket.class, PairPacket.class,
            IntPairPacket3.class, NamedFlagsData.class, BrandPayload.class, IdentifierListData.class,
            BooleanFlagsPacket.class, TargetedRequest.class, SlotPayload.class, DataMessage.class,
            IntPairHolder.class, ContainerSyncPacket.class, EntityReference.class, WeightedEntry2.class,
            EntityStorageData.class, VehicleMovePacket.class, NamedFlagData.class, GroupPacket.class,
            TargetToggle.class, ConfigData.class, PositionUpdate.class, ClampedRange2.class, PanelSpec.class,
            RegistryEntryData.class, TypeHolder.class, ListPacket.class, ClientCommandPacket.class,
            PortalRef.class, IndexedPosition.class, ByteValuePacket.class, IntMessage.class,
            IndexedName.class, FlagsPacket.class, ShortStackPacket.class, IntPayload.class,
            BoundedStringPacket.class, SelectSlotPacket2.class, SignUpdatePacket.class, StringPacket.class,
            TogglePacket.class, SlotReference.class, ExperiencePacket.class, SizeVector.class,
            IntListHolder.class, EntityPositionPacket.class, SyncPacket.class, ConstantHolder.class,
            ViewCenterPacket.class, ScorePacket.class, SyncSettings.class, SlotRef.class, SpreadConfig.class,
            ChunkUnloadPacket.class, KeyedPayload.class, TeamPacket.class, EntitySpawnData.class,
            EntityDataPacket.class, PositionPacket.class, IndexedEntry2.class, SpatialAnchor.class,
            ViewDistancePacket.class, EntityMovePacket.class, RecipeBookPacket.class, BlockPairData.class,
            PositionedSound.class, BossBarPacket.class, PositionRotation.class, TitlePacket.class,
            PlaySoundEffect.class, EntryData.class, CraftingPacket.class, PlayerInfoPacket.class,
            ItemPayload.class, EmptyPacket.class, DualOptionalData.class, DoublePoint.class,
            EntityEffectPacket.class, CommandTreeCodec.class, IntPairPacket2.class, TripleIntPacket.class,
            ModeFlagPacket.class, PositionedEntry.class, SettingsSnapshot.class, CompactEntityEffectPacket.class,
            ScoreboardObjectivePacket.class, WorldBorderPacket.class, ScaledBounds.class, LongPairTag.class,
            SuggestionsPacket.class, MapDecorationPacket.class, MapPayload.class, HandleNode.class,
            PlayerPositionPacket2.class, ResourcePackInfo.class, PlacementData.class,
            SquadAssignPacket.class, ResourcePacket.class, TargetPacket.class, IntPairPacket.class,
            EntryListPacket.class, RarityConfig.class, UnitSpawnData.class, BlockPosRotationPacket.class,
            BlockPlacement.class, PlayerPositionPacket.class, BlockCountData.class, ByteValuePacket2.class,
            WorldDataPacket.class, TypePacket.class, IdentifierPacket.class, TypedHolder.class,
            DoubleMessage.class, RecipeListPacket.class, AttributeSyncPayload.class, IndexedEnumPacket.class,
            TicketIdMessage.class, IntPacket3.class, SimpleUpdatePacket.class, PairListPacket.class,
            ChunkDataPacket.class, OffsetShape.class, BlockBreakProgressPacket.class, SelectSlotPacket.class,
            WrappedPacket.class, CommandPacket.class, ActionPacket.class, IndexedNamePacket.class,
            CountedTag.class, PositionData.class, IntPairPacket4.class, BlockFlags.class, ChangeEntry.class,
            ItemStackListPacket.class, LightUpdateData.class, ServerDataPacket.class, EntityIdPacket.class,
            ExplosionPacket.class, ProgressPacket.class, StatusEffectInstance.class, BlockStateRecord.class,
            ClearTitlePacket.class, ValueNode.class, BlockEntry2.class, PackedVector.class,
            SoundPacket.class, DisconnectPacket.class, DoublePositionMessage.class, FixedClampedRange.class,
            MovePlayerPacket.class, OnGroundPacket.class, SizeRecord.class,
            // Packets written since: sent in play like the rest.
            BlockUpdatePacket.class, BlockBoxPacket.class, ItemPickupPacket.class, MerchantOffersPacket.class,
            EntityRotatePacket.class, FlatBoxPacket.class, HeadRotatePacket.class, PaintingSpawnPacket.class,
            ContainerClosePacket.class, CombatEnterPacket.class, SetCameraPacket.class, SectionUpdatePacket.class,
            OpenScreenPacket.class, OpenBookPacket.class, RespawnPacket.class, CombatEndPacket.class)),
    STATUS(ImmutableSet.of(VisitorAdapter.class, JsonPayloadPacket.class, LongPayload.class, LongPacket.class));

    private static final Map<Class, ProtocolState> BY_PACKET = new HashMap<>();
    private final Set<Class> packets;

    ProtocolState(Set<Class> packets) {
        this.packets = packets;
    }

    public int getId() {
        return this.ordinal();
    }

    public static ProtocolState byId(int id) {
        return values()[id];
    }

    /**
     * A packet's id in this state: its place in the state's list; -1 for a packet of another state.
     */
    public int getPacketId(Class packet) {
        int id = 0;
        for (Class known : this.packets) {
            if (known == packet) {
                return id;
            }
            ++id;
        }
        return -1;
    }

    /**
     * The packet class of the given id in this state, or null for an id the state does not have.
     */
    public Class getPacketClass(int id) {
        int index = 0;
        for (Class known : this.packets) {
            if (index++ == id) {
                return known;
            }
        }
        return null;
    }

    /**
     * The state a packet belongs to, or null for a packet of no state.
     */
    public static ProtocolState getFromPacket(Listenable packet) {
        return BY_PACKET.get(packet.getClass());
    }

    static {
        for (ProtocolState state : values()) {
            for (Class packet : state.packets) {
                BY_PACKET.put(packet, state);
            }
        }
    }
}
