// Stand-in for the B4A runtime's service helper. StarterHelper holds activities back until the
// starter service has run Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		/** True when the starter runs already; else the activity's runnable waits for it and it is started. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean service) {
			if (starterCreated)
				return true;
			waitForLayouts.add(waitForLayout);
			activity.startService(new Intent().setClassName(activity, BA.applicationContext.getPackageName() + ".starter"));
			return false;
		}

		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : new ArrayList<Runnable>(waitForLayouts))
				r.run();
			waitForLayouts.clear();
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (starterCreated)
				handleStart.run();
			return starterCreated;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> ba) {
			context.startService(intent);
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper w = new IntentWrapper();
			w.setObject(intent);
			return w;
		}
	}
}
