/*
 * Drag shadow for a row that draws the blurred drawable it is given, at the full size of the
 * dragged view.
 */
package br.marcelo.monumentbrowser;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.weldedex.ui.Metrics;

final class ItemDragShadowBuilder extends View.DragShadowBuilder
{
    /* ========== FIELD DECLARATIONS ========== */
    private Drawable drawable;
    private FileEntryView view;

    /* ========== PUBLIC API ========== */
    public ItemDragShadowBuilder(FileEntryView iconView, View itemView, Drawable iconDrawable)
    {
        super(itemView);
        view = iconView;
        drawable = iconDrawable;
    }

    /* ========== PUBLIC API ========== */
    @Override public final void onDrawShadow(Canvas canvas) { drawable.draw(canvas); }

    /**
     * The bounds are set here because onDrawShadow draws the drawable as it is. The touch point
     * sits largeSpacing plus smallSpacing in from the right and smallSpacing up from the bottom,
     * near the trailing edge where the drag began.
     */
    @Override public final void onProvideShadowMetrics(Point size, Point touch) {
        int width = getView().getWidth();
        int height = getView().getHeight();
        drawable.setBounds(0, 0, width, height);
        size.set(width, height);
        touch.set(width - (Metrics.largeSpacing + Metrics.smallSpacing), height - Metrics.smallSpacing);
    }
}
