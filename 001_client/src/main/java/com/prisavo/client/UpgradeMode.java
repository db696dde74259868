/*
 * Three modes, each holding two flags and a text label; NONE sets neither flag and has an empty
 * label.
 */
package com.prisavo.client;

public enum UpgradeMode {
    NONE(false,false,""),
    DOWNGRADE(true,true,"downgrade"),
    UPGRADE_TO_SNAPSHOT(true,false,"snapshot");

    private final String label;
    private final boolean downgrade;
    private final boolean snapshot;
    public boolean getSnapshot() {
        return snapshot;
    }
    /**
     * Arguments come in the order downgrade flag, snapshot flag, label, matching the constant
     * lists above.
     */
    UpgradeMode(boolean isDowngrade,boolean isSnapshot,String text) {
        downgrade = isDowngrade;
        snapshot = isSnapshot;
        label = text;
    }
    public String getName() {
        return label;
    }
    public boolean isDowngrade() {
        return downgrade;
    }
}
