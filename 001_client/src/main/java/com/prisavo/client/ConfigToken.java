/*
 * Holds one parsed shader declaration as a kind, a key, a raw text value and the source text it
 * came from, and offers typed checks and conversions over them. The is... predicates compare the
 * kind, then the key exactly or by suffix; the boolean variants also compare the value parsed by
 * asBoolean. The as... conversions parse the value afresh on each call. The vector ones return
 * null on malformed input, while asInt, asFloat and asBoolean throw with the source text appended.
 * Only the constructor assigns the fields.
 */
package com.prisavo.client;

public final class ConfigToken {
   public boolean isIvec3Named(String var1) {
      return this.isConstIvec3() && var1.equals(this.key);
   }

   /**
    * Trims the value, drops the ivec3 prefix and the space and bracket characters, splits into
    * tokens and requires exactly three integers; a null value or any other token count gives null.
    */
   public BlockPos asIvec3() {
      if (this.value == null) {
         return null;
      } else {
         String var1 = this.value.trim();
         var1 = StringHelper.removePrefix(var1, "ivec3");
         var1 = StringHelper.stripChars(var1, " ()");
         String[] var2 = ClientState.splitTokens(var1, ", ");
         if (var2.length != 3) {
            return null;
         } else {
            int[] var3 = new int[3];

            for(int var4 = 0; var4 < var2.length; ++var4) {
               String var5 = var2[var4];
               // Integer.MIN_VALUE is the failure sentinel, so a component of exactly -2147483648
               // is also reported as null.
               int var6 = ClientState.parseIntOrDefault(var5, -2147483648);
               if (var6 == -2147483648) {
                  return null;
               }

               var3[var4] = var6;
            }

            return new BlockPos(var3[0], var3[1], var3[2]);
         }
      }
   }

   /**
    * Every is... predicate compares against this with ==, so a null kind matches none of them.
    */
   private ShaderVarType type;
   public boolean isConstBool() {
      return this.type == ShaderVarType.CONST_BOOL;
   }

   public boolean isExtensionNamed(String var1) {
      return this.isExtension() && var1.equals(this.key);
   }

   public boolean isLayout() {
      return this.type == ShaderVarType.LAYOUT;
   }

   /**
    * The name test runs first and short-circuits, so asBoolean is only reached for const bool
    * tokens and cannot throw for other kinds.
    */
   public boolean isAnyVecBool(String var1, String var2, String var3, boolean var4) {
      return this.isAnyBoolNamed(var1, var2, var3) && this.asBoolean() == var4;
   }

   public boolean isConstIntNamed(String var1) {
      return this.isConstInt() && var1.equals(this.key);
   }

   /**
    * Matches only const bool tokens, by either of two names.
    */
   public boolean isAnyNamed(String var1, String var2) {
      return this.isBoolNamed(var1) || this.isBoolNamed(var2);
   }

   /**
    * The suffix predicates call endsWith on this key and so need it non-null; the exact-name
    * checks call equals on the argument instead.
    */
   private String key;
   public boolean isUniform() {
      return this.type == ShaderVarType.UNIFORM;
   }

   public boolean isPropertyWithValue(String var1, String var2) {
      return this.isPropertyNamed(var1) && var2.equals(this.value);
   }

   /**
    * On failure a new NumberFormatException carrying the value and the source replaces the
    * original one.
    */
   public int asInt() {
      try {
         return Integer.parseInt(this.value);
      } catch (NumberFormatException var2) {
         throw new NumberFormatException("Invalid integer: " + this.value + ", line: " + this.source);
      }
   }

   public String getKey() {
      return this.key;
   }

   public boolean isLayoutNamed(String var1) {
      return this.isLayout() && var1.equals(this.key);
   }

   public boolean isConstFloat() {
      return this.type == ShaderVarType.CONST_FLOAT;
   }

   public boolean isVec2Named(String var1) {
      return this.isConstVec2() && var1.equals(this.key);
   }

   public boolean isConstInt() {
      return this.type == ShaderVarType.CONST_INT;
   }

   public boolean isConstVec4() {
      return this.type == ShaderVarType.CONST_VEC4;
   }

   private String value;
   public boolean isUniformNamed(String var1) {
      return this.isUniform() && var1.equals(this.key);
   }

   public boolean isAnyNamedBool(String var1, String var2, boolean var3) {
      return this.isAnyNamed(var1, var2) && this.asBoolean() == var3;
   }

   public boolean isAnyBoolNamed(String var1, String var2, String var3) {
      return this.isBoolNamed(var1) || this.isBoolNamed(var2) || this.isBoolNamed(var3);
   }

   /**
    * Concatenating with the empty string turns a null source into the text null instead of
    * throwing.
    */
   public String toString() {
      return "" + this.source;
   }

