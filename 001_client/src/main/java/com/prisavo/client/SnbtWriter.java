/*
 * Renders tag trees as styled text in an SNBT-like notation, giving keys, strings, numbers and
 * type suffixes each their own colour. Each visit method builds a text node for one tag type and
 * stores it in result, which format returns after accept. Nested elements are rendered by a fresh
 * writer at the same or the next indent level. An empty indentUnit gives single-line output, while
 * a non-empty one puts each list element or compound entry on its own line, indented by indentUnit
 * repeated once per level.
 */
package com.prisavo.client;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.bytes.ByteCollection;
import it.unimi.dsi.fastutil.bytes.ByteOpenHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SnbtWriter implements TagVisitor {
   private static final ChatColor stringStyle;
   private final int indent;
   private static final String closeBracket;
   private static final String listSeparator;
   private static final String keyValueSeparator;
   private static final ChatColor keyStyle;
   private static final String closeBrace;
   private static final String openBrace;
   private static final String semicolon;
   private final String indentUnit;
   private static final ChatColor valueStyle;
   private static final int inlineLimit;
   /**
    * Overwritten by every visit, and format reads it straight after accept, so one instance
    * renders one tag at a time.
    */
   private TextNode result;
   private static final Logger logger;
   private static final ByteCollection inlineTypes;
   private static final String space;
   private static final String newline;
   private static final ChatColor suffixStyle;
   private static final String openBracket;
   private static final Pattern plainNamePattern;

   public TextNode format(Tag e) {
      e.accept(this);
      return this.result;
   }

   /**
    * indent is the nesting depth of the tag this writer renders; children laid out on separate
    * lines use indent + 1.
    */
   public SnbtWriter(String indentUnit, int indent) {
      this.indentUnit = indentUnit;
      this.indent = indent;
   }

   @Override
   public void visit(ByteTag entity) {
      // Scalar numbers get the value colour plus a suffix in the suffix colour, so a byte of 5
      // renders as 5b.
      TextBuilder textBuilder2 = (new PlainTextComponent("b")).addModifier(suffixStyle);
      this.result = (new PlainTextComponent(String.valueOf(entity.getNumberValue()))).append(textBuilder2).addModifier(valueStyle);
   }

   @Override
   public void visit(ByteListTag entity) {
      // Example: bytes {1, 2} render as [B; 1B, 2B], with the B suffix after every element as well
      // as after the opening bracket.
      TextBuilder textBuilder = (new PlainTextComponent("B")).addModifier(suffixStyle);
      TextBuilder textBuilder2 = (new PlainTextComponent("[")).append(textBuilder).addText(";");
      byte[] bs = entity.getBytes();

      for(int i = 0; i < bs.length; ++i) {
         textBuilder2.addText(" ").append((new PlainTextComponent(String.valueOf(bs[i]))).addModifier(valueStyle)).append(textBuilder);
         if (i != bs.length - 1) {
            textBuilder2.addText(listSeparator);
         }
      }

      textBuilder2.addText("]");
      this.result = textBuilder2;
   }

   @Override
   public void visit(FloatTag entity) {
      TextBuilder textBuilder2 = (new PlainTextComponent("f")).addModifier(suffixStyle);
      this.result = (new PlainTextComponent(String.valueOf(entity.getFloatValue()))).append(textBuilder2).addModifier(valueStyle);
   }

   @Override
   public void visit(ShortValue entity) {
      TextBuilder textBuilder2 = (new PlainTextComponent("s")).addModifier(suffixStyle);
      this.result = (new PlainTextComponent(String.valueOf(entity.getNumberValue()))).append(textBuilder2).addModifier(valueStyle);
   }

   @Override
   public void visit(LongArrayTag entity) {
      // Long arrays use L both as the array marker and after each element, as in [L; 7L].
      TextBuilder textBuilder = (new PlainTextComponent("L")).addModifier(suffixStyle);
      TextBuilder textBuilder2 = (new PlainTextComponent("[")).append(textBuilder).addText(";");
      long[] ls = entity.getRaw();

      for(int i = 0; i < ls.length; ++i) {
         TextBuilder textBuilder3 = (new PlainTextComponent(String.valueOf(ls[i]))).addModifier(valueStyle);
         textBuilder2.addText(" ").append(textBuilder3).append(textBuilder);
         if (i != ls.length - 1) {
            textBuilder2.addText(listSeparator);
         }
      }

      textBuilder2.addText("]");
      this.result = textBuilder2;
   }

   @Override
   public void visit(StringTag entity) {
      // The first character of the escaped text is taken as the quote and reused to close the
      // string, and only the text between the quotes gets the string colour.
      String string = StringTag.quoteAndEscape(entity.asString());
      String string2 = string.substring(0, 1);
      TextBuilder textBuilder = (new PlainTextComponent(string.substring(1, string.length() - 1))).addModifier(stringStyle);
      this.result = (new PlainTextComponent(string2)).append(textBuilder).addText(string2);
   }

   @Override
   public void visit(EndTag entity) {
      // An end tag renders as empty text.
      this.result = PlainTextComponent.EMPTY;
   }

   @Override
   public void visit(ListTag entity) {
      // An empty list renders as [] in either layout.
      if (entity.isEmpty()) {
         this.result = new PlainTextComponent("[]");
      } else {
         int j;
         TextBuilder textBuilder3;
         // Short lists of numeric elements are written on one line
         if (inlineTypes.contains(entity.getElementType()) && entity.size() <= inlineLimit) {
            // Inline elements are rendered at the current indent and joined by a comma and a
            // space, so three elements rendering as 1, 2 and 3 become [1, 2, 3].
            String string = listSeparator + " ";
            TextBuilder textBuilder2 = new PlainTextComponent("[");
            for(j = 0; j < entity.size(); ++j) {
               if (j != 0) {
                  textBuilder2.addText(string);
               }

               textBuilder2.append((new SnbtWriter(this.indentUnit, this.indent)).format(entity.get(j)));
            }

            textBuilder2.addText("]");
            this.result = textBuilder2;
         } else {
            // With indentUnit set to two spaces at indent 0, elements a and b render as "[\n  a,\n
            // b\n]"; with an empty unit they become "[a, b]", because the prefix repeats an empty
            // string.
            textBuilder3 = new PlainTextComponent("[");
            if (!this.indentUnit.isEmpty()) {
               textBuilder3.addText(newline);
            }

            for(j = 0; j < entity.size(); ++j) {
               TextBuilder textBuilder4 = new PlainTextComponent(Strings.repeat(this.indentUnit, this.indent + 1));
               textBuilder4.append((new SnbtWriter(this.indentUnit, this.indent + 1)).format(entity.get(j)));
               if (j != entity.size() - 1) {
                  textBuilder4.addText(listSeparator).addText(this.indentUnit.isEmpty() ? space : newline);
               }

               textBuilder3.append(textBuilder4);
            }

            if (!this.indentUnit.isEmpty()) {
               // The closing bracket is indented at this writer's own depth, one level less than
               // the elements.
               textBuilder3.addText(newline).addText(Strings.repeat(this.indentUnit, this.indent));
            }

            textBuilder3.addText("]");
            this.result = textBuilder3;
         }
      }

   }

   @Override
   public void visit(CompoundTag entity) {
      // An empty compound renders as {} whatever the indent.
      if (entity.isEmpty()) {
         this.result = new PlainTextComponent("{}");
      } else {
         TextBuilder textBuilder2 = new PlainTextComponent("{");
         Collection<String> collection = entity.getAllKeys();
         // Keys are sorted only when debug logging is on
         if (logger.isDebugEnabled()) {
            ArrayList<String> list = Lists.newArrayList(entity.getAllKeys());
            Collections.sort(list);
            collection = list;
         }

         if (!this.indentUnit.isEmpty()) {
            textBuilder2.addText(newline);
         }

         for(Iterator<String> iterator = collection.iterator(); iterator.hasNext(); ) {
            String string = iterator.next();
            // Each entry is built from the indent, the key from formatKey, a colon and a space,
            // and the value rendered one level deeper, as in id: 5b.
            TextBuilder textBuilder3 = (new PlainTextComponent(Strings.repeat(this.indentUnit, this.indent + 1))).append(formatKey(string)).addText(keyValueSeparator).addText(" ").append((new SnbtWriter(this.indentUnit, this.indent + 1)).format(entity.getTag(string)));
            // The separator is skipped after the last key, which is detected by iterator.hasNext.
            if (iterator.hasNext()) {
               textBuilder3.addText(listSeparator).addText(this.indentUnit.isEmpty() ? space : newline);
            }

            textBuilder2.append(textBuilder3);
         }

         if (!this.indentUnit.isEmpty()) {
            textBuilder2.addText(newline).addText(Strings.repeat(this.indentUnit, this.indent));
         }

         textBuilder2.addText("}");
         this.result = textBuilder2;
      }

   }

   @Override
   public void visit(IntTag entity) {
      // Ints are the only scalar written without a suffix.
      this.result = (new PlainTextComponent(String.valueOf(entity.getNumberValue()))).addModifier(valueStyle);
   }

   @Override
   public void visit(LongTag entity) {
      TextBuilder textBuilder2 = (new PlainTextComponent("L")).addModifier(suffixStyle);
      this.result = (new PlainTextComponent(String.valueOf(entity.getNumberValue()))).append(textBuilder2).addModifier(valueStyle);
   }

   @Override
   public void visit(DoubleTag entity) {
      TextBuilder textBuilder2 = (new PlainTextComponent("d")).addModifier(suffixStyle);
      this.result = (new PlainTextComponent(String.valueOf(entity.getDoubleValue()))).append(textBuilder2).addModifier(valueStyle);
   }

   // Keys made only of plain characters are written unquoted
   public static TextNode formatKey(String key) {
      // Example: the key item.count matches and stays bare, while "my key" contains a space and is
      // quoted and escaped.
      if (plainNamePattern.matcher(key).matches()) {
         return (new PlainTextComponent(key)).addModifier(keyStyle);
      } else {
         String string2 = StringTag.quoteAndEscape(key);
         String string3 = string2.substring(0, 1);
         TextBuilder textBuilder = (new PlainTextComponent(string2.substring(1, string2.length() - 1))).addModifier(keyStyle);
         return (new PlainTextComponent(string3)).append(textBuilder).addText(string3);
      }
   }

   @Override
   public void visit(IntArrayTag entity) {
      TextBuilder textBuilder = (new PlainTextComponent("I")).addModifier(suffixStyle);
      TextBuilder textBuilder2 = (new PlainTextComponent("[")).append(textBuilder).addText(";");
      int[] is = entity.getData();

      for(int i = 0; i < is.length; ++i) {
         textBuilder2.addText(" ").append((new PlainTextComponent(String.valueOf(is[i]))).addModifier(valueStyle));
         if (i != is.length - 1) {
            textBuilder2.addText(listSeparator);
         }
      }

      textBuilder2.addText("]");
      this.result = textBuilder2;
   }

   static {
      keyStyle = ChatColor.AQUA;
      stringStyle = ChatColor.GREEN;
      valueStyle = ChatColor.GOLD;
      suffixStyle = ChatColor.RED;
      space = " ";
      newline = "\n";
      logger = LogManager.getLogger();
      inlineLimit = 8;
      // These are the element type ids allowed in inline lists; any other type, or more than
      // inlineLimit elements, uses the multi-line layout.
      inlineTypes = new ByteOpenHashSet(Arrays.asList((byte)1, (byte)2, (byte)3, (byte)4, (byte)5, (byte)6));
      openBrace = "{";
      closeBrace = "}";
      openBracket = "[";
      closeBracket = "]";
      listSeparator = String.valueOf(',');
      keyValueSeparator = String.valueOf(':');
      semicolon = ";";
      // Matches keys made of one or more letters, digits, dots, underscores, plus signs or minus
      // signs.
      plainNamePattern = Pattern.compile("[A-Za-z0-9._+-]+");
   }
}
