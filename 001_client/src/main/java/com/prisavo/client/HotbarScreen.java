/*
 * Builds a 16:9 dialog whose inner grid lists the server's features in rows of three, with back,
 * open and info buttons aligned to the top edge. rebuild builds a fresh root panel, which creates
 * the grid first, fills its rows, then snapshots the grid's children into cachedChildren. The back
 * button puts that snapshot back, hides itself and the info button, and shows the open button
 * again. The open button opens a DragSelectTool screen with a KeyInputHandler2 bound to this
 * screen.
 */
package com.prisavo.client;

import java.util.LinkedHashSet;
import java.util.function.Consumer;

public final class HotbarScreen extends WidgetScreen {
    private static final int ITEMS_PER_ROW = 3;
    // grid entries as first built, put back by the back button
    private LinkedHashSet cachedChildren;

    /**
     * Hidden at first; pressing it resets its target and does nothing while no target is set. 3%
     * of the dialog width is both minimum width and height, and the 14% width and 11% height
     * values become right and top margins.
     */
    private ActionButton2 createInfoButton(int dialogWidth, int dialogHeight) {
        int margin = dialogWidth * 3 / 100;
        var width = dialogWidth * 14 / 100;
        var height = dialogHeight * 11 / 100;

        Consumer onPress = (Consumer<ActionButton2>) (button) -> {
            if (button.getTarget() != null)
                button.getTarget().reset();
        };

        var button = new ActionButton2(SortEntry.resolve(""), onPress, margin, margin, true, SortEntry.resolve(""));
        button.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.RIGHT);
        button.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        button.putProperty(LayoutProperty.MARGIN_RIGHT, width);
        button.putProperty(LayoutProperty.MARGIN_TOP, height);
        // Both the layout VISIBLE property and the widget's own visible flag are set, and the back
        // button's handler also changes the two together.
        button.putProperty(LayoutProperty.VISIBLE, false);
        button.setVisible(false);
        return button;
    }

    private TextButtonWidget createBackButton(int dialogWidth, int dialogHeight, FixedBox grid) {
        int margin = dialogWidth * 3 / 100;
        var width = dialogWidth * 14 / 100;
        var height = dialogHeight * 11 / 100;

        // restores the original grid, hides this and the info button, shows the other button again
        Consumer onPress = (Consumer<TextButtonWidget>) (button) -> {
            // Clearing before addAll replaces whatever the grid holds with the snapshot, in its
            // original order since a LinkedHashSet keeps insertion order.
            grid.getChildren().clear();
            grid.getChildren().addAll(cachedChildren);
            button.setVisible(false);
            button.putProperty(LayoutProperty.VISIBLE, false);
            // The grid's parent is the root panel, where the info and open buttons were added as
            // siblings; a null lookup skips that step.
            ActionButton2 infoButton = (ActionButton2) ((CompositeWidget) grid.getParent()).getChildByName(SortEntry.resolve(""));
            if (infoButton != null) {
                infoButton.setVisible(false);
                infoButton.putProperty(LayoutProperty.VISIBLE, false);
                infoButton.setTarget(null);
            }
            TextButtonWidget openButton = (TextButtonWidget) ((CompositeWidget) grid.getParent()).getChildByName(SortEntry.resolve(""));
            if (openButton != null) {
                openButton.setVisible(true);
                openButton.putProperty(LayoutProperty.VISIBLE, true);
            }
        };

        var button = new TextButtonWidget(SortEntry.resolve(""), onPress, margin, margin, true, SortEntry.resolve(""));
        button.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.LEFT);
        button.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        button.putProperty(LayoutProperty.MARGIN_LEFT, width);
        button.putProperty(LayoutProperty.MARGIN_TOP, height);
        button.putProperty(LayoutProperty.VISIBLE, false);
        button.setVisible(false);
        return button;
    }

    private TextButtonWidget createOpenButton(int dialogWidth, int dialogHeight) {
        int margin = dialogWidth * 3 / 100;
        var width = dialogWidth * 14 / 100;
        var height = dialogHeight * 11 / 100;

        Consumer onPress = (Consumer<TextButtonWidget>) (button) -> {
            var screen = new DragSelectTool();
            screen.getHandlers().add(new KeyInputHandler2(this));
            minecraft.openScreen(screen);
        };

        var button = new TextButtonWidget(SortEntry.resolve(""), onPress, margin, margin, true, SortEntry.resolve(""));
        button.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.RIGHT);
        button.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.TOP);
        button.putProperty(LayoutProperty.MARGIN_RIGHT, width);
        button.putProperty(LayoutProperty.MARGIN_TOP, height);

        return button;
    }

    @Override
    public void rebuild() {
        // Each rebuild starts from an empty screen, and createRootPanel also replaces
        // cachedChildren with a new snapshot.
        super.children.clear();
        addChild(createRootPanel());
        repositionChildren();
    }

    private void populateItemRows(FixedBox grid) {
        var size = grid.computeDefaultSize();
        VerticalBox rootLayout = new VerticalBox(size.width, size.height, SortEntry.resolve(""));
        rootLayout.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);

        var features = ClientBootstrap.getInstance().getServer().getFeatures();
        // rows of ITEMS_PER_ROW entries, the last row may be shorter
        int nrRows = Math.floorDiv(features.size() + ITEMS_PER_ROW - 1, ITEMS_PER_ROW);
        int rowItemCount = 3;
        // nFitProducts is set to rowIndex + 1 at the end of each pass, so rows are visited from 0
        // to nrRows - 1 in order.
        for (int rowIndex = 0, nFitProducts; rowIndex < nrRows; rowIndex = nFitProducts) {
            StackLayout rowLayout = new StackLayout(SortEntry.resolve(""));
            rowLayout.putProperty(LayoutProperty.ORIENTATION, Orientation.HORIZONTAL);
            if (rowIndex < nrRows - 1)
                rowLayout.putProperty(LayoutProperty.MARGIN_BOTTOM, 7);

            // Only the last row can overshoot: with 7 features, row 2 gives 9 > 7, so rowItemCount
            // becomes 3 - (9 - 7) = 1 and only index 6 is read.
            if ((rowIndex + 1) * ITEMS_PER_ROW > features.size())
                rowItemCount = ITEMS_PER_ROW - ((rowIndex + 1) * ITEMS_PER_ROW - features.size());

            int itemIndex = 0;
            while (itemIndex < rowItemCount) {
                ToggleableFeature element = (ToggleableFeature) features.get(itemIndex + rowIndex * ITEMS_PER_ROW);
                rowLayout.addChild(new ServerEntryPanel(element, grid));
                ++itemIndex;
            }
            var rowContentWidth = rowLayout.computeMinSize().width;
            // The width left over by the row's entries is divided by three for spacing; a 272-wide
            // grid with 200 of content gives 24.
            rowLayout.putProperty(LayoutProperty.SPACING, (size.width - rowContentWidth) / ITEMS_PER_ROW);

            rootLayout.addChild(rowLayout);
            nFitProducts = rowIndex + 1;
        }

        grid.addChild(rootLayout);
    }

    private FixedBox createRootPanel() {
        // Height is 70% of the GUI-scaled window height and width follows at 16:9, so 300 gives a
        // 373 by 210 panel after rounding down.
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        var height = screenHeight * 70 / 100;
        var width = height * 16 / 9;

        var root = new FixedBox(width, height, SortEntry.resolve(""));
        root.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        root.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        root.addChild(new ImageWidget(new ResourceLocation(SortEntry.resolve("")), width, height, SortEntry.resolve("")));

        // The grid must exist before the back button, whose handler captures this grid instance.
        var grid = createGridPanel(width, height);
        root.addChild(createBackButton(width, height, grid));
        root.addChild(createOpenButton(width, height));
        root.addChild(createInfoButton(width, height));
        populateItemRows(grid);
        root.addChild(grid);
        // Taken after populateItemRows, so the snapshot holds the filled row box the back button
        // restores.
        cachedChildren = new LinkedHashSet<>(grid.getChildren());
        return root;
    }

    /**
     * The grid is 73% by 80% of the dialog with a top margin of 7% of its own height; 373 by 210
     * gives 272 by 168 and margin 11.
     */
    private FixedBox createGridPanel(int parentWidth, int parentHeight) {
        var width = parentWidth * 73 / 100;
        var height = parentHeight * 80 / 100;
        int margin = 7 * height / 100;

        var root = new FixedBox(width, height, SortEntry.resolve(""));
        root.putProperty(LayoutProperty.HORIZONTAL_ALIGNMENT, TextAlignment.CENTER);
        root.putProperty(LayoutProperty.VERTICAL_ALIGNMENT, VerticalAlignment.CENTER);
        root.putProperty(LayoutProperty.MARGIN_TOP, margin);
        return root;
    }

    public static Minecraft getRootElement(HotbarScreen screen) {
        return screen.minecraft;
    }
}
