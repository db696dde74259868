/*
 * Holds a key with a CommandSourceStack and provides a static routine that turns an encoded string
 * into text. It XORs each character with a character of the caller's own name and a fixed mask, so
 * the output depends on the call site.
 */
package com.prisavo.client;

public final class CallerNamedString {
   public final String key;
   public final CommandSourceStack salt;

   public CallerNamedString(String key, CommandSourceStack salt) {
      super();
      this.key = key;
      this.salt = salt;
   }

   // XORs the characters from the end with the caller's method and class name and two alternating masks.
   public static String xorWithCallerName(String encoded) {
      // Frame 1 of a freshly created exception's stack trace is the direct caller of this method,
      // so the same input gives different output from different call sites.
      StackTraceElement caller = (new RuntimeException()).getStackTrace()[1];
      // Inserting at 0 puts the method name before the class name; for example, method run in
      // class a.B gives "runa.B".
      String callerName = (new StringBuffer(caller.getClassName())).insert(0, caller.getMethodName()).toString();
      int lastNameIndex = callerName.length() - 1;
      int unusedMask = 2 << 3 ^ 1;
      int length = encoded.length();
      char[] decoded = new char[length];
      int secondMask = 5 << 3 ^ 4;
      int firstMask = 1 << 3 ^ 5;
      int nameIndex = lastNameIndex;
      int index = length - 1;

      while(index >= 0) {
         int current = index;
         --index;
         // The masks are 13 for the first character of each pair and 44 for the second. One name
         // character serves both, so nameIndex moves once per two characters and wraps to the
         // name's end. With a 2-character name and 3 input characters, positions 2 and 1 use
         // name[1] and position 0 uses name[0].
         decoded[current] = (char)(firstMask ^ (encoded.charAt(current) ^ callerName.charAt(nameIndex)));
         if (index < 0) {
            break;
         }

         int next = index;
         char nextChar = (char)(secondMask ^ (encoded.charAt(next) ^ callerName.charAt(nameIndex)));
         --index;
         --nameIndex;
         decoded[next] = nextChar;
         if (nameIndex < 0) {
            nameIndex = lastNameIndex;
         }
      }

      return new String(decoded);
   }
}
