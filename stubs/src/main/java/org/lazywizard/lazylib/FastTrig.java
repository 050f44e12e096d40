// Stand-in for LazyLib, org.lazywizard.lazylib.FastTrig: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.lazywizard.lazylib;

public class FastTrig {
    public static double cos(double p0) { return 0; }
    public static double sin(double p0) { return 0; }
}
