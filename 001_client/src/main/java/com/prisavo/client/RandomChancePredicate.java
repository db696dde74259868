/*
 * Returns 1 when both lastColor and nextColor are 0; otherwise 1 only when helix.resolveId(10)
 * returns 0, else 0.
 */
package com.prisavo.client;

public enum RandomChancePredicate implements CallbackSource {
    INSTANCE;

    @Override
    public int computeIndex(IndexedProvider helix, int lastColor, int nextColor) {
        int color;
        if(lastColor == 0 && nextColor == 0){
            color = 1;
        }
        else {
            color = (helix.resolveId(10) == 0) ? 1 : 0;
        }
        return color;
    }
}
