package com.prisavo.client;

/**
 * Equality and hash cover source, category and name together. All three must be non-null, or
 * equals and hashCode throw.
 */
public final class CriterionListener {
    private final String name;
    private final CriterionTriggerInstance source;
    private final Advancement category;

    public CriterionTriggerInstance getSource() {
        return this.source;
    }

    public CriterionListener(CriterionTriggerInstance codec, Advancement advancement, String name) {
        this.source = codec;
        this.category = advancement;
        this.name = name;
    }

    public void applyTo(PlayerAdvancements advancementTracker) {
        // Awards the named criterion under the stored category to the given tracker.
        advancementTracker.award(this.category, this.name);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            CriterionListener criterionProgress = (CriterionListener) object;
            if (!this.source.equals(criterionProgress.source)) {
                return false;
            } else if (!this.category.equals(criterionProgress.category)) {
                return false;
            } else {
                return this.name.equals(criterionProgress.name);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int i;
        i = this.source.hashCode();
        // Same fields and order as equals, keeping hash and equality consistent.
        i = 31 * i + this.category.hashCode();
        i = 31 * i + this.name.hashCode();
        return i;
    }
}
