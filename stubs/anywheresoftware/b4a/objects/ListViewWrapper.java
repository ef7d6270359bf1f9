// Stand-in for the B4A runtime's ListView: two-line rows; a touched row raises
// <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new ListView(ba.context));
		super.innerInitialize(ba, eventName, true);
		final String event = eventName + "_itemclick";
		// Rows use Android's stock two-line layout, not B4A's own TwoLinesLayout.
		getObject().setAdapter(new SimpleAdapter(ba.context, rows, android.R.layout.simple_list_item_2,
				new String[] { "1", "2" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		// Only item clicks are wired, while B4A's ListView also raises ItemLongClick.
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(getObject(), event, position, rows.get(position).get("value"));
			}
		});
	}

	public void Clear() {
		rows.clear();
		((SimpleAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("1", text1);
		row.put("2", text2);
		row.put("value", value);
		rows.add(row);
		((SimpleAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}
}
