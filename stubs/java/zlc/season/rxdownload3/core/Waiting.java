// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Waiting status: Queued, waiting for a free download slot.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {

    public Waiting(Status status) {
        super(status);
    }
}
