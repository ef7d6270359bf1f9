// Stand-in for the B4A runtime's BA: holds a module's context and subs and raises its events.
// Written from the generated code's calls; see ../shared/NOTES.md.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Resumable subs parked by Wait For, in the order they started waiting. */
	private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

	public final Context context;
	public final ViewGroup vg;
	public final Activity activity;
	public Service service;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;

	public BA(Context context, ViewGroup vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.htSubs = processBA == null ? null : processBA.htSubs;
		this.eventsTarget = null;
		this.className = className;
		if (context != null)
			applicationContext = context.getApplicationContext();
	}

	/** The BA of a B4A class instance: its events are its own instance methods. */
	public BA(BA parentBA, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parentBA.context;
		this.vg = parentBA.vg;
		this.activity = parentBA.activity;
		this.processBA = null;
		this.sharedProcessBA = new SharedProcessBA();
		this.htSubs = htSubs;
		this.eventsTarget = eventsTarget;
		this.className = className;
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean isActivityPaused;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		if (processBA != null)
			return processBA.subExists(sub);
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	/** Where the running activity is, the BA whose context it is. */
	public BA activityBA() {
		WeakReference<BA> w = sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/**
	 * Empty here, so an activity result reaches no one; B4A's BA hands it to the callback
	 * registered for that request code.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Here the sub runs at once and its result is returned. B4A's raiseEventFromUI instead posts
	 * the event to the main thread's queue, so it runs after the calling code.
	 */
	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissing, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissing, params);
			}
		});
	}

	/** Raises the sub of that key; a Wait For on it takes the event first. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		if (processBA != null)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		event = event.toLowerCase(cul);
		for (Object[] w : waiting) {
			if (w[0].equals(event) && (w[3] == null || w[3] == sender)) {
				waiting.remove(w);
				((ResumableSub) w[2]).resumeSafely((BA) w[1], params);
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		// A missing sub gives null even when throwErrorIfMissing is true, where B4A throws an
		// exception naming the sub.
		if (m == null || (!allowDuringPause && isActivityPaused()))
			return null;
		Object previous = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
					: new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(previous);
		}
	}

	public static void waitFor(String event, BA ba, ResumableSub rsub, Object senderFilter) {
		waiting.add(new Object[] { event.toLowerCase(cul), ba, rsub, senderFilter });
	}

	/** Runs network work off the main thread, as Android wants it. */
	public static void background(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		if (o instanceof Number)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o));
	}

	/** A whole value prints without its ".0". */
	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value))
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		public void resumeSafely(BA ba, Object[] result) {
			try {
				resume(ba, result);
			} catch (Exception e) {
				throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
			}
		}
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String method, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author {
		String value();
	}
}
