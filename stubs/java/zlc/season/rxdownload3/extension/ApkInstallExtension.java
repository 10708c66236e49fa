// Stand-in for rxdownload3's zlc.season.rxdownload3.extension.ApkInstallExtension: only its
// Installed state (a downloaded APK that was installed) is kept; the stand-in installs nothing.
package zlc.season.rxdownload3.extension;

import zlc.season.rxdownload3.core.Status;

public class ApkInstallExtension {

    public static class Installed extends Status {

        public Installed(Status status) {
            super(status);
        }
    }
}
