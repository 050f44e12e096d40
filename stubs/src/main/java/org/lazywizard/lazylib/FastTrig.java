// Stand-in for LazyLib, org.lazywizard.lazylib.FastTrig: sine and cosine in radians, computed exactly.
package org.lazywizard.lazylib;

/**
 * Exact Math values here; LazyLib's FastTrig approximates them for speed.
 */
public class FastTrig {
    public static double cos(double radians) { return Math.cos(radians); }
    public static double sin(double radians) { return Math.sin(radians); }
}
