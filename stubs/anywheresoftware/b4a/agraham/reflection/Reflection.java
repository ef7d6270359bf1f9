// Stand-in for the B4A Reflection library: only the touch listener the app sets on a view.
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	/** Raises sub(viewTag, action, x, y, motionEvent); its Boolean result tells whether the touch is consumed. */
	public void SetOnTouchListener(final BA ba, String sub) {
		final String event = sub.toLowerCase(BA.cul);
		((View) Target).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				Object r = ba.raiseEvent(v, event, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
				return Boolean.TRUE.equals(r);
			}
		});
	}
}
