/*
 * Single-method callback that receives two points to act on as a pair.
 */
package daldedex.fob.scripts.utils;

import org.lwjgl.util.vector.Vector2f;

public interface CallBetween2P
{
    void handle(Vector2f p1, Vector2f p2);
}
