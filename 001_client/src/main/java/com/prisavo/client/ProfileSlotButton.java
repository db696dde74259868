package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * One of the world slots on the profile edit screen. Each tick it reads the screen's entry and builds
 * the slot's SessionRecord, which the screen's press handler switches on: the entry's current slot is
 * edited, another slot is switched to (or set up first, while it only holds the filled-in default
 * rules, or chosen from the locked list for the slot past the level rules), and an expired entry's
 * slots do nothing. While hovered, the slot hands its label to the screen's tooltip.
 */
public final class ProfileSlotButton extends ButtonWidget {
    /** The slot past the level rules UnitProfile fills in (1 to 3): the one for a locked entry. */
    private static final int SPECIAL_SLOT = 4;

    private final Supplier<UnitProfile> entry;
    private final Consumer<TextNode> tooltip;
    private final int slotIndex;
    @Nullable
    private SessionRecord record;

    public ProfileSlotButton(int x, int y, int width, int height, Supplier<UnitProfile> entry, Consumer<TextNode> tooltip, int slotIndex, WidgetVisitor onPress) {
        super(x, y, width, height, ComponentFactory.EMPTY, onPress);
        this.entry = entry;
        this.tooltip = tooltip;
        this.slotIndex = slotIndex;
        this.tick();
    }

    /** Rebuilds the record from the screen's entry as it is now. */
    public void tick() {
        UnitProfile profile = this.entry.get();
        this.record = profile == null ? null : createRecord(profile);
        if (this.record != null) {
            this.setMessage(new PlainTextComponent(this.record.label));
        }
    }

    private SessionRecord createRecord(UnitProfile profile) {
        JsonOptions options = profile.levelRules == null ? null : (JsonOptions) profile.levelRules.get(this.slotIndex);
        boolean locked = profile.unitClass == ElementKind.LOCKED;
        boolean current = locked ? this.slotIndex == SPECIAL_SLOT : profile.minLevel == this.slotIndex;
        SessionKey key = profile.expired ? SessionKey.NONE : current ? SessionKey.EDIT : SessionKey.DELETE;
        String label = options != null ? options.describeLabel(this.slotIndex) : profile.getName();
        boolean unset = options != null && options.forced;
        return new SessionRecord(!profile.expired, label == null ? "" : label, profile.version, profile.getDescription(), unset, this.slotIndex == SPECIAL_SLOT, key, null);
    }

    @Nullable
    public SessionRecord getRecord() {
        return this.record;
    }

    @Override
    public void renderButton(PoseStack stack, int mouseX, int mouseY, float partialTick) {
        super.renderButton(stack, mouseX, mouseY, partialTick);
        if (this.isHovered() && this.record != null) {
            this.tooltip.accept(this.getMessage());
        }
    }
}
