package D1;

/**
 * Stand-in for Google Play Billing's table of fixed results under its R8 name: b = feature not
 * supported, g = developer error (invalid purchase token), j = service disconnected.
 */
public class u_2 {
    public static final g_2 b = new g_2(-2);
    public static final g_2 g = new g_2(5);
    public static final g_2 j = new g_2(-1);
}
