/*
 * Variant of the state component for generic types. JSON is parsed with typeOfGenericT(), and
 * classOfT() throws, since a plain Class cannot carry type arguments.
 */
package ru.quarolor.app.dating;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public interface AppStateComponentGeneric<T> extends AppStateComponent<T> {
	@Override default void restore(Gson gson, String json) {
		restore(gson.fromJson(json, typeOfGenericT()));
	}

	Type typeOfGenericT();

	@Override default Class<T> classOfT() {
		throw new RuntimeException("In AppStateComponentGeneric use typeOfGenericT() instead of classOfT()");
	}
}
