package V4;

/**
 * Held by the language and premium screens; carries nothing.
 */
public class ToolsHelper {
}
