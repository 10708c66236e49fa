package unnamed;

/**
 * Result of an action endpoint whose reply carries no data. Success or failure is told by the
 * envelope, which the converter checks before this object is made.
 */
public class ActionResponse {
}
