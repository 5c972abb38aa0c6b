/*
 * Draws a rounded rectangle with a diamond-shaped arrow on one side, with an optional outer blur
 * glow. onBoundsChange builds a single path from the bounds and the ShadowConfig values. draw
 * paints that path twice: first blurred in blurColor when blurRadius is positive, then solid in
 * color. Geometry settings are read only in onBoundsChange, so changing them needs a new bounds
 * change. Colors and blur are read at each draw.
 */
package ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("RtlHardcoded")
public final class ShadowDrawable
        extends Drawable {
    /**
     * A single paint serves both passes; its mask filter, color and alpha are set again before
     * each pass.
     */
    public Paint paint;
    public ShadowConfig config;
    /**
     * Null until the first bounds change, and draw paints nothing while it is null.
     */
    public Path path;
    /** The alpha set on this drawable, applied on top of each color's own alpha. */
    public int alpha = 255;

    public ShadowDrawable(ShadowConfig shadowConfig) {
        config = shadowConfig;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (path != null) {
            // The glow is drawn first, and BlurMaskFilter OUTER paints only outside the shape, so
            // the solid pass then covers the body.
            if (config.blurRadius > 0) {
                paint.setMaskFilter(new BlurMaskFilter(config.blurRadius, BlurMaskFilter.Blur.OUTER));
                paint.setColor(config.blurColor);
                // This scales the color's own alpha by the drawable alpha. The default glow alpha
                // 0x33 (51) with alpha 128 gives 51 * 128 / 255 = 25.
                paint.setAlpha(paint.getAlpha() * alpha / 255);
                canvas.drawPath(path, paint);
            }
            // Clearing the mask filter keeps the blur off the solid pass.
            paint.setMaskFilter(null);
            paint.setColor(config.color);
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // One Path is reused across calls; reset clears the previous shape first.
        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        RectF bounds = new RectF(rect);
        // The body is inset by blurRadius on all sides so the glow stays inside the bounds; bounds
        // 0..100 with blurRadius 8 become 8..92.
        float inset = config.blurRadius;
        bounds.inset(inset, inset);
        PointF pointF = new PointF();
        // Shrink the body on the anchor side to leave room for the arrow
        int gravity = config.anchor;
        // inset now holds arrowSize. NO_GRAVITY or any other anchor leaves the body unshrunk and
        // the arrow centre at 0,0 on that axis.
        if (gravity != Gravity.LEFT) {
            if (gravity != Gravity.RIGHT) {
                if (gravity != Gravity.TOP) {
                    if (gravity == Gravity.BOTTOM) {
                        inset = config.arrowSize;
                        bounds.bottom -= inset;
                        // The arrow centre sits on the shrunk edge. The diamond reaches arrowSize
                        // past it, back to the edge before shrinking.
                        pointF.y = bounds.bottom;
                    }
                } else {
                    inset = config.arrowSize;
                    bounds.top += inset;
                    pointF.y = bounds.top;
                }
            } else {
                inset = config.arrowSize;
                bounds.right -= inset;
                pointF.x = bounds.right;
            }
        } else {
            inset = config.arrowSize;
            bounds.left += inset;
            pointF.x = bounds.left;
        }
        // arrowGravity places the arrow along the edge: horizontal and vertical centre use the centre
        // of the full rect, not the inset body; the others sit arrowSize in from the body edge.
        gravity = config.arrowGravity;
        if (gravity != Gravity.CENTER_HORIZONTAL) {
            if (gravity != Gravity.LEFT) {
                if (gravity != Gravity.RIGHT) {
                    if (gravity != Gravity.CENTER_VERTICAL) {
                        if (gravity != Gravity.TOP) {
                            if (gravity == Gravity.BOTTOM) {
                                pointF.y = (bounds.bottom - config.arrowSize);
                            }
                        } else {
                            pointF.y = (bounds.top + config.arrowSize);
                        }
                    } else {
                        // The vertical centre comes from rect, not bounds: rect top 0 and height
                        // 100 give y 50.
                        pointF.y = (rect.top + rect.height() / 2.0F);
                    }
                } else {
                    pointF.x = (bounds.right - config.arrowSize);
                }
            } else {
                pointF.x = (bounds.left + config.arrowSize);
            }
        } else {
            pointF.x = (rect.left + rect.width() / 2.0F);
        }
        // Offsets are added before the clamps below, so a large offset is pulled back to the clamp
        // limits.
        pointF.x += config.offsetX;
        pointF.y += config.offsetY;
        // Keep the arrow clear of the rounded corners
        if ((gravity == Gravity.CENTER_HORIZONTAL) || (gravity == Gravity.LEFT) || (gravity == Gravity.RIGHT)) {
            pointF.x = Math.max(pointF.x, bounds.left + config.cornerRadius + config.arrowSize);
            // When the body is narrower than twice (cornerRadius + arrowSize), this min is applied
            // last, so x ends at the right limit.
            pointF.x = Math.min(pointF.x, bounds.right - config.cornerRadius - config.arrowSize);
        } else if ((gravity == Gravity.CENTER_VERTICAL) || (gravity == Gravity.TOP) || (gravity == Gravity.BOTTOM)) {
            pointF.y = Math.max(pointF.y, bounds.top + config.cornerRadius + config.arrowSize);
            pointF.y = Math.min(pointF.y, bounds.bottom - config.cornerRadius - config.arrowSize);
        }
        gravity = config.anchor;
        // Here gravity is the anchor again. This keeps the arrow centre on the body span after offsets.
        if ((gravity == Gravity.LEFT) || (gravity == Gravity.RIGHT)) {
            pointF.x = Math.max(pointF.x, bounds.left);
            pointF.x = Math.min(pointF.x, bounds.right);
        } else if ((gravity == Gravity.TOP) || (gravity == Gravity.BOTTOM)) {
            pointF.y = Math.max(pointF.y, bounds.top);
            pointF.y = Math.min(pointF.y, bounds.bottom);
        }
        // Diamond-shaped arrow centred on the computed point
        Path arrowPath = new Path();
        arrowPath.moveTo(pointF.x - config.arrowSize, pointF.y);
        arrowPath.lineTo(pointF.x, pointF.y - config.arrowSize);
        arrowPath.lineTo(pointF.x + config.arrowSize, pointF.y);
        arrowPath.lineTo(pointF.x, pointF.y + config.arrowSize);
        arrowPath.close();
        // The body and arrow are separate contours of one path. Both run clockwise on screen, so
        // the nonzero winding fill paints their overlap as one shape.
        path.addRoundRect(bounds, config.cornerRadius, config.cornerRadius, Path.Direction.CW);
        path.addPath(arrowPath);
        // Asks the host to redraw with the new path.
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // Drawable alpha ranges from 0 to 255; 255 leaves each color's alpha unchanged in draw.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The filter stays on the shared paint, so it applies to both the glow and the solid pass.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Pixels outside the path stay uncovered, so the drawable reports TRANSLUCENT whatever its
        // colors.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Mutable settings read by ShadowDrawable. The defaults are an opaque black body, a black glow
     * at alpha 0x33, a 6 dp arrow, 4 dp corners, no blur, no offsets, and NO_GRAVITY for both
     * anchor and arrowGravity.
     */
    public static final class ShadowConfig {
        public Context context;
        public int color;
        public int blurColor;
        public int arrowSize;
        public int cornerRadius;
        public int blurRadius;
        public int offsetX;
        public int offsetY;
        public int anchor;
        public int arrowGravity;

        public ShadowConfig(Context context) {
            this.context = context;
            color = 0xFF000000;
            blurColor = 0x33000000;
            // applyDimension converts dp to pixels for the display density. At density 3, 6 dp
            // becomes 18 px, and the int cast drops any fraction.
            arrowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
            cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            blurRadius = 0;
            offsetX = 0;
            offsetY = 0;
            anchor = Gravity.NO_GRAVITY;
            arrowGravity = Gravity.NO_GRAVITY;
        }
    }
}
