/*
 * Stand-in for the ads SDK's ad error, which is not served: an error with no details, since the
 * stand-in never fails.
 */
package L;

public class b_2 {
}
