/*
 * Keeps the chat log and draws it. Incoming messages go through enqueueOrPrint, which prints them
 * at once or queues them while a message delay is running; render then prints at most one queued
 * message per call once the delay has passed. Each printed message is stored whole in allMessages,
 * and wrapped to the current width as one or more lines at the front of visibleLines; both lists
 * are newest-first and capped at 100. When the computed width changes, render rebuilds
 * visibleLines from allMessages, and scrolling, hit testing and the typed history all work against
 * these shared lists.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;

import java.util.Deque;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChatHud extends DrawHelper
{
    private final Minecraft minecraft;
    /**
     * Whole messages, newest at index 0, each with its arrival tick and tag, so they can be
     * wrapped again when the width changes.
     */
    private final List<ChatLine<TextNode>> allMessages;
    /**
     * Wrapped lines, newest at index 0; every line of one message carries that message's tick and
     * tag, and scrollOffset indexes into this list.
     */
    private final List<ChatLine<OrderedText>> visibleLines;
    /**
     * Messages held back by the message delay, printed first-in first-out.
     */
    private final Deque<TextNode> delayedMessages;
    private final List<String> history;
    /**
     * Set when new lines push the view while it is scrolled up, and cleared when the offset
     * returns to 0; it changes the scrollbar colour.
     */
    private boolean scrolling;
    private int scrollOffset;
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int MAX_MESSAGES = 100;
    /**
     * Width used at the last render; any change makes render wrap every message again.
     */
    private int lastScaledWidth;
    /**
     * Milliseconds of the last print made through the delay path; it starts at 0.
     */
    private long lastMessageTime;

    private boolean isChatOpen() {
        return this.minecraft.screen instanceof ChatScreen;
    }

    public int getChatWidth() {
        // The option width in pixels, limited to the range 0 to (scaled width - 3) / GUI scale.
        return MathUtils.clampInt(getChatWidthPixels(this.minecraft.options.chatWidth), 0, (int)((Minecraft.getInstance().getWindow().getGuiScaledWidth() - 3) / Minecraft.getInstance().getWindow().getGuiScale()));
    }

    private void printNextQueued() {
        long currentTimeMillis;
        // Prints only the head of the queue, and only once the delay since the last print has
        // elapsed.
        if (!this.delayedMessages.isEmpty() && (currentTimeMillis = System.currentTimeMillis()) - this.lastMessageTime >= this.getDelayMillis()) {
            this.printChatMessageNow(this.delayedMessages.remove());
            this.lastMessageTime = currentTimeMillis;
        }
    }

    public double getChatScale() {
        return this.minecraft.options.chatScale;
    }

    public void render(final PoseStack poseStack, final int currentTick) {
        final int chatWidth = this.getChatWidth();
        // Rebuilds before the hidden check, so the wrapped lines follow width changes even while
        // chat is hidden.
        if (this.lastScaledWidth != chatWidth) {
            this.lastScaledWidth = chatWidth;
            this.rebuildVisibleLines();
        }
        if (this.isHidden()) {
            return;
        }
        this.printNextQueued();
        final int visibleCount = this.getVisibleLineCount();
        final int size;
        if ((size = this.visibleLines.size()) > 0) {
            int chatOpen = 0;
            if (this.isChatOpen()) {
                chatOpen = 1;
            }
            final float chatScale = (float)this.getChatScale();
            // Chat width in unscaled units, used as the background width of each line.
            int ceilToInt = MathUtils.ceilToInt(this.getChatWidth() / chatScale);
            poseStack.pushPose();
            poseStack.translate(4.0, 8.0, 0.0);
            poseStack.scale(chatScale, chatScale, 1.0f);
            // Maps the opacity option from 0..1 onto 0.1..1.0.
            final double chatOpacity = this.minecraft.options.chatOpacity * 0.8999999761581421 + 0.10000000149011612;
            final double textBackgroundOpacity = this.minecraft.options.textBackgroundOpacity;
            // n is the height of one row (9 px times spacing + 1); n2 is the text offset inside
            // the row.
            final double n = 9.0 * (this.minecraft.options.lineSpacing + 1.0);
            final double n2 = -8.0 * (this.minecraft.options.lineSpacing + 1.0) + 4.0 * this.minecraft.options.lineSpacing;
            int n3 = 0;
            // Row i counts upward from the bottom (y = -i * n), starting at scrollOffset, so
            // visibleLines index 0 is the bottom row.
            for (int i = 0; i + this.scrollOffset < this.visibleLines.size() && i < visibleCount; ++i) {
                final ChatLine<OrderedText> indexedValue2;
                final int n4;
                // A line is drawn only if it is under 200 ticks old, or if the chat screen is
                // open.
                if ((indexedValue2 = this.visibleLines.get(i + this.scrollOffset)) != null && ((n4 = currentTick - indexedValue2.getIndex()) < 200 || chatOpen != 0)) {
                    final double n5 = (chatOpen != 0) ? 1.0 : getMessageOpacity(n4);
                    final int n6 = (int)(255.0 * n5 * chatOpacity);
                    // n3 counts every line that passes the age test, including faded ones, and
                    // feeds the scrollbar size.
                    ++n3;
                    final int n7 = (int)(255.0 * n5 * textBackgroundOpacity);
                    // Lines whose alpha is 3 or less are skipped.
                    if (n6 > 3) {
                        final int n8 = 0;
                        final double n9 = -i * n;
                        poseStack.pushPose();
                        poseStack.translate(0.0, 0.0, 50.0);
                        // With shadow style 5 the background is sized to this line's text; the new
                        // width stays in ceilToInt for later rows and for the queue banner.
                        if (this.minecraft.options.shadowStyle == 5) {
                            ceilToInt = this.minecraft.font.getWidth(indexedValue2.getValue()) - 2;
                        }
                        if (this.minecraft.options.shadowStyle != 3) {
                            fill(poseStack, -4, (int)(n9 - n), 0 + ceilToInt + 4, (int)n9, n7 << 24);
                        }
                        RenderStateManager.clearDepthBuffer();
                        poseStack.translate(0.0, 0.0, 50.0);
                        if (!this.minecraft.options.chatColors) {
                            // The colour is white RGB with the computed alpha in the top byte.
                            this.minecraft.font.drawShadow(poseStack, indexedValue2.getValue(), 0.0f, (float)(int)(n9 + n2), 16777215 + (n6 << 24));
                        }
                        else {
                            this.minecraft.font.draw(poseStack, indexedValue2.getValue(), 0.0f, (float)(int)(n9 + n2), 16777215 + (n6 << 24));
                        }
                        RenderStateManager.disableBlend();
                        poseStack.popPose();
                    }
                }
            }
            // Shows how many messages are still waiting in the delay queue.
            if (!this.delayedMessages.isEmpty()) {
                final int n10 = (int)(128.0 * chatOpacity);
                final int n11 = (int)(255.0 * textBackgroundOpacity);
                poseStack.pushPose();
                poseStack.translate(0.0, 0.0, 50.0);
                fill(poseStack, -2, 0, ceilToInt + 4, 9, n11 << 24);
                RenderStateManager.clearDepthBuffer();
                poseStack.translate(0.0, 0.0, 50.0);
                this.minecraft.font.drawShadow(poseStack, new TranslatableComponent("chat.queue", new Object[] { this.delayedMessages.size() }), 0.0f, 1.0f, 16777215 + (n10 << 24));
                poseStack.popPose();
                RenderStateManager.disableBlend();
            }
            // n13 is the pixel height of all lines and n14 that of the drawn lines; n15 and n16
            // are the thumb offset and length. Example: 50 lines, 10 drawn, offset 20 gives n13
            // 450, n14 90, n15 36 and n16 18. The bar is drawn only when not every line is shown.
            if (chatOpen != 0) {
                final int n12;
                final int n13 = (n12 = 9) * size;
                final int n14 = n12 * n3;
                final int n15 = this.scrollOffset * n14 / size;
                final int n16 = n14 * n14 / n13;
                if (n13 != n14) {
                    final int n17 = (n15 > 0) ? 170 : 96;
                    final int n18 = this.scrolling ? 13382451 : 3355562;
                    poseStack.translate(-4.0, 0.0, 0.0);
                    fill(poseStack, 0, -n15, 2, -n15 - n16, n18 + (n17 << 24));
                    fill(poseStack, 2, -n15, 1, -n15 - n16, 13421772 + (n17 << 24));
                }
            }
            poseStack.popPose();
        }
    }

    /**
     * Drops from both lists every entry whose tag equals n; addMessage uses this so a new message
     * replaces earlier ones with the same nonzero tag.
     */
    public void removeMessagesByTag(final int n) {
        this.visibleLines.removeIf(indexedValue2 -> {
            if (indexedValue2.getCount() == n) {
                return true;
            }
            else {
                return false;
            }
        });
        this.allMessages.removeIf(indexedValue2 -> {
            if (indexedValue2.getCount() == n) {
                return true;
            }
            else {
                return false;
            }
        });
    }

    /**
     * The upper limit (size - visible rows) is applied first and the 0 floor second, so with 5
     * lines and 10 rows the offset ends at 0.
     */
    public void scrollBy(final double n) {
        this.scrollOffset = (int)(this.scrollOffset + n);
        final int size = this.visibleLines.size();
        if (this.scrollOffset > size - this.getVisibleLineCount()) {
            this.scrollOffset = size - this.getVisibleLineCount();
        }
        if (this.scrollOffset <= 0) {
            this.scrollOffset = 0;
            this.scrolling = false;
        }
    }

    /**
     * Passing true also clears the typed history.
     */
    public void clearChat(final boolean b) {
        this.delayedMessages.clear();
        this.visibleLines.clear();
        this.allMessages.clear();
        if (b) {
            this.history.clear();
        }
    }

    /**
     * n is the tag (0 means untagged), n2 the arrival tick, and b marks a replay from
     * rebuildVisibleLines, which must not add to allMessages again.
     */
    private void addMessage(final TextNode textNode, final int n, final int n2, final boolean b) {
        if (n != 0) {
            this.removeMessagesByTag(n);
        }
        final List<OrderedText> list = NbtListUtil.createTagList(textNode, MathUtils.floorToInt(this.getChatWidth() / this.getChatScale()), this.minecraft.font);
        final boolean chatOpen = this.isChatOpen();
        for (final OrderedText orderedText : list) {
            // While chat is open and scrolled up, each new line moves the offset by one, so the
            // view stays on the same lines.
            if (chatOpen && this.scrollOffset > 0) {
                this.scrolling = true;
                this.scrollBy(1.0);
            }
            // Each wrapped line is inserted at 0, so the message's last line ends up at the bottom
            // and the message reads top-down.
            this.visibleLines.add(0, new ChatLine(n2, orderedText, n));
        }
        while (this.visibleLines.size() > 100) {
            this.visibleLines.remove(this.visibleLines.size() - 1);
        }
        if (!b) {
            this.allMessages.add(0, new ChatLine(n2, textNode, n));
            while (this.allMessages.size() > 100) {
                this.allMessages.remove(this.allMessages.size() - 1);
            }
        }
    }

    public ChatHud(final Minecraft minecraft) {
        this.allMessages = Lists.newArrayList();
        this.visibleLines = Lists.newArrayList();
        this.delayedMessages = Queues.newArrayDeque();
        this.history = Lists.newArrayList();
        this.lastScaledWidth = 0;
        this.minecraft = minecraft;
    }

    /**
     * Stamps the message with the current GUI tick and logs it with CR and LF escaped, so each log
     * entry stays on one line.
     */
    public void printChatMessage(final TextNode textNode, final int n) {
        this.addMessage(textNode, n, this.minecraft.gui.getTicks(), false);
        ChatHud.LOGGER.info("[CHAT] {}", textNode.getString().replaceAll("\r", "\\\\r").replaceAll("\n", "\\\\n"));
    }

    /**
     * 0 gives 40 px and 1 gives 320 px.
     */
    public static int getChatWidthPixels(final double n) {
        return MathUtils.floorToInt(n * 280.0 + 40.0);
    }

    public void printChatMessageNow(final TextNode textNode) {
        this.printChatMessage(textNode, 0);
    }

    public void addMessage(final TextNode textNode) {
        this.printChatMessageNow(textNode);
    }

    /**
     * Returns pixels rather than a count: the focused height is used while chat is open, divided
     * by spacing + 1. Height 1.0 with spacing 0 gives 180 px, which getVisibleLineCount turns into
     * 20 rows.
     */
    public int getLineCount() {
        Label_0021: {
            if (this.isChatOpen()) {
                break Label_0021;
            }
            return getChatHeightPixels(this.minecraft.options.chatHeightUnfocused / (this.minecraft.options.lineSpacing + 1.0));
        }
        return getChatHeightPixels(this.minecraft.options.chatHeightFocused / (this.minecraft.options.lineSpacing + 1.0));
    }

    public int getVisibleLineCount() {
        return this.getLineCount() / 9;
    }

    /**
     * n is the age in ticks; (1 - n/200) * 10 is clamped and then squared. A line stays fully
     * opaque until 180 ticks and reaches 0 at 200; age 190 gives 0.5 squared, which is 0.25.
     */
    private static double getMessageOpacity(final int n) {
        final double n2;
        return MathUtils.clampDouble(n2 = (1.0 - n / 200.0) * 10.0, 0.0, 1.0) * MathUtils.clampDouble(n2, 0.0, 1.0);
    }

    private long getDelayMillis() {
        // The delay option is in seconds.
        return (long)(this.minecraft.options.messageDelay * 1000.0);
    }

    /**
     * Takes mouse coordinates in scaled screen space and moves them to chat space, with y measured
     * upward from 40 px above the bottom. It then divides by scale (and by spacing for y) and
     * picks row y / 9 + scrollOffset. Returns null when chat is closed, links are off, chat is
     * hidden, or the point misses the text.
     */
    @Nullable
    public Style getChatComponentAt(double n, double n2) {
        if (this.isChatOpen() && !this.minecraft.options.chatLinksDisabled && !this.isHidden()) {
            n -= 2.0;
            n2 = this.minecraft.getWindow().getGuiScaledHeight() - n2 - 40.0;
            n = MathUtils.floorToInt(n / this.getChatScale());
            n2 = MathUtils.floorToInt(n2 / (this.getChatScale() * (this.minecraft.options.lineSpacing + 1.0)));
            if (!(n < 0.0) && !(n2 < 0.0)) {
                final int min = Math.min(this.getVisibleLineCount(), this.visibleLines.size());
                final int n3;
                if (n <= MathUtils.floorToInt(this.getChatWidth() / this.getChatScale()) && n2 < 9 * min + min && (n3 = (int)(n2 / 9.0 + this.scrollOffset)) >= 0 && n3 < this.visibleLines.size()) {
                    final ChatLine<OrderedText> indexedValue2 = this.visibleLines.get(n3);
                    return this.minecraft.font.getTextProcessor().findStyleAtWidth(indexedValue2.getValue(), (int)n);
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public void addToHistory(final String s) {
        // A line identical to the previous entry is not added again.
        if (this.history.isEmpty() || !this.history.get(this.history.size() - 1).equals(s)) {
            this.history.add(s);
        }
    }

    /** A handled debug chat line is kept in the typed-line history. */
    public void execute(final String s) {
        this.addToHistory(s);
    }

    /**
     * A click in the band between -9 * scale and 0 after the same transform prints the next queued
     * message at once and restarts the delay timer.
     */
    public boolean handleClickOnQueued(double n, double n2) {
        if (this.isChatOpen() && !this.minecraft.options.chatLinksDisabled && !this.isHidden() && !this.delayedMessages.isEmpty()) {
            n -= 2.0;
            n2 = this.minecraft.getWindow().getGuiScaledHeight() - n2 - 40.0;
            if (n <= MathUtils.floorToInt(this.getChatWidth() / this.getChatScale()) && n2 < 0.0 && n2 > MathUtils.floorToInt(-9.0 * this.getChatScale())) {
                this.printChatMessageNow(this.delayedMessages.remove());
                this.lastMessageTime = System.currentTimeMillis();
                return true;
            }
            return false;
        }
        return false;
    }

    public static int getChatHeightPixels(final double n) {
        // 0 gives 20 px and 1 gives 180 px.
        return MathUtils.floorToInt(n * 160.0 + 20.0);
    }

    public void resetScroll() {
        this.scrollOffset = 0;
        this.scrolling = false;
    }

    public List<String> getHistory() {
        return this.history;
    }

    private boolean isHidden() {
        if (this.minecraft.options.chatVisibility == ChatVisibility.HIDDEN) {
            return true;
        }
        return false;
    }

    /**
     * Replays allMessages from oldest to newest with the replay flag set, so each message is
     * wrapped at the new width with its original tick and tag and is not duplicated.
     */
    public void rebuildVisibleLines() {
        this.visibleLines.clear();
        this.resetScroll();
        int i = this.allMessages.size() - 1;
        while (i >= 0) {
            final ChatLine<TextNode> indexedValue2;
            this.addMessage((indexedValue2 = this.allMessages.get(i)).getValue(), indexedValue2.getCount(), indexedValue2.getIndex(), true);
            --i;
        }
    }

    public void enqueueOrPrint(final TextNode textNode) {
        // With no delay the message prints at once and lastMessageTime is left unchanged.
        if (this.minecraft.options.messageDelay <= 0.0) {
            this.printChatMessageNow(textNode);
            return;
        }
        final long currentTimeMillis;
        if ((currentTimeMillis = System.currentTimeMillis()) - this.lastMessageTime >= this.getDelayMillis()) {
            this.printChatMessageNow(textNode);
            this.lastMessageTime = currentTimeMillis;
        }
        else {
            this.delayedMessages.add(textNode);
        }
    }
}
