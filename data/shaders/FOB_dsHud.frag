#version 110

uniform vec2 screen;   // screen size in pixels (unused here)
uniform float iTime;   // elapsed time (unused here)
uniform float alpha;   // overlay strength, 0 to 0.4

// Plain overlay: a violet tint with the given alpha. The quad is blended additively
// (GL_SRC_ALPHA, GL_ONE), so it adds the tint scaled by alpha.
void main()
{
    gl_FragColor = vec4(0.4, 0.2, 0.6, alpha);
}
