/*
 * A RectRenderer whose render scale eases toward a target: each interpolate call moves renderScale
 * by the given fraction of the remaining gap.
 */
package daldedex.fob.utils.visual;

import com.fs.starfarer.api.util.Misc;

public class InterpolateRectRenderer extends RectRenderer {
    public float targetRenderScale = 1f;

    public void setTargetRenderScale (float targetRenderScale) {
        this.targetRenderScale = targetRenderScale;
    }

    public void interpolate (float progress) {
        renderScale = Misc.interpolate(renderScale, targetRenderScale, progress);
    }
}
