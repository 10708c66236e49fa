package unnamed;

/**
 * Presenter of a view of type V; the view attaches itself once ready and detaches when released.
 */
public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
