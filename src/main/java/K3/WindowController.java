package K3;

/**
 * Controls the system bars of a window. The T package holds one subclass per API level:
 * prepare() lets hidden system bars come back by a swipe, applyAppearance() gives the status bar
 * dark icons for a light background.
 */
public abstract class WindowController {

    public abstract void prepare();

    public abstract void applyAppearance();
}
