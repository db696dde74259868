package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * An advancement as the server sends it (Advancement.toNetworkPacket): its parent's id, its
 * display, its rewards, its criteria and its requirements, written and read in that order.
 */
public final class AdvancementPacket {
    @Nullable
    private final ResourceLocation parentId;
    @Nullable
    private final AdvancementDisplay display;
    private final AdvancementRewards rewards;
    private final Map criteria;
    private final String[][] requirements;

    public AdvancementPacket(@Nullable ResourceLocation parentId, @Nullable AdvancementDisplay display, AdvancementRewards rewards, Map criteria, String[][] requirements) {
        this.parentId = parentId;
        this.display = display;
        this.rewards = rewards;
        this.criteria = criteria;
        this.requirements = requirements;
    }

    @Nullable
    public ResourceLocation getParentId() {
        return this.parentId;
    }

    /**
     * The advancement this network form describes, under its id and below its (already known)
     * parent.
     */
    public Advancement build(ResourceLocation id, @Nullable Advancement parent) {
        return new Advancement(id, parent, this.display, this.rewards, this.criteria, this.requirements);
    }

    public void serializeTo(ExtendedByteBuf buf) {
        buf.writeOptional(Optional.ofNullable(this.parentId), (target, id) -> ((ExtendedByteBuf) target).writeResourceLocation((ResourceLocation) id));
        buf.writeBoolean(this.display != null);
        if (this.display != null) {
            buf.writeComponent(this.display.getTitle());
            buf.writeComponent(this.display.getDescription());
            buf.writeItemStack(this.display.getIcon());
            buf.writeOptional(Optional.ofNullable(this.display.getBackground()), (target, id) -> ((ExtendedByteBuf) target).writeResourceLocation((ResourceLocation) id));
            buf.writeBoolean(this.display.shouldAnnounceToChat());
            buf.writeFloat(this.display.getX());
            buf.writeFloat(this.display.getY());
        }
        // The code gives rewards and criterion conditions no network form: only the criterion
        // names are written, and a copy read back has no rewards.
        buf.writeVarInt(this.criteria.size());
        for (Object name : this.criteria.keySet()) {
            buf.writeString((String) name);
        }
        buf.writeVarInt(this.requirements.length);
        for (String[] group : this.requirements) {
            buf.writeVarInt(group.length);
            for (String name : group) {
                buf.writeString(name);
            }
        }
    }

    public static AdvancementPacket fromNetwork(ExtendedByteBuf buf) {
        ResourceLocation parentId = (ResourceLocation) buf.readOptional(source -> ((ExtendedByteBuf) source).readResourceLocation()).orElse(null);
        AdvancementDisplay display = null;
        if (buf.readBoolean()) {
            TextNode title = buf.readComponent();
            TextNode description = buf.readComponent();
            ItemStack icon = buf.readItemStack();
            ResourceLocation background = (ResourceLocation) buf.readOptional(source -> ((ExtendedByteBuf) source).readResourceLocation()).orElse(null);
            display = new AdvancementDisplay(icon, title, description, background, buf.readBoolean());
            display.setPosition(buf.readFloat(), buf.readFloat());
        }
        int criterionCount = buf.readVarInt();
        Map criteria = Maps.newLinkedHashMap();
        for (int i = 0; i < criterionCount; ++i) {
            // Each name stands for its own criterion, since the conditions are not sent.
            String name = buf.readString();
            criteria.put(name, name);
        }
        String[][] requirements = new String[buf.readVarInt()][];
        for (int i = 0; i < requirements.length; ++i) {
            requirements[i] = new String[buf.readVarInt()];
            for (int j = 0; j < requirements[i].length; ++j) {
                requirements[i][j] = buf.readString();
            }
        }
        return new AdvancementPacket(parentId, display, AdvancementRewards.EMPTY, criteria, requirements);
    }
}
