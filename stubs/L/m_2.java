/*
 * Stand-in for the ads SDK's load error, which is not served: the error a failed load would hand
 * to the load callback.
 */
package L;

public class m_2 extends b_2 {
}
