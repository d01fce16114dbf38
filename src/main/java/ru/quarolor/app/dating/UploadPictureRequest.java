/*
 * Prepares an image file as a multipart form part named "picture" for upload. The constructor does
 * all the work. It checks the path, then sends the file as is when it fits the configured size
 * limit and is JPEG, GIF or PNG. Otherwise it sends a compressed copy built with the configured
 * maximum size and quality. Callers should check isOk() before getPart(), since on any failure the
 * body and file name stay null and errorMsg() holds the reason.
 */
package ru.quarolor.app.dating;

import android.graphics.BitmapFactory;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.quarolor.app.dating.tasks.CompressedPicture;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.entity.AppConfig;

public class UploadPictureRequest {
	private RequestBody requestBody = null;
	private String fileName = null;
	private String errorMsg = null;
	private final AppConfig appConfig;

	public UploadPictureRequest(AppConfig appConfig, String filePath) {
		this.appConfig = appConfig;
		doConversion(filePath);
	}

	public boolean isOk() {
		return errorMsg == null;
	}

	public String errorMsg() {
		return errorMsg;
	}

	private boolean imageTypeNeedConversion(String filePath) {
		// Декодируем только размеры и получаем тип картинки
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opt);

		// A null type, as for an unreadable or non-image file, counts as needing conversion.
		if (opt.outMimeType != null) {
			for (String allowed : ALLOWED_MIME_TYPES) {
				if (allowed.equals(opt.outMimeType)) {
					return false;
				}
			}
		}
		return true;
	}

	private static final String[] ALLOWED_MIME_TYPES = {
			"image/jpeg",
			"image/gif",
			"image/png"
	};

	public MultipartBody.Part getPart() {
		return MultipartBody.Part.createFormData("picture", fileName, requestBody);
	}

	private void doConversion(String filePath) {
		if (Utils.isEmptyString(filePath)) {
			errorMsg = "ERROR uploading part. File path name is empty.";
			return;
		}

		File file = new File(filePath);
		if (!file.exists()) {
			errorMsg = "ERROR uploading part (file not found): " + filePath;
			return;
		}

		// The limit is taken in kilobytes. With a limit of 500, a 600000-byte file exceeds 512000
		// bytes and is compressed.
		if (file.length() <= appConfig.pictureSendMaxFileSize() * 1024 && !imageTypeNeedConversion(filePath)) {
			requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			fileName = file.getName();
		} else {
			CompressedPicture compressedPicture = new CompressedPicture(filePath, appConfig.pictureSendMaxSize(), appConfig.pictureSendQuality());
			if (!compressedPicture.isEmpty()) {
				requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedPicture.bytes());
				fileName = compressedPicture.fileName();
			} else {
				errorMsg = "ERROR uploading part (can not compress): " + filePath;
			}
		}
	}
}
