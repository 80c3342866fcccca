package com.cylaren.iaghi;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
