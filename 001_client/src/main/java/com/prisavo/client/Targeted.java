package com.prisavo.client;

public interface Targeted {

    /**
     * Read and write pair for the Jca held as this object's target.
     */
    Jca getTarget();

    void setTarget(Jca target);

}
