// Stand-in for the B4A runtime's Label view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new android.widget.TextView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
