// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Normal status: Not started.
package zlc.season.rxdownload3.core;

public class Normal extends Status {

    public Normal(Status status) {
        super(status);
    }
}
