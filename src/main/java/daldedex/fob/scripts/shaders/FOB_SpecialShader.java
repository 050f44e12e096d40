package daldedex.fob.scripts.shaders;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_SpecialShader {
    public static void setActive(boolean active, float alpha, float time) {
    }

    public void draw() {
    }
}
