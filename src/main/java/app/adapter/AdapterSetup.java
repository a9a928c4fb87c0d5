package app.adapter;

/**
 * Called once by every new UserDataAdapter. It takes nothing, returns nothing, keeps no state and
 * does nothing.
 */
public class AdapterSetup {
    public static void init() {
    }
}
