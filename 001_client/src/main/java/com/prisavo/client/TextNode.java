package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.brigadier.Message;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

public interface TextNode extends Message, TextBuilderResult {
   @Override
   default Optional findMatching(OptionalLookup lookup) {
      Optional matches;
      if ((matches = this.lookupByKey(lookup)).isPresent()) {
         return matches;
      } else {
         List<TextNode> children = this.getSiblings();

         for (TextNode child : children) {
            Optional childMatch;
            if ((childMatch = child.findMatching(lookup)).isPresent()) {
               return childMatch;
            }
         }

         return Optional.empty();
      }
   }

   @Override
   default Optional visitMatching(NamedPartLookup lookup, Style style) {
      // The style is merged before the lookup, so siblings receive the merged style.
      style = this.getStyle().mergeWith(style);
      Optional result;
      if ((result = this.findByKey(lookup, style)).isPresent()) {
         return result;
      } else {
         List<TextNode> children = this.getSiblings();

         for (TextNode component : children) {
            Optional childResult;
            if ((childResult = component.visitMatching(lookup, style)).isPresent()) {
               return childResult;
            }
         }

         return Optional.empty();
      }
   }

   /**
    * Stops as soon as maxLength characters are collected. For example, maxLength 5 with parts
    * "abc" and "defg" gives "abcde". Zero or negative gives "".
    */
   default String getTruncatedText(int maxLength) {
      StringBuilder builder = new StringBuilder();
      this.findMatching((text) -> {
         int remaining = maxLength - builder.length();
         if (remaining <= 0) {
            return STOP_ITERATION;
         } else {
            builder.append(text.length() <= remaining ? text : text.substring(0, remaining));
            return Optional.empty();
         }
      });
      return builder.toString();
   }

   OrderedText getContents();

   TextBuilder getFormatted();

   TextBuilder getFormattedSibling();

   default List<TextNode> collectLines(Style style) {
      List<TextNode> list = Lists.newArrayList();
      this.visitMatching((lineStyle, text) -> {
         // Empty segments are dropped, so no blank styled parts are added.
         if (!text.isEmpty()) {
            list.add((new PlainTextComponent(text)).addStyle(lineStyle));
         }

         return Optional.empty();
      }, style);
      return list;
   }

   List<TextNode> getSiblings();

   Style getStyle();

   default Optional lookupByKey(OptionalLookup lookup) {
      return lookup.findOptional(this.getKey());
   }

   String getKey();

   @Override
   default String getString() {
      return TextBuilderResult.super.getString();
   }

   default Optional findByKey(NamedPartLookup lookup, Style style) {
      return lookup.findPart(style, this.getKey());
   }

   static TextNode fromString(@Nullable String text) {
      // Null maps to the shared EMPTY component.
      return text != null ? (new PlainTextComponent(text)) : PlainTextComponent.EMPTY;
   }

}
