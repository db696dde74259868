/*
 * Runs the five bootstrap stages in order, first through fifth, from a single static call.
 */
package com.prisavo.client;

public final class ModBootstrap {
    public static void registerAll() {
        FirstBootstrapStage.bootstrap();
        SecondBootstrapStage.bootstrap();
        ThirdBootstrapStage.bootstrap();
        FourthBootstrapStage.bootstrap();
        FifthBootstrapStage.bootstrap();
    }
}
