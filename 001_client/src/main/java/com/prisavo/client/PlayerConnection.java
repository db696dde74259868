package com.prisavo.client;

import com.google.common.collect.Queues;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;

import io.netty.util.concurrent.GenericFutureListener;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Collections;
import java.util.Queue;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server side of one player's play connection: it sends the player's packets over the
 * network connection and moves the client's player to where the server puts it. It is also the
 * connection's listener in play: packets come in on the network thread and are handled on the
 * server's tick, when the connection ticks it. This stand-in (part of the server stand-in) acts on
 * the player's moves, chat lines (commands among them), block breaking and use, item use, attacks
 * on and use of entities, swings, drops, sneaking, sprinting and flying, hotbar slot, creative slots, menu
 * clicks, buttons and closing and respawn request, riding (input, the steered vehicle's moves, a
 * boat's paddles, a mount's jump and inventory), and logs every other client packet as not
 * handled.
 */
public final class PlayerConnection implements MessageVisitor, TickablePacketListener {
    public static final Logger LOGGER = LogManager.getLogger();
    /**
     * The connection to the player's client.
     */
    public final ClientConnection server;
    public ServerSidePlayer player;
    private int teleportId;
    /** Packets handed in by the network thread, handled on the next tick. */
    private final Queue<Runnable> pending = Queues.newConcurrentLinkedQueue();
    /** The ground flag of the client's last move (the server's own tick moves the player too). */
    private boolean clientOnGround;
    /** The height of the client's last move (or of the last teleport): a fall counts the client's moves alone. */
    private double clientY;

    public PlayerConnection(ClientConnection handler, ServerSidePlayer player) {
        this.server = handler;
        this.player = player;
        player.connection = this;
        handler.setPacketListener(this);
    }

    @Override
    public ClientConnection getPlayerInfo() {
        return this.server;
    }

    /**
     * The connection is gone (its tick, on the server thread, tells this once): the player leaves
     * the list (its data saved) and its level.
     */
    @Override
    public void setScreen(TextNode reason) {
        LOGGER.info("{} lost connection: {}", this.player.getGameProfile().getName(), reason.getString());
        this.player.getLevel().getMapData().getPlayerList().remove(this.player);
        this.player.getLevel().removeEntity(this.player, RemovalReason.DISCARDED);
    }

    /**
     * The server's tick: the packets that came in since, then the player's own tick.
     */
    @Override
    public void tick() {
        Runnable task;
        while ((task = this.pending.poll()) != null) {
            task.run();
        }
        if (!this.player.isRemoved()) {
            this.player.tickPlayer();
        }
    }

    /**
     * A move of the player: the fields the packet carries (position, rotation) are taken, the rest
     * kept; its ground flag is set (a landing takes the fall's damage) and the chunk map follows it.
     */
    @Override
    public void visitClampedRange2(ClampedRange2 packet) {
        this.pending.add(() -> {
            double x = this.player.getX();
            double y = this.player.getY();
            double z = this.player.getZ();
            boolean wasOnGround = this.clientOnGround;
            this.clientOnGround = packet.isEnabled();
            this.player.absMoveTo(packet.resolveX(this.player.getX()), packet.resolveY(this.player.getY()), packet.resolveZ(this.player.getZ()), packet.resolveScale(this.player.getYRot()), packet.resolveOffset(this.player.getXRot()));
            this.player.setOnGround(packet.isEnabled());
            this.player.sendPositionUpdate(packet.resolveY(this.clientY) - this.clientY, packet.isEnabled());
            this.clientY = packet.resolveY(this.clientY);
            // The move counts in the player's statistics; leaving the ground upwards is a jump (its
            // stat and food cost: the client moved the player, so no jump motion goes back to it).
            if (wasOnGround && !packet.isEnabled() && this.player.getY() > y) {
                this.player.awardStat(Stat.JUMP);
                this.player.addExhaustion(this.player.isSprinting() ? 0.2F : 0.05F);
            }
            this.player.updateMovementStats(this.player.getX() - x, this.player.getY() - y, this.player.getZ() - z);
            this.player.getLevel().getChunkManager().updateChunkPosition(this.player);
        });
    }

    private void notHandled(Listenable packet) {
        LOGGER.debug("The server stand-in does not act on {}", packet.getClass().getSimpleName());
    }

    public ClientConnection getHandler() {
        return this.server;
    }

    public void send(Listenable packet) {
        this.sendWithListener(packet, null);
    }

