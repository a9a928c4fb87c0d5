package D1;

/**
 * Stand-in for Google Play Billing's log-event factory under its R8 name: a = the event of a
 * failed call (reason, operation, result), which D1.b_2.i logs.
 */
public class s_2 {
    public static Object a(int reason, int operation, g_2 billingResult) {
        return "reason " + reason + ", operation " + operation + ", response code " + billingResult.b;
    }
}
