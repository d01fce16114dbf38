/*
 * Keeps app state as strings in an Android Bundle that carries its creation time, and turns state
 * components to and from JSON with Gson. put(component) serializes the component's backup() under
 * its key(), and restore(component) hands the stored string back to the component to parse. Each
 * component chooses whether final fields are skipped, which selects one of the two Gson instances.
 */
package ru.quarolor.app.dating;

import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class AppState {
	public static final String KEY_CLIENT_DATA = "CLIENT_DATA";
	private static final String TAG = "AppState";

	private static final String KEY_CREATED_MILLIS = "created_millis";
	private static final long VALID_TIME_MILLIS = 15 * 60 * 1000;

	public static final Gson gson = new GsonBuilder()
			.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
			.create();
	public static final Gson gsonNoFinal = new GsonBuilder()
			.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC, Modifier.FINAL)
			.create();

	private final Bundle bundle;

	public static AppState createEmpty() {
		return new AppState();
	}
	private AppState() {
		bundle = new Bundle();
		bundle.putLong(KEY_CREATED_MILLIS, System.currentTimeMillis());
	}

	/**
	 * No creation stamp is added here, so validity depends on the stamp carried in the given
	 * bundle.
	 */
	public AppState(Bundle bundle) {
		this.bundle = bundle == null ? new Bundle() : bundle;
		Log.d(TAG, "Created from bundle size=" + this.bundle.size());
	}
	public boolean valid() {
		// A missing stamp reads as 0, so the age is the whole epoch time and the state is never
		// valid. A fresh state stays valid for 15 minutes, which is 900000 ms.
		long createdAgoMillis = System.currentTimeMillis() - bundle.getLong(KEY_CREATED_MILLIS);
		return createdAgoMillis < VALID_TIME_MILLIS;
	}

	public void putAllTo(Bundle outState) {
		outState.putAll(bundle);
	}
	public String get(String key) {
		return bundle.getString(key);
	}
	public AppState put(String key, String value) {
		bundle.putString(key, value);
		return this;
	}
	public <T> AppState put(AppStateComponent<T> component) {
		return put(component.key(), gson(component).toJson(component.backup()));
	}
	public <T> AppState restore(AppStateComponent<T> component) {
		component.restore(gson(component), get(component.key()));
		return this;
	}

	private <T> Gson gson(AppStateComponent<T> component) {
		return component.excludeFinalFields() ? gsonNoFinal : gson;
	}
}
