// Stand-in for the AdMob SDK's AdListener under its shrunk name: callbacks are no-ops (a() closed, a(int) failed).
package c.d.b.c.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
