/*
 * Accepts names that contain a required text and fully match a pattern built from that same text,
 * and reports a display name as its key.
 */
package com.prisavo.client;

import java.util.regex.Pattern;

public final class RegexNameFilter extends Identifier {
   private String requiredPart;
   private String displayName;
   private Pattern pattern;

   @Override
   public boolean isValid(String name) {
      // This substring check runs before the full regex match, so names without the text skip the
      // matcher.
      if (!name.contains(this.requiredPart))
         return false;
      else
         return this.pattern.matcher(name).matches();
   }

   public RegexNameFilter(String requiredPart, String displayName) {
      this.requiredPart = requiredPart;
      this.displayName = displayName;
      // DOTALL lets a dot in the pattern also match line breaks in the name.
      this.pattern = Pattern.compile("" + requiredPart + "", Pattern.DOTALL);
   }

   @Override
   public String getKey() {
      return this.displayName;
   }

   @Override
   public String withSuffix(String suffix) {
      return null;
   }
}
