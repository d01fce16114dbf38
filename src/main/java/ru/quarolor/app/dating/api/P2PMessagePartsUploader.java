/*
 * Uploads a list of picture URIs as message parts one after another, starting the next upload only
 * when the previous one has been reported. The server id of the first part that uploads
 * successfully is sent with every later part. Parts whose id comes back empty are dropped from the
 * result. onComplete runs once all URIs have been reported, receiving the successful parts in
 * upload order.
 */
package ru.quarolor.app.dating.api;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.UploadPictureRequest;
import ru.quarolor.app.dating.api.entity.MediaMessagePart;
import ru.quarolor.app.dating.api.entity.UploadMessagePartResponse;
import ru.quarolor.app.dating.tasks.Utils;

public class P2PMessagePartsUploader {
  private static final String TAG = P2PMessagePartsUploader.class.getSimpleName();

  private final MainActivity activity;
  private final List<Uri> partsUri;
  private final Consumer<List<MediaMessagePart>> onComplete;

  private final List<MediaMessagePart> processedParts = new ArrayList<>();
  /**
   * Set at most once, by the first part that gets a non-empty id, and kept even if later parts
   * fail.
   */
  private final AtomicReference<String> firstPartId = new AtomicReference<>(null);
  /**
   * Index of the next URI to upload; processNext advances it.
   */
  private final AtomicInteger notProcessedIdx = new AtomicInteger();
  /**
   * Counts down once per URI, whether or not that URI uploaded; completion is signalled at zero.
   */
  private final AtomicInteger notProcessedCount = new AtomicInteger();

  public P2PMessagePartsUploader(
      List<Uri> partsUri, MainActivity activity, Consumer<List<MediaMessagePart>> onComplete) {
    this.partsUri = partsUri;
    this.activity = activity;
    this.onComplete = onComplete;
  }

  /**
   * Resets all progress state, so one instance can be run again; an empty list calls onComplete at
   * once with an empty list.
   */
  public void upload() {
    notProcessedCount.set(partsUri.size());
    notProcessedIdx.set(0);
    processedParts.clear();
    if (partsUri.isEmpty()) {
      onComplete.accept(processedParts);
      return;
    }
    processNext();
  }

  private void processNext() {
    int idx = notProcessedIdx.getAndIncrement();
    if (idx < partsUri.size()) {

      Uri uri = partsUri.get(idx);
      String path = activity.getRealPathFromURI(uri);

      UploadPictureRequest req = new UploadPictureRequest(activity.appConfig(), path);
      // A file the request rejects is not uploaded; a placeholder part with a null id is reported
      // so the countdown still moves and the list skips it.
      if (req.isOk()) {

        RequestBody firstPartId = null;
        String id = this.firstPartId.get();
        if (id != null) {
          firstPartId = RequestBody.create(MediaType.parse("multipart/form-data"), id);
        }

        // Copied to an effectively final local so the token lambda can capture it.
        RequestBody tmpFirstPartId = firstPartId;
        activity.processWithValidJWT(
            token ->
                Dating.httpApi(activity, token)
                    .uploadMessagePart(req.getPart(), tmpFirstPartId)
                    .subscribe(new UploadPartSubscriber(this, new File(path))));

      } else {
        Log.e(TAG, req.errorMsg());
        onPartProcessed(new MediaMessagePart(null, null));
      }
    }
  }

  /**
   * Example: with three URIs where the second fails, the count goes 3, 2, 1, 0 and onComplete
   * receives two parts, the third having been sent with the first part's id.
   */
  private void onPartProcessed(MediaMessagePart part) {
    if (!Utils.isEmptyString(part.temporaryPartId())) {
      firstPartId.compareAndSet(null, part.temporaryPartId());
      processedParts.add(part);
    }

    if (notProcessedCount.decrementAndGet() == 0) {
      onComplete.accept(processedParts);
    } else {
      processNext();
    }
  }

  private static class UploadPartSubscriber extends ApiSubscriber<UploadMessagePartResponse> {
    private final P2PMessagePartsUploader uploader;
    private final File file;
    private String tmpPartId;

    UploadPartSubscriber(P2PMessagePartsUploader uploader, File file) {
      this.uploader = uploader;
      this.file = file;
    }

    @Override
    protected void onFinish() {
      // Reports the part with whatever id onComplete stored, which stays null if no response was
      // received.
      uploader.onPartProcessed(new MediaMessagePart(file, tmpPartId));
    }

    @Override
    public void onComplete(UploadMessagePartResponse result) {
      tmpPartId = result.partId();
    }

    @Override
    protected boolean handleError(Throwable th, ApiError error) {
      // A 413 status (payload too large) arrives wrapped as an UNEXPECTED RetrofitException whose
      // cause is the HttpException; it is handled by showing a toast and returning true.
      if (th instanceof RetrofitException) {
        RetrofitException rEx = (RetrofitException) th;
        if (rEx.getKind() == RetrofitException.Kind.UNEXPECTED
            && rEx.getCause() instanceof HttpException) {
          HttpException exc = ((HttpException) rEx.getCause());
          if (exc.code() == 413) {
            uploader.activity.runToast(R.string.title_part_to_big_to_upload);
            return true;
          }
        }
      }
      return super.handleError(th, error);
    }
  }
}
