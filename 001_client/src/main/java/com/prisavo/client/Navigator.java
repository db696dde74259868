package com.prisavo.client;

/**
 * A position given in a command, read against the command's source (LocalVec reads its three
 * caret offsets along the source's facing): the position and rotation it stands for, and whether
 * each of its parts is read relative to the source.
 */
public interface Navigator {
    /** The position, worked out from the source. */
    Vector3 createPath(CommandSourceStack source);

    /** The rotation, worked out from the source. */
    Vec2 getNode(CommandSourceStack source);

    /** Whether the first part is read relative to the source. */
    boolean canUpdate();

    /** Whether the second part is read relative to the source. */
    boolean isReady();

    /** Whether the third part is read relative to the source. */
    boolean isInterrupted();
}
