/*
 * Queues toast panels and shows up to five at once in fixed slots. addToast only enqueues. Each
 * updateSlots call frees slots whose panels report finished and fills empty slots from the head of
 * the queue, in order. findMatching searches shown panels before queued ones, and clear drops
 * both.
 */
package com.prisavo.client;

import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.Deque;

import javax.annotation.Nullable;

public final class SlotManager
extends DrawHelper {
    private final Deque pendingQueue = Queues.newArrayDeque();
    private static final int SLOT_COUNT = 5;
    public final Minecraft owner;
    /**
     * Indexed by slot position, which is passed to isFinished; a null entry marks a free slot.
     */
    private final SlidingPanel[] slots = new SlidingPanel[5];

    public void updateSlots(PoseStack poseStack) {
        // With the HUD hidden nothing advances, so finished panels stay in place and queued panels
        // wait.
        if (this.owner.options.hudHidden) {
            return;
        }
        for (int i = 0; i < this.slots.length; ++i) {
            SlidingPanel slidingPanel = this.slots[i];
            if (slidingPanel != null && slidingPanel.isFinished(this.owner.getWindow().getGuiScaledWidth(), i, poseStack)) {
                this.slots[i] = null;
            }
            // Free slots take the next queued panel
            if (this.slots[i] != null || this.pendingQueue.isEmpty()) continue;
            // A slot freed in this pass is refilled at once, so seven queued panels with all slots
            // empty fill all five on the first call and leave two waiting.
            Toast panel = (Toast)this.pendingQueue.removeFirst();
            this.slots[i] = new SlidingPanel(this, panel);
        }
    }

    @Nullable
    public Toast findMatching(Class type, Object key) {
        SlidingPanel[] slidingPanelArray = this.slots;
        int n = slidingPanelArray.length;
        for (int i = 0; i < n; ++i) {
            SlidingPanel slidingPanel = slidingPanelArray[i];
            // A panel matches when its class is type or a subclass of it and its key equals key;
            // the first slot in index order wins.
            if (slidingPanel == null || !type.isAssignableFrom(slidingPanel.getPanel().getClass()) || !slidingPanel.getPanel().getKey().equals(key)) continue;
            return slidingPanel.getPanel();
        }
        for (Toast panel : (Deque<Toast>)this.pendingQueue) {
            if (!type.isAssignableFrom(panel.getClass()) || !panel.getKey().equals(key)) continue;
            return panel;
        }
        return null;
    }

    public Minecraft getOwner() {
        return this.owner;
    }

    public void clear() {
        Arrays.fill(this.slots, null);
        this.pendingQueue.clear();
    }

    public void addToast(Toast panel) {
        this.pendingQueue.add(panel);
    }

    public SlotManager(Minecraft gameClient) {
        this.owner = gameClient;
    }
}
