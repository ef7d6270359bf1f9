// Stand-in for the B4A runtime's base of B4A classes (such as cyrovik.com.sqlite).
package anywheresoftware.b4a;

public interface B4AClass {
	BA getBA();

	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}
	}
}
