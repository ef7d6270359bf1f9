// Stand-in for the B4A JSON library's parser, on Android's org.json (which also reads single quotes).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONObject;

import java.util.Iterator;

public class JSONParser {
	private JSONObject json;

	public void Initialize(String text) throws Exception {
		json = new JSONObject(text);
	}

	public Map NextObject() throws Exception {
		Map m = new Map();
		m.Initialize();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			m.Put(key, json.get(key));
		}
		return m;
	}
}
