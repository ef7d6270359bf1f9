// Stand-in for the CircleProgressBar view of the material loading progress bar library, as used by MaterialCircleProgressWrapper.
package com.github.widget.materialloadingprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

/** A ring filled clockwise from the top in proportion to progress / max. Every setter redraws the view. */
public class CircleProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final Path arrow = new Path();

	private boolean showProgressText = false;
	private int max = 100;
	private int progress = 0;
	/** Stored only; not drawn. */
	private int shadowRadius = 0;
	private int backGroundColor = 0xFFFAFAFA;
	private int progressColor = 0xFF2196F3;
	private int progressStrokeWidth;
	private int arrowWidth;
	private int arrowHeight;
	private int diameter = 0;
	private int innerRadius = 0;
	private int textColor = Color.BLACK;
	private int textSize;
	private boolean showArrow = false;
	private boolean circleBackgroundEnabled = true;
	private int[] colors = new int[0];

	public CircleProgressBar(Context context) {
		super(context);
		progressStrokeWidth = px(TypedValue.COMPLEX_UNIT_DIP, 3);
		arrowWidth = px(TypedValue.COMPLEX_UNIT_DIP, 10);
		arrowHeight = px(TypedValue.COMPLEX_UNIT_DIP, 5);
		textSize = px(TypedValue.COMPLEX_UNIT_SP, 9);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	private int px(int unit, float value) {
		return Math.round(TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics()));
	}

	/**
	 * Draws a still ring whose arc follows progress over max, for example a quarter circle at 25
	 * of 100, where the library's view shows a spinning animated ring.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float half = progressStrokeWidth / 2f;
		float outer = diameter > 0 ? diameter / 2f : Math.min(getWidth(), getHeight()) / 2f;
		float radius = innerRadius > 0 ? innerRadius : outer - half;
		if (radius <= 0) return;

		if (circleBackgroundEnabled) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(backGroundColor);
			canvas.drawCircle(cx, cy, radius + half, paint);
		}

		// A non-empty colors array takes precedence: colors[0] is the progress colour, otherwise progressColor.
		int color = colors != null && colors.length > 0 ? colors[0] : progressColor;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(progressStrokeWidth);
		paint.setColor((color & 0x00FFFFFF) | 0x40000000);
		canvas.drawCircle(cx, cy, radius, paint);

		float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
		float sweep = 360f * fraction;
		paint.setColor(color);
		if (sweep > 0) {
			rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
			canvas.drawArc(rect, -90f, sweep, false, paint);
		}

		if (showArrow) {
			// A triangle whose base crosses the ring at the arc's end and whose tip points clockwise along it.
			double a = Math.toRadians(sweep - 90f);
			float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			float ex = cx + radius * cos, ey = cy + radius * sin;
			float hw = arrowWidth / 2f;
			arrow.reset();
			arrow.moveTo(ex - hw * cos, ey - hw * sin);
			arrow.lineTo(ex + hw * cos, ey + hw * sin);
			arrow.lineTo(ex - arrowHeight * sin, ey + arrowHeight * cos);
			arrow.close();
			paint.setStyle(Paint.Style.FILL);
			canvas.drawPath(arrow, paint);
		}

		if (showProgressText) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			float baseline = cy - (paint.ascent() + paint.descent()) / 2f;
			canvas.drawText(Math.round(fraction * 100) + "%", cx, baseline, paint);
		}
	}

	public boolean isShowProgressText() { return showProgressText; }
	public void setShowProgressText(boolean showProgressText) { this.showProgressText = showProgressText; invalidate(); }

	public int getMax() { return max; }
	public void setMax(int max) { this.max = max; invalidate(); }

	public int getProgress() { return progress; }
	public void setProgress(int progress) { this.progress = progress; invalidate(); }

	public int getShadowRadius() { return shadowRadius; }
	public void setShadowRadius(int shadowRadius) { this.shadowRadius = shadowRadius; invalidate(); }

	public int getBackGroundColor() { return backGroundColor; }
	public void setBackGroundColor(int backGroundColor) { this.backGroundColor = backGroundColor; invalidate(); }

	public int getProgressColor() { return progressColor; }
	public void setProgressColor(int progressColor) { this.progressColor = progressColor; invalidate(); }

	public int getProgressStrokeWidth() { return progressStrokeWidth; }
	public void setProgressStrokeWidth(int progressStrokeWidth) { this.progressStrokeWidth = progressStrokeWidth; invalidate(); }

	public int getArrowWidth() { return arrowWidth; }
	public void setArrowWidth(int arrowWidth) { this.arrowWidth = arrowWidth; invalidate(); }

	public int getArrowHeight() { return arrowHeight; }
	public void setArrowHeight(int arrowHeight) { this.arrowHeight = arrowHeight; invalidate(); }

	public int getDiameter() { return diameter; }
	public void setDiameter(int diameter) { this.diameter = diameter; invalidate(); }

	public int getInnerRadius() { return innerRadius; }
	public void setInnerRadius(int innerRadius) { this.innerRadius = innerRadius; invalidate(); }

	public int getTextColor() { return textColor; }
	public void setTextColor(int textColor) { this.textColor = textColor; invalidate(); }

	public int getTextSize() { return textSize; }
	public void setTextSize(int textSize) { this.textSize = textSize; invalidate(); }

	public boolean isShowArrow() { return showArrow; }
	public void setShowArrow(boolean showArrow) { this.showArrow = showArrow; invalidate(); }

	public boolean getCircleBackgroundEnabled() { return circleBackgroundEnabled; }
	public void setCircleBackgroundEnabled(boolean circleBackgroundEnabled) { this.circleBackgroundEnabled = circleBackgroundEnabled; invalidate(); }

	public int[] getColors() { return colors; }
	public void setColors(int[] colors) { this.colors = colors; invalidate(); }
}
