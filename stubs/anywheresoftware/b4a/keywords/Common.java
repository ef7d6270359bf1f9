// Stand-in for the B4A runtime's keywords (Common): events, Wait For, Sleep, CallSub, dialogs and units.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Field;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 unless set, where B4A's Density is the device's scale, 2 at xhdpi.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws Exception {
		return new String(data, start, length, charset.equals("UTF8") ? "UTF-8" : charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
		return l;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/** A module's static processBA raises the sub; a paused activity (no mostCurrent) is skipped. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub((Class<?>) component, sub, arg == null ? new Object[] { null } : new Object[] { arg });
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub((Class<?>) component, sub, new Object[0]);
	}

	private static Object callSub(Class<?> module, String sub, Object[] args) throws Exception {
		if (Activity.class.isAssignableFrom(module) && module.getField("mostCurrent").get(null) == null)
			return "";
		Field f = module.getField("processBA");
		BA target = (BA) f.get(null);
		return target == null ? "" : target.raiseEvent2(null, false, sub, false, args);
	}

	public static void StartActivity(BA ba, Object activity) {
		BA current = ba.activityBA();
		Context context = current != null ? current.context : ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(context, (Class<?>) activity);
		if (!(context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * Shows the box and returns at once, where B4A's Msgbox is modal and returns only after the
	 * box is closed.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(ba, message, title, "OK", "", "", false, true);
	}

	/**
	 * The icon is ignored here; B4A shows it in the dialog.
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		return Msgbox.show(ba, message, title, positive, cancel, negative, true, cancelable);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		BA.waitFor(event, ba, rsub, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				rsub.resumeSafely(ba, null);
			}
		}, milliseconds);
	}

	/** Nothing here waits for a resumable sub to complete. */
	public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object result) {
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** A view for layouts whose code is another library's (ArcProgressMaster, MaterialCircleProgress). */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object tag, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props);
	}
}
