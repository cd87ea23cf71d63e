/*
 * Clips the children's drawing to the layout's bounds with corners of radius 8dp, recomputed on
 * every draw; at a density of 2 the radius is 16 pixels. The layout's own background is drawn
 * before dispatchDraw, so it is not clipped.
 */
package com.be.sellaza.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that clips what it holds to rounded corners. */
public class RoundedRelativeLayout extends RelativeLayout {
	/**
	 * Only the inflation constructor exists, so this view is created from layout XML and not in
	 * code with a Context alone.
	 */
	public RoundedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		float radius = 8 * getResources().getDisplayMetrics().density;
		Path clip = new Path();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		// save and restore confine the clip to the children, so later drawing on the same canvas
		// is not clipped.
		canvas.save();
		canvas.clipPath(clip);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
