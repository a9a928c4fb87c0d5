package app.data.base;

/**
 * Declares no methods; implementing it adds no behaviour by itself.
 */
public interface Storable {
    // Marker interface
}
