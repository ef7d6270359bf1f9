// Stand-in for the B4A runtime's EditText view.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new android.widget.EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
	}
}
