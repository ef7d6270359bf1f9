// Stand-in for B4A's Colors keyword.
package anywheresoftware.b4a.keywords.constants;

/**
 * Lacks B4A's Blue, Yellow and ARGB.
 */
public class Colors {
	public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00,
			Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
