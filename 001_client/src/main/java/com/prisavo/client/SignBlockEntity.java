/*
 * A sign's block entity holds four lines of text in two parallel arrays, one raw and one filtered,
 * plus dye colour, glow flag, editability and the editing player's id. Loading parses each line
 * from JSON and, on a server level, resolves it against a command source built by createMenu.
 * Saving writes the raw lines and only those filtered lines that differ from them, and loading
 * restores missing filtered lines from the raw ones. Rendered lines are cached and rebuilt when
 * text changes or the filter choice flips. Colour and glow setters push a block update only when
 * the value changes.
 */
package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class SignBlockEntity extends BlockEntity {
    public static final int TEXT_LINE_COUNT = 4;
    /**
     * Indexed 0 to 3 like TEXT_KEYS; any other index passed to the getters or setters throws
     * ArrayIndexOutOfBoundsException.
     */
    private final TextNode[] messages = new TextNode[]{PlainTextComponent.EMPTY, PlainTextComponent.EMPTY, PlainTextComponent.EMPTY, PlainTextComponent.EMPTY};
    private static final String[] TEXT_KEYS = new String[]{"Text1", "Text2", "Text3", "Text4"};
    private boolean lastFiltered;
    private boolean editable;
    private static final String[] FILTERED_TEXT_KEYS = new String[]{"FilteredText1", "FilteredText2", "FilteredText3", "FilteredText4"};
    private DyeColor color;
    private final TextNode[] filteredMessages = new TextNode[]{PlainTextComponent.EMPTY, PlainTextComponent.EMPTY, PlainTextComponent.EMPTY, PlainTextComponent.EMPTY};
    /**
     * Null means the cache is stale; setMessage and loadAdditional reset it so getRenderedLines
     * rebuilds it.
     */
    @Nullable
    private OrderedText[] renderedLines;
    private boolean glowingText;
    @Nullable
    private UUID playerId;

    /**
     * With no player, the source is named "Sign"; otherwise it takes the player's name and display
     * name. It is placed at the block centre with permission level 2, and serves both for
     * resolving text and for running click commands.
     */
    public CommandSourceStack createMenu(@Nullable ServerSidePlayer player) {
        String string = player == null ? "Sign" : player.getName().getString();
        TextNode chatComponent = player == null ? new PlainTextComponent("Sign") : player.getDisplayName();
        return new CommandSourceStack(CommandOutput.DEFAULT, Vector3.ofBlockCenter(this.pos), Vec2.ZERO, (ServerLevel)this.level, 2, string, chatComponent, this.level.getServer(), player);
    }

    private TextNode[] selectMessages(boolean bl) {
        return bl ? this.filteredMessages : this.messages;
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        return new SlotReference(this.pos, 9, this.getUpdateTag());
    }

    /**
     * Returns false and sends nothing when the colour is already set, so repeated dyeing causes no
     * update.
     */
    public boolean setColor(DyeColor dyeColor) {
        if (dyeColor != this.getColor()) {
            this.color = dyeColor;
            this.sendUpdate();
            return true;
        }
        return false;
    }

    public DyeColor getColor() {
        return this.color;
    }

    public void setMessage(int index, TextNode message, TextNode filteredText) {
        this.messages[index] = message;
        this.filteredMessages[index] = filteredText;
        this.renderedLines = null;
    }

    public boolean getGlowingText() {
        return this.glowingText;
    }

    /**
     * Only a server level resolves components; if resolution throws, the parsed component is
     * returned unchanged.
     */
    private TextNode deserializeMessage(String string) {
        TextNode chatComponent = this.parseJsonText(string);
        if (this.level instanceof ServerLevel) {
            try {
                return ComponentUtils.resolveComponent(this.createMenu(null), chatComponent, null, 0);
            }
            catch (CommandSyntaxException commandSyntaxException) {
                // unresolvable text is kept as parsed
            }
        }
        return chatComponent;
    }

    public SignBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(BlockEntityType.SIGN, blockPos, blockState);
        // New signs start editable and black, while loadAdditional marks loaded signs not
        // editable.
        this.editable = true;
        this.color = DyeColor.BLACK;
    }

    /**
     * The cache is rebuilt when empty or when filterEnabled differs from the last call; otherwise
     * the same array is returned and the converter is not called.
     */
    public OrderedText[] getRenderedLines(boolean filterEnabled, Function<TextNode, OrderedText> messageJsonConverter) {
        if (this.renderedLines == null || this.lastFiltered != filterEnabled) {
            this.lastFiltered = filterEnabled;
            this.renderedLines = new OrderedText[4];
            for (int i = 0; i < 4; ++i) {
                this.renderedLines[i] = messageJsonConverter.apply(this.getMessage(i, filterEnabled));
            }
        }
        return this.renderedLines;
    }

    @Override
    public CompoundTag getUpdateTag() {
        return this.saveAdditional(new CompoundTag());
    }

    public TextNode getMessage(int index, boolean filtered) {
        return this.selectMessages(filtered)[index];
    }

    @Override
    public boolean hasCustomSaveData() {
        return true;
    }

    public void setSameMessage(int index, TextNode message) {
        this.setMessage(index, message, message);
    }

    public boolean setGlowingText(boolean glowingText) {
        if (this.glowingText != glowingText) {
            this.glowingText = glowingText;
            this.sendUpdate();
            return true;
        }
        return false;
    }

    @Override
    public void loadAdditional(CompoundTag compoundTag) {
        // Cleared before the data is read, so any sign restored from saved data starts locked.
        this.editable = false;
        super.loadAdditional(compoundTag);
        // An unknown or missing colour name falls back to black.
        this.color = DyeColor.fromName(compoundTag.getString("Color"), DyeColor.BLACK);
        for (int i = 0; i < 4; ++i) {
            TextNode chatComponent = this.deserializeMessage(compoundTag.getString(TEXT_KEYS[i]));
            this.messages[i] = chatComponent;
            String string = FILTERED_TEXT_KEYS[i];
            // When no filtered entry of the checked type is stored, the line shares the raw
            // component, which mirrors saveAdditional leaving out equal filtered lines.
            if (compoundTag.hasTagType(string, 8)) {
                this.filteredMessages[i] = this.deserializeMessage(compoundTag.getString(string));
                continue;
            }
            this.filteredMessages[i] = chatComponent;
        }
        this.renderedLines = null;
        this.glowingText = compoundTag.getBoolean("GlowingText");
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag compoundTag) {
        super.saveAdditional(compoundTag);
        for (int i = 0; i < 4; ++i) {
            TextNode chatComponent = this.messages[i];
            String string = ComponentSerializer.toJson(chatComponent);
            compoundTag.putString(TEXT_KEYS[i], string);
            TextNode chatComponent2 = this.filteredMessages[i];
            // Equal filtered text is skipped, keeping the tag small; loadAdditional restores it
            // from the raw line.
            if (chatComponent2.equals(chatComponent)) continue;
            compoundTag.putString(FILTERED_TEXT_KEYS[i], ComponentSerializer.toJson(chatComponent2));
        }
        compoundTag.putString("Color", this.color.getName());
        compoundTag.putBoolean("GlowingText", this.glowingText);
        return compoundTag;
    }

    /**
     * Callers run this only after a real change, so unchanged values produce no block update.
     */
    private void sendUpdate() {
        this.tick();
        this.level.sendBlockUpdated(this.getPos(), this.getBlockState(), this.getBlockState(), 3);
    }

    /**
     * Both a parse failure and a null result yield the empty component, so a missing or corrupt
     * key never leaves a null line.
     */
    private TextNode parseJsonText(String string) {
        try {
            TextNode chatComponent = ComponentSerializer.fromJson(string);
            if (chatComponent != null) {
                return chatComponent;
            }
        }
        catch (Exception exception) {
            // malformed text falls back to empty
        }
        return PlainTextComponent.EMPTY;
    }

    public void setPlayerId(UUID playerId) {
        this.playerId = playerId;
    }

    public boolean isEditable() {
        return this.editable;
    }

    @Nullable
    public UUID getPlayerId() {
        return this.playerId;
    }

    /**
     * Locking the sign also forgets the editing player.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (!editable) {
            this.playerId = null;
        }
    }

    public boolean runCommandClicks(ServerSidePlayer player) {
        // A player for whom isHiddenFromPlayers is true gets the filtered lines. Every line whose
        // click event runs a command executes it as that player, and the method returns true even
        // if no line has a command.
        for (TextNode chatComponent : this.selectMessages(player.isHiddenFromPlayers())) {
            ClickEvent clickEvent = chatComponent.getStyle().getClickEvent();
            if (clickEvent == null || clickEvent.getAction() != ClickEventAction.RUN_COMMAND) continue;
            player.getServer().getCommands().performCommand(this.createMenu(player), clickEvent.getValue());
        }
        return true;
    }
}
