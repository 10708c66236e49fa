// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Failed status: the download stopped on
// an error; start tries again from where it stopped.
package zlc.season.rxdownload3.core;

public class Failed extends Status {

    private final Throwable throwable;

    public Failed(Status status, Throwable throwable) {
        super(status);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
