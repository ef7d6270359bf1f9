// Stand-in for the B4A runtime's TabHost: each tab is a panel holding a layout.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	private static final int TABS_HEIGHT = 48;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			TabHost host = new TabHost(ba.context, null);
			LinearLayout column = new LinearLayout(ba.context);
			column.setOrientation(LinearLayout.VERTICAL);
			TabWidget tabs = new TabWidget(ba.context);
			tabs.setId(android.R.id.tabs);
			column.addView(tabs, -1, Common.DipToCurrent(TABS_HEIGHT));
			FrameLayout content = new FrameLayout(ba.context);
			content.setId(android.R.id.tabcontent);
			column.addView(content, -1, -1);
			host.addView(column, -1, -1);
			host.setup();
			setObject(host);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** Loads the layout into a panel of the tab host's size less the tab strip, shown by the new tab. */
	public void AddTab(BA ba, String title, String layoutFile) throws Exception {
		final BALayout panel = new BALayout(ba.context);
		panel.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight() - Common.DipToCurrent(TABS_HEIGHT)));
		LayoutBuilder.loadLayout(layoutFile, ba, panel);
		getObject().addTab(getObject().newTabSpec(title).setIndicator(title).setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return panel;
			}
		}));
	}
}
