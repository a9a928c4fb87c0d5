package V4;

/**
 * One row of the language list.
 */
public class LanguageItem {
    public final int flagResId;
    public final String code;
    public final String displayName;

    public LanguageItem(int flagResId, String code, String displayName) {
        this.flagResId = flagResId;
        this.code = code;
        this.displayName = displayName;
    }
}
