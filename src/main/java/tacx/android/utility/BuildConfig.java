package tacx.android.utility;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "tacx.android.utility";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "world";

  public static final int VERSION_CODE = 20882;

  public static final String VERSION_NAME = "2.4.0";

  public static final String ENVIRONMENT = "RELEASE";

  public static final String REGION = "WORLD";

  public static final boolean DEVELOPER_MODE = false;
}
