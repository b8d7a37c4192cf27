package com.telbeza.livewallpaper;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean(null);
}