    public void sendWithListener(Listenable packet, @Nullable GenericFutureListener listener) {
        this.server.sendPacket(packet, listener);
    }

    /**
     * The reason is sent to the client first; the channel closes once that send completes.
     */
    public void disconnect(TextNode reason) {
        this.server.sendPacket(new DisconnectPacket(reason), (future) -> {
            this.server.disconnect(reason);
        });
        this.server.disableAutoRead();
    }

    /**
     * Places the player and tells the client, with a new id for the client to confirm.
     */
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        this.sendPosition(x, y, z, yRot, xRot, false);
    }

    /**
     * As teleport, with the packet's last flag set: the player is set down off a vehicle.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.sendPosition(x, y, z, yRot, xRot, true);
    }

    private void sendPosition(double x, double y, double z, float yRot, float xRot, boolean dismount) {
        this.player.absMoveTo(x, y, z, yRot, xRot);
        this.clientY = y;
        if (++this.teleportId == Integer.MAX_VALUE) {
            this.teleportId = 0;
        }
        this.send(new PlayerPositionPacket2(x, y, z, yRot, xRot, Collections.emptySet(), this.teleportId, dismount));
    }

    public void flushChannel() {
        this.server.sendBuffered();
    }

    @Override
    public void visitTextPacket(TextPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitPayloadPacket3(PayloadPacket3 packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitObjectPacket(ObjectPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitShortEntry(ShortEntry packet) {
        this.notHandled(packet);
    }

    /**
     * The player uses the item in a hand (not on a block): its game mode acts.
     */
    @Override
    public void visitClassHolderComponent(ClassHolderComponent packet) {
        this.pending.add(() -> this.player.gameMode.useItemOn(this.player, this.player.getLevel(), this.player.getItemInHand(packet.getTarget()), packet.getTarget()));
    }

    @Override
    public void visitIntValuePacket(IntValuePacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitIntPacket(IntPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitLongValuePacket(LongValuePacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitMenuOpenPacket(MenuOpenPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitClientRequest(ClientRequest packet) {
        this.notHandled(packet);
    }

    /**
     * A button of the open menu (an enchantment, a stonecutter recipe, a loom pattern): the menu
     * acts on it and what changed is sent back.
     */
    @Override
    public void visitPairBytePacket(PairBytePacket packet) {
        this.pending.add(() -> {
            AbstractContainerMenu menu = this.player.openContainer;
            if (menu.containerId == packet.getSlot() && menu.clickMenuButton(this.player, packet.getFlag())) {
                menu.broadcastChanges();
            }
        });
    }

    @Override
    public void visitPairPacket(PairPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitIntPairPacket3(IntPairPacket3 packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitNamedFlagsData(NamedFlagsData packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitBrandPayload(BrandPayload packet) {
        this.notHandled(packet);
    }

    /**
     * A book and quill closed or signed in the slot given (a hotbar slot, or 40 for the other
     * hand): the book keeps the pages when WritableBookItem takes them; with a title, a written book
     * by this player, with that title and those pages as text, takes its place.
     */
    @Override
    public void visitIdentifierListData(IdentifierListData packet) {
        this.pending.add(() -> {
            int slot = packet.getRank();
            ItemStack book = PlayerInventory.isHotbarSlot(slot) || slot == 40 ? this.player.getInventory().getItem(slot) : ItemStack.EMPTY;
            ListTag pages = new ListTag();
            packet.getEntries().forEach(page -> pages.add(StringTag.of((String) page)));
            CompoundTag checked = new CompoundTag();
            checked.put("pages", pages);
            if (!book.isItem(Items.WRITABLE_BOOK) || !WritableBookItem.isValidPages(checked)) {
                return;
            }
            if (packet.getExtraTag().isEmpty()) {
                book.putTagElement("pages", pages);
                return;
            }
            ItemStack written = new ItemStack(Items.WRITTEN_BOOK);
            written.setTag(book.getOrCreateTag().copy());
            written.putTagElement("author", StringTag.of(this.player.getName().getString()));
            written.putTagElement("title", StringTag.of((String) packet.getExtraTag().get()));
            ListTag text = new ListTag();
            packet.getEntries().forEach(page -> text.add(StringTag.of(ComponentSerializer.toJson(new PlainTextComponent((String) page)))));
            written.putTagElement("pages", text);
            this.player.getInventory().setItem(slot, written);
        });
    }

    /**
     * The client's abilities: the player starts or stops flying, if it may fly; the other flags
     * stay the server's.
     */
    @Override
    public void visitBooleanFlagsPacket(BooleanFlagsPacket packet) {
        PlayerAbilities sent = new PlayerAbilities();
        packet.applyTo(sent);
        this.pending.add(() -> this.player.getAbilities().flying = sent.flying && this.player.getAbilities().mayFly);
    }

    /**
     * The player uses the item in a hand on the block it hit: its game mode acts, and the client
     * is sent that block and the one on the hit face as they now are.
     */
    @Override
    public void visitTargetedRequest(TargetedRequest packet) {
        this.pending.add(() -> {
            ServerLevel level = this.player.getLevel();
            BlockPos pos = packet.getHit().getPos();
            this.player.gameMode.interactBlock(this.player, level, this.player.getItemInHand(packet.getHand()), packet.getHand(), packet.getHit());
            this.send(new BlockUpdatePacket(pos, level.getState(pos)));
            BlockPos placed = pos.offset(packet.getHit().getDirection());
            this.send(new BlockUpdatePacket(placed, level.getState(placed)));
        });
    }

    /**
     * The player attacks an entity of its level, or uses a hand on it (at a point of it, or as a
     * whole); an entity the level doesn't hold is ignored.
     */
    @Override
    public void visitSlotPayload(SlotPayload packet) {
        this.pending.add(() -> {
            Entity target = packet.findEntry(this.player.getLevel());
            if (target == null) {
                return;
            }
            packet.update(new StateListener2() {
                @Override
                public void clear() {
                    PlayerConnection.this.player.attackTargetEntity(target);
                }

                @Override
                public void update(HandSlot hand, Vector3 position) {
                    target.interactAt(PlayerConnection.this.player, position, hand);
                }

                @Override
                public void remove(HandSlot hand) {
                    PlayerConnection.this.player.interactOn(target, hand);
                }
            });
        });
    }

    /**
     * The player swings a hand.
     */
    @Override
    public void visitDataMessage(DataMessage packet) {
        this.pending.add(() -> this.player.swing(packet.getData()));
    }

    @Override
    public void visitIntPairHolder(IntPairHolder packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitContainerSyncPacket(ContainerSyncPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitEntityReference(EntityReference packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitWeightedEntry2(WeightedEntry2 packet) {
        this.notHandled(packet);
    }

    /**
     * A click in the player's open menu (container id, slot, button, click type): the server's
     * menu moves the stacks as the client's did, and what changed is sent back.
     */
    @Override
    public void visitEntityStorageData(EntityStorageData packet) {
        this.pending.add(() -> {
            AbstractContainerMenu menu = this.player.openContainer;
            if (menu.containerId == packet.getLevel() && menu.stillValid(this.player)) {
                menu.clicked(packet.getOffset(), packet.getDepth(), packet.getOwner(), this.player);
                menu.broadcastChanges();
            }
        });
    }

    /**
     * The move of the vehicle the player rides: the root vehicle takes it when the player steers
     * it, and the chunk map follows the player.
     */
    @Override
    public void visitVehicleMovePacket(VehicleMovePacket packet) {
        this.pending.add(() -> {
            Entity vehicle = this.player.getRootVehicle();
            if (vehicle != this.player && vehicle.getControllingPassenger() == this.player) {
                vehicle.absMoveTo(packet.getPosX(), packet.getPosY(), packet.getPosZ(), packet.getYaw(), packet.getPitch());
                this.player.getLevel().getChunkManager().updateChunkPosition(this.player);
            }
        });
    }

    @Override
    public void visitNamedFlagData(NamedFlagData packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitGroupPacket(GroupPacket packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitTargetToggle(TargetToggle packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitConfigData(ConfigData packet) {
        this.notHandled(packet);
    }

    /**
     * A block action of the player: starting, stopping or giving up breaking a block goes to its
     * game mode; dropping the selected item (one or the whole stack) drops it, unless the player
     * spectates; letting go of a used item releases it; the other actions are only logged.
     */
    @Override
    public void visitPositionUpdate(PositionUpdate packet) {
        PlayerAction action = packet.getSender();
        if (action == PlayerAction.START_DESTROY_BLOCK || action == PlayerAction.ABORT_DESTROY_BLOCK || action == PlayerAction.STOP_DESTROY_BLOCK) {
            this.pending.add(() -> this.player.gameMode.handleBlockAction(packet.getPosition(), action, packet.getKind(), this.player.getLevel().getMaxBuildHeight()));
        } else if (action == PlayerAction.DROP_ITEM || action == PlayerAction.DROP_ALL_ITEMS) {
            this.pending.add(() -> {
                if (!this.player.isSpectator()) {
                    this.player.dropSelectedItem(action == PlayerAction.DROP_ALL_ITEMS);
                }
            });
        } else if (action == PlayerAction.RELEASE_USE_ITEM) {
            this.pending.add(() -> this.player.releaseUsingItem());
        } else {
            this.notHandled(packet);
        }
    }

    /**
     * The riding player's input (strafe, forward, jump, sneak): the player takes it, so its
     * vehicle steers by it and sneaking gets it off.
     */
    @Override
    public void visitPanelSpec(PanelSpec packet) {
        this.pending.add(() -> this.player.setMovementInput(packet.getWidth(), packet.getHeight(), packet.isOpen(), packet.isLit()));
    }

    @Override
    public void visitRegistryEntryData(RegistryEntryData packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitTypeHolder(TypeHolder packet) {
        this.notHandled(packet);
    }

    @Override
    public void visitListPacket(ListPacket packet) {
        this.notHandled(packet);
    }

    /**
     * A client command: a dead player asking to respawn comes back through the player list; other
     * commands are only logged.
     */
    @Override
    public void visitClientCommandPacket(ClientCommandPacket packet) {
        if (packet.getPayload() == ClientCommand.PERFORM_RESPAWN) {
            this.pending.add(() -> {
                if (this.player.getHealth() <= 0.0F) {
                    this.player.getLevel().getMapData().getPlayerList().respawn(this.player);
                }
            });
        } else if (packet.getPayload() == ClientCommand.REQUEST_STATS) {
            this.pending.add(() -> this.send(new BlockCountData(new Object2IntOpenHashMap(this.player.getStatsTracker().counts))));
        } else {
            this.notHandled(packet);
        }
    }

    /**
     * The player presses or lets go of sneak, starts or stops sprinting, asks to leave the bed
     * (which gets it up), jumps with the mount it rides (by the charge sent) or opens the
     * inventory of the horse it rides; other actions are only logged.
     */
    @Override
    public void visitPortalRef(PortalRef packet) {
        switch (packet.getAction()) {
            case PRESS_SHIFT_KEY:
            case RELEASE_SHIFT_KEY:
                this.pending.add(() -> this.player.setShiftKeyDown(packet.getAction() == PlayerInputAction.PRESS_SHIFT_KEY));
                break;
            case START_SPRINTING:
            case STOP_SPRINTING:
                this.pending.add(() -> this.player.setSprinting(packet.getAction() == PlayerInputAction.START_SPRINTING));
                break;
            case STOP_SLEEPING:
                this.pending.add(() -> {
                    if (this.player.getSleepingPos().isPresent()) {
                        this.player.wakeUp(false, true);
                    }
                });
                break;
            case START_RIDING_JUMP:
                this.pending.add(() -> {
                    if (this.player.getVehicle() instanceof Tracker mount && mount.isActive2() && packet.getData() > 0) {
                        mount.setCount(packet.getData());
                    }
                });
                break;
            case OPEN_INVENTORY:
                this.pending.add(() -> {
                    if (this.player.getVehicle() instanceof AbstractHorse horse) {
                        horse.openInventory(this.player);
                    }
                });
                break;
            default:
                this.notHandled(packet);
        }
    }

    @Override
    public void visitIndexedPosition(IndexedPosition packet) {
        this.notHandled(packet);
    }

    /**
     * The client closed its menu screen: the server's menu closes too.
     */
    @Override
    public void visitByteValuePacket(ByteValuePacket packet) {
        this.pending.add(this.player::closeContainerInternal);
    }

    /**
     * An offer chosen in the trade screen: the merchant menu takes the price for it from the
     * player's inventory into its payment slots, and what changed is sent back.
     */
    @Override
    public void visitIntMessage(IntMessage packet) {
        this.pending.add(() -> {
            if (this.player.openContainer instanceof BrewingStandMenu) {
                BrewingStandMenu menu = (BrewingStandMenu) this.player.openContainer;
                menu.setDataValue(packet.getValue());
                menu.selectRecipe(packet.getValue());
                menu.broadcastChanges();
            }
        });
    }

    /**
     * A chat line asks for completions (its text up to the cursor, a leading '/' skipped): they are
     * worked out against the player's commands and sent back under the request's id.
     */
    @Override
    public void visitIndexedName(IndexedName packet) {
        this.pending.add(() -> {
            StringReader reader = new StringReader(packet.getName());
            if (reader.canRead() && reader.peek() == '/') {
                reader.skip();
            }
            CommandDispatcher<CommandSourceStack> dispatcher = this.player.getLevel().getMapData().getCommands().getDispatcher();
            dispatcher.getCompletionSuggestions(dispatcher.parse(reader, this.player.createCommandSourceStack()), packet.getName().length())
                    .thenAccept(suggestions -> this.send(new SuggestionsPacket(packet.getIndex(), suggestions)));
        });
    }

    /**
     * The paddles (left, right) of the boat the player rides.
     */
    @Override
    public void visitFlagsPacket(FlagsPacket packet) {
        this.pending.add(() -> {
            if (this.player.getVehicle() instanceof Boat boat) {
                boat.setPaddleState(packet.isEnabled(), packet.isVisible());
            }
        });
    }

    /**
     * A creative player sets a slot of its inventory menu to a stack (a pick block, a loaded
     * hotbar) or, with slot -1, drops the stack; others are ignored.
     */
    @Override
    public void visitShortStackPacket(ShortStackPacket packet) {
        this.pending.add(() -> {
            if (!this.player.gameMode.isCreative()) {
                return;
            }
            int slot = packet.getSlot();
            if (slot == -1) {
                this.player.drop(packet.getStack(), true);
            } else if (slot >= 0 && slot < this.player.playerContainer.slots.size()) {
                // A copy: in single play the packet carries the client's own stack.
                this.player.playerContainer.getSlot(slot).set(packet.getStack().copy());
                this.player.playerContainer.broadcastChanges();
            }
        });
    }

    /**
     * The player picks a hotbar slot; a number outside the hotbar is ignored.
     */
    @Override
    public void visitIntPayload(IntPayload packet) {
        this.pending.add(() -> {
            int slot = packet.getValue();
            if (slot >= 0 && slot < PlayerInventory.getHotbarSize()) {
                this.player.getInventory().selected = slot;
            }
        });
    }

    /**
     * A chat line: one that starts with '/' is run as a command of the player; any other goes to
     * everyone as the player's chat message.
     */
    @Override
    public void handleBoundedStringPacket(BoundedStringPacket packet) {
        this.pending.add(() -> {
            String text = packet.getText();
            ListenerHub server = this.player.getLevel().getMapData();
            if (text.startsWith("/")) {
                server.getCommands().performCommand(this.player.createCommandSourceStack(), text);
            } else {
                server.getPlayerList().broadcastMessage(new TranslatableComponent("chat.type.text", this.player.getDisplayName(), text), ChatMessageType.CHAT, this.player.getUUID());
            }
        });
    }

    @Override
    public void handleSelectSlot(SelectSlotPacket2 packet) {
        this.notHandled(packet);
    }

    /**
     * The lines typed in the sign editor go on the sign when this player may edit it (it is
     * editable and names this player); that ends the editing, and the clients get the block again.
     */
    @Override
    public void handleSignUpdate(SignUpdatePacket packet) {
        this.pending.add(() -> {
            ServerLevel level = this.player.getLevel();
            BlockPos pos = packet.getPosition();
            if (level.findEntry(pos) instanceof SignBlockEntity sign && sign.isEditable() && this.player.getUUID().equals(sign.getPlayerId())) {
                for (int i = 0; i < SignBlockEntity.TEXT_LINE_COUNT; ++i) {
                    sign.setSameMessage(i, new PlainTextComponent(packet.getLines()[i]));
                }
                sign.setEditable(false);
                sign.tick();
                BlockState state = level.getState(pos);
                level.sendBlockUpdated(pos, state, state, 3);
            }
        });
    }

    /**
     * The name typed in the anvil: the open anvil menu gives it to its result, which the client
     * gets with the menu's next changes.
     */
    @Override
    public void handleStringPacket(StringPacket packet) {
        this.pending.add(() -> {
            if (this.player.openContainer instanceof AnvilMenu2 anvil) {
                anvil.setItemName(packet.getText());
            }
        });
    }

    @Override
    public void handleToggle(TogglePacket packet) {
        this.notHandled(packet);
    }
}
