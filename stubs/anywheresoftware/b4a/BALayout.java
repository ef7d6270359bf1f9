// Stand-in for the B4A runtime's absolute layout: each child stands at its LayoutParams' rectangle.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
	private static float deviceScale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float scale) {
		deviceScale = scale;
	}

	public static float getDeviceScale() {
		return deviceScale;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}

	private static int size(int lp, int parent) {
		return lp >= 0 ? lp : parent;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec), right = 0, bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			ViewGroup.LayoutParams lp = c.getLayoutParams();
			int cw = size(lp.width, w), ch = size(lp.height, h);
			c.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
			if (lp instanceof LayoutParams) {
				right = Math.max(right, ((LayoutParams) lp).left + cw);
				bottom = Math.max(bottom, ((LayoutParams) lp).top + ch);
			}
		}
		// a panel fills the room it is given; in a scroll view it is as large as its views
		setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? right : w,
				MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? bottom : h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View c = getChildAt(i);
			int left = 0, top = 0;
			if (c.getLayoutParams() instanceof LayoutParams) {
				left = ((LayoutParams) c.getLayoutParams()).left;
				top = ((LayoutParams) c.getLayoutParams()).top;
			}
			c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
		}
	}
}
