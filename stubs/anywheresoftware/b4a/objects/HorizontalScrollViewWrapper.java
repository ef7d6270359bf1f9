// Stand-in for the B4A runtime's HorizontalScrollView.
package anywheresoftware.b4a.objects;

import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new HorizontalScrollView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
