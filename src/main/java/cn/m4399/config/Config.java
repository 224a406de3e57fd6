/*
 * Holds a build-wide debug flag, parsed from a literal, so it is always true.
 */
package cn.m4399.config;

public final class Config {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
