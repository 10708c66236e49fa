package unnamed;

/**
 * Marker for the view side of a presenter contract.
 */
public interface BaseView {
}
