package com.prisavo.client;

public final class MenuEntry {
  private ProfileEntry[] options = null;
  private String title = null;
  private String key = null;
  private ResourceLocation icon = null;
  private float weight = 0.0F;

  public MenuEntry(String key,
                   String title,
                   ResourceLocation icon,
                   ProfileEntry[] options,
                   float weight) {
    this.key = key;
    this.title = title;
    this.icon = icon;
    this.options = options;
    this.weight = weight;
  }

  public ResourceLocation getIcon() {
    return icon;
  }

  public String getTitle() {
    return title;
  }

  public float getWeight() {
    return weight;
  }

  public String getKey() {
    return key;
  }

  /**
   * Returns the stored array itself, the same one passed to the constructor, so changes made
   * through it show up in this entry.
   */
  public ProfileEntry[] getOptions() {
    return options;
  }
}
