#version 110

uniform vec2 screen;   // screen size in pixels (unused here)
uniform float iTime;   // elapsed time (unused here)
uniform float alpha;   // overlay strength, 0 to 0.4

// Plain overlay: black with the given alpha. The quad is blended additively
// (GL_SRC_ALPHA, GL_ONE), so this draws nothing visible.
void main()
{
    gl_FragColor = vec4(0.0, 0.0, 0.0, alpha);
}
