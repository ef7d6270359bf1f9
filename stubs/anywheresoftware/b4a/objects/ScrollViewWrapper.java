// Stand-in for the B4A runtime's ScrollView: a vertical scroll over one inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ScrollView(ba.context));
			// The inner panel wraps its content here, unlike B4A, whose inner panel takes the
			// height given at initialization.
			getObject().addView(new BALayout(ba.context), new ViewGroup.LayoutParams(-1, -2));
		}
		super.innerInitialize(ba, eventName, true);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
