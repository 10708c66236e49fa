/*
 * Holds compile-time build constants: debug off, release build type, an empty flavor, and the
 * package name, version code and version name.
 */
package unnamed;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.bigkoo.pickerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "3.0.8";
}
