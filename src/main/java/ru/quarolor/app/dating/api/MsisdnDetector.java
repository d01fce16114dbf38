/*
 * Finds the device's phone number, first from TelephonyManager once a phone permission is held,
 * then, if that gives nothing, from a plain text page fetched over HTTP. The result and a flag
 * saying detection ran are cached and saved or restored through the AppStateComponent backup
 * methods. When a permission request is started, detection stops without calling the action, and
 * the caller is expected to call detect again once the permission result arrives. The server
 * lookup runs on a new thread and delivers its result on the Android main thread.
 */
package ru.quarolor.app.dating.api;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.function.Consumer;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;

import ru.quarolor.app.dating.AppStateComponent;
import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.tasks.StartActivityRequestCode;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.Trouble;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsisdnDetector implements AppStateComponent<MsisdnDetectorState> {
  private static final String TAG = MsisdnDetector.class.getSimpleName();

  private String msisdn;
  /**
   * Set before the server lookup starts, so a detect call made while that lookup is pending gets
   * the empty value already cached.
   */
  private boolean executed = false;
  /**
   * Not part of the backup state, so after a restore the permission may be requested once more.
   */
  private boolean permissionAsked = false;

  /**
   * The action receives the cached value, which may be null, on later calls; on the first call it
   * may run later on the main thread, or not at all if a permission prompt was just shown.
   */
  public void detect(MainActivity activity, Consumer<String> action) {
    if (executed) {
      action.accept(msisdn);
    } else {
      try {
        this.msisdn = getMsisdnFromAndroid(activity);
        executed = true;

        if (Utils.isEmptyString(this.msisdn)) {
          getMsisdn(
              msisdn -> {
                this.msisdn = msisdn;
                action.accept(msisdn);
              });
        } else {
          action.accept(this.msisdn);
        }
      } catch (PermissionAskedException e) { // wait for permission listener
      }
    }
  }

  /**
   * Returns true if any one of the listed permissions is held, but requests only
   * requestedPermission. The request is made once per instance and is signalled by throwing; after
   * that, a missing permission just returns false.
   */
  private boolean checkAndAskPermission(
      MainActivity activity, String requestedPermission, String... extraPermissions)
      throws PermissionAskedException {
    if (Stream.concat(Stream.of(requestedPermission), Stream.of(extraPermissions))
        .anyMatch(activity::hasPermissions)) {
      return true;
    }
    if (!permissionAsked) {
      permissionAsked = true;
      ActivityCompat.requestPermissions(
          activity, new String[] {requestedPermission}, StartActivityRequestCode.PHONE_PERMISSIONS);
      throw new PermissionAskedException();
    }
    return false;
  }

  /**
   * Below API 26 READ_PHONE_STATE is requested; from 26 to 29 it is still requested but
   * READ_PHONE_NUMBERS also counts; from 30 on READ_PHONE_NUMBERS is requested instead.
   */
  private boolean phonePermissionGranted(MainActivity activity) throws PermissionAskedException {
    if (Build.VERSION.SDK_INT < 26) {
      return checkAndAskPermission(
          activity, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);
    } else if (Build.VERSION.SDK_INT < 30) {
      return checkAndAskPermission(
          activity,
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.READ_SMS,
          Manifest.permission.READ_PHONE_NUMBERS);
    } else {
      return checkAndAskPermission(
          activity,
          Manifest.permission.READ_PHONE_NUMBERS,
          Manifest.permission.READ_SMS,
          Manifest.permission.READ_PHONE_STATE);
    }
  }

  /**
   * Returns null when the permission is refused, the service is missing or an error occurs;
   * getLine1Number itself may also give null or an empty string.
   */
  private String getMsisdnFromAndroid(MainActivity activity)
      throws PermissionAskedException {
    try {
      if (phonePermissionGranted(activity)) {
        TelephonyManager telMngr =
            (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telMngr != null) {
          String msisdn = telMngr.getLine1Number();
          Log.d(TAG, "Phone number from TelephonyManager.getLine1Number: " + msisdn);
          return msisdn;
        }
      }
    } catch (PermissionAskedException e) {
      // Rethrown so detect can tell that a permission prompt is pending and skip calling the
      // action.
      throw e;
    } catch (Exception e) {
      Log.d(TAG, "Can not detect abonent msisdn", e);
      // Any other failure is reported as an app trouble event and treated as an unknown number.
      activity.sendTroubleEvent(Trouble.APP_ERROR, e);
    }
    return null;
  }

  @Override
  public String key() {
    return "MSISDN_DETECTOR";
  }

  @Override
  public MsisdnDetectorState backup() {
    return new MsisdnDetectorState(msisdn, executed);
  }

  @Override
  public void restore(MsisdnDetectorState backup) {
    msisdn = backup.msisdn();
    executed = backup.executed();
  }

  @Override
  public Class<MsisdnDetectorState> classOfT() {
    return MsisdnDetectorState.class;
  }

  private static final String NUMBER_URL = ServerSetting.url("http://datingapp.example/");

  /**
   * No converter factory is added, so the body arrives as raw ResponseBody text. The plain RxJava
   * adapter is used, so errors reach the subscriber directly instead of passing through
   * MainHttpHandler.
   */
  private static MsisdnFinder buildMsisdnFinder() {
    Retrofit retrofit =
        new Retrofit.Builder()
            .baseUrl(NUMBER_URL)
            .client(buildHttpClient())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();
    return retrofit.create(MsisdnFinder.class);
  }

  private static OkHttpClient buildHttpClient() {
    return new OkHttpClient().newBuilder().build();
  }

  public interface MsisdnFinder {
    @GET("funlover/test_msisdn.jsp")
    Observable<ResponseBody> msisdn();
  }

  private static void getMsisdn(Consumer<String> msisdnConsumer) {
    MsisdnFinder msisdnFinder = buildMsisdnFinder();
    msisdnFinder
        .msisdn()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MsisdnFinderSubscriber(msisdnConsumer));
  }

  /**
   * Retrofit emits one body and then completes or fails, so the consumer is called once, with the
   * parsed number, an empty string or null.
   */
  private static class MsisdnFinderSubscriber extends Subscriber<ResponseBody> {
    private final Consumer<String> msisdnConsumer;
    /**
     * Stays null unless onNext parses a body, so onCompleted then passes null.
     */
    private String receivedMsisdn = null;

    private MsisdnFinderSubscriber(Consumer<String> msisdnConsumer) {
      this.msisdnConsumer = msisdnConsumer;
    }

    @Override
    public void onCompleted() {
      msisdnConsumer.accept(receivedMsisdn);
    }

    @Override
    public void onError(Throwable e) {
      String error = Utils.notEmpty(e.getMessage(), e.getClass().getName());
      Log.e(TAG, "Http request error: " + error);
      msisdnConsumer.accept(null);
    }

    @Override
    public void onNext(ResponseBody body) {
      String text;
      try {
        // Reading the body can fail on I/O; such a body is logged and skipped, leaving the result
        // null.
        text = Utils.notNull(body.string());
      } catch (Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
        return;
      }
      if (Utils.isEmptyString(text)) {
        return;
      }

      // Only the first body that parses is kept; later non-empty text is logged and ignored.
      if (receivedMsisdn != null) {
        Log.e(TAG, "Extra text ignored: " + text);
        return;
      }

      final String VAR = "msisdn=";
      final String BODY = "</body>";

      int varIndex = text.indexOf(VAR);
      int bodyIndex = varIndex < 0 ? -1 : text.indexOf(BODY, varIndex);

      if (varIndex < 0 || bodyIndex < 0) {
        Log.e(TAG, "Unknown document format: " + text);
        return;
      }

      // Takes the text between "msisdn=" and the next "</body>", then drops dashes and parentheses
      // and trims the ends; for example "msisdn= 8(900)000-00-00 </body>" becomes "89000000000".
      String ptnMsisdn =
          text.substring(varIndex + VAR.length(), bodyIndex).replaceAll("-", "").replaceAll("\\(", "")
                  .replaceAll("\\)", "")
                  .trim();
      // An empty value skips the numeric check and is stored as "", which the consumer then
      // receives instead of null.
      if (ptnMsisdn.length() > 0) {
        long msisdnLong = Utils.longValue(ptnMsisdn, -1L);
        if (msisdnLong < 0) {
          Log.e(TAG, "Invalid msisdn value in: " + text);
          return;
        }
      }
      receivedMsisdn = ptnMsisdn;
      Log.e(TAG, "MSISDN received: " + receivedMsisdn);
    }
  }

  private static class PermissionAskedException extends Exception {}
}
