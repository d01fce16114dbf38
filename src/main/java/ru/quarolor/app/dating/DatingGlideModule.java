/*
 * Configures Glide for the app. Manifest module parsing is turned off, Glide's own logging is
 * limited to errors, and in debug builds a global listener logs the result of each image load. The
 * listener logs a short message for a single HTTP failure or a missing file, and the full
 * exception otherwise. Both callbacks return false, so Glide continues its normal handling.
 */
package ru.quarolor.app.dating;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileNotFoundException;
import java.util.List;

public class DatingGlideModule extends AppGlideModule {
	@Override public boolean isManifestParsingEnabled() {
		return false;
	}

	@Override public void applyOptions(Context context, GlideBuilder builder) {
		super.applyOptions(context, builder);
		builder.setLogLevel(Log.ERROR);

		if (MainApplication.debugBuild())
			builder.addGlobalRequestListener(simpleLogRequestListener);
	}


	public static final String TAG = "DatingGlide";

	private static RequestListener<Object> simpleLogRequestListener = new RequestListener<Object>() {
		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
			List<Throwable> rootCauses = e == null ? null : e.getRootCauses();
			// Only a lone HTTP root cause gets the short form. A file-not-found only needs to be
			// the first of several causes.
			if (rootCauses != null && rootCauses.size() == 1 && rootCauses.get(0) instanceof HttpException) {
				Log.e(TAG, "Load FAILED from: " + model + " (" + rootCauses.get(0).getMessage() + ")");
			} else if (rootCauses != null && rootCauses.size() > 0 && rootCauses.get(0) instanceof FileNotFoundException) {
				Log.e(TAG, "Load FAILED: " + rootCauses.get(0).getMessage());
			} else {
				Log.e(TAG, "Load FAILED from: " + model, e);
			}

			// False lets Glide go on to set the error placeholder on the target.
			return false;
		}
		@Override
		public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
			Log.e(TAG, "Loaded from: " + model + " (" + dataSource + ")");

			// Returning false lets Glide deliver the resource to the target as usual.
			return false;
		}
	};
}
