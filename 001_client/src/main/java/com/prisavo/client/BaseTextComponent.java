/*
 * Holds a mutable text node made of a style, a list of sibling nodes and a cached ordered form of
 * the node. Callers build it fluently, since setComponent and append both return this. getContents
 * turns it into OrderedText through the current Language. getFormatted copies it by asking the
 * subclass for a plain copy through getFormattedSibling and then adding the siblings and style.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public abstract class BaseTextComponent implements TextBuilder {

    public final List<TextNode> siblings = Lists.newArrayList();
    /**
     * Result of the last decompose call, kept until the Language instance changes.
     */
    private OrderedText cachedTextFormat = OrderedText.EMPTY;
    @Nullable
    private Language cachedTarget;


    @Override
    public List<TextNode> getSiblings() {
        return siblings;
    }

    private Style style = Style.EMPTY;

    @Override
    public TextBuilder setComponent(Style pStyle) {
        this.style = pStyle;
        return this;
    }

    @Override
    public Style getStyle() {
        return this.style;
    }

    /**
     * Adds the given value to this component's sibling list.
     */
    @Override
    public TextBuilder append(TextNode component) {
        this.siblings.add(component);
        return this;
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public OrderedText getContents() {
        Language language = Language.getInstance();

        // The cache is keyed only on the Language instance, compared by identity. A null
        // cachedTarget forces decomposition on the first call, and later changes to style or
        // siblings do not refresh the cache.
        if (cachedTarget != language) {
            this.cachedTextFormat = language.decompose(this);
            this.cachedTarget = language;
        }

        return this.cachedTextFormat;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        } else if (!(pOther instanceof BaseTextComponent)) {
            return false;
        } else {
            BaseTextComponent basecomponent = (BaseTextComponent) pOther;
            // Instances of any two BaseTextComponent subclasses can be equal when their siblings
            // and style match; the cached text is not compared.
            return this.siblings.equals(basecomponent.siblings) && Objects.equals(this.getStyle(), basecomponent.getStyle());
        }
    }

    @Override
    public String toString() {
        return "BaseComponent{style=" + this.style + ", siblings=" + this.siblings + "}";
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getStyle(), this.siblings);
    }

    /**
     * Creates a plain copy of this component, without siblings or style.
     */
    @Override
    public abstract BaseTextComponent getFormattedSibling();

    @Override
    public final TextBuilder getFormatted() {
        BaseTextComponent mutablecomponent = this.getFormattedSibling();
        // The copy receives the same sibling node objects, not copies of them.
        mutablecomponent.siblings.addAll(this.siblings);
        mutablecomponent.setComponent(this.style);
        return mutablecomponent;
    }

}
