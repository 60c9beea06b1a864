/*
 * Clips drawing to a rounded rectangle the size of the view.
 */
package com.dorlevo.medicine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rectangle with rounded corners.
 */
public class RoundRectImageView extends ImageView {

    private final Path path = new Path();

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp in pixels: on a density 2 screen the corner radius is 16 px.
        float radius = 8 * getResources().getDisplayMetrics().density;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is cut at the corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
