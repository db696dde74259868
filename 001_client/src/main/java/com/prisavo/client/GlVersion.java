package com.prisavo.client;

public final class GlVersion {
   
   private int minor;
   private String suffix;
   private int patch;
   private int major;
   
   public int getMinor() {
      return minor;
   }
   
   public int getPatch() {
      return patch;
   }
   
   public GlVersion(int major, int minor, int patch) {
      this(major, minor, patch, null);
   }
   
   public GlVersion(int majorVersion, int minorVersion, int patchVersion, String suffixValue) {
      this.major = majorVersion;
      this.minor = minorVersion;
      this.patch = patchVersion;
      this.suffix = suffixValue;
   }
   
   /**
    * Examples: 1.8.9 gives 189; 1.8.10 gives 189 because patches above 9 count as 9; 1.12.2 gives
    * 112 because minors above 9 drop the patch.
    */
   public int toSortKey() {
      return this.minor > 9 ? this.major * 100 + this.minor 
            : this.patch > 9 ? this.major * 100 + this.minor * 10 + 9
               : this.major * 100 + this.minor * 10 + this.patch;
   }
   
   public GlVersion(int major, int minor) {
      this(major, minor, 0);
   }
   
   public int getMajor() {
      return major;
   }
   
   @Override
   public String toString() {
      // The suffix is appended without a separator, so 1.8.9 with suffix "-pre" prints
      // "1.8.9-pre".
      return this.suffix == null ? this.major + "." + this.minor + "." + this.patch 
            : this.major + "." + this.minor + "." + this.patch + this.suffix;
   }
}
