// Stand-in for the AdMob SDK's AdRequest under its shrunk name (a_2 is its Builder): an empty request.
package c.d.b.c.a;

public class d_2 {
    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
