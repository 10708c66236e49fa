// Stand-in for rxdownload3's zlc.season.rxdownload3.core.Deleted status: The mission and (if asked) its file were deleted.
package zlc.season.rxdownload3.core;

public class Deleted extends Status {

    public Deleted(Status status) {
        super(status);
    }
}
