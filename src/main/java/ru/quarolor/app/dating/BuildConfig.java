package ru.quarolor.app.dating;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "eu.indevgroup.app.znakomstva";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "dating_funlover";
	public static final int VERSION_CODE = 92;
	public static final String VERSION_NAME = "2023-03.2.92";
	public static final String MEDIA_API_URL = "https://app-host.example/media";
	public static final String NUMBER_URL = "http://app-host.example/";
	public static final String POST_3DS_URL = "https://app-host.example/cp_post_3ds";
	public static final String TEST_ACS_URL = "";
	public static final String TELE2_URL = "https://app-host.example/app/";
	public static final String TELE2_WEBSOCKET_URL = "ws://app-host.example/app_ws";
	public static final String TELE2_CONTENT_URL = "https://app-host.example";
}
