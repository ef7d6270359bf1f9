// Stand-in for the B4A runtime's Canvas, with its Rect and Bitmap wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;

public class CanvasWrapper {
	private Canvas canvas;

	/** A canvas drawing on a bitmap of the view's size. */
	public void Initialize(View view) {
		canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
	}

	/** The text's width in pixels at a text size given in sp, as a label's. */
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(typeface);
		p.setTextSize(textSize * BALayout.getDeviceScale());
		return p.measureText(text);
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		/** Moves the left edge and keeps the width, as B4A's Rect does. */
		public void setLeft(int left) {
			getObject().offsetTo(left, getObject().top);
		}

		public int getTop() {
			return getObject().top;
		}

		public void setTop(int top) {
			getObject().offsetTo(getObject().left, top);
		}

		public int getWidth() {
			return getObject().width();
		}

		public void setWidth(int width) {
			getObject().right = getObject().left + width;
		}
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws Exception {
			InputStream in = Common.File.OpenInput(dir, fileName);
			setObject(BitmapFactory.decodeStream(in));
			in.close();
		}
	}
}
