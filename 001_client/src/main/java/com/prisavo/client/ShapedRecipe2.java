/*
 * Holds a shaped crafting recipe whose ingredients are stored row-major in a width by height list,
 * and supplies static helpers that build such a list from JSON. parsePattern checks the rows,
 * trimPattern strips blank margins, parseKey maps one-character symbols to ingredients, and
 * loadIngredients combines pattern and key into the list. resultFromJson reads the output stack.
 * Matching slides the recipe over every offset of the grid, testing it both mirrored and plain,
 * and requires every grid cell outside the recipe to match the empty ingredient.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ShapedRecipe2 implements ChannelDefaults {
    private final ResourceLocation recipeId;
    public final int height;
    public final ItemStack result;
    public final int width;
    public final String group;
    /**
     * Entry index is column + width * row, so its size is width * height.
     */
    public final NonNullList ingredients;

    /**
     * A recipe wider or taller than the grid makes the loop bounds negative, so nothing is tried
     * and false is returned. For a 2x1 recipe in a 3x3 grid the offsets are k 0..1 and l 0..2, six
     * positions, each tested mirrored and then plain.
     */
    public boolean matchesGrid(ItemGrid grid, Level level) {
        for(int k = 0; k <= grid.getWidth() - this.width; ++k) {
            for(int l = 0; l <= grid.getHeight() - this.height; ++l) {
                if (this.checkMatch(grid, k, l, true)) {
                    return true;
                }

                if (this.checkMatch(grid, k, l, false)) {
                    return true;
                }
            }
        }

        return false;
    }

    @VisibleForTesting
    public static String[] trimPattern(String... pattern) {
        int i = Integer.MAX_VALUE;
        int j = 0;
        int k = 0;
        int l = 0;

        for(int i1 = 0; i1 < pattern.length; ++i1) {
            String s = pattern[i1];
            // A blank row reports its full length here, so it never lowers the minimum below the
            // real content.
            i = Math.min(i, firstNonSpaceIndex(s));
            int j1 = lastNonSpaceIndex(s);
            j = Math.max(j, j1);
            if (j1 < 0) {
                if (k == i1) {
                    ++k;
                }

                ++l;
            } else {
                // A non-blank row resets the trailing count, so l ends up counting only the blank
                // rows after the last content.
                l = 0;
            }
        }

        // An all-blank pattern, or an empty one, returns an empty array instead of taking a
        // substring.
        if (pattern.length == l) {
            return new String[0];
        } else {
            String[] astring = new String[pattern.length - l - k];

            for(int k1 = 0; k1 < astring.length; ++k1) {
                astring[k1] = pattern[k1 + k].substring(i, j + 1);
            }

            return astring;
        }
    }

    @Override
    public boolean isEmptyItemList() {
        NonNullList ingredients;
        if ((ingredients = getStacks()).isEmpty()) {
            return true;
        }
        return ingredients.stream().filter(ingredient -> !((Tileset) ingredient).isEmpty()).anyMatch((ingredient) -> ((Tileset) ingredient).getMatchingStacks().length == 0);
    }

    /**
     * Accepts 1 to 3 rows of at most 3 characters, all as wide as the first row; the row count is
     * checked before any row is read.
     */
    public static String[] parsePattern(JsonArray array) {
        String[] pattern;
        if ((pattern = new String[array.size()]).length > 3) {
            throw new JsonSyntaxException("Invalid pattern: too many rows, 3 is maximum");
        } else if (pattern.length == 0) {
            throw new JsonSyntaxException("Invalid pattern: empty pattern not allowed");
        } else {
            for(int i = 0; i < pattern.length; ++i) {
                String s = JsonUtils.getAsString(array.get(i), "pattern[" + i + "]");
                if (s.length() > 3) {
                    throw new JsonSyntaxException("Invalid pattern: too many columns, 3 is maximum");
                }

                if (i > 0 && pattern[0].length() != s.length()) {
                    throw new JsonSyntaxException("Invalid pattern: each row must be the same width");
                }

                pattern[i] = s;
            }

            return pattern;
        }
    }

    @Override
    public ResourceLocation getNetwork() {
        return recipeId;
    }

    @Override
    public String getName() {
        return group;
    }

    /**
     * The pattern rows must fit within width and height, because each symbol is written to index j
     * + width * i. For example, row 1 column 0 of a 2-wide pattern lands at index 2. Every symbol
     * must exist in keys, and every key except space must be used.
     */
    public static NonNullList loadIngredients(String[] pattern, Map<String, Tileset> keys, int width, int height) {
        NonNullList defaulted = NonNullList.filled(width * height, Tileset.EMPTY);
        Set<String> set = Sets.newHashSet(keys.keySet());
        // Space is added by parseKey itself, so leaving it unused is allowed.
        set.remove(" ");

        for(int i = 0; i < pattern.length; ++i) {
            for(int j = 0; j < pattern[i].length(); ++j) {
                String s = pattern[i].substring(j, j + 1);
                Tileset tile = keys.get(s);
                if (tile == null) {
                    throw new JsonSyntaxException("Pattern references symbol '" + s + "' but it's not defined in the key");
                }

                set.remove(s);
                defaulted.set(j + width * i, tile);
            }
        }

        if (!set.isEmpty()) {
            throw new JsonSyntaxException("Key defines symbols that aren't used in pattern: " + set);
        } else {
            return defaulted;
        }
    }

    @Override
    public ItemStack getStackFor(ItemContainer b) {
      return getCraftingResult((ItemGrid)b);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
    @Override
    public boolean isValidSlot(int column, int row) {
        return column >= width && row >= height;
    }

    /**
     * Returns -1 for an empty or all-space line, which trimPattern uses to detect blank rows.
     */
    private static int lastNonSpaceIndex(String line) {
        int i;
        for(i = line.length() - 1; i >= 0 && line.charAt(i) == ' '; --i) {

        }

        return i;
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.SHAPED_RECIPE;
    }

    /**
     * Throws for a name missing from the item registry and also for air, so a result can never be
     * empty.
     */
    public static Item itemFromJson(JsonObject json) {
        String s = JsonUtils.getString(json, "item");
        Item item = (Item) ((java.util.Optional<?>) Registries.items.getOptionalValue(new ResourceLocation(s))).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + s + "'"));
        if (item == ItemRegistry.AIR) {
            throw new JsonSyntaxException("Invalid item: " + s);
        } else {
            return item;
        }
    }

    public ShapedRecipe2(ResourceLocation resourceLocation, String group, int width, int height, NonNullList nonNullLists
    , ItemStack itemStack) {
        recipeId = resourceLocation;
        this.group = group;
        this.width = width;
        this.height = height;
        this.ingredients = nonNullLists;
        this.result = itemStack;
    }

    /**
     * A "data" field is rejected; "count" defaults to 1 and must be at least 1.
     */
    public static ItemStack resultFromJson(JsonObject json) {
        Item item = itemFromJson(json);
        if (json.has("data")) {
            throw new JsonParseException("Disallowed data tag found");
        } else {
            int i = JsonUtils.getInt(json, "count", 1);
            if (i < 1) {
                throw new JsonSyntaxException("Invalid output count: " + i);
            } else {
                return new ItemStack(item, i);
            }
        }
    }

    /**
     * Grid cells outside the recipe's footprint use the empty ingredient, so any stray item in
     * them fails the match. Mirrored mode reads column width - k - 1. For example, width 3 with k
     * = 0 and l = 1 reads index 2 + 3 = 5.
     */
    private boolean checkMatch(ItemGrid grid, int offsetX, int offsetY, boolean mirrored) {
        for(int i = 0; i < grid.getWidth(); ++i) {
            for(int j = 0; j < grid.getHeight(); ++j) {
                int k = i - offsetX;
                int l = j - offsetY;
                Tileset ingredient = Tileset.EMPTY;
                if (k >= 0 && l >= 0 && k < this.width && l < this.height) {
                    if (mirrored) {
                        ingredient = (Tileset)this.ingredients.get(this.width - k - 1 + l * this.width);
                    } else {
                        ingredient = (Tileset)this.ingredients.get(k + l * this.width);
                    }
                }

                if (!ingredient.test(grid.getItem(i + j * grid.getWidth()))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Each key must be a single character other than space. Space is then mapped to the empty
     * ingredient, so patterns can use it for blank cells.
     */
    public static Map<String, Tileset> parseKey(JsonObject json) {
        Map<String, Tileset> map = Maps.newHashMap();
        Iterator iterator = json.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = (Map.Entry)iterator.next();
            if (entry.getKey().length() != 1) {
                throw new JsonSyntaxException("Invalid key entry: '" + entry.getKey() + "' is an invalid symbol (must be 1 character only).");
            }

            if (" ".equals(entry.getKey())) {
                throw new JsonSyntaxException("Invalid key entry: ' ' is a reserved symbol.");
            }


            map.put(entry.getKey(), Tileset.fromJson(entry.getValue()));
        }

        map.put(" ", Tileset.EMPTY);
        return map;
    }

    @Override
    public NonNullList getStacks() {
        return ingredients;
    }

    /**
     * The grid is not consulted; the stored result is returned as a copy.
     */
    public ItemStack getCraftingResult(ItemGrid grid) {
        return getHeldStack().copy();
    }

    @Override
    public ItemStack getHeldStack() {
        return result;
    }

    /**
     * Returns the line length for an all-space line.
     */
    private static int firstNonSpaceIndex(String line) {
        int i;
        for(i = 0; i < line.length() && line.charAt(i) == ' '; ++i) {

        }

        return i;
    }

    @Override
    public boolean canMoveItem(ItemContainer b, Level level) {
        return matchesGrid((ItemGrid) b,level);
    }
}
