// Stand-in for the B4A runtime's Panel: a BALayout whose children stand where AddView puts them.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper v = new ConcreteViewWrapper();
		v.setObject(getObject().getChildAt(index));
		return v;
	}

	/**
	 * Returns nothing here, whereas B4A's SetBackgroundImageNew returns the BitmapDrawable it
	 * sets.
	 */
	public void SetBackgroundImageNew(Bitmap bitmap) {
		SetBackgroundImage(bitmap);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}
}
