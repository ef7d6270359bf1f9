// Stand-in for the B4A runtime's view wrapper. Position and size read and write the view's
// BALayout.LayoutParams; a view takes clicks only when its <event>_click sub exists.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Subclasses create their view when keepOldObject is false, then call this with true. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		// Only clicks are wired here; B4A also hooks long clicks when an <event>_longclick sub
		// exists.
		if (eventName.length() > 0 && ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEventFromUI(v, eventName + "_click");
				}
			});
		}
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (!(lp instanceof BALayout.LayoutParams)) {
			lp = new BALayout.LayoutParams(getObject().getLeft(), getObject().getTop(), getObject().getWidth(), getObject().getHeight());
			getObject().setLayoutParams(lp);
		}
		return (BALayout.LayoutParams) lp;
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams lp = params();
		lp.left = left;
		lp.top = top;
		lp.width = width;
		lp.height = height;
		getObject().requestLayout();
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void SetBackgroundImage(Bitmap bitmap) {
		setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void Invalidate2(Rect rect) {
		getObject().invalidate(rect);
	}

	public void Invalidate3(int left, int top, int right, int bottom) {
		getObject().invalidate(left, top, right, bottom);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}
}
