package com.prisavo.client;

/**
 * A button that runs a handler when confirmed and draws hover content through a callback.
 */
public class ButtonWidget extends AbstractConfirmScreen {

	public static final ButtonTooltip NO_OP = (button, stack, mouseX, mouseY) -> {};
	public final WidgetVisitor handler;
	public final ButtonTooltip behavior;

	@Override
	public void accept(FeedbackSender fb) {
		updateNarration(fb);

		behavior.setListener((message) -> {
			fb.sendLocalized(MessageTarget.HINT, (TextNode) message);
		});
	}

	public ButtonWidget(int widgetX, int widgetY, int width, int height, TextNode message, WidgetVisitor handler) {
		this(widgetX, widgetY, width, height, message, handler, NO_OP);
	}

	@Override
	public void renderButton(PoseStack stack, int mouseX, int mouseY, float partialTick) {
		super.renderButton(stack, mouseX, mouseY, partialTick);
		if(isHoveredOrFocused()) {
			render(stack, mouseX, mouseY);
		}
	}

	@Override
	public void render(PoseStack stack, int mouseX, int mouseY) {
		behavior.render(this, stack, mouseX, mouseY);
	}

	@Override
	public void onPress() {
		handler.visit(this);
	}

	/**
	 * Whether the mouse was over the button when it was last drawn (focus aside).
	 */
	public boolean isHovered() {
		return this.hovered;
	}

	public ButtonWidget(int widgetX, int widgetY, int width, int height, TextNode message, WidgetVisitor handler, ButtonTooltip onHighlight) {
		super(widgetX, widgetY, width, height, message);

		this.handler = handler;
		this.behavior = onHighlight;
	}
}
