// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Suspend status: Stopped by the app; start resumes it.
package zlc.season.rxdownload3.core;

public class Suspend extends Status {

    public Suspend(Status status) {
        super(status);
    }
}
