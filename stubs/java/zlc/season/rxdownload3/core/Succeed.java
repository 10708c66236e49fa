// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Succeed status: The file is complete.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {

    public Succeed(Status status) {
        super(status);
    }
}
