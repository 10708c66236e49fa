/*
 * Sends registration and posting through the single default EventBus, so handlers registered here
 * receive the TypedItem events sent by postEvent.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers that send register, unregister and post calls through EventBus.getDefault().
 */
public class EventBusHelper {
    public static void register(Object subscribeHandler) {
        EventBus.getDefault().register(subscribeHandler);
    }
    public static void unregister(Object subscribeHandler) {
        EventBus.getDefault().unregister(subscribeHandler);
    }

    public static void postEvent(TypedItem object) {
        EventBus.getDefault().post(object);
    }
    /**
     * Unlike the other helpers this is a protected instance method, so it is reachable only
     * through an instance, a subclass or the same package.
     */
    protected void postStickyEvent(TypedItem object) {
        EventBus.getDefault().postSticky(object);
    }

}
