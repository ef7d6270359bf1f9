// Stand-in for the ArcProgress view of the lzyzsd CircleProgress library, as used by arcProgressMasterWrapper.
package main.java.com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** An open arc with its gap centred at the bottom, filled in proportion to progress / max, with the value as text. */
public class ArcProgress extends View {

	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private float strokeWidth;
	private float suffixTextSize;
	private String bottomText;
	private int progress = 0;
	private int max = 100;
	private float bottomTextSize;
	private float textSize;
	private int textColor = Color.rgb(66, 145, 241);
	private int finishedStrokeColor = Color.rgb(66, 145, 241);
	private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
	private float arcAngle = 288f;
	private String suffixText = "%";
	private float suffixTextPadding;

	/**
	 * The attributes are only passed to View here, unlike the library, whose constructor reads the
	 * colours, sizes, texts and arc angle from them.
	 */
	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = px(TypedValue.COMPLEX_UNIT_DIP, 4);
		suffixTextPadding = px(TypedValue.COMPLEX_UNIT_DIP, 4);
		textSize = px(TypedValue.COMPLEX_UNIT_SP, 40);
		suffixTextSize = px(TypedValue.COMPLEX_UNIT_SP, 15);
		bottomTextSize = px(TypedValue.COMPLEX_UNIT_SP, 10);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setTextAlign(Paint.Align.LEFT);
	}

	private float px(int unit, float value) {
		return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;
		if (radius <= 0) return;
		rect.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// Canvas angles run clockwise from 3 o'clock; 270 is the top, so the gap is centred at 90 (bottom).
		float start = 270f - arcAngle / 2f;
		float fraction = max > 0 ? Math.max(0f, Math.min(1f, progress / (float) max)) : 0f;
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setColor(unfinishedStrokeColor);
		canvas.drawArc(rect, start, arcAngle, false, arcPaint);
		if (fraction > 0) {
			arcPaint.setColor(finishedStrokeColor);
			canvas.drawArc(rect, start, arcAngle * fraction, false, arcPaint);
		}

		// The number is centred; the suffix follows it, suffixTextPadding to its right, on the same baseline.
		String number = String.valueOf(progress);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		float numberWidth = textPaint.measureText(number);
		float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2f;
		canvas.drawText(number, cx - numberWidth / 2f, baseline, textPaint);
		if (suffixText != null && !suffixText.isEmpty()) {
			textPaint.setTextSize(suffixTextSize);
			canvas.drawText(suffixText, cx + numberWidth / 2f + suffixTextPadding, baseline, textPaint);
		}

		// The bottom text is centred on the line joining the two ends of the arc.
		if (bottomText != null && !bottomText.isEmpty()) {
			textPaint.setTextSize(bottomTextSize);
			double halfGap = Math.toRadians((360f - arcAngle) / 2f);
			float endY = cy + radius * (float) Math.cos(halfGap);
			float bottomBaseline = endY - (textPaint.ascent() + textPaint.descent()) / 2f;
			canvas.drawText(bottomText, cx - textPaint.measureText(bottomText) / 2f, bottomBaseline, textPaint);
		}
	}

	public float getStrokeWidth() { return strokeWidth; }
	public void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; invalidate(); }

	public float getSuffixTextSize() { return suffixTextSize; }
	public void setSuffixTextSize(float suffixTextSize) { this.suffixTextSize = suffixTextSize; invalidate(); }

	public String getBottomText() { return bottomText; }
	public void setBottomText(String bottomText) { this.bottomText = bottomText; invalidate(); }

	/**
	 * Above max, setProgress stores max here, whereas the library's setProgress keeps the
	 * remainder after dividing by max.
	 */
	public int getProgress() { return progress; }
	/** Values above max are stored as max. */
	public void setProgress(int progress) { this.progress = Math.min(progress, max); invalidate(); }

	public int getMax() { return max; }
	/** Ignores values of zero or less. */
	public void setMax(int max) {
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public float getBottomTextSize() { return bottomTextSize; }
	public void setBottomTextSize(float bottomTextSize) { this.bottomTextSize = bottomTextSize; invalidate(); }

	public float getTextSize() { return textSize; }
	public void setTextSize(float textSize) { this.textSize = textSize; invalidate(); }

	public int getTextColor() { return textColor; }
	public void setTextColor(int textColor) { this.textColor = textColor; invalidate(); }

	public int getFinishedStrokeColor() { return finishedStrokeColor; }
	public void setFinishedStrokeColor(int finishedStrokeColor) { this.finishedStrokeColor = finishedStrokeColor; invalidate(); }

	public int getUnfinishedStrokeColor() { return unfinishedStrokeColor; }
	public void setUnfinishedStrokeColor(int unfinishedStrokeColor) { this.unfinishedStrokeColor = unfinishedStrokeColor; invalidate(); }

	public float getArcAngle() { return arcAngle; }
	public void setArcAngle(float arcAngle) { this.arcAngle = arcAngle; invalidate(); }

	public String getSuffixText() { return suffixText; }
	public void setSuffixText(String suffixText) { this.suffixText = suffixText; invalidate(); }

	public float getSuffixTextPadding() { return suffixTextPadding; }
	public void setSuffixTextPadding(float suffixTextPadding) { this.suffixTextPadding = suffixTextPadding; invalidate(); }
}
