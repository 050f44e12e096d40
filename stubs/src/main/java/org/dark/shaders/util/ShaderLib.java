// Stand-in for GraphicsLib, org.dark.shaders.util.ShaderLib: only the members the mod uses, so that the mod compiles and runs outside the game.
package org.dark.shaders.util;

public class ShaderLib {
    public static String getProgramLogInfo(int p0) { return null; }
    public static void exitDraw() {}
    /**
     * Always false here, so the mod takes its path without shaders.
     */
    public static boolean areShadersAllowed() { return false; }
    public static boolean areBuffersAllowed() { return false; }
    public static int loadShader(String p0, String p1) { return 0; }
    public static void beginDraw(int p0) {}
    public static void drawScreenQuad(float p0) {}
    public static boolean useBufferCore() { return false; }
    public static boolean useBufferARB() { return false; }
    public static void addShaderAPI(ShaderAPI shader) {}
}
