package unnamed;

/**
 * Static wrappers that send register, unregister and post calls through bpc.a().
 */
public class EventBusHelper {
    public static void register(Object subscribeHandler) {
        bpc.a().a(subscribeHandler);
    }
    public static void unregister(Object subscribeHandler) {
        bpc.a().c(subscribeHandler);
    }

    public static void postEvent(TypedItem object) {
        bpc.a().d(object);
    }
    protected void postStickyEvent(TypedItem object) {
        bpc.a().f(object);
    }

}
