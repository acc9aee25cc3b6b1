/*
 * Stand-in for the ads SDK's full-screen content callback, which is not served. e() reports the
 * ad shown and b() the ad dismissed; a(), c() and d() are never called by the stand-in.
 */
package L;

public abstract class l_2 {
    public void a() {
    }

    public void b() {
    }

    public void c(b_2 adError) {
    }

    public void d() {
    }

    public void e() {
    }
}
