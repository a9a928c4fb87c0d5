package z4;

/**
 * Stand-in for the Play Billing library's (R8-built) client option handed first to the billing
 * client D1.b_2 (most likely the pending-purchases setting). The stand-in client needs nothing
 * from it.
 */
public class ExecutorProvider {
    public ExecutorProvider(int id) {
    }
}
