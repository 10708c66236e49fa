package unnamed;

/**
 * Posted after an allocation plan has been sent to customers, so that the customer list reloads.
 */
public class SendConsumerRefreshEvent {
}
