// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Downloading status: Receiving data.
package zlc.season.rxdownload3.core;

public class Downloading extends Status {

    public Downloading(Status status) {
        super(status);
    }
}
