package com.prisavo.client;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Class to store server data using NBT
 */
public final class ServerData {
    public TextNode pingState;
    public TextNode motdState;
    public List playerList = Collections.emptyList();
    public int protocolVersion = ForbiddenChars.getCurrentVersion().getProtocolVersion();
    public String ip;
    public TextNode ping = new PlainTextComponent(ForbiddenChars.getCurrentVersion().getName());
    public String name;
    public boolean hidden;
    public long lastOnline;
    private boolean acceptTextures;
    private ResourcePackPolicy resourcePackStatus = ResourcePackPolicy.PROMPT;
    @Nullable private String iconBase64;

    @Nullable
    public String getIconBase64()
    {
        return this.iconBase64;
    }

    public void setIconBase64(@Nullable String pIconBase64)
    {
        this.iconBase64 = pIconBase64;
    }

    public boolean getAcceptTextures()
    {
        return this.acceptTextures;
    }

    public ResourcePackPolicy getResourcePackStatus()
    {
        return this.resourcePackStatus;
    }

    /**
     * Copies only address, name, pack policy, icon and acceptTextures. Ping, player list and
     * status fields are left as they were.
     */
    public void copyFrom(ServerData pServerData)
    {
        this.ip = pServerData.ip;
        this.name = pServerData.name;
        this.setResourcePackStatus(pServerData.getResourcePackStatus());
        this.iconBase64 = pServerData.iconBase64;
        this.acceptTextures = pServerData.acceptTextures;
    }

    /**
     * name, ip, the icon and the pack choice are stored; hidden, lastOnline and ping data are not.
     * PROMPT writes no acceptTextures entry, and read maps its absence back to PROMPT.
     */
    public CompoundTag write() {
        CompoundTag tag = new CompoundTag();
        tag.putString("name", this.name);
        tag.putString("ip", this.ip);
        if (this.iconBase64 != null) {
            tag.putString("icon", this.iconBase64);
        }

        if (this.resourcePackStatus == ResourcePackPolicy.ENABLED) {
            tag.putBoolean("acceptTextures", true);
        } else if (this.resourcePackStatus == ResourcePackPolicy.DISABLED) {
            tag.putBoolean("acceptTextures", false);
        }

        return tag;
    }

    public static ServerData read(final CompoundTag pTag) {
        // LAN is always false for read entries, so acceptTextures starts false.
        ServerData serverData = new ServerData(pTag.getString("name"), pTag.getString("ip"), false);
        // The icon and the flag are read only when present with the expected tag type. Otherwise
        // the icon stays null.
        if (pTag.hasTagType("icon", 8)) {
            serverData.setIconBase64(pTag.getString("icon"));
        }

        if (pTag.hasTagType("acceptTextures", 1)) {
            if (pTag.getBoolean("acceptTextures")) {
                serverData.setResourcePackStatus(ResourcePackPolicy.ENABLED);
            } else {
                serverData.setResourcePackStatus(ResourcePackPolicy.DISABLED);
            }
        } else {
            serverData.setResourcePackStatus(ResourcePackPolicy.PROMPT);
        }

        return serverData;
    }

    public ServerData(String pName, String pIp, boolean pIsLan) {
        this.name = pName;
        this.ip = pIp;
        this.acceptTextures = pIsLan;
    }

    public void setResourcePackStatus(final ResourcePackPolicy pResourcePackStatus) {
        this.resourcePackStatus = pResourcePackStatus;
    }


    /**
     * Decodes a string with a key built from the calling method and class names.
     */
    public static String decode(String pStringToDecrypt) {
        // The key is the calling method's name followed by its class name. The same input
        // therefore gives a different result from any other caller.
        StackTraceElement caller = (new RuntimeException()).getStackTrace()[1];
        StringBuffer generator = new StringBuffer(caller.getClassName()).insert(0, caller.getMethodName());
        String key = generator.toString();

        int indexKey = key.length() - 1;

        int swap = indexKey;
        char[] encryptedCharArray = pStringToDecrypt.toCharArray();
        int lengthStringColor = 1 << 3 ^ 1;
        int lengthJavaVersion = (2 ^ 5) << 3 ^ 1;

        char[] decryptedString = new char[encryptedCharArray.length];

        // Walks from the end, handling two characters per key character with different constants.
        // The key index moves backwards and wraps to its last character after passing the start.
        // Empty input gives an empty string.
        for(int versionLength = decryptedString.length - 1; versionLength >= 0; versionLength--) {
            decryptedString[versionLength] = (char)(lengthJavaVersion ^ encryptedCharArray[versionLength] ^ key.charAt(indexKey));
            if (--versionLength < 0) {
                break;
            }

            decryptedString[versionLength] = (char)(lengthStringColor ^ encryptedCharArray[versionLength] ^ key.charAt(indexKey--));
            if (indexKey < 0) {
                indexKey = swap;
            }
        }

        String decryptedString1 = new String(decryptedString);
        return decryptedString1;
    }


}
