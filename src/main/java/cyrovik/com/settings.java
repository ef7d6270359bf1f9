/*
 * Runs a three-tab settings screen for a device. The first two tabs send an access-point or router
 * name and password to the current device through the starter's sendCMD and save them through
 * main's _dbs helper. The third tab lists the stored devices, and touching a row deletes that
 * device. onCreate installs a BALayout, WaitForLayout polls until that layout has a width, and
 * afterFirstLayout then raises globals, activity_create and activity_resume in that order. The
 * static mostCurrent is shared by the lifecycle code and by every underscore-named event method,
 * so those methods need a current instance.
 */
package cyrovik.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabHostWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class settings extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, and onPause clears it unless dontPause
	 * is set. Every event method below reads its fields, so events must arrive while it is
	 * non-null.
	 */
	public static settings mostCurrent;
	/**
	 * Static and reset to false by each onCreate. WaitForLayout sets it once the layout has a
	 * width, so afterFirstLayout runs only once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Is true until the first activity_create of the process and is passed to it as FirstTime;
	 * later instances get false.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance, so subs
	 * loaded by loadHtSubs are looked up once.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. A later onCreate finishes it if it is not
     * the new one, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag as
     * they were.
     */
    public static boolean dontPause;
    /**
     * Null means not looked up yet. The first key event asks subExists once, and the answer is
     * reused for later key events.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cyrovik.com", "cyrovik.com.settings");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);

		}
		else if (previousOne != null) {
			
			// The weak reference may already be cleared, and p == this is skipped so that an
			// instance never finishes itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settings).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage clears it, so events raised
        // during creation see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before any content is set, so this must come ahead of
		// setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {   
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// Drops the previous instance's activity BA, so nothing uses it until afterFirstLayout
		// publishes the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The same WaitForLayout is handed to the starter helper, and it is posted here only when
        // startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the root layout has a nonzero width. It then fixes the
	 * layout params at the measured pixel size and calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // mostCurrent is null when the activity paused before its first layout, and then the
            // wait stops.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters: globals creates the wrapper fields that activity_create fills with
	 * LoadLayout and then uses. Without it, _tabhost1 would still be null in _activity_create.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current while the layout wait was pending, and this one
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "cyrovik.com", "cyrovik.com.settings");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "cyrovik.com.settings", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (settings) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, so the check is repeated
		// before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection, and a failure is
        // only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are kept in the order added and turned into menu entries by onCreateOptionsMenu. The
	 * list stays null until the first item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar's home button is enabled only when an activity_actionbarhomeclick sub
            // exists, and onOptionsItemSelected raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook returning true takes over the whole menu, and the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<eventname>_click", with the name lowercased by BA.cul and the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
    	public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    		return true;
    	}
    }
    public static Class<?> getObject() {
		return settings.class;
	}
    
    /**
     * runDirectly returns true when the key counts as consumed. A null or true result from
     * activity_keypress consumes it. A false result consumes only the back key, which then
     * finishes the activity itself. For example, a sub returning false for KEYCODE_VOLUME_UP gives
     * false, and onKeyDown passes the key on to super.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;

		@Override
		public void run() {
			runDirectly(keyCode);
			
		}
		 public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
		}
		
    }
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and up, back is answered true at once and the sub runs from a posted runnable.
		// The default back handling never runs, so a false result finishes through runDirectly.
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
    				Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);			
	}
	@Override 
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Unlike onKeyDown, there is no back-key case here, and a null or true result consumes the
		// key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null before afterFirstLayout, so a pause during creation raises nothing and
        // skips the onpause hook.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (settings) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here. ResumeMessage drops it if
        	// another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            settings current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settings) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first, and then the hook sees only the two codes, without
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which _globals answers by allocating the view wrapper fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, carrying the name and
        // whether it was granted. For example, results GRANTED and DENIED for two permissions give
        // (p0, true) and then (p1, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // grantResults must have at least as many entries as permissions.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static boolean isAnyActivityVisible() {
        // True when either this activity or main_2 is the current instance.
        return (mostCurrent != null) | (main_2.mostCurrent != null);
    }



/**
 * The view wrappers below are created empty by _globals and get their views when _activity_create
 * loads the settingsview layout.
 */
public Common __c = null;
public TabHostWrapper _tabhost1 = null;
public ButtonWrapper _applaybtn = null;
public EditTextWrapper _apssid = null;
public EditTextWrapper _apssidpassword = null;
public ButtonWrapper _apsubmit = null;
public EditTextWrapper _modemssid = null;
public EditTextWrapper _modempassword = null;
public ButtonWrapper _modemsubmit = null;
public ListViewWrapper _listview1 = null;
public main_2 _main = null;
public starter _starter = null;

