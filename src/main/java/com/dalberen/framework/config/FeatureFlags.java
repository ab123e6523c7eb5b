/*
 * Global mutable logging switch, on by default and shared app-wide.
 */
package com.dalberen.framework.config;

public class FeatureFlags {
    public static boolean logEnabled = true;
}
