/*
 * Base type for inventory tabs: each constructor registers its instance in ALL_GROUPS at its
 * index, and the static fields build twelve tabs, configured through chained setters that return
 * this. Column and row are derived from the index, the icon is created lazily by the subclass, and
 * notifyListeners lets every registered item add itself to a tab's list.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class ItemGroup
{
	/**
	 * Filled by the constructor, so indices must be 0 to 11 and unique: a larger index throws, and
	 * a repeated one overwrites the earlier group.
	 */
	public static final ItemGroup[] ALL_GROUPS = new ItemGroup[12];
	public static final ItemGroup BUILDING_BLOCKS = new BuildingBlocksItemGroup(0, "buildingBlocks").setDisplayName("building_blocks");
	public static final ItemGroup DECORATIONS = new DecorationsItem(1, "decorations");
	public static final ItemGroup REDSTONE = new DefaultItemSupplier(2, "redstone");
	public static final ItemGroup TRANSPORTATION = new CustomItem(3, "transportation");
	/**
	 * Indices do not follow declaration order (MISC is 6, SEARCH 5, HOTBAR 4); a tab's position
	 * comes from its index alone.
	 */
	public static final ItemGroup MISC = new EmptyResultRecipe(6, "misc");
	public static final ItemGroup SEARCH = (new BasicItem(5, "search")).setBackgroundImage("item_search.png");
	public static final ItemGroup FOOD = new NamedItemStackSource(7, "food");
	public static final ItemGroup TOOLS = (new ToolsItem(8, "tools")).setEnchantmentTypes(EnchantmentCategory.VANISHABLE, EnchantmentCategory.DIGGER, EnchantmentCategory.FISHING_ROD, EnchantmentCategory.BREAKABLE);
	public static final ItemGroup COMBAT = (new CreativeTabEntry(9, "combat")).setEnchantmentTypes(EnchantmentCategory.VANISHABLE, EnchantmentCategory.ARMOR, EnchantmentCategory.ARMOR_FEET, EnchantmentCategory.ARMOR_HEAD, EnchantmentCategory.ARMOR_LEGS, EnchantmentCategory.ARMOR_CHEST, EnchantmentCategory.BOW, EnchantmentCategory.WEAPON, EnchantmentCategory.WEARABLE, EnchantmentCategory.BREAKABLE, EnchantmentCategory.TRIDENT, EnchantmentCategory.CROSSBOW);
	public static final ItemGroup BREWING = new ArrowAmmoItemProvider(10, "brewing");
	/**
	 * The same instance as MISC, not a separate group.
	 */
	public static final ItemGroup DEFAULT_TAB = MISC;
	public final static ItemGroup HOTBAR = new ClientOnlyStub(4, "hotbar");
	public static final ItemGroup INVENTORY = (new StackProviderItem(11, "inventory")).setBackgroundImage("inventory.png").hideScrollbar().hideTitle();
	private final int index;
	private final String name;
	private final TextNode displayComponent;
	private String customDisplayName;
	private ItemStack iconStack;
	private EnchantmentCategory[] enchantmentTypes = new EnchantmentCategory[0];
	private boolean showScrollbar = true;
	private String backgroundImage = "items.png";
	private boolean showTitle = true;
	
	public ItemGroup(int index, String name)
	{
		this.index = index;
		this.name = name;
		this.displayComponent = new TranslatableComponent("itemGroup." + name);
		this.iconStack = ItemStack.EMPTY;
		ALL_GROUPS[index] = this;
	}
	
	public int getIndex()
	{
		return this.index;
	}
	
	public String getDisplayName()
	{
		return this.customDisplayName == null ? this.name : this.customDisplayName;
	}
	
	/**
	 * Cached after first creation; if createIcon returns an empty stack, it is called again on
	 * every request.
	 */
	public ItemStack getIconStack()
	{
		if (this.iconStack.isEmpty6())
		{
			this.iconStack = this.createIcon();
		}
		
		return this.iconStack;
	}
	
	public abstract ItemStack createIcon();
	
	public String getBackgroundImage()
	{
		return this.backgroundImage;
	}
	
	public ItemGroup setBackgroundImage(String backgroundImage)
	{
		this.backgroundImage = backgroundImage;
		return this;
	}
	
	public boolean isRightAligned()
	{
		return this.getColumn() == 5;
	}
	
	/**
	 * Six tabs per row: index 11 gives column 5, which is the right-aligned column, and it is not
	 * in the top row.
	 */
	public int getColumn()
	{
		return this.index % 6;
	}
	
	public boolean isTopRow()
	{
		return this.index < 6;
	}
	
	/**
	 * Null matches nothing; otherwise each configured category is compared by identity.
	 */
	public boolean hasEnchantmentType(@Nullable EnchantmentCategory category)
	{
		if (category != null)
		{
			for (EnchantmentCategory enchantmenttypes : this.enchantmentTypes)
			{
				if (enchantmenttypes == category)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void notifyListeners(NonNullList<ItemStack> items)
	{
		for (Item item : (Registries<Item>) Registries.ITEMS)
		{
			item.fillItemCategory(this, items);
		}
	}
	
	/**
	 * Keeps the varargs array itself, which getEnchantmentTypes hands out, so a change through
	 * either alters this group.
	 */
	public ItemGroup setEnchantmentTypes(EnchantmentCategory... types)
	{
		this.enchantmentTypes = types;
		return this;
	}
	
	public boolean isShowScrollbar()
	{
		return this.showScrollbar;
	}
	
	public ItemGroup setDisplayName(String displayName)
	{
		this.customDisplayName = displayName;
		return this;
	}
	
	public ItemGroup hideScrollbar()
	{
		this.showScrollbar = false;
		return this;
	}
	
	public TextNode getDisplayComponent()
	{
		return this.displayComponent;
	}
	
	public EnchantmentCategory[] getEnchantmentTypes()
	{
		return this.enchantmentTypes;
	}
	
	public boolean isShowTitle()
	{
		return this.showTitle;
	}
	
	public ItemGroup hideTitle()
	{
		this.showTitle = false;
		return this;
	}
}
