package app.adapter;

/**
 * Called once by every new UserDataAdapter. It takes nothing, returns nothing and keeps no state: a
 * static call left over in the build, so it does nothing.
 */
public class AdapterSetup {
    public static void init() {
    }
}
