/*
 * Handles the client side of player actions on blocks, entities, items and container slots,
 * applying each one locally and sending the matching packets through the connection. Block
 * breaking is a state machine: handleBlockAttack starts a dig, repeated attackBlock calls add
 * progress and then send the stop action and harvest, and abortDestroyBlock cancels the dig.
 * destroyPos, destroyTool, destroyProgress, destroyTicks and blockHitDelay carry that state
 * between calls. Each block action is kept in unackedActions, together with the player position,
 * until handleBlockAck takes the server's answer. Many action methods first call syncSelectedSlot
 * so that the selected-slot packet goes out before the action packet.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerInteractionController {
    private final Minecraft context;
    /**
     * Insertion-ordered map from (position, action) pairs to the player position at the time the
     * action was sent; the ordering lets handleBlockAck drop the oldest entries first.
     */
    private final Object2ObjectLinkedOpenHashMap unackedActions;
    /**
     * Starts as SURVIVAL; most methods dereference it without a null check, so setGameMode and
     * changeGameMode must be given a non-null mode.
     */
    private GameMode gameMode;
    private static final int MAX_PENDING_ACTIONS = 50;
    /**
     * Cooldown counted in attackBlock calls. It is set to 5 after a creative break or a finished
     * survival break, and each call while it is positive only decrements it and returns true.
     */
    private int blockHitDelay;
    /**
     * Counts attackBlock calls on the current dig; the hit sound plays when it is 0, 4, 8 and so
     * on.
     */
    private float destroyTicks;
    private static final Logger LOGGER = LogManager.getLogger();
    private BlockPos destroyPos;
    private final LevelData connection;
    @Nullable
    private GameMode previousGameMode;
    /**
     * Sum of the per-call destroy progress; the block breaks at 1.0. The crack stage is
     * (int)(progress*10) - 1, so 0.35 gives 2 and 0 gives -1.
     */
    private float destroyProgress;
    /**
     * The held stack at the start of the dig, compared in isDestroyingSameBlock to decide whether
     * the dig continues.
     */
    private ItemStack destroyTool;
    private int lastSelectedSlot;
    private boolean isDestroying;

    /**
     * The interaction packet goes out before the spectator check, so the server hears of it even
     * when a spectator does nothing locally.
     */
    public ActionResult useItemOn(Player player, Entity entity, HandSlot hand) {
        syncSelectedSlot();
        connection.send(SlotPayload.createWithCodec(entity, player.getSequence(), hand));

        if (gameMode == GameMode.SPECTATOR) {
            return ActionResult.PASS;
        }

        return player.interactOn(entity, hand);
    }

    /**
     * Called repeatedly while attacking. Returns true when this call was used up by the cooldown,
     * a creative break or an ongoing dig; otherwise handleBlockAttack starts a new dig and its
     * result is returned.
     */
    public boolean attackBlock(BlockPos pos, Direction3 direction) {
        syncSelectedSlot();

        if (blockHitDelay > 0) {
            blockHitDelay--;
            return true;
        }

        // Inside the border, creative mode breaks the block at once and blocks further hits for
        // the next 5 calls.
        if (gameMode.isCreative() && context.level.getWorldBorder().isWithinBorder(pos)) {
            blockHitDelay = 5;
            BlockState state = context.level.getState(pos);
            context.getLevelRenderer().destroyBlockProgress(context.level, pos, state, 1.0F);
            sendBlockAction(PlayerAction.START_DESTROY_BLOCK, pos, direction);
            tryHarvestBlock(pos);
            return true;
        }

        // The dig continues only if both the position and the held tool match those recorded at
        // the start; a different tool falls through to handleBlockAttack, which aborts the old dig
        // and starts a new one.
        if (isDestroyingSameBlock(pos)) {
            BlockState state = context.level.getState(pos);

            // The block has become air during the dig, so the dig ends and false reports that
            // nothing was attacked.
            if (state.isAir()) {
                isDestroying = false;
                return false;
            }

            // Adds this call's share of progress; with a per-call value of 0.25 the block breaks
            // on the fourth call.
            destroyProgress += state.getDestroyProgress(context.player, context.player.level, pos);

            // destroyTicks is incremented only after this check, so the first call of a dig plays
            // the sound.
            if (destroyTicks % 4.0F == 0.0F) {
                BodyLayout soundType = state.getOffsetType();
                context.getSoundManager().play(new PositionedSoundInstance(soundType.getStrictfpModel(), MobType.BLOCKS, (soundType.getWidthScale() + 1.0F) / 8.0F, soundType.getHeightScale() * 0.5F, pos));
            }

            destroyTicks += 1.0F;
            // The value is clamped to 0..1 because the sum can go past 1.0 on the final call.
            context.getLevelRenderer().destroyBlockProgress(context.level, pos, state, MathUtils.clampFloat(destroyProgress, 0.0F, 1.0F));

            if (destroyProgress >= 1.0F) {
                isDestroying = false;
                sendBlockAction(PlayerAction.STOP_DESTROY_BLOCK, pos, direction);
                tryHarvestBlock(pos);
                destroyProgress = 0.0F;
                destroyTicks = 0.0F;
                blockHitDelay = 5;
            }

            // After a finished break the progress has been reset, so the value is -1 and clears
            // the crack; progress 0.55 gives (int)5.5 - 1 = 4.
            context.level.levelEvent(context.player.getId(), destroyPos, (int) (destroyProgress * 10.0F) - 1);
            return true;
        }

        return handleBlockAttack(pos, direction);
    }

    public void handleInventoryButtonClick(int slot, int flag) {
        connection.send(new PairBytePacket(slot, flag));
    }

    public void updateAbilities(Player player) {
        gameMode.updatePlayerAbilities(player.getAbilities());
    }

    public boolean isSurvival() {
        return !gameMode.isCreative();
    }

    public void setGameMode(GameMode type, @Nullable GameMode previous) {
        gameMode = type;

        previousGameMode = previous;
        gameMode.updatePlayerAbilities(context.player.getAbilities());
    }

    /**
     * Starts a dig on pos. Returns false if trySleepAt reports true or pos is outside the world
     * border, and true otherwise, even when a dig of the same block with the same tool is already
     * running and nothing is done.
     */
    public boolean handleBlockAttack(BlockPos pos, Direction3 direction) {
        if (context.player.trySleepAt(context.level, pos, gameMode)) {
            return false;
        }

        if (!context.level.getWorldBorder().isWithinBorder(pos)) {
            return false;
        }

        if (gameMode.isCreative()) {
            BlockState state = context.level.getState(pos);
            context.getLevelRenderer().destroyBlockProgress(context.level, pos, state, 1.0F);
            sendBlockAction(PlayerAction.START_DESTROY_BLOCK, pos, direction);
            tryHarvestBlock(pos);
            blockHitDelay = 5;
        } else {
            // When a different dig is running, its abort is sent for the old destroyPos before the
            // new start action.
            if (!isDestroying || !isDestroyingSameBlock(pos)) {
                if (isDestroying) {
                    sendBlockAction(PlayerAction.ABORT_DESTROY_BLOCK, destroyPos, direction);
                }

                BlockState state = context.level.getState(pos);
                context.getLevelRenderer().destroyBlockProgress(context.level, pos, state, 0.0F);
                sendBlockAction(PlayerAction.START_DESTROY_BLOCK, pos, direction);
                boolean isSolid = !state.isAir();

                // state.attack runs only when destroyProgress is 0; progress from a replaced dig
                // is still present here because the reset happens below.
                if (isSolid && destroyProgress == 0.0F) {
                    state.attack(context.level, pos, context.player);
                }

                // A block whose per-call progress already reaches 1.0 breaks at once and records
                // no dig state; any other block, air included, starts a tracked dig.
                if (isSolid && state.getDestroyProgress(context.player, context.player.level, pos) >= 1.0F) {
                    tryHarvestBlock(pos);
                } else {
                    isDestroying = true;
                    destroyPos = pos;
                    destroyTool = context.player.getMainHandItem();
                    destroyProgress = 0.0F;
                    destroyTicks = 0.0F;
                    // Progress was just set to 0, so this sends -1.
                    context.level.levelEvent(context.player.getId(), destroyPos, (int) (destroyProgress * 10.0F) - 1);
                }
            }
        }

        return true;
    }

    /**
     * The tools match when both stacks are empty, or when both are non-empty with the same item
     * and tags and the held item is either damageable or has the same damage value. One empty
     * stack and one non-empty stack never match.
     */
    private boolean isDestroyingSameBlock(BlockPos pos) {
        ItemStack held = context.player.getMainHandItem();
        boolean eqTool = destroyTool.isEmpty6() && held.isEmpty6();

        if (!destroyTool.isEmpty6() && !held.isEmpty6()) {
            eqTool = held.isItem(destroyTool.getItem()) && ItemStack.hasSameTags(held, destroyTool) &&
                    (held.isDamageableItem() || held.getDamageValue() == destroyTool.getDamageValue());
        }

        return pos.equals(destroyPos) && eqTool;
    }

    public boolean isDestroyingBlock() {
        return isDestroying;
    }

    public boolean canFly() {
        return gameMode.allowsFlight();
    }

    /**
     * True only while the player is riding an AbstractHorse.
     */
    public boolean isLookingAtContainer() {
        return context.player.isPassenger() && context.player.getVehicle() instanceof AbstractHorse;
    }

    public float getReachDistance() {
        return gameMode.isCreative() ? 5.0F : 4.5F;
    }

    @Nullable
    public GameMode getPreviousGameMode() {
        return previousGameMode;
    }

    public boolean isFlyingAllowed() {
        return gameMode.allowsFlight();
    }

    public boolean hasStatusBar() {
        return gameMode.isSurvival();
    }

    /**
     * Steps in order: the border check (FAIL, with no packet), then spectator mode (packet sent,
     * then SUCCESS), then the block's own use, then item use. On every path that passes the border
     * check the request packet is sent exactly once.
     */
    public ActionResult interactBlock(ClientPlayer player, ClientLevel level, HandSlot hand, BlockHitResult hit) {
        syncSelectedSlot();

        BlockPos pos = hit.getPos();

        if (!context.level.getWorldBorder().isWithinBorder(pos)) {
            return ActionResult.FAIL;
        }

        ItemStack itemInHand = player.getItemInHand(hand);

        if (gameMode == GameMode.SPECTATOR) {
            connection.send(new TargetedRequest(hand, hit));
            return ActionResult.SUCCESS;
        }

        // flag is true when either hand holds something; with flag1, crouching while holding an
        // item skips the block's own use.
        boolean flag = !(player.getMainHandItem().isEmpty6() && player.getOffhandItem().isEmpty6());
        boolean flag1 = player.isCrouching() && flag;
        ActionResult result;

        // Because of short-circuit evaluation, result is assigned only when flag1 is false.
        if (!flag1 && (result = level.getState(pos).use(level, player, hand, hit)).isAccepted()) {
            connection.send(new TargetedRequest(hand, hit));
            return result;
        }

        connection.send(new TargetedRequest(hand, hit));

        // An empty hand or an item on cooldown gives PASS once the packet has been sent.
        if (!itemInHand.isEmpty6() && !player.getCooldowns().isActive(itemInHand.getItem())) {
            BlockRenderContext context = new BlockRenderContext(player, hand, hit);
            ActionResult result1;

            if (gameMode.isCreative()) {
                // Creative mode keeps the stack count unchanged after use
                int count = itemInHand.getCount();
                result1 = itemInHand.useOnEntity(context);
                itemInHand.setCount(count);
            } else {
                result1 = itemInHand.useOnEntity(context);
            }

            return result1;
        }

        return ActionResult.PASS;
    }

    public void setCreativeSlot(ItemStack stack, int slot) {
        if (gameMode.isCreative()) {
            connection.send(new ShortStackPacket(slot, stack));
        }
    }

    public boolean isCreativeMode() {
        return gameMode.isCreative();
    }

    /**
     * Records where the player stood under (pos, action) before sending, so handleBlockAck can
     * move the player back there; a repeated pair replaces the earlier position.
     */
    private void sendBlockAction(PlayerAction action, BlockPos pos, Direction3 direction) {
        ClientPlayer player = context.player;
        unackedActions.put(Pair.of(pos, action), player.getPosition());

        connection.send(new PositionUpdate(action, pos, direction));
    }

    /**
     * Sends a packet only when the selected slot differs from the one last sent, so repeated calls
     * send nothing extra.
     */
    private void syncSelectedSlot() {
        int selectedItem = context.player.getInventory().selected;

        if (selectedItem != lastSelectedSlot) {
            lastSelectedSlot = selectedItem;
            connection.send(new IntPayload(lastSelectedSlot));
        }
    }

    public ClientPlayer newInteraction(ClientLevel level, SyncedIntCounter counter, RecipeBookGroups groups, boolean firstFlag, boolean secondFlag) {
        return new ClientPlayer(context, level, connection, counter, groups, firstFlag, secondFlag);
    }

    /**
     * Passing -1 to the renderer and to the level event clears the crack. The abort is sent with
     * DOWN as a fixed face, and destroyTicks is left for the next dig start to reset.
     */
    public void abortDestroyBlock() {
        if (isDestroying) {
            BlockState state = context.level.getState(destroyPos);
            context.getLevelRenderer().destroyBlockProgress(context.level, destroyPos, state, -1.0F);
            sendBlockAction(PlayerAction.ABORT_DESTROY_BLOCK, destroyPos, Direction3.DOWN);
            isDestroying = false;
            destroyProgress = 0.0F;
            context.level.levelEvent(context.player.getId(), destroyPos, -1);
            context.player.resetAttackStrengthTicker();
        }
    }

    public void sendHeldItemChange(int slot) {
        connection.send(new IntPayload(slot));
    }

    /**
     * The attack packet is sent for every mode; only players who are not spectators attack locally
     * and reset their attack strength.
     */
    public void attackEntity(Player player, Entity entity) {
        syncSelectedSlot();
        connection.send(SlotPayload.createEmpty(entity, player.getSequence()));
        if (gameMode != GameMode.SPECTATOR) {
            player.attackTargetEntity(entity);
            player.resetAttackStrengthTicker();
        }
    }

    public void sendInteractEntity(int entityId, SlotProvider target, boolean useSecretaryKey) {
        connection.send(new SelectSlotPacket2(entityId, target, useSecretaryKey));
    }

    /**
     * Removes the pending entry for (pos, action) and compares the local state with the server
     * state. When they differ, the server state is written unless an entry existed, ack is true
     * and the action was START_DESTROY_BLOCK. If an entry existed and the player now collides with
     * the block, the player is moved to the position recorded when the action was sent.
     */
    public void handleBlockAck(ClientLevel level, BlockPos pos, BlockState state, PlayerAction action, boolean ack) {
        Vector3 ackPos = (Vector3) unackedActions.remove(Pair.of(pos, action));
        BlockState current = level.getState(pos);

        if ((ackPos == null || !ack || action != PlayerAction.START_DESTROY_BLOCK && current != state) && current != state) {
            level.setBlockAndUpdate(pos, state);
            Player player = context.player;

            if (ackPos != null && level == player.level && player.isColliding(pos, state)) {
                player.moveTo(ackPos.x, ackPos.y, ackPos.z);
            }
        }

        // Drops the oldest pending actions, logging each one, until fewer than 50 remain. This
        // runs only here, so the map can grow past the cap between acks.
        while (unackedActions.size() >= MAX_PENDING_ACTIONS) {
            Pair p = (Pair) unackedActions.firstKey();
            unackedActions.removeFirst();
            LOGGER.error("Too many unacked block actions, dropping {}", p);
        }
    }

    /**
     * previousGameMode changes only when the mode really changes, while setGameMode takes the
     * previous mode from its caller.
     */
    public void changeGameMode(GameMode mode) {
        if (mode != gameMode) {
            previousGameMode = gameMode;
        }

        gameMode = mode;
        gameMode.updatePlayerAbilities(context.player.getAbilities());
    }

    /**
     * Spectators get PASS with no packets sent. Otherwise the player's position and rotation are
     * sent, then the use packet, then the item is used locally; if the use returns a different
     * stack, that stack replaces the one in the hand.
     */
    public ActionResult interactWithEntity(Player player, Level level, HandSlot hand) {
        if (gameMode == GameMode.SPECTATOR) {
            return ActionResult.PASS;
        }

        syncSelectedSlot();

        connection.send(new MovePlayerPacket(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot(), player.isOnGround()));
        connection.send(new ClassHolderComponent(hand));

        ItemStack itemInHand = player.getItemInHand(hand);

        if (player.getCooldowns().isActive(itemInHand.getItem())) {
            return ActionResult.PASS;
        }

        StepResult result = itemInHand.use(level, player, hand);
        ItemStack itemStack;

        if ((itemStack = (ItemStack) result.getValue()) != itemInHand) {
            player.setItemInHand(hand, itemStack);
        }

        return result.getKind();
    }

    public ActionResult interactEntityWithItem(Player player, Entity target, EntityTarget hit, HandSlot hand) {
        syncSelectedSlot();

        // Makes the hit point relative to the target, so a hit at (10.5, 64, 3) on a target at
        // (10, 64, 3) gives (0.5, 0, 0).
        Vector3 hitPos = hit.getPosition().subtract(target.getX(), target.getY(), target.getZ());
        connection.send(SlotPayload.create(target, player.getSequence(), hand, hitPos));

        if (gameMode == GameMode.SPECTATOR) {
            return ActionResult.PASS;
        }

        return target.interactAt(player, hitPos, hand);
    }

    public ClientPlayer createInteraction(ClientLevel level, SyncedIntCounter counter, RecipeBookGroups groups) {
        return newInteraction(level, counter, groups, false, false);
    }

    /**
     * Sends the stack with slot -1, only in creative mode and only for a non-empty stack.
     */
    public void clearCreativeStack(ItemStack stack) {
        if (gameMode.isCreative() && !stack.isEmpty6()) {
            connection.send(new ShortStackPacket(-1, stack));
        }
    }

    /**
     * Drops the stack from the creative inventory: sent to slot -1, as clearCreativeStack does.
     */
    public void creativeDrop(ItemStack stack) {
        this.clearCreativeStack(stack);
    }

    public boolean hasCreativeMode() {
        return this.isCreativeMode();
    }

    public boolean isSpectator() {
        return gameMode == GameMode.SPECTATOR;
    }

    public boolean isInstantBuild() {
        return gameMode.isCreative();
    }

    /**
     * The local break stops with false if trySleepAt reports true, if the held item's
     * canHarvestBlock refuses, if the block is a Bookmark while isIdleWithoutFood is false, or if
     * the state is air. Otherwise playerDestroy runs and the block is set to the state from
     * getSnapshot(pos) with flags 11. onPlace gets the old state only when setBlock reports
     * success, and that result is returned.
     */
    public boolean tryHarvestBlock(BlockPos pos) {
        if (context.player.trySleepAt(context.level, pos, gameMode)) {
            return false;
        }

        Level level = context.level;
        BlockState state = level.getState(pos);

        if (!context.player.getMainHandItem().getItem().canHarvestBlock(state, level, pos, context.player)) {
            return false;
        }

        CustomBlock block = state.getBlock();

        if (block instanceof Bookmark && !context.player.isIdleWithoutFood()) {
            return false;
        }

        if (state.isAir()) {
            return false;
        }

        block.playerDestroy(level, pos, state, context.player);
        boolean setAir;

        if (setAir = level.setBlock(pos, level.getSnapshot(pos).getState(), 11)) {
            block.onPlace(level, pos, state);
        }

        return setAir;
    }

    /**
     * Flushes the connection when packets are pending; otherwise it sends whatever is buffered.
     */
    public void finishUsingItem() {
        syncSelectedSlot();

        if (connection.getConnection().hasPendingPackets()) {
            connection.getConnection().flush();
        } else {
            connection.getConnection().sendBuffered();
        }
    }

    public void releaseUseItem(Player player) {
        syncSelectedSlot();
        // This action has no target block, so it carries BlockPos.ORIGIN and DOWN.
        connection.send(new PositionUpdate(PlayerAction.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction3.DOWN));
        player.releaseUsingItem();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Copies every slot stack before applying the click locally, then compares them slot by slot
     * and sends only the slots that changed (as copies), together with the carried stack and the
     * container state id.
     */
    public void sendWindowClick(int windowId, int slotId, int mouseButton, ClickType clickType, Player player) {
        AbstractContainerMenu container = player.openContainer;
        NonNullList slots = container.slots;
        int i = slots.size();
        List list = Lists.newArrayListWithCapacity(i);

        Iterator iterator = slots.iterator();

        while (iterator.hasNext()) {
            Slot slot = (Slot) iterator.next();
            list.add(slot.getItem().copy());
        }

        container.clicked(slotId, mouseButton, clickType, player);
        // The open screen hears of the slots the click changed (the anvil's name field of its input).
        container.broadcastChanges();

        Int2ObjectMap map = new Int2ObjectOpenHashMap();

        // Indexes line up because the snapshot list was filled in the same order as slots, with i
        // entries.
        for (int j = 0; j < i; j++) {
            ItemStack item = (ItemStack) list.get(j);
            Slot stored = (Slot) slots.get(j);
            ItemStack newest = stored.getItem();

            if (!ItemStack.isSameStack(item, newest)) {
                map.put(j, newest.copy());
            }
        }

        connection.send(new EntityStorageData(windowId, container.getStateId(), slotId, mouseButton, clickType, container.getCarried().copy(), map));
    }

    /**
     * Starts in SURVIVAL with no dig running, destroyPos at (-1, -1, -1) and an empty tool, so
     * isDestroyingSameBlock has non-null values to compare before the first dig.
     */
    public PlayerInteractionController(Minecraft mc, LevelData conn) {
        gameMode = GameMode.SURVIVAL;
        destroyPos = new BlockPos(-1, -1, -1);
        destroyTool = ItemStack.EMPTY;
        unackedActions = new Object2ObjectLinkedOpenHashMap();

        context = mc;
        connection = conn;
    }
}
