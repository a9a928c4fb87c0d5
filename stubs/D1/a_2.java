package D1;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams under its R8 name: B = the purchase
 * token.
 */
public class a_2 {
    public String B;

    public a_2(int id) {
    }
}
