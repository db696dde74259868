package com.prisavo.client;

public interface Targeted {

    /**
     * Read and write pair for the VillagerData held as this object's target.
     */
    VillagerData getVillagerData();

    void setVillagerData(VillagerData target);

}
