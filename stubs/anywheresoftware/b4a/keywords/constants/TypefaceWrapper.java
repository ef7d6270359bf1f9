// Stand-in for B4A's Typeface keyword.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

public class TypefaceWrapper {
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD, SANS_SERIF = Typeface.SANS_SERIF;
}
