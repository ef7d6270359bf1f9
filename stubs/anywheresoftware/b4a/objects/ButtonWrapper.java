// Stand-in for the B4A runtime's Button view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new android.widget.Button(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
