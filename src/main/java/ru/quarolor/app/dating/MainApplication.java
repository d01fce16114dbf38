/*
 * Application class that installs multidex before anything else, turns on ActiveAndroid logging in
 * debug builds, and exposes build-type checks and a version label. The build checks look only at
 * BuildConfig. A debug build has the DEBUG flag, or a version name containing both "-b" and
 * "-dev". Developer and test builds are recognized by "-dev" and "-test" in the version name.
 */
package ru.quarolor.app.dating;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;

public class MainApplication extends Application {
	public static final int FEEDBACK_USER_ID = 0;
	public static final int USER_NAME_MAX_LENGTH = 20;

	public static boolean debugBuild() {
		return BuildConfig.DEBUG || (BuildConfig.VERSION_NAME.contains("-b") && BuildConfig.VERSION_NAME.contains("-dev"));
	}
	public static boolean developerBuild() {
		return BuildConfig.VERSION_NAME.contains("-dev");
	}
	public static boolean testBuild() {
		return BuildConfig.VERSION_NAME.contains("-test");
	}

	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(getClass().getSimpleName(), "MainApplication.onCreate: " + toString());

		if (MainApplication.debugBuild()) {
			ActiveAndroid.setLoggingEnabled(debugBuild());
		}
	}

	public static String getVersionLabel(Context context) {
		String versionName = "-";
		try {
			// If the package is not found, the label falls back to "-" for the version.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		return context.getResources().getString(R.string.title_version) + ": " + versionName;
	}
}