/**
 * Only main_2's process globals are initialized, because _process_globals here sets nothing.
 */
public static void initializeProcessGlobals() {
    main_2.initializeProcessGlobals();
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Runs for each new instance, so each instance gets fresh wrappers that refer to none of the
 * previous instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._tabhost1 = new TabHostWrapper();
mostCurrent._applaybtn = new ButtonWrapper();
mostCurrent._apssid = new EditTextWrapper();
mostCurrent._apssidpassword = new EditTextWrapper();
mostCurrent._apsubmit = new ButtonWrapper();
mostCurrent._modemssid = new EditTextWrapper();
mostCurrent._modempassword = new EditTextWrapper();
mostCurrent._modemsubmit = new ButtonWrapper();
mostCurrent._listview1 = new ListViewWrapper();
return "";
}
/**
 * Each AddTab loads the named layout file into a new tab, after the settingsview layout has been
 * loaded. The device list is then filled from the database.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("settingsview",mostCurrent.activityBA);
// one tab for the thermostat's own Wi-Fi, one for the home router, one for the registered devices
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"\u0648\u0627\u06cc \u0641\u0627\u06cc \u062a\u0631\u0645\u0648\u0633\u062a\u0627\u062a","settingsSSID");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"\u0645\u0648\u062f\u0645","modemsettingstab");
mostCurrent._tabhost1.AddTab(mostCurrent.activityBA,"\u062f\u0633\u062a\u06af\u0627\u0647 \u0647\u0627","devicessettings");
_filldevicelist();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishing makes the next activity_pause report UserClosed true.
 */
public static String  _applaybtn_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sends the command, saves the values under main's _espmac, refreshes the list and shows a message
 * box, in that order. The texts go into the command as typed: ssid Home and password 1234 give
 * {'cmd':'setap','ssid':'Home','pass':'1234'}.
 */
public static String  _apsubmit_click() throws Exception{
// the thermostat's own Wi-Fi name and password, sent to the current device and stored with it
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'setap','ssid':'"+mostCurrent._apssid.getText()+"','pass':'"+mostCurrent._apssidpassword.getText()+"'}"));
mostCurrent._main._dbs._updatewifi2(mostCurrent._apssid.getText(),mostCurrent._apssidpassword.getText(),mostCurrent._main._espmac);
_filldevicelist();
Common.Msgbox(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"),mostCurrent.activityBA);
return "";
}
public static String  _modemsubmit_click() throws Exception{
// the home router that the thermostat joins for the internet path
Common.CallSubNew2(processBA,starter.getObject(),"sendCMD",(Object)("{'cmd':'setmodem','ssid':'"+mostCurrent._modemssid.getText()+"','pass':'"+mostCurrent._modempassword.getText()+"'}"));
// Same steps as _apsubmit_click, but with setmodem and _updatemodem, and the device list is not
// refreshed.
mostCurrent._main._dbs._updatemodem(mostCurrent._modemssid.getText(),mostCurrent._modempassword.getText(),mostCurrent._main._espmac);
Common.Msgbox(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"),mostCurrent.activityBA);
return "";
}
/**
 * Clears the list and then adds one row per cursor row, with the Name shown above the MAC and the
 * MAC as the row's value.
 */
public static String  _filldevicelist() throws Exception{
SQL.CursorWrapper _curdevices = null;
int _i = 0;

mostCurrent._listview1.Clear();
_curdevices = new SQL.CursorWrapper();
_curdevices = mostCurrent._main._dbs._getdeviceslist();
{
final int step3 = 1;
// The loop runs from 0 through rowCount - 1 inclusive. Three rows give i = 0, 1, 2, and an empty
// cursor gives a limit of -1, so no rows are added.
final int limit3 = (int) (_curdevices.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_curdevices.setPosition(_i);
// the X marks the row to touch for deleting; the row returns the device's MAC
mostCurrent._listview1.AddTwoLines2(BA.ObjectToCharSequence("\u2715  "+_curdevices.GetString("Name")),BA.ObjectToCharSequence(_curdevices.GetString("MAC")),(Object)(_curdevices.GetString("MAC")));
 }
};
return "";
}
/**
 * _value is the MAC stored by AddTwoLines2. The device is deleted at once, with no confirmation,
 * and the list is rebuilt from the database.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
mostCurrent._main._dbs._deletedevice(BA.ObjectToString(_value));
_filldevicelist();
return "";
}
}
