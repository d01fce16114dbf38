/*
 * Contract for an object that saves itself as a typed value under a key and restores from JSON
 * parsed into classOfT().
 */
package ru.quarolor.app.dating;

import com.google.gson.Gson;

public interface AppStateComponent<T> {
	default void restore(Gson gson, String json) {
		restore(gson.fromJson(json, classOfT()));
	}

	String key();
	T backup();
	void restore(T parsed);

	Class<T> classOfT();
	default boolean excludeFinalFields() {
		return false;
	}
}