   /**
    * Float.parseFloat itself accepts a trailing f or F, which the vector conversions strip by
    * hand.
    */
   public float asFloat() {
      try {
         return Float.parseFloat(this.value);
      } catch (NumberFormatException var2) {
         throw new NumberFormatException("Invalid float: " + this.value + ", line: " + this.source);
      }
   }

   public boolean isConstVec4Suffixed(String var1) {
      return this.isConstVec4() && this.key.endsWith(var1);
   }

   public boolean isBoolNamed(String var1) {
      return this.isConstBool() && var1.equals(this.key);
   }

   public boolean isBoolNamedWithValue(String var1, boolean var2) {
      return this.isBoolNamed(var1) && this.asBoolean() == var2;
   }

   public boolean isBoolSuffixedWith(String var1, boolean var2) {
      return this.isBoolSuffixed(var1) && this.asBoolean() == var2;
   }

   public boolean isBoolSuffixed(String var1) {
      return this.isConstBool() && this.key.endsWith(var1);
   }

   public boolean isPropertyNamed(String var1) {
      return this.isProperty() && var1.equals(this.key);
   }

   public boolean isProperty() {
      return this.type == ShaderVarType.PROPERTY;
   }

   /**
    * Same steps as asIvec3, but requires four tokens and removes trailing F or f suffixes from
    * each one before parsing.
    */
   public Vector4 asVec4() {
      if (this.value == null) {
         return null;
      } else {
         String var1 = this.value.trim();
         var1 = StringHelper.removePrefix(var1, "vec4");
         var1 = StringHelper.stripChars(var1, " ()");
         String[] var2 = ClientState.splitTokens(var1, ", ");
         if (var2.length != 4) {
            return null;
         } else {
            float[] var3 = new float[4];

            for(int var4 = 0; var4 < var2.length; ++var4) {
               String var5 = var2[var4];
               var5 = StringHelper.removeAllSuffixes(var5, new String[]{"F", "f"});
               // Float.MAX_VALUE is the failure sentinel, so that exact component also yields
               // null.
               float var6 = ClientState.parseFloatOrDefault(var5, Float.MAX_VALUE);
               if (var6 == Float.MAX_VALUE) {
                  return null;
               }

               var3[var4] = var6;
            }

            return new Vector4(var3[0], var3[1], var3[2], var3[3]);
         }
      }
   }

   public Vec2 asVec2() {
      if (this.value == null) {
         return null;
      } else {
         String var1 = this.value.trim();
         var1 = StringHelper.removePrefix(var1, "vec2");
         var1 = StringHelper.stripChars(var1, " ()");
         String[] var2 = ClientState.splitTokens(var1, ", ");
         if (var2.length != 2) {
            return null;
         } else {
            float[] var3 = new float[2];

            for(int var4 = 0; var4 < var2.length; ++var4) {
               String var5 = var2[var4];
               var5 = StringHelper.removeAllSuffixes(var5, new String[]{"F", "f"});
               float var6 = ClientState.parseFloatOrDefault(var5, Float.MAX_VALUE);
               if (var6 == Float.MAX_VALUE) {
                  return null;
               }

               var3[var4] = var6;
            }

            return new Vec2(var3[0], var3[1]);
         }
      }
   }

   /**
    * Quoted after line: in every conversion error message and returned by toString.
    */
   private String source;
   public boolean isExtension() {
      return this.type == ShaderVarType.EXTENSION;
   }

   /**
    * Checks a lowercased copy, so TRUE and False pass. Boolean.valueOf also ignores case. Anything
    * else throws RuntimeException, and a null value fails earlier on toLowerCase with
    * NullPointerException.
    */
   public boolean asBoolean() {
      String var1 = this.value.toLowerCase();
      if (!var1.equals("true") && !var1.equals("false")) {
         throw new RuntimeException("Invalid boolean: " + this.value + ", line: " + this.source);
      }
      return Boolean.valueOf(this.value);
   }

   public boolean isAttribute() {
      return this.type == ShaderVarType.ATTRIBUTE;
   }

   public boolean isConstVec2() {
      return this.type == ShaderVarType.CONST_VEC2;
   }

   public ShaderVarType getType() {
      return this.type;
   }

   public ConfigToken(ShaderVarType var1, String var2, String var3, String var4) {
      this.type = var1;
      this.key = var2;
      this.value = var3;
      this.source = var4;
   }

   public boolean isIntSuffixed(String var1) {
      return this.isConstInt() && this.key.endsWith(var1);
   }

   public boolean isAttributeNamed(String var1) {
      return this.isAttribute() && var1.equals(this.key);
   }

   public boolean isConstIvec3() {
      return this.type == ShaderVarType.CONST_IVEC3;
   }

   public boolean isConstFloatNamed(String var1) {
      return this.isConstFloat() && var1.equals(this.key);
   }

   public String getValue() {
      return this.value;
   }
}
