/*
 * Player head item that turns a plain SkullOwner name into a stored profile and names the stack
 * after its owner, read from either a plain string or a compound's Name entry.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.StringUtils;

public final class PlayerHeadItem extends LinkedSource {
    public static final String TAG_SKULL_OWNER="SkullOwner";

    public PlayerHeadItem(CustomBlock property,CustomBlock wallBlock,ItemProperties properties3) {
        super(property,wallBlock,properties3);
    }

    @Override
    public void onRegisterClient(CompoundTag takedown) {
        super.onRegisterClient(takedown);
        // A plain owner name is resolved to a full profile and stored back as a compound
        if (takedown.hasTagType("SkullOwner", 8) && !StringUtils.isBlank(takedown.getString("SkullOwner"))) {
            final String willSay = takedown.getString("SkullOwner");
            // The callback replaces the string with the compound written from the filled profile,
            // which starts with only the name and a null id.
            SkullBlockEntity.fillProfile(new GameProfile(null, willSay), (profile) -> takedown.put("SkullOwner", NbtUtils.writeGameProfile(new CompoundTag(), (GameProfile) profile)));
        }
    }

    @Override
    public TextNode getFullName(final ItemStack look) {
        if (look.isItem(Items.PLAYER_HEAD) && look.hasTag()) {
            CompoundTag dialogTag;
            String ownerName;
            // Owner name comes from the string form first, else from Name inside the compound
            // form; a compound without Name yields null.
            if ((dialogTag=look.getTag()).hasTagType("SkullOwner", 8)) {
                ownerName = dialogTag.getString("SkullOwner");
            }
            else {
                if (dialogTag.hasTagType("SkullOwner", 10)) {
                    CompoundTag dialogTagEntityAge;
                    String y;
                    if ((dialogTagEntityAge=dialogTag.getCompound("SkullOwner")).hasTagType("Name", 8)) {
                        y=dialogTagEntityAge.getString("Name");
                    }
                    else {
                        y=null;
                    }
                    ownerName=y;
                }
                else {
                    ownerName=null;
                }
            }
            // Null owner falls back to the parent name; otherwise the description id plus .named
            // is translated with the owner as argument.
            if (ownerName!=null) {
                return new TranslatableComponent(getDescriptionId()+".named", ownerName);
            }
        }
        return super.getFullName(look);
    }
}
