package D1;

/**
 * Stand-in for Google Play Billing's QueryPurchasesParams builder under its R8 name: b = the
 * product type ("inapp"), a = build (the builder serves as the params).
 */
public class m_2 {
    public String b;

    public m_2 a() {
        return this;
    }
}
