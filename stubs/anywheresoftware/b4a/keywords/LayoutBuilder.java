// Stand-in for the B4A runtime's layout loader. A layout is the asset <name>.bal in this stand-in's
// own plain format: one view a line, "name Type left top width height" in dip, Type a class under
// anywheresoftware.b4a.objects or a full class name. The layout's designer script runs after it.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	/**
	 * Holds only the wrapper; B4A's ViewWrapperAndAnchor also keeps the view's horizontal and
	 * vertical anchors, which this stub neither stores nor applies.
	 */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public interface DesignerTextSizeMethod {
		float getTextSize();

		void setTextSize(float size);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's auto-scale: delta = (100%x + 100%y) / (320dip + 430dip) - 1, scale = 1 + rate * delta. */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		double delta = (width + height) / (750 * BALayout.getDeviceScale()) - 1, scale = 1 + scaleRate * delta;
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w instanceof DesignerTextSizeMethod)
				((DesignerTextSizeMethod) w).setTextSize((float) (((DesignerTextSizeMethod) w).getTextSize() * scale));
		}
	}

	/** Creates the layout's views in parent, sets the module's fields of the same names, runs the script. */
	public static HashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		HashMap<String, ViewWrapperAndAnchor> views = new HashMap<String, ViewWrapperAndAnchor>();
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		float dip = BALayout.getDeviceScale();
		BufferedReader r = new BufferedReader(new InputStreamReader(
				Common.File.OpenInput(Common.File.getDirAssets(), name + ".bal"), "UTF-8"));
		for (String line; (line = r.readLine()) != null;) {
			String[] p = line.trim().split("\\s+");
			if (p.length < 6)
				continue;
			String viewName = p[0].toLowerCase(BA.cul);
			Class<?> cls = Class.forName(p[1].contains(".") ? p[1] : "anywheresoftware.b4a.objects." + p[1]);
			Object view = cls.getDeclaredConstructor().newInstance();
			int[] rect = new int[4];
			for (int i = 0; i < 4; i++)
				rect[i] = (int) (Integer.parseInt(p[i + 2]) * dip);
			ViewWrapper<?> placed;
			if (view instanceof ViewWrapper && !(view instanceof Common.DesignerCustomView)) {
				placed = (ViewWrapper<?>) view;
				placed.Initialize(ba, viewName);
			} else {
				PanelWrapper base = new PanelWrapper();
				base.Initialize(ba, "");
				placed = base;
			}
			parent.addView((View) placed.getObject(), new BALayout.LayoutParams(rect[0], rect[1], rect[2], rect[3]));
			if (placed != view) {
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				// The props map stays empty and the label carries no designer text or font, unlike
				// B4A, which fills both from the layout's custom view properties.
				Map props = new Map();
				props.Initialize();
				cls.getMethod("_initialize", BA.class, Object.class, String.class).invoke(view, ba, module, viewName);
				if (view instanceof Common.DesignerCustomView)
					((Common.DesignerCustomView) view).DesignerCreateView((PanelWrapper) placed, label, props);
				else
					cls.getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class)
							.invoke(view, placed, label, props);
			}
			views.put(viewName, new ViewWrapperAndAnchor(placed));
			try {
				Field f = module.getClass().getField("_" + viewName);
				if (f.getType().isInstance(view))
					f.set(module, view);
			} catch (NoSuchFieldException e) {
				// the module keeps no field for this view
			}
		}
		r.close();
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		width = parent.getWidth() > 0 ? parent.getWidth() : parent.getLayoutParams().width;
		height = parent.getHeight() > 0 ? parent.getHeight() : parent.getLayoutParams().height;
		Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
						int.class, int.class, float.class)
				.invoke(null, ba, parent, new LayoutValues(), new HashMap<Object, Object>(), views, width, height, 1f);
		return views;
	}
}
