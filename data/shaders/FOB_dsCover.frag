#version 110

uniform sampler2D tex;   // texture unit 0
uniform float time;      // combat time plus a random seed (unused here)
uniform float alpha;     // 1 - the ship's combined alpha

// Pass-through: the sprite's texel times the vertex colour, faded by alpha.
void main()
{
    vec4 c = texture2D(tex, gl_TexCoord[0].xy) * gl_Color;
    gl_FragColor = vec4(c.rgb, c.a * alpha);
}
