// Stand-in for the RSPopupMenu library: Android's PopupMenu on a view; a touched item raises
// <event>_menuitemclick(itemId).
package com.rootsoft.rspopupmenu;

import android.view.MenuItem;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class RSPopupMenu {
	private PopupMenu menu;

	public void Initialize(final BA ba, String eventName, ConcreteViewWrapper anchor) {
		final String event = eventName.toLowerCase(BA.cul) + "_menuitemclick";
		menu = new PopupMenu(ba.context, anchor.getObject());
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				return Boolean.TRUE.equals(ba.raiseEventFromUI(menu, event, item.getItemId()));
			}
		});
	}

	public void AddMenuItem(int itemId, int order, String title) {
		menu.getMenu().add(0, itemId, order, title);
	}
}
