package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public abstract class BaseScreen extends Screen2 {
	
	public static final int COLOR_GRAY = 5000268;
	public static final int COLOR_SILVER = 10526880;
	public static final int COLOR_OLIVE = 6077788;
	public static final int COLOR_MIST = 13413468;
	public static final int COLOR_PEACH = 15553363;
	public static final int COLOR_ASH = 3368635;
	public static final int COLOR_SLATE = 7107012;
	public static final int COLOR_STEEL = 7105644;
	public static final int COLOR_AQUA = 8388479;
	public static final int COLOR_TEAL = 8226750;
	public static final int COLOR_WHITE = 16777215;
	/**
	 * -256 is 0xFFFFFF00 as a signed int, the only color here with high bits set.
	 */
	public static final int COLOR_GOLD = -256;
	public static final int COLOR_YELLOW = 16777120;
	public static final int COLOR_RED = 16711680;
	
	/**
	 * -1073741824 is 0xC0000000: only the top two bits are set.
	 */
	public static final int ALPHA_MASK = -1073741824;
	public static final int WIDTH_MEDIUM = 64;
	/**
	 * Equals WIDTH_MEDIUM; the two are separate constants, so changing one leaves the other.
	 */
	public static final int WIDTH_LARGE = 64;
	public static final int HEIGHT_BASE = 40;
	public static final int SPACING = 20;
	
	public static final int SIZE_TINY = 8;
	public static final int OFFSET_TINY = 8;
	public static final int BORDER_TINY = 8;
	public static final int INSET_TINY = 8;
	public static final int PADDING_TINY = 8;
	public static final int MARGIN_TINY = 8;
	public static final int GAP_TINY = 8;
	public static final int SIZE_SMALL = 7;
	public static final int OFFSET_SMALL = 17;
	
	/**
	 * 5368709120 is 5 * 2^30, beyond int range, hence long.
	 */
	public static final long TIMEOUT_MS = 5368709120L;
	public static final String REALMS_URL = "https://www.minecraft.net/realms/adventure-maps-in-1-9";
	private final List children;
	/**
	 * The screen's title, as the screens draw it.
	 */
	protected final TextNode headingText;
	
	public BaseScreen(TextNode title)
	{
		super(title);
		children = Lists.newArrayList();
		headingText = title;
	}
	
	public TextNode getTitle()
	{
		return title;
	}
	
	/**
	 * Adds a widget that gives no narration text (an edit box, a list): it is drawn and gets the input.
	 */
	public <T> T addChild(T child)
	{
		return addWidget(child);
	}
	
	public <T> T addChildWidget(T child)
	{
		return addChild(child);
	}
	
	/**
	 * The widget that has the focus when the screen opens.
	 */
	public void setInitialFocus(InputListener child)
	{
		setFocusedChild(child);
	}
	
	public void setFocusedWith(InputListener child)
	{
		setInitialFocus(child);
	}
	
	public void tags(InputListener child)
	{
		setInitialFocus(child);
	}
	
	/**
	 * Takes the widgets off the screen so that the caller can add them again in their new state.
	 */
	public void refreshState()
	{
		clearWidgets();
		children.clear();
	}
	
	/**
	 * The screens here add their widgets in initGui, draw in drawScreen, tick in onShow, stop their
	 * work in stop and narrate in getNarration; a screen overriding the Screen2 name instead keeps it.
	 */
	@Override
	public void init()
	{
		initGui();
	}
	
	public void initGui()
	{
		super.init();
	}
	
	@Override
	public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
	{
		drawScreen(poseStack, mouseX, mouseY, partialTick);
	}
	
	public void drawScreen(PoseStack poseStack, int mouseX, int mouseY, float partialTick)
	{
		super.draw(poseStack, mouseX, mouseY, partialTick);
	}
	
	@Override
	public void tick()
	{
		onShow();
	}
	
	public void onShow()
	{
		super.tick();
	}
	
	@Override
	public void removed()
	{
		stop();
	}
	
	public void stop()
	{
		super.removed();
	}
	
	@Override
	public TextNode getNarrationMessage()
	{
		return getNarration();
	}
	
	public TextNode getNarration()
	{
		return super.getNarrationMessage();
	}
	/**
	 * Tracks the child for buildComponent and also registers it as a widget.
	 */
	public CenteredLabel addChild(CenteredLabel child)
	{
		children.add(child);
		return (CenteredLabel) addWidget(child);
	}
	
	/**
	 * Rows sit 13 apart below HEIGHT_BASE, so slot 2 gives 40 + 26 = 66.
	 */
	public static int getSlotY(int slot)
	{
		return HEIGHT_BASE + slot * 13;
	}
	
	/**
	 * Joins the children's states in the order they were added.
	 */
	public TextNode buildComponent()
	{
		return ComponentFactory.join((Collection) (children.stream().map(child ->
		  {
			  return ((CenteredLabel) child).getState();
		  }))
		  .collect(Collectors.toList()));
	}
}
