/*
 * Stand-in for the ads SDK's ad request and its builder, which are not served: a request that
 * carries nothing.
 */
package L;

public class g_2 {
    public static class a_2 {
        public g_2 k() {
            return new g_2();
        }
    }
}
