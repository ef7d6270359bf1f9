// Stand-in for the B4A runtime's TabHost: a strip of tab buttons over the tabs' panels, each panel
// holding a layout; touching a tab shows its panel. (Robolectric's shadow of android.widget.TabHost
// keeps the tabs only in a list and shows no content, so the framework's TabHost is not used.)
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabHostWrapper extends ViewWrapper<LinearLayout> {
	private static final int TABS_HEIGHT = 48;
	private LinearLayout tabs;
	private FrameLayout content;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			LinearLayout host = new LinearLayout(ba.context);
			host.setOrientation(LinearLayout.VERTICAL);
			tabs = new LinearLayout(ba.context);
			host.addView(tabs, -1, Common.DipToCurrent(TABS_HEIGHT));
			content = new FrameLayout(ba.context);
			host.addView(content, -1, -1);
			setObject(host);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** Loads the layout into a panel of the tab host's size less the tab strip; the first tab is shown. */
	public void AddTab(BA ba, String title, String layoutFile) throws Exception {
		BALayout panel = new BALayout(ba.context);
		panel.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight() - Common.DipToCurrent(TABS_HEIGHT)));
		LayoutBuilder.loadLayout(layoutFile, ba, panel);
		panel.setVisibility(tabs.getChildCount() == 0 ? View.VISIBLE : View.GONE);
		content.addView(panel);
		Button tab = new Button(ba.context);
		tab.setText(title);
		tab.setSelected(tabs.getChildCount() == 0);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showTab(tabs.indexOfChild(v));
			}
		});
		tabs.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
	}

	private void showTab(int index) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == index);
			content.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}
}
