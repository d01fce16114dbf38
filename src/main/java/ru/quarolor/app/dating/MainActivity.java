/*
 * Runs the whole app as a single activity. It owns the API client, the WebSocket coordinator,
 * billing, location, screen lock, the contact caches and the search results, and swaps
 * BaseFragment screens in one container. Start-up either restores everything from the saved Bundle
 * in onCreate or runs coldInit: permissions first, then client initialization, billing SKUs and
 * purchase tokens, and, for an authorized user, a fresh own profile, before dataInitialized is
 * set. onResumeFragmentSelect is the central router that picks the screen from auth, screen-lock,
 * password, profile and block state. API errors from HTTP calls, the socket and the client all end
 * up in onApiErrorBeforeSpecific and onApiErrorAfterSpecific, and UI work asked for from callbacks
 * is posted with runOnUiThread.
 */
package ru.quarolor.app.dating;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.activeandroid.query.Delete;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import kotlin.Unit;

import ru.quarolor.app.dating.adapters.DbCachedContactList;
import ru.quarolor.app.dating.adapters.SearchResult;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.MsisdnDetector;
import ru.quarolor.app.dating.api.RetrofitException;
import ru.quarolor.app.dating.api.WSPackage;
import ru.quarolor.app.dating.api.WebSocketApiMessageProcessor;
import ru.quarolor.app.dating.api.WebSocketCoordinator;
import ru.quarolor.app.dating.api.entity.ChatMessage;
import ru.quarolor.app.dating.api.entity.ClearHistorySocket;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.api.entity.GetMsgHistorySocket;
import ru.quarolor.app.dating.api.entity.GoogleSubscription;
import ru.quarolor.app.dating.api.entity.HideContactSocket;
import ru.quarolor.app.dating.api.entity.LocationData;
import ru.quarolor.app.dating.api.entity.LocationUsage;
import ru.quarolor.app.dating.api.entity.NewMsgSocket;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.api.entity.Profile;
import ru.quarolor.app.dating.api.entity.PushMsgSocket;
import ru.quarolor.app.dating.api.entity.SearchOptions;
import ru.quarolor.app.dating.api.entity.SetMsgReadSocket;
import ru.quarolor.app.dating.fragments.AgreementFragment;
import ru.quarolor.app.dating.fragments.AuthCaptchaFragment;
import ru.quarolor.app.dating.fragments.AuthCodeFragment;
import ru.quarolor.app.dating.fragments.AuthCodeFragmentArgs;
import ru.quarolor.app.dating.fragments.AuthErrorFragment;
import ru.quarolor.app.dating.fragments.AuthErrorFragmentArgs;
import ru.quarolor.app.dating.fragments.AuthFragmentBaseArgs;
import ru.quarolor.app.dating.fragments.BaseFragment;
import ru.quarolor.app.dating.fragments.BaseP2PFragmentArgs;
import ru.quarolor.app.dating.fragments.BlackListFragment;
import ru.quarolor.app.dating.fragments.BlockFragment;
import ru.quarolor.app.dating.fragments.BlockedFragment;
import ru.quarolor.app.dating.fragments.BlockedFragmentArgs;
import ru.quarolor.app.dating.fragments.ChatFragment;
import ru.quarolor.app.dating.fragments.ChatsFragment;
import ru.quarolor.app.dating.fragments.ComplaintFragment;
import ru.quarolor.app.dating.fragments.EditProfileFragment;
import ru.quarolor.app.dating.fragments.FLPointsFragment;
import ru.quarolor.app.dating.fragments.FLPointsPackageFragment;
import ru.quarolor.app.dating.fragments.FLPointsPackagePayCardFragment;
import ru.quarolor.app.dating.fragments.FLPointsPackagePayFragmentArgs;
import ru.quarolor.app.dating.fragments.FLPointsPackagePayMobileFragment;
import ru.quarolor.app.dating.fragments.FormFragment;
import ru.quarolor.app.dating.fragments.FragmentArgs;
import ru.quarolor.app.dating.fragments.FragmentSettingsSearch;
import ru.quarolor.app.dating.fragments.FragmentType;
import ru.quarolor.app.dating.fragments.FragmentTypeGroup;
import ru.quarolor.app.dating.fragments.FullFormFragment;
import ru.quarolor.app.dating.fragments.FullFormFragmentArgs;
import ru.quarolor.app.dating.fragments.HelpFragment;
import ru.quarolor.app.dating.fragments.HelpFragmentArgs;
import ru.quarolor.app.dating.fragments.ImageFragment;
import ru.quarolor.app.dating.fragments.ImagePicker;
import ru.quarolor.app.dating.fragments.MainToolbar;
import ru.quarolor.app.dating.fragments.NumberFragment;
import ru.quarolor.app.dating.fragments.NumberFragmentArgs;
import ru.quarolor.app.dating.fragments.PasswordAuthFragment;
import ru.quarolor.app.dating.fragments.PasswordAuthFragmentArgs;
import ru.quarolor.app.dating.fragments.PasswordBioEnableFragment;
import ru.quarolor.app.dating.fragments.PasswordChangeFragment;
import ru.quarolor.app.dating.fragments.PasswordCreateFragment;
import ru.quarolor.app.dating.fragments.RegistrationAboutFragment;
import ru.quarolor.app.dating.fragments.RegistrationFragment;
import ru.quarolor.app.dating.fragments.RegistrationFragmentArgs;
import ru.quarolor.app.dating.fragments.RegistrationSearchFragment;
import ru.quarolor.app.dating.fragments.ScreenLockedFragment;
import ru.quarolor.app.dating.fragments.ServerOfflineFragment;
import ru.quarolor.app.dating.fragments.SettingsFragment;
import ru.quarolor.app.dating.fragments.SettingsPrivacyFragment;
import ru.quarolor.app.dating.fragments.SettingsSMSFragment;
import ru.quarolor.app.dating.fragments.SettingsScreenLockFragment;
import ru.quarolor.app.dating.fragments.SettingsSecurityFragment;
import ru.quarolor.app.dating.fragments.SplashFragment;
import ru.quarolor.app.dating.fragments.StartFragment;
import ru.quarolor.app.dating.fragments.SubscriptionFragment;
import ru.quarolor.app.dating.fragments.ThreeDSFragment;
import ru.quarolor.app.dating.fragments.VersionErrorFragment;
import ru.quarolor.app.dating.tasks.AppPreference;
import ru.quarolor.app.dating.tasks.BillingManager;
import ru.quarolor.app.dating.tasks.DatingJwtParser;
import ru.quarolor.app.dating.tasks.DatingSentryEvent;
import ru.quarolor.app.dating.tasks.LocationDataManager;
import ru.quarolor.app.dating.tasks.NotificationIntentNewMessage;
import ru.quarolor.app.dating.tasks.ProfileRefreshWrapper;
import ru.quarolor.app.dating.tasks.ScreenLockManager;
import ru.quarolor.app.dating.tasks.SentryEventApiTrouble;
import ru.quarolor.app.dating.tasks.SkuDetailsUI;
import ru.quarolor.app.dating.tasks.StartActivityRequestCode;
import ru.quarolor.app.dating.tasks.UniqueID;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.Avatar;
import ru.quarolor.app.dating.tasks.picture.PictureCache;
import ru.quarolor.funlover.AndroidMutableRuntimeData;
import ru.quarolor.funlover.ApiException;
import ru.quarolor.funlover.ApiHttpHeader;
import ru.quarolor.funlover.ApiHttpHeaderHelper;
import ru.quarolor.funlover.AuthorizedAction;
import ru.quarolor.funlover.ClientInitDelegate;
import ru.quarolor.funlover.FunLoverApp;
import ru.quarolor.funlover.FunLoverClient;
import ru.quarolor.funlover.JwtParser;
import ru.quarolor.funlover.Logger;
import ru.quarolor.funlover.Trouble;
import ru.quarolor.funlover.action.UpdateContact;
import ru.quarolor.funlover.entity.ApiResp;
import ru.quarolor.funlover.entity.AppConfig;
import ru.quarolor.funlover.entity.FLPackage;
import ru.quarolor.funlover.entity.Hobby;
import ru.quarolor.funlover.entity.Region;
import ru.quarolor.funlover.entity.ThreeDSParams;
import ru.quarolor.funlover.entity.auth.CaptchaInfo;
import ru.quarolor.funlover.entity.auth.PwdCodeInfo;
import ru.quarolor.funlover.util.ConfKey;
import ru.quarolor.funlover.util.ConfProperty;
import ru.quarolor.funlover.util.PwdCodeSalt;

/**
 * Besides being the activity, it is the HTTP error handler for Dating, the billing container, the
 * client's FunLoverApp callbacks and the header consumer. As an AppStateComponent, backup,
 * restore, classOfT and key let AppState save this activity's own fields next to the other
 * components.
 */
public class MainActivity extends AppCompatActivity
        implements Dating.MainHttpHandler, BillingManager.Container, FunLoverApp, ApiHttpHeaderHelper,
        AppStateComponent<MainActivityState> {

    /**
     * Minimum gap between accepted feedback actions in checkFeedbackTime: 60 s × 1000 gives a
     * 60000 ms window.
     */
    private static final int FEEDBACK_MIN_WAIT_SEC = 60;

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Static and shared by every instance; initUi sets it to the shorter screen side, and it stays
     * 1 until then. For a 1080×2340 display it becomes 1080, giving a 108 px toolbar avatar (/10)
     * and a 270 px drawer photo (/4).
     */
    public static int imageDimension = 1;

    /**
     * Id used both when the channel is created on API 26+ and, by whatever posts new-message
     * notifications, to target that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "new_messages_notifications";

    /**
     * Created with this activity as its FunLoverApp, so the client calls back here for headers,
     * errors, logging and config. Its data is serialized to JSON in onSaveInstanceState and read
     * back in restoreFromSavedState.
     */
    private final FunLoverClient flClient = new FunLoverClient(this);

    /**
     * The processor handles incoming socket packages. The coordinator uses the client for the JWT
     * and is switched on only while an own profile exists (see setOwnProfile).
     */
    private final WebSocketApiMessageProcessor wsMessageProcessor = new WebSocketApiMessageProcessor(this);
    private final WebSocketCoordinator wsc = new WebSocketCoordinator(flClient, wsMessageProcessor);
    private final SearchResult searchResult = new SearchResult(this);
    /**
     * Two DB-backed lists over the same contacts, split by isBlacklisted false/true.
     * getCachedContact looks in this one first, and updateCachedContact removes from both before
     * adding, so a contact sits in at most one of them.
     */
    private final DbCachedContactList cachedP2PContacts = new DbCachedContactList("P2P_CONTACT_LIST", "isBlacklisted = ?", false);
    private final DbCachedContactList cachedBlackList = new DbCachedContactList("BLACK_CONTACT_LIST", "isBlacklisted = ?", true);

    /**
     * Time of the last accepted feedback, compared and swapped atomically in checkFeedbackTime.
     * The initial 0 lets the first call pass.
     */
    private final AtomicLong lastFeedbackMillis = new AtomicLong(0);

    private BillingManager billingManager;

    /**
     * True until the first onResume and again after each onPause. registerNewMessage uses it to
     * choose between in-app delivery and a system notification.
     */
    private boolean inBackground = true;
    /**
     * Set false by network errors, client init errors and SERVER_UNAVAILABLE; set true again only
     * by a successful clientInitialize. processWithValidJWT drops requests while it is false.
     */
    private boolean isOnline = true;

    private final MsisdnDetector msisdnDetector = new MsisdnDetector();

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    public Toolbar toolbar;

    private NotificationsServiceConnection notificationsServiceConnection;
    private NotificationIntentNewMessage notificationIntentNewMessage;

    private LocationDataManager locationDataManager;

    /**
     * Msisdn remembered at logout so loginWithPhone can offer it again once the client no longer
     * has one; updateSavedMsisdn never overwrites it with an empty value.
     */
    private String savedMsisdn = null;

    private MainToolbar mainToolbar;
    private OwnProfile ownProfile = null;

    private ProfileRefreshWrapper userProfileRefreshWrapper;

    /**
     * A non-null value means the profile is blocked and holds the text to show. It is set on
     * PROFILE_BLOCKED, makes onResumeFragmentSelect route to BlockedFragment, and is cleared when
     * the own profile becomes null.
     */
    private String lockInfoMessage = null;
    /**
     * Unread chat threads from the header or a push. setUnreadThreadsCounter ignores negative
     * values, so it never goes below 0.
     */
    private int unreadChatsCounter = 0;

    /**
     * File path of the image picked before cropping, used as a fallback when cropping fails. It is
     * part of backup() so it survives activity recreation while the picker and cropper activities
     * run.
     */
    private String newSelectedPhotoPath;

    /**
     * Allows exactly one request for the mandatory permissions per activity instance. A second
     * denial ends in onInsufficientPermissions instead of another system dialog.
     */
    private final AtomicBoolean canRequestPermission = new AtomicBoolean(true);

    private PictureCache pictureCache;

    final String[] MANDATORY_DANGEROUS_PERMISSIONS_UP_TO_32 = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    final String[] MANDATORY_DANGEROUS_PERMISSIONS_33 = {
            Manifest.permission.READ_MEDIA_IMAGES
    };
    /**
     * Assigned in the constructor because the storage permission to demand depends on the API
     * level.
     */
    final String[] MANDATORY_DANGEROUS_PERMISSIONS;
    final String NOTIFICATIONS_PERMISSION = Manifest.permission.POST_NOTIFICATIONS;

    // UI controls
    private TextView tvName;
    private TextView tvCity;
    private TextView tvChatsCount;
    private ImageView ivUserPhoto;
    private TextView tvFLPointsCounter;

    /**
     * True once state was restored or cold init finished. It gates saving state, the onResume
     * choice between splash and routing, and handling of activity results.
     */
    private boolean dataInitialized = false;

    private MainViewModel viewModel = null;

    /**
     * Passed to ProfileRefreshWrapper as the format of the profile-change date header it compares.
     */
    private static final String PROFILE_CHANGE_HEADER_FORMAT = "yyyy.MM.dd HH:mm:ss";

    private ScreenLockManager screenLockManager = null;

    /**
     * The final permission array must be set here. TIRAMISU is API 33, where READ_MEDIA_IMAGES
     * replaces WRITE_EXTERNAL_STORAGE.
     */
    public MainActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MANDATORY_DANGEROUS_PERMISSIONS = MANDATORY_DANGEROUS_PERMISSIONS_33;
        } else {
            MANDATORY_DANGEROUS_PERMISSIONS = MANDATORY_DANGEROUS_PERMISSIONS_UP_TO_32;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "MainActivity.onCreate: " + this);
        // The error reporting client is set up before anything else so the breadcrumbs below and
        // any failure during restore are recorded.
        DatingSentryEvent.initSentryClient(getApplicationContext());
        DatingSentryEvent.addBreadcrumb("Main activity onCreate (" + this + "), flClient: " + flClient.toString());

        super.onCreate(savedInstanceState);

        pictureCache = new PictureCache(this);

        notificationsServiceConnection = new NotificationsServiceConnection(this);
        locationDataManager = new LocationDataManager(this);

        billingManager = new BillingManager(this, getApplicationContext());

        // The wrapper fetches the own profile and hands it to setOwnProfile whenever a newer
        // version is detected or requested.
        userProfileRefreshWrapper =
                new ProfileRefreshWrapper(
                        PROFILE_CHANGE_HEADER_FORMAT,
                        flClient,
                        this,
                        this::setOwnProfile);

        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        screenLockManager = new ScreenLockManager(this);

        // Builds views and listeners; it needs viewModel, created above, for the points observer.
        initUi();

        // notification could be clicked before MainActivity is created and should be
        // saved if it will be not possible to open fragment with chat with that person
        notificationIntentNewMessage = NotificationIntentNewMessage.fromIntent(getIntent());
        // A newly created activity may ask for the mandatory permissions again, even if a previous
        // instance used up its attempt.
        canRequestPermission.set(true);
        createNotificationChannel();

        // A failed or absent restore leaves dataInitialized false, so onResume shows the splash
        // instead of routing.
        dataInitialized = restoreFromSavedState(new AppState(savedInstanceState));

        // The lock observer is registered on the process lifecycle, so it sees the whole app going
        // to and from the foreground rather than this activity alone. The second observer toggles
        // FLAG_SECURE with this activity's own pause and resume.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(screenLockManager.getLifecycleObserver());
        getLifecycle().addObserver((LifecycleEventObserver) this::hideContentLifecycleObserver);
    }

    /**
     * Lets fragments ask whether restore or cold init has completed before they use client data.
     */
    public boolean dataInitialized() {
        return dataInitialized;
    }

    /**
     * The client must be initialized from its JSON first, because the components restored after it
     * may read client data. Any exception in the chain is reported as APP_ERROR and yields false,
     * so cold init runs again. The components restored here should match those put in
     * onSaveInstanceState.
     */
    private boolean restoreFromSavedState(AppState as) {
        if (as.valid()) {
            try {
                flClient.initialize(AndroidMutableRuntimeData.Companion.fromJsonString(as.get(AppState.KEY_CLIENT_DATA)));
                addSaltyBreadcrumb();
                as.restore(billingManager)
                  .restore(this)
                  .restore(userProfileRefreshWrapper)
                  .restore(msisdnDetector)
                  .restore(searchResult)
                  .restore(cachedP2PContacts)
                  .restore(cachedBlackList)
                  .restore(locationDataManager)
                  .restore(wsc);
                Log.d(TAG, "All data restored from saved state");
                return true;
            } catch (Exception e) {
                Log.d(TAG, "Can not restore from saved state", e);
                sendTroubleEvent(Trouble.APP_ERROR, e);
                return false;
            }
        }
       return false;
    }

    /**
     * Records the msisdn and only the length of the salt, −1 when there is no msisdn yet, never
     * the salt itself.
     */
    private void addSaltyBreadcrumb() {
        String msisdn = flClient().getData().getAuth().getMsisdn();
        String salt = msisdn == null ? null : new PwdCodeSalt(flClient(), msisdn).getSalt();
        DatingSentryEvent.addBreadcrumb(
                "Salt after FL-client initialization: msisdn=" + msisdn
                        + ", salt_len=" + (salt == null ? -1 : salt.length()));
    }

    /**
     * Nothing is written before data is initialized, so the next onCreate sees an invalid AppState
     * and starts from a cold init.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dataInitialized) {
            // The client JSON goes under KEY_CLIENT_DATA, and each component is stored through its
            // own key, this activity under "MAIN_ACTIVITY".
            AppState.createEmpty().
                    put(AppState.KEY_CLIENT_DATA, flClient.dataAsJsonString()).
                    put(billingManager).
                    put(this).
                    put(userProfileRefreshWrapper).
                    put(msisdnDetector).
                    put(searchResult).
                    put(cachedP2PContacts).
                    put(cachedBlackList).
                    put(locationDataManager).
                    put(wsc).
                    putAllTo(outState);
        }
    }

    /**
     * Snapshot of the activity fields that must survive recreation. The counterpart restore writes
     * them back in the same order, and classOfT tells AppState which record type to deserialize.
     */
    @Override
    public MainActivityState backup() {
        return new MainActivityState(
                ownProfile,
                lastFeedbackMillis.get(),
                isOnline,
                newSelectedPhotoPath,
                canRequestPermission.get(),
                unreadChatsCounter,
                lockInfoMessage);
    }

    @Override
    public void restore(MainActivityState state) {
        ownProfile = state.ownProfile();
        lastFeedbackMillis.set(state.lastFeedbackMillis());
        isOnline = state.isOnline();
        newSelectedPhotoPath = state.newSelectedPhotoPath();
        canRequestPermission.set(state.canRequestPermission());
        unreadChatsCounter = state.unreadChatsCounter();
        lockInfoMessage = state.lockInfoMessage();
    }

    @Override
    public Class<MainActivityState> classOfT() {
        return MainActivityState.class;
    }

    /**
     * Called from onAuthorized. A failed token fetch is only logged, and any Throwable from
     * Firebase setup is caught so messaging problems cannot break login.
     */
    private void registerFirebaseIid() {
        try {
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                Log.d(TAG, "Current FCM token received");
                // The token is registered through the client, which sends it for the current
                // authorized user.
                flClient().registerFirebaseIid(token);
            });
        } catch (Throwable thr) {
            Log.e(TAG, "Firebase error!", thr);
        }
    }

    /**
     * Channels exist only from API 26 (O). Creating a channel with an existing id is allowed, so
     * this runs on every onCreate.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notif_chn_name_new_msg);
            String description = getString(R.string.notif_chn_descr_new_msg);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private void initUi() {
        setContentView(R.layout.activity_main);

        Display display = getWindowManager().getDefaultDisplay();
        // Uses the default display's size. Every image size derived from imageDimension follows
        // from the shorter side, so rotation does not change it.
        imageDimension = Math.min(display.getWidth(), display.getHeight());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.drawable.gradient_aqua);
        toolbar.setOverflowIcon(AppCompatResources.getDrawable(this, R.drawable.ic_more));

        // The toolbar avatar is a tenth of imageDimension, and its home click goes to
        // onHomeButtonClick, which either opens the drawer or goes back.
        mainToolbar = new MainToolbar(this, imageDimension / 10, this::onHomeButtonClick);
        mainToolbar.setFlPointsOnClickListener(view -> openFLPointsFragment());
        drawer = findViewById(R.id.drawer_layout);

        // Main menu items
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Menu entries are views inside header view 0, not NavigationView menu items, so each gets
        // its own click listener.
        View navView = navigationView.getHeaderView(0);
        navView.findViewById(R.id.llForm).setOnClickListener((view) -> openFormFragment());
        navView.findViewById(R.id.llChats).setOnClickListener((view) -> openChatsFragment());
        navView.findViewById(R.id.llSettings).setOnClickListener((view) -> showFragment(new SettingsFragment()));
        navView.findViewById(R.id.llHelp).setOnClickListener((view) -> showFragment(new HelpFragment()));

        // User info
        tvChatsCount = navView.findViewById(R.id.tvChatsCount);
        ivUserPhoto = navView.findViewById(R.id.ivUserPhoto);
        tvName = navView.findViewById(R.id.tvName);
        tvCity = navView.findViewById(R.id.tvCity);
        tvFLPointsCounter = navView.findViewById(R.id.tvFLPointsCounter);
        // The drawer photo is a quarter of imageDimension. Photo, name and city all open profile
        // editing.
        ivUserPhoto.getLayoutParams().height = imageDimension / 4;
        ivUserPhoto.getLayoutParams().width = imageDimension / 4;
        ivUserPhoto.setOnClickListener((view) -> openEditProfileFragment());
        tvName.setOnClickListener((view) -> openEditProfileFragment());
        tvCity.setOnClickListener((view) -> openEditProfileFragment());
        navView.findViewById(R.id.flPointsHeartCounter).setOnClickListener((view) -> openFLPointsFragment());
        tvFLPointsCounter.setOnClickListener((view) -> openFLPointsFragment());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_bg_dark));
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // The drawer starts locked closed; onFragmentResume unlocks it only for main-layer screens
        // that show the action bar.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
        toggle.syncState();
        // Turning the drawer indicator off leaves the home button to MainToolbar and
        // onHomeButtonClick.
        toggle.setDrawerIndicatorEnabled(false);

        // The points counter in the toolbar and in the drawer header both follow the view model,
        // which is fed by the FL_POINTS header.
        viewModel.flPoints().observe(this, points -> {
            mainToolbar.setFlPointsCounter(points);
            tvFLPointsCounter.setText(String.valueOf(points));
        });
    }

    public void showSplash() {
        showFragment(new SplashFragment());
    }

    /**
     * Applies only from API 33, where posting notifications needs a runtime permission. Without
     * the permission it asks only when called with immediately or while the client still has
     * notifications on. Since a denial turns that flag off in onRequestPermissionsResult, a denied
     * user is not asked again on each resume.
     */
    public void checkNotificationsPermissions(boolean immediately) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (hasPermissions(NOTIFICATIONS_PERMISSION)) {
                flClient.setNotificationsEnabled(true);
            } else if (immediately || flClient.getNotificationsEnabled()) {
                ActivityCompat.requestPermissions(this, new String[]{NOTIFICATIONS_PERMISSION}, StartActivityRequestCode.NOTIFICATIONS_PERMISSIONS);
            }
        }
    }

    /**
     * Returns false both when it asks and when it gives up. After a request, coldInit runs again
     * from onRequestPermissionsResult: if still denied, the compareAndSet fails and the activity
     * finishes.
     */
    private boolean checkPermissions() {
        if (hasPermissions(MANDATORY_DANGEROUS_PERMISSIONS)) {
            return true;
        } else {
            if (canRequestPermission.compareAndSet(true, false)) {
                ActivityCompat.requestPermissions(this, MANDATORY_DANGEROUS_PERMISSIONS, StartActivityRequestCode.MANDATORY_PERMISSIONS);
            } else {
                onInsufficientPermissions();
            }
            return false;
        }
    }

    /**
     * Below API 23 (M) and for a null array it returns true. Otherwise it checks in order, logs
     * each result and stops at the first permission that is not granted.
     */
    public boolean hasPermissions(@NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null){
            for (String permission : permissions){
                int code = ActivityCompat.checkSelfPermission(this, permission);
                String resCode;
                switch (code) {
                    case PackageManager.PERMISSION_GRANTED:
                        resCode = "PERMISSION_GRANTED";
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        resCode = "PERMISSION_DENIED";
                        break;
                    default:
                        resCode = String.valueOf(code);
                        break;
                }
                Log.d(TAG, String.format("Check permission [%s] = %s", permission, resCode));
                if (code != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == StartActivityRequestCode.MANDATORY_PERMISSIONS) {
            // coldInit is called whatever the user chose; it checks the permissions again itself.
            coldInit();
        } else if (requestCode == StartActivityRequestCode.LBS_PERMISSIONS) {
            // The screen lock manager is told to unlock on its next check before the location
            // manager gets the result, as is also done after every activity result.
            screenLockManager.setUnlockOnNextCheck();
            locationDataManager.onRequestPermissionsResult(permissions, grantResults); // lbs service
        } else if (requestCode == StartActivityRequestCode.NOTIFICATIONS_PERMISSIONS) {
            // Stays false when the notification permission is absent from the result arrays, which
            // happens when the request is interrupted. Notifications are then turned off in the
            // client.
            boolean granted = false;
            for (int i = 0; i < permissions.length; ++i) {
                if (permissions[i].equals(NOTIFICATIONS_PERMISSION)) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    break;
                }
            }
            flClient.setNotificationsEnabled(granted);
        } else if (requestCode == StartActivityRequestCode.PHONE_PERMISSIONS) {
            // The phone permission flow goes back to login whatever was granted; loginWithPhone
            // copes without a detected number.
            loginWithPhone();
        } else {
            Log.e(TAG, "onRequestPermissionsResult with unexpected requestCode: " + requestCode);
        }
    }

    /**
     * Shows a toast and closes the activity; it is reached only after the one allowed request was
     * already used.
     */
    private void onInsufficientPermissions() {
        runToast("Доступ запрещён.");
        finish();
    }

    /**
     * Checks run in a fixed order and the first match decides. For an authorized user: screen
     * lock, password created, own profile loaded, block notice, profile problems, pending
     * notification, then the main form. An unauthorized user goes to login when online, or sees
     * the offline screen otherwise.
     */
    public void onResumeFragmentSelect() {
        BaseFragment topFragment = getTopFragment();
        FragmentType fragmentType = topFragment == null ? null : topFragment.fragmentType();

        if (flClient.getData().getAuth().isAuthorized()) {
            // While locked, nothing else is checked, and the lock screen is not opened a second
            // time if it is already on top.
            if (!screenLockManager.unlocked()) {
                if (fragmentType != FragmentType.SCREEN_LOCKED) {
                    openScreenLockedFragment();
                }
                return;
            }

            // Passing false asks only if notifications are still enabled in the client.
            checkNotificationsPermissions(false);

            // Example: authorized and unlocked, but getPwdCodeSet() is false. The back stack is
            // cleared and PasswordCreateFragment opens, whatever was on top.
            if (!flClient().getData().getAuth().getPwdCodeSet()) {
                clearBackStackAnd(this::openPasswordCreateFragment);
            } else if (ownProfile == null) {
                // No own profile means the user is not registered. Registration-related screens,
                // as listed in OK_FOR_NOT_REGISTERED, are left alone.
                if (!FragmentTypeGroup.OK_FOR_NOT_REGISTERED.contains(fragmentType)) {
                    clearBackStackAnd(() -> openRegistrationFragment(null));
                }
            } else if (lockInfoMessage != null) {
                if (!FragmentTypeGroup.OK_FOR_LOCKED.contains(fragmentType)) {
                    clearBackStackAnd(() -> openBlockedFragment(lockInfoMessage));
                }
            } else {
                // Refreshes the drawer header each time everything is in order, so name, city and
                // unread count follow the latest profile.
                runOnUiThread(()-> updateUserProfileUI(ownProfile, billingManager.getActiveSubscription()));
                // The edit screen is forced only when the profile is see-only or fails check(),
                // and also the current screen is in SHOW_PROFILE_PROBLEM.
                if ((ownProfile().seeOnly() || ownProfile().check(this).error() != ApiError.Error.OK)
                        && FragmentTypeGroup.SHOW_PROFILE_PROBLEM.contains(fragmentType)) {
                    clearBackStackAnd(this::openEditProfileFragment);
                } else if (!openFragmentOnNotification()) {
                    if (FragmentTypeGroup.HIDE_WHEN_ALL_OK.contains(fragmentType)) {
                        clearBackStackAnd(this::openFormFragment);
                    }
                }
            }
        } else {
            if (isOnline()) {
                if (!FragmentTypeGroup.OK_FOR_NOT_AUTHORISED.contains(fragmentType)) {
                    loginWithPhone();
                }
            } else {
                updateOfflineIcon();
            }
        }
    }

    /**
     * Runs the navigation on the UI thread and only if the back stack could be cleared. When state
     * is already saved, it is skipped without a retry until the next routing pass.
     */
    private void clearBackStackAnd(Runnable runnable) {
        runOnUiThread(() -> {
            if (clearBackStack()) {
                runnable.run();
            }
        });
    }

    /**
     * Returns null when the config has no SKU for the requested tier; otherwise it returns
     * whatever the billing manager has loaded for it.
     */
    public SkuDetails getSkuDetails(boolean premiumSubscription) {
        String sku = getSku(premiumSubscription);
        return sku == null ? null : billingManager.skuDetails(sku);
    }

    public SkuDetailsUI getSkuDetailsUI(boolean premiumSubscription) {
        return new SkuDetailsUI(getSkuDetails(premiumSubscription));
    }

    /**
     * Picks the premium or basic SKU from the app config and turns an empty value into null with
     * an error log.
     */
    public String getSku(boolean forPremiumSubscription) {
        AppConfig ac = appConfig();
        String sku = forPremiumSubscription ? ac.getPremiumSku() : ac.getBasicSku();
        if (Utils.isEmptyString(sku)) {
            Log.e(TAG, "Empty SKU in config for: " + (forPremiumSubscription ? "premium" : "basic") + " subscription.");
            return null;
        }
        return sku;
    }

    /**
     * A null response is ignored. Otherwise the user sees a success toast or the server message,
     * falling back to a generic text when empty.
     */
    public void onFLPointsPackagePayResponse(ApiResp apiResp) {
        if (apiResp == null) {
            return;
        }
        if (apiResp.getError() == ru.quarolor.funlover.Error.OK) {
            runToast(R.string.package_pay_success);
        } else {
            String message = Utils.notEmpty(apiResp.getErrorMessage(), getString(R.string.error_something_wrong));
            runAlertDialog(R.string.title_error, message, null);
        }
        // Pops back to the FL_POINTS screen when it is in the back stack. If the payment started
        // elsewhere, it returns to the main-layer root instead.
        if (!returnToFragmentOfType(FragmentType.FL_POINTS)) {
            // return to any main layer fragment if went to payment from other fragment
            returnToMainLayerFragment();
        }
    }

    public boolean googlePurchaseFlowStarted() {
        return billingManager.purchaseFlowStarted();
    }

    /**
     * onError returns true to mark the error as handled and switches to offline, which shows the
     * offline screen. onSuccessAction runs only after a successful init, so a failed cold init
     * stops there.
     */
    private void clientInitialize(Runnable onSuccessAction) {
        flClient.initialize(new ClientInitDelegate() {
            @Override
            public boolean onError(ApiResp apiResp) {
                setOnline(false);
                return true;
            }

            @Override
            public void onSuccess() {
                setOnline(true);
                onSuccessAction.run();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
        BaseFragment topFragment = getTopFragment();
        // Logs the top screen type, or "---" when the back stack is empty.
        Log.d(TAG, "onResume: " + (topFragment == null ? "---" : topFragment.fragmentType().name()));
        // Before data is ready only the splash is shown. Routing starts once restore or cold init
        // has set dataInitialized.
        if (!dataInitialized) {
            showSplash();
        } else {
            onResumeFragmentSelect();
        }
    }

    /**
     * Steps run strictly one after another through callbacks: permissions, client init, SKU
     * details, purchase tokens, then either onAuthorized(true) or onColdInitDone. It returns early
     * when the permission check has started a request or finished the activity.
     */
    public void coldInit() {
        if (!checkPermissions()) {
            return;
        }
        clientInitialize(() -> {
            addSaltyBreadcrumb();
            billingManager.loadSkuDetails(appConfig().getAllSku(), () -> {
                billingManager.loadPTokens(tokenRemoved -> {
                    // A non-null value means loading the purchase tokens removed one; the client
                    // is asked to re-check the msisdn that goes with it.
                    if (tokenRemoved != null) {
                        flClient.reCheckMsisdn(tokenRemoved);
                    }
                    if (flClient.getData().getAuth().isAuthorized()) {
                        onAuthorized(true);
                    } else {
                        onColdInitDone();
                    }
                });
            });
        });
    }

    /**
     * Marks data ready and tells the top screen, which can then leave the splash. It may be called
     * from a background callback, so only the fragment call is posted to the UI thread.
     */
    private void onColdInitDone() {
        dataInitialized = true;
        runOnUiThread(() -> {
            BaseFragment bf = getTopFragment();
            if (bf != null) {
                bf.onDataInitialized();
            }
        });
    }

    /**
     * The screen lock is tied to the authorized msisdn first. Billing then runs its authorized
     * steps, and only after that is a fresh own profile requested. With coldInit true the chain
     * ends in onColdInitDone; otherwise, such as after a login, it re-runs routing.
     */
    public void onAuthorized(boolean coldInit) {
        screenLockManager.onMsisdnAuthorized(Utils.notNull(flClient.getData().getAuth().getMsisdn()), coldInit);
        registerFirebaseIid();
        billingManager.onAuthorized(() -> userProfileRefreshWrapper.requestFresh(ownProfile -> {
            runOnUiThread(() -> {
                setOwnProfile(ownProfile);
                if (coldInit) {
                    onColdInitDone();
                } else {
                    onResumeFragmentSelect();
                }
            });
        }));
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // Checked by registerNewMessage; while set, new messages become system notifications
        // instead of in-chat updates.
        inBackground = true;
        super.onPause();
    }

    @Override protected void onStart() {
        super.onStart();
        // The notifications service is bound only between onStart and onStop, the same window in
        // which it is used through notificationsServiceConnection.
        notificationsServiceConnection.bind();
    }

    @Override protected void onStop() {
        notificationsServiceConnection.unbind();
        super.onStop();
    }

    /**
     * The socket is told about every token change. When the change means logout, the own profile
     * is dropped and the stored chat messages, contacts and cached pictures are deleted. The
     * picture cache is cleared on the UI thread.
     */
    @Override
    public void onJwtChanged() {
        wsc.onJwtChanged();
        if (!flClient.getData().getAuth().isAuthorized()) {
            setOwnProfile(null);
            new Delete().from(ChatMessage.class).execute();
            new Delete().from(Contact.class).execute();
            runOnUiThread(() -> pictureCache().clear(getApplicationContext()));
        }
    }

    /**
     * OK means success with no toast. USER_CANCELED means no success and no toast. Any other code
     * gives the error toast and no success.
     */
    @Override
    public void onGooglePurchaseBillingError(int err) {
        onGooglePurchaseComplete(
                err != BillingClient.BillingResponseCode.OK && err != BillingClient.BillingResponseCode.USER_CANCELED,
                err == BillingClient.BillingResponseCode.OK);
    }

    @Override
    public void onGooglePurchaseComplete(boolean success) {
        // A failure reported here always shows the error toast.
        onGooglePurchaseComplete(!success, success);
    }

    /**
     * The top screen is told the outcome whether or not an error toast was shown.
     */
    private void onGooglePurchaseComplete(boolean showError, boolean success) {
        if (showError) {
            runToast(R.string.error_on_purchases_update);
        }
        BaseFragment bf = getTopFragment();
        if (bf != null) {
            bf.onGooglePurchaseComplete(success);
        }
    }

    /**
     * Does nothing while online. Going back online does not remove the offline screen here.
     */
    private void updateOfflineIcon() {
        if (!isOnline()) {
            showFragment(new ServerOfflineFragment());
        }
    }

    public GoogleSubscription getActiveSubscription() {
        return billingManager.getActiveSubscription();
    }

    public AppConfig appConfig() {
        return flClient.getData().getAppConfig();
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * Always posts the offline check to the UI thread, so network and init callbacks can call it
     * from any thread.
     */
    public void setOnline(boolean online) {
        isOnline = online;
        runOnUiThread(this::updateOfflineIcon);
    }

    /**
     * Network failures switch to offline and count as handled. HTTP errors go to the generic
     * pre-handler. Any other kind returns false, leaving it to the request's own handling.
     */
    @Override
    public boolean handleBeforeSpecific(RetrofitException e) {
        switch (e.getKind()) {
            case NETWORK:
                setOnline(false);
                return true;
            case HTTP:
                return onApiErrorBeforeSpecific(e.getApiError());
        }
        return false;
    }

    /**
     * Only HTTP errors get the post-handler. Anything still unhandled shows the generic error
     * toast and returns false.
     */
    @Override
    public boolean handleAfterSpecific(RetrofitException e) {
        if (e.getKind() == RetrofitException.Kind.HTTP) {
            if (onApiErrorAfterSpecific(e.getApiError())) {
                return true;
            }
        }
        runToast(R.string.error_something_wrong);
        return false;
    }

    /**
     * The socket has no request-specific step, so both generic handlers run back to back and the
     * first one that handles the error wins.
     */
    public boolean handleApiErrorFromSocket(ApiError apiError) {
        return onApiErrorBeforeSpecific(apiError) || onApiErrorAfterSpecific(apiError);
    }

    /**
     * Returning true means the error is consumed before any request-specific handling. Expired or
     * denied refresh tokens and suspicious auth log the user out. An expired JWT only shows a
     * generic toast. Missing points open the points screen, and an unsupported app version shows
     * the version error screen.
     */
    private boolean onApiErrorBeforeSpecific(ApiError apiError) {
        if (apiError != null) {
            ApiError.Error error = apiError.error();
            switch (error) {
                case REFRESH_TOKEN_EXPIRED:
                case AUTH_SUSPICIOUS:
                case REFRESH_TOKEN_DENIED:
                    exitFromProfile();
                    return true;
                case JWT_EXPIRED:
                    somethingWrong();
                    return true;
                case CONTACT_BLOCKED_OR_DELETED:
                    runToast(R.string.error_user_blocked);
                    return true;
                case NO_FL_POINTS:
                    openFLPointsFragment();
                    return true;
                case UNSUPPORTED_APP_VERSION:
                    runOnUiThread(() -> showFragment(new VersionErrorFragment()));
                    return true;
            }
        }
        return false;
    }

    /**
     * PROFILE_NOT_FOUND clears the own profile and re-routes, which leads to registration.
     * PROFILE_BLOCKED stores the notice, falling back to a default text, and opens the blocked
     * screen. BAD_FORM_TEXT is handled only when it carries a message; an empty one falls out of
     * the switch as unhandled.
     */
    private boolean onApiErrorAfterSpecific(ApiError apiError) {
        if (apiError != null) {
            ApiError.Error error = apiError.error();
            String errMsg = apiError.getErrorMessage();
            switch (error) {
                case PROFILE_NOT_FOUND:
                    // The null profile is posted to the UI thread, but routing is called directly
                    // and may run before it.
                    runOnUiThread(() -> setOwnProfile(null));
                    onResumeFragmentSelect();
                    return true;
                case PROFILE_BLOCKED:
                    lockInfoMessage = Utils.isEmptyString(errMsg) ? getString(R.string.title_blocked_info) : errMsg;
                    runOnUiThread(() -> openBlockedFragment(lockInfoMessage));
                    return true;
                case BAD_FORM_TEXT:
                    if (!Utils.isEmptyString(errMsg)) {
                        runAlertDialog(R.string.title_alert_bad_profile_text, errMsg, this::openEditProfileFragment);
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * Adds the location header only when the location manager returns data for this request.
     * Otherwise it returns an empty map, which adds no headers.
     */
    @Override
    public Map<ApiHttpHeader, String> extraRequestHeaders() {
        Location location = locationDataManager.takeData();
        if (location != null) {
             return Collections.singletonMap(
                    ApiHttpHeader.LOCATION_DATA,
                    new LocationData(location).asParamsString());
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Ignored until the client is initialized and authorized, so headers arriving during login or
     * cold init do not trigger a profile fetch.
     */
    @Override
    public void consumeProfileChangeDateHeader(String value) {
        if (userProfileRefreshWrapper != null
                && flClient.getInitialized()
                && flClient.getData().getAuth().isAuthorized()) {
            userProfileRefreshWrapper.processHeaderValue(value);
        }
    }


    @Override
    public void consumeUnreadThreadsCounterHeader(String value) {
        // −1 is passed as the fallback so an unusable value is then dropped by
        // setUnreadThreadsCounter's non-negative check.
        setUnreadThreadsCounter(Utils.intValue(value, -1));
    }

    @Override
    public void consumeFLPointsHeader(String value) {
        // An empty header leaves the counter unchanged.
        if (!Utils.isEmptyString(value)) {
            consumeFLPointsCounter(Utils.intValue(value, 0));
        }
    }

    /**
     * The view model is null only before onCreate assigns it, and negative values are never
     * published.
     */
    public void consumeFLPointsCounter(int value) {
        if (viewModel != null && value >= 0) {
            viewModel.setFlPoints(value);
        }
    }

    /**
     * Negative input, used as the "no value" marker, leaves both the field and the drawer badge
     * unchanged.
     */
    private void setUnreadThreadsCounter(int unreadThreadsCount) {
        if (unreadThreadsCount >= 0 ) {
            unreadChatsCounter = unreadThreadsCount;
            updateUnreadCounterUI();
        }
    }

    /**
     * While offline the request is dropped before a JWT is fetched, so the action and its
     * subscriber never run and receive no error either.
     */
    public void processWithValidJWT(AuthorizedAction authorizedAction) {
        if (!isOnline()) {
            Log.e(TAG, "OFFLINE. API request dropped.");
        } else {
            flClient.withJwt(authorizedAction);
        }
    }

    /**
     * Called by each fragment on resume. It shows or hides the action bar by the fragment's type,
     * lets the fragment set up the shared toolbar, and unlocks the drawer only for main-layer
     * screens with an action bar.
     */
    public void onFragmentResume(BaseFragment fragment) {
        FragmentType newFragmentType = fragment.fragmentType();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (newFragmentType.withActionBar()) {
                toolbar.setBackgroundResource(fragment.getToolbarBackgroundDrawable());
                actionBar.show();
                fragment.setupToolbar(mainToolbar);
            } else {
                actionBar.hide();
            }
        }

        int lockMode = newFragmentType.mainLayer() && newFragmentType.withActionBar()
                ? DrawerLayout.LOCK_MODE_UNLOCKED
                : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        if (drawer.getDrawerLockMode(Gravity.START) != lockMode) {
            drawer.setDrawerLockMode(lockMode, Gravity.START);
        }
    }

    private void showFragment(BaseFragment fragment, FragmentArgs fa) {
        // Arguments are set only while the fragment's state is not saved, since setArguments is
        // not allowed after that. A fresh fragment always passes this check.
        if (fa != null && !fragment.isStateSaved()) {
            fragment.setArguments(fa.buildBundle());
        }
        showFragment(fragment);
    }

    private void showFragment(BaseFragment fragment) {
        runOnUiThread(() -> {
            // Updated before the state-saved check, so the top line can change even when the
            // transaction below is skipped.
            findViewById(R.id.vTopLine).setVisibility(fragment.topLineVisible() ? View.VISIBLE : View.INVISIBLE);

            // The fragment cannot be changed in the activity, if saved
            if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
                return;
            }

            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }

            Log.e(fragment.getClass().getSimpleName(), "showFragment, fragments: " + getSupportFragmentManager().getFragments().size() + ", backstack: " + getSupportFragmentManager().getBackStackEntryCount());

            // A main-layer screen replaces the whole stack and becomes its only entry, so
            // back-stack count 1 in onBackPressed means a main-layer root.
            if (fragment.fragmentType().mainLayer()) {
                if (!clearBackStack()) {
                    // back stack could not be cleared, skip
                    return;
                }
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(
                    R.animator.slide_in_left, R.animator.slide_in_right,
                    R.animator.slide_in_left, R.animator.slide_in_right);

            // The type name is both the fragment tag and the back-stack entry name. getTopFragment
            // and returnToFragmentOfType depend on the two matching.
            transaction.replace(R.id.container, fragment, fragment.fragmentType().name());

            // Every screen is pushed, even main-layer ones, so the stack is never empty once a
            // screen is shown.
            transaction.addToBackStack(fragment.fragmentType().name());
            transaction.commitAllowingStateLoss();

            // Screens in IMMEDIATE_TRANSACTION are committed synchronously, so getTopFragment sees
            // them right after this runnable.
            if (FragmentTypeGroup.IMMEDIATE_TRANSACTION.contains(fragment.fragmentType())) {
                getSupportFragmentManager().executePendingTransactions();
            }
        });
    }

    /**
     * Example: stack FORM, FL_POINTS, FL_PACKAGE. Popping to the first entry's name with flags 0
     * keeps FORM and removes the two above it. With one entry or none, it falls back to
     * onBackPressed.
     */
    public void returnToMainLayerFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
            getSupportFragmentManager().popBackStackImmediate(first.getName(), 0);
        } else {
            onBackPressed();
        }
    }

    /**
     * Flags 0 keep the named entry on top. It returns false when no entry has that type's name,
     * and the stack is then left as it was.
     */
    public boolean returnToFragmentOfType(FragmentType fragmentType) {
        return getSupportFragmentManager().popBackStackImmediate(
                fragmentType.name(),
                0);
    }

    /**
     * Returns false without popping when state is saved or popping throws IllegalStateException.
     * Callers such as showFragment and clearBackStackAnd then skip their navigation.
     */
    private boolean clearBackStack() {
        if (!getSupportFragmentManager().isStateSaved()) {
            try {
                while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                return true;
            } catch (IllegalStateException e) {
                Log.e(TAG, "Can not clear back-stack", e);
            }
        }
        return false;
    }

    /**
     * Resolves the last back-stack entry's name as a fragment tag. It returns null for an empty
     * stack or a fragment that is not a BaseFragment.
     */
    public BaseFragment getTopFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count <= 0) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * On a main-layer screen the home button toggles the drawer; on a screen with an action bar it
     * acts as back. Screens without an action bar ignore it.
     */
    public void onHomeButtonClick(View view) {
        BaseFragment fragment = getTopFragment();
        hideKeyboard();
        if (fragment != null) {
            if (fragment.fragmentType().mainLayer()) {
                if (checkDrawerClosed()) {
                    drawer.openDrawer(GravityCompat.START);
                }
            } else if (fragment.fragmentType().withActionBar()){
                onBackPressed();
            }
        }
    }

    /**
     * Returns true when the drawer was already closed. Otherwise it closes the drawer and returns
     * false, so callers stop after closing it.
     */
    private boolean checkDrawerClosed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return false;
        }
        return true;
    }

    /**
     * Back first closes an open drawer. An empty stack falls to the system. On the root entry it
     * asks to exit when the screen type closes the app, else lets the fragment handle it, else
     * opens the form. On deeper entries the fragment may handle it; if not, the system pops one
     * entry.
     */
    @Override
    public void onBackPressed() {
        if (!checkDrawerClosed()) {
            return;
        }
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            safeBackPress();
        } else {
            BaseFragment fragment = getTopFragment();
            if (backStackEntryCount == 1) {
                if (fragment == null || fragment.fragmentType().closeAppOnBackPress()) {
                    showExitDialog();
                } else if (!fragment.onBackPressedSpecialProcess()) {
                    // If it is impossible to correctly go to the previous fragment - call the main
                    openFormFragment();
                }
            } else if (fragment == null || !fragment.onBackPressedSpecialProcess()) {
                safeBackPress();
            }
        }
    }

    public void showExitDialog() {
        // The activity is finished only after the user confirms.
        showConfirmationDialog(R.string.title_exit, R.string.exit_question, this::finish);
    }

    /**
     * Ignored with a logged stack trace when state is saved, because popping then would throw.
     */
    private void safeBackPress() {
        if (!getSupportFragmentManager().isStateSaved()) {
            super.onBackPressed();
        } else {
            Log.e(TAG, "Backpress ignored on saved state", new Exception("Backpress ignored"));
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void profileExit() {
        // Runs only on confirmation, and closes the drawer before logging out.
        showConfirmationDialog(R.string.title_exit, R.string.logout_question, () -> {
            drawer.closeDrawer(GravityCompat.START);
            exitFromProfile();
        });
    }

    public void openRegistrationFragment(RegistrationFragmentArgs rfa) {
        showFragment(new RegistrationFragment(), rfa);
    }

    public void openRegistrationAboutFragment(RegistrationFragmentArgs rfa) {
        showFragment(new RegistrationAboutFragment(), rfa);
    }

    public void openRegistrationSearchFragment(RegistrationFragmentArgs rfa) {
        showFragment(new RegistrationSearchFragment(), rfa);
    }

    public void openEditProfileFragment() {
        showFragment(new EditProfileFragment());
    }

    public void openBlockedHelpFragment() {
        showFragment(new HelpFragment(), new HelpFragmentArgs(true));
    }

    public void openNumberFragment(String msisdn) {
        showFragment(new NumberFragment(), new NumberFragmentArgs(msisdn));
    }

    public void openStartFragment(
            String msisdn, boolean withInfo) {
        showFragment(new StartFragment(), new AuthFragmentBaseArgs(msisdn, withInfo));
    }

    /**
     * The relative delay becomes an absolute elapsedRealtime deadline, which keeps counting across
     * recreation and ignores wall-clock changes. Example: a delay of 30000 ms at elapsedRealtime
     * 1000000 gives 1030000.
     */
    public void openAuthCodeFragment(
            String msisdn,
            boolean withInfo,
            boolean fastResend,
            long nextAttemptDelay) {
        showFragment(
                new AuthCodeFragment(),
                new AuthCodeFragmentArgs(
                        msisdn,
                        withInfo,
                        fastResend,
                        SystemClock.elapsedRealtime() + nextAttemptDelay));
    }

    /**
     * Same deadline conversion as openAuthCodeFragment, plus the id of the last error to show.
     */
    public void openAuthErrorFragment(
            String msisdn,
            boolean withInfo,
            int lastErrorId,
            boolean fastResend,
            long nextAttemptDelay) {
        showFragment(
                new AuthErrorFragment(),
                new AuthErrorFragmentArgs(
                        msisdn,
                        withInfo,
                        lastErrorId,
                        fastResend,
                        SystemClock.elapsedRealtime() + nextAttemptDelay));
    }

    public void openAuthCaptchaFragment(
            String msisdn,
            boolean withInfo,
            CaptchaInfo ci) {
        showFragment(
                new AuthCaptchaFragment(),
                new AuthCaptchaFragment.Args(msisdn, withInfo, ci));
    }

    public void openBlockedFragment(String infoText) {
        showFragment(new BlockedFragment(), new BlockedFragmentArgs(infoText));
    }

    public void openAgreementFragment() {
        showFragment(new AgreementFragment());
    }

    public void openFormFragment() {
        showFragment(new FormFragment());
    }

    public void openFLPointsFragment() {
        showFragment(new FLPointsFragment());
    }

    public void openFLPointsPackageFragment() {
        showFragment(new FLPointsPackageFragment());
    }

    /**
     * Card and mobile payments get different screens with the same package-id arguments. Any other
     * method is only logged and nothing opens.
     */
    public void openFLPointsPackagePayFragment(FLPackage fp) {
        switch (fp.getPaymentMethod()) {
            case CARD:
                showFragment(
                        new FLPointsPackagePayCardFragment(),
                        new FLPointsPackagePayFragmentArgs(fp.getId()));
                break;
            case TELE2:
                showFragment(
                        new FLPointsPackagePayMobileFragment(),
                        new FLPointsPackagePayFragmentArgs(fp.getId()));
                break;
            default:
                Log.e(TAG, "Unknown package payment method: " + fp.getPaymentMethod());
        }
    }

    /**
     * The view model decides from its current points value whether a paid action may go ahead.
     */
    public boolean checkFlPoints() {
        return viewModel.checkFlPoints();
    }

    /**
     * Passes the 3-D Secure parameters from the payment response, and a return address resolved
     * through ServerSetting.url, to the screen that runs the check.
     */
    public void openThreeDSFragment(ThreeDSParams threeDSParams) {
        showFragment(
                new ThreeDSFragment(),
                new ThreeDSFragment.Args(
                    Utils.notEmpty("", threeDSParams.getAcsUrl()),
                    threeDSParams.getPaReq(),
                    threeDSParams.getTransactionId(),
                    ru.quarolor.app.dating.api.ServerSetting.url("https://dating-service.example/cp_post_3ds")));
    }

    /**
     * Returns true whenever a notification was pending, even if the chat opens later or fails, so
     * routing does not also force the main form. A sender unknown to both caches is fetched first;
     * if that fails, the chat list opens instead. A negative sender id opens the chat list.
     */
    private boolean openFragmentOnNotification() {
        if (notificationIntentNewMessage != null) {
            int contactId = notificationIntentNewMessage.senderId();
            // the notification is handled only once
            notificationIntentNewMessage = null;
            if (contactId >= 0) {
                if (getCachedContact(contactId) == null) {
                    refreshContact(contactId, () -> openChatFragment(contactId), this::openChatsFragment);
                } else {
                    openChatFragment(contactId);
                }
            } else {
                openChatsFragment();
            }
            return true;
        }
        return false;
    }

    /**
     * The fetched contact is cached before onSuccess runs. Any error runs onError. Offline,
     * neither callback runs because processWithValidJWT drops the request.
     */
    public void refreshContact(int contactId, Runnable onSuccess, Runnable onError) {
        processWithValidJWT(j ->
                Dating.httpApi(this, j)
                        .users(contactId)
                        .subscribe(new RefreshContactSubscriber(onSuccess, onError)));
    }

    /**
     * Routes each known response header to its consumer; other headers are ignored.
     */
    @Override
    public void onHeaderChanged(ApiHttpHeader header, String value) {
        switch (header) {
            case PROFILE_DATE:
                consumeProfileChangeDateHeader(value);
                break;
            case UNREAD_THREADS_COUNTER:
                consumeUnreadThreadsCounterHeader(value);
                break;
            case FL_POINTS:
                consumeFLPointsHeader(value);
                break;
            default:
                break;
        }
    }

    public void openChatsFragment() {
        // The keyboard is hidden first because the chat list can be opened from screens with text
        // input, such as the drawer or a notification.
        hideKeyboard();
        showFragment(new ChatsFragment());
    }

    public void openSettingsSmsFragment() {
        showFragment(new SettingsSMSFragment());
    }

    public void openSettingsSecurityFragment() {
        showFragment(new SettingsSecurityFragment());
    }

    public void openSettingsSubscriptionsFragment() {
        showFragment(new SubscriptionFragment());
    }

    public void openBlackListFragment() {
        showFragment(new BlackListFragment());
    }

    public void openPrivacyFragment() {
        showFragment(new SettingsPrivacyFragment());
    }

    public void openSettingsScreenLockFragment() {
        showFragment(new SettingsScreenLockFragment());
    }

    public void openSettingsSearchFragment() {
        showFragment(new FragmentSettingsSearch());
    }

    public void openChatFragment(int contactId) {
        showFragment(new ChatFragment(), new BaseP2PFragmentArgs(contactId));
    }

    public void openShowImageFragment(ImageFragment.ShowImageFragmentArgs args) {
        showFragment(new ImageFragment(), args);
    }

    public void openBlockFragment(int contactId) {
        showFragment(new BlockFragment(), new BaseP2PFragmentArgs(contactId));
    }

    public void openComplaintFragment(int contactId) {
        showFragment(new ComplaintFragment(), new BaseP2PFragmentArgs(contactId));
    }

    /**
     * Adds a search form to the P2P cache only if neither cache has it, so a blacklisted contact
     * is not duplicated.
     */
    private void registerP2PContact(Form contact) {
        if (getCachedContact(contact.getUserId()) == null) {
            cachedP2PContacts.add(new Contact(contact));
        }
    }

    /**
     * The form is cached as a contact before the full form opens, so the screen can find it by id.
     */
    public void openFullFormFromSearch() {
        Form currentForm = searchResult.getCurrentForm();
        if (currentForm == null) {
            Log.e(TAG, "Can not open full form, user unknown. Current search index: " + searchResult.currentIdx());
        } else {
            registerP2PContact(currentForm);
            openFullFormFragment(currentForm.getUserId(), FullFormFragment.Mode.SEARCH);
        }
    }

    public void openFullFormFragment(int contactId, FullFormFragment.Mode mode) {
        showFragment(new FullFormFragment(), new FullFormFragmentArgs(contactId, mode));
    }

    /**
     * A negative id from the search result means there is no current form. On success the profile
     * is removed from the results.
     */
    public void sendDisikeToCurrentForm() {
        int contactProfileId = searchResult.getCurrentProfileId();
        if (contactProfileId < 0) {
            Log.e(TAG, "Can not send dislike, user unknown. Current search index: " + searchResult.currentIdx());
        } else {
            sendDislikeRequest(contactProfileId);
        }
    }

    /**
     * Checks run in order: no form, no own profile, see-only profile (explain and offer editing),
     * like already sent (open chat), admin on either side or enough points (send like), else the
     * points screen.
     */
    public void sendLikeToCurrentForm() {
        Form currentForm = searchResult.getCurrentForm();
        if (currentForm == null) {
            Log.e(TAG, "Can not send like, user unknown. Current search index: " + searchResult.currentIdx());
        } else if (ownProfile() == null) {
            Log.e(TAG, "Can not send like, abonent unknown. Own profile is null!");
        } else if (ownProfile().seeOnly()) {
            runAlertDialog(R.string.title_alert_bad_profile_text, ownProfile().seeOnlyMsg(), this::openEditProfileFragment);
        } else if (currentForm.likeSent()) {
            registerP2PContact(currentForm);
            openChatFragment(currentForm.getUserId());
        } else if (currentForm.isFeedbackAdmin() || ownProfile().isFeedbackAdmin() || checkFlPoints()) {
            sendLikeRequest(currentForm);
        } else {
            openFLPointsFragment();
        }
    }

    /**
     * Needs no like, but uses the same admin-or-points gate as a like before caching the contact
     * and opening the chat.
     */
    public void openChatWithCurrentForm() {
        Form currentForm = searchResult.getCurrentForm();
        if (currentForm == null) {
            Log.e(TAG, "Can not open chat, user unknown. Current search index: " + searchResult.currentIdx());
        } else if (ownProfile() == null) {
            Log.e(TAG, "Can not open chat, abonent unknown. Own profile is null!");
        } else if (currentForm.isFeedbackAdmin() || ownProfile().isFeedbackAdmin() || checkFlPoints()) {
            registerP2PContact(currentForm);
            openChatFragment(currentForm.getUserId());
        } else {
            openFLPointsFragment();
        }
    }

    /**
     * Takes a View so it can be used directly as a click handler. A missing picker app is caught
     * and shown as a toast.
     */
    public void requestPhoto(View ignored) {
        final Intent chooserIntent = ImagePicker.getPickImageIntent(this);
        try {
            startActivityForResult(chooserIntent, StartActivityRequestCode.NEW_PHOTO_SELECT);
        } catch(Exception e) {
            Log.e(TAG, "Can not start pick photo activity", e);
            runToast(R.string.title_photo_select_request_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult request=" + requestCode + ", result=" + resultCode);
        // Every return from another activity lets the next lock check pass, before any early
        // return.
        screenLockManager.setUnlockOnNextCheck();
        // After process death the restored state may not be ready yet, so the result is dropped
        // and routing starts again from cold init.
        if (!dataInitialized) {
            Log.e(TAG, "onActivityResult. Data NOT initialized! Ignoring activity result, proceed to cold boot.");
            return;
        }

        if (requestCode == StartActivityRequestCode.NEW_PHOTO_SELECT) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = ImagePicker.getImageFromResult(this, data);
                if (selectedImageUri != null) {
                    // The real path is kept only as a crop fallback; a null here is logged but the
                    // crop still starts from the URI.
                    newSelectedPhotoPath = getRealPathFromURI(selectedImageUri);
                    if (newSelectedPhotoPath == null) {
                        Log.e(TAG, "Selected photo error: real path is null from " + selectedImageUri);
                    }

                    // Crops to a 1:1 square without guidelines, limited to the configured send
                    // size on both sides, in the app's own crop activity.
                    CropImage.activity(selectedImageUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAspectRatio(1, 1)
                            .setRequestedSize(appConfig().pictureSendMaxSize(), appConfig().pictureSendMaxSize())
                            .start(this, CropImageActivity.class);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            String mPhotoPath;
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            // A usable crop URI path wins. Otherwise the original picked path is used, and with
            // neither the result is dropped.
            if (resultCode == RESULT_OK && result.getUri() != null && result.getUri().getPath() != null) {
                mPhotoPath = result.getUri().getPath();
            } else {
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Log.e(TAG, "CropImage error: " + resultCode, result.getError());
                }

                mPhotoPath = newSelectedPhotoPath;
                if (mPhotoPath == null) {
                    Log.e(TAG, "CropImage error and newSelectedPhotoPath is null.");
                    return;
                }
            }

            // Forward the cropped image to the active fragment
            BaseFragment fragment = getTopFragment();
            FragmentType fragmentType = fragment == null ? null : fragment.fragmentType();
            // Registration gets the raw path. Profile editing gets an UploadPictureRequest checked
            // against the config, and one that fails validation is only logged. Any other top
            // screen gets nothing.
            if (fragmentType == FragmentType.REGISTRATION) {
                ((RegistrationFragment) fragment).imageUploadRequest(mPhotoPath);
            } else if (fragmentType == FragmentType.EDIT_PROFILE) {
                UploadPictureRequest upr = new UploadPictureRequest(appConfig(), mPhotoPath);
                if (upr.isOk()) {
                    ((EditProfileFragment) fragment).imageUploadRequest(upr);
                } else {
                    Log.e(TAG, upr.errorMsg());
                }
            } else {
                Log.e(TAG, "Invalid fragment type " + (fragmentType == null ? null : fragmentType.name()));
            }
        } else if (requestCode == StartActivityRequestCode.LBS_SETTINGS) {
            // Returning from location settings re-reads the current location state.
            locationDataManager.refresh();
        }
    }

    /**
     * Queries the MediaStore DATA column synchronously on the calling thread. It returns null for
     * a null URI, no cursor, no such column or no row, and the cursor is closed on every path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            if (cursor != null) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index > -1 && cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The msisdn is saved before logout clears it, so the login screen that follows can offer it
     * again.
     */
    public void exitFromProfile() {
        updateSavedMsisdn(flClient.getData().getAuth().getMsisdn());
        flClient().logout(this::loginWithPhone);
    }

    /**
     * Shows the dialog directly rather than posting it, so callers must already be on the UI
     * thread. Cancel and back only dismiss it.
     */
    public void showConfirmationDialog(int titleResId,
                                       int messageResId,
                                       Runnable runOnYes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleResId);
        builder.setMessage(messageResId);
        builder.setPositiveButton(getString(R.string.title_yes),
                (dialog, which) -> {
                    runOnYes.run();
                });
        builder.setNegativeButton(getString(R.string.title_cancel), (dialog, which) -> { });
        builder.setCancelable(true);
        if (!this.isFinishing()) {
            builder.show();
        }
    }

    /**
     * Number priority: the msisdn tied to a billing subscription, shown with info; then the
     * client's or saved msisdn; then detection, which opens the number screen on success or an
     * empty start screen.
     */
    public void loginWithPhone() {
        String googleMsisdn = billingManager.googleSubscriptionMsisdn();
        if (!Utils.isEmptyString(googleMsisdn)) {
            openStartFragment(googleMsisdn, true);
            return;
        }

        String msisdn = Utils.notEmpty(flClient.getData().getAuth().getMsisdn(), savedMsisdn);
        if (!Utils.isEmptyString(msisdn)) {
            openStartFragment(msisdn, false);
        } else {
            msisdnDetector.detect(this, s -> {
                if (Utils.isEmptyString(s)) {
                    openStartFragment(null, false);
                } else {
                    openNumberFragment(s);
                }
            });
        }
    }

    /**
     * Empty values are ignored so a logout without an msisdn does not erase the remembered one.
     */
    public void updateSavedMsisdn(String msisdn) {
        if (!Utils.isEmptyString(msisdn)) {
            savedMsisdn = msisdn;
        }
    }

    public void uploadAvatar(UploadPictureRequest upr) {
        userProfileRefreshWrapper.uploadAvatar(upr);
    }

    /**
     * Queues the message on the socket and returns the sequence id the package was given, for the
     * caller to keep.
     */
    public int sendMessage(int contactId, String text, List<String> images) {
        NewMsgSocket msg = new NewMsgSocket(text, contactId, images);
        wsc.sendMessage(msg);
        return msg.seqId();
    }

    public void sendWSPackage(WSPackage wsPackage) {
        wsc.sendMessage(wsPackage);
    }

    public void clearHistory(int contactId) {
        wsc.sendMessage(new ClearHistorySocket(contactId));
    }

    public void hideContact(int contactId) {
        wsc.sendMessage(new HideContactSocket(contactId));
    }

    public void sendMessageRead(ArrayList<Long> ids) {
        wsc.sendMessage(new SetMsgReadSocket(ids));
    }

    public void requestMessageHistory(int contactId, int limitsize, long maxMsgId) {
        wsc.sendMessage(new GetMsgHistorySocket(contactId, limitsize, maxMsgId));
    }

    /**
     * Sends the opposite of the current state as text, so muted false sends "true". The callback
     * updates the cached contact in place and passes a new Contact to onUpdate. The updated
     * contact is only available through onUpdate; the return value is null.
     */
    @Nullable
    public Contact toggleMute(Contact contact, Consumer<Contact> onUpdate) {
        UpdateContact updateContact = new UpdateContact(flClient(), contact.getUserId(), UpdateContact.UpdateContactOperation.MUTE, String.valueOf(!contact.muted()), (updatedContact) -> {
            Contact updated = new Contact(updatedContact);
            Contact existingContact = MainActivity.this.getCachedContact(updatedContact.getUserId());
            if (existingContact != null) {
                existingContact.updateMuted(updatedContact.getMuted());
            }
            onUpdate.accept(updated);
            return Unit.INSTANCE;
        });
        updateContact.perform();
        return null;
    }

    @Override
    protected void onDestroy() {
        // Closes the socket and releases location updates before the activity goes away.
        wsc.disconnectSocket();
        locationDataManager.release();
        super.onDestroy();
    }

    /**
     * The unread counter is updated even for empty messages. In the foreground an open chat that
     * accepts the message, or the chat list after a refresh, ends handling. A chat that rejects
     * the message, or a background app, falls through to a notification. No notification is made
     * for muted senders or for the user's own messages.
     */
    public void registerNewMessage(PushMsgSocket pushMsg) {
        setUnreadThreadsCounter(pushMsg.unreadThreadsCount());
        ChatMessage message = new ChatMessage(pushMsg);
        if (message.isEmpty()) {
            return;
        }
        BaseFragment topFragment = getTopFragment();
        FragmentType topFragmentType = topFragment == null ? null : topFragment.fragmentType();
        int senderId = message.getSender_id();
        if (!inBackground) {
            if (topFragmentType == FragmentType.CHAT) {
                if (((ChatFragment) topFragment).showNewMessageInChat(message)) {
                    return;
                }
            } else if (topFragmentType == FragmentType.CHATS) {
                ((ChatsFragment) topFragment).refresh();
                return;
            }
        }

        if (!pushMsg.senderMuted() && (ownProfile == null || ownProfile.getUserId() != senderId)) {
            Contact contact = getCachedContact(senderId);
            String contactName = contact == null ? null : contact.getNameForPush();
            notificationsServiceConnection.doAction(s -> {
                s.p2pMessageAdd(senderId, contactName, message.getMsg_text());
                return Unit.INSTANCE;
            });
        }
    }

    public NotificationsServiceConnection notificationsServiceConnection() {
        return notificationsServiceConnection;
    }

    /**
     * A later notification replaces the pending one, and the next onResumeFragmentSelect acts on
     * it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        notificationIntentNewMessage = NotificationIntentNewMessage.fromIntent(intent);
    }

    /**
     * Example: last 100000, now 130000 gives 160000 > 130000, so false. At now 170000 it passes
     * and stores 170000. The compare-and-set loop lets only one of several concurrent callers take
     * a given window.
     */
    public boolean checkFeedbackTime() {
        long current;
        do {
            current = lastFeedbackMillis.get();
            if (current + FEEDBACK_MIN_WAIT_SEC * 1000L > System.currentTimeMillis()) {
                return false;
            }
        } while (!lastFeedbackMillis.compareAndSet(current, System.currentTimeMillis()));
        return true;
    }

    /**
     * Safe to call from any thread; failures creating or showing the toast are logged instead of
     * thrown.
     */
    public void runToast(int resourceId) {
        runOnUiThread(() -> {
            try {
                Toast.makeText(getApplicationContext(), resourceId, Toast.LENGTH_LONG).show();
            } catch (Throwable thr) {
                Log.e(TAG, "Can not show toast with resId=" + resourceId, thr);
            }
        });
    }

    public void runToast(String text) {
        runOnUiThread(() -> {
            try {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            } catch (Throwable thr) {
                Log.e(TAG, "Can not show toast.", thr);
            }
        });
    }

    /**
     * runOnClose runs on OK and also when the dialog is cancelled by back or an outside tap. A
     * null callback just dismisses it.
     */
    public void runAlertDialog(int titleResId, String message,
                               Runnable runOnClose) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(titleResId);
            builder.setMessage(message);
            builder.setNegativeButton(getString(R.string.title_ok), (dialog, which) -> {
                if (runOnClose != null) {
                    runOnClose.run();
                }
            });
            if (runOnClose != null) {
                builder.setOnCancelListener(i -> runOnClose.run());
            }
            builder.setCancelable(true);
            if (!this.isFinishing()) {
                builder.show();
            }
        });
    }

    public OwnProfile ownProfile() {
        return ownProfile;
    }

    /**
     * −1 stands for "no own profile".
     */
    public int ownProfileId() {
        return ownProfile == null ? -1 : ownProfile.getUserId();
    }

    /**
     * A null profile means logged out: the subscription cache is cleared, the socket is disabled
     * and the unread count and the block notice are reset. A profile triggers a token re-check and
     * a location refresh.
     */
    public void setOwnProfile(OwnProfile ownProfile) {
        // The previous profile is kept so OwnProfile.resetSearchOnProfileChange can compare old
        // and new.
        OwnProfile previousOwnProfile = this.ownProfile;
        this.ownProfile = ownProfile;
        DatingSentryEvent.setDatingUserId(ownProfile == null ? -1 : ownProfile.getUserId());
        if (ownProfile == null) {
            billingManager.clearSubscriptionsCache();
        } else {
            billingManager.recheckSubscriptionTokens();
        }
        if (this.ownProfile != null) {
            locationDataManager.refresh();
        }
        // The socket runs only while there is an own profile.
        wsc.setEnabled(this.ownProfile != null);
        if (OwnProfile.resetSearchOnProfileChange(previousOwnProfile, ownProfile)) {
            resetSearch();
        }
        if (ownProfile == null) {
            unreadChatsCounter = 0;
            lockInfoMessage = null;
        }
        // Updates both the drawer header and the top screen on the UI thread.
        updateOwnProfileUI();
    }

    public void resetSearch() {
        runOnUiThread(() -> searchResult().resetSearch());
    }

    /**
     * Posted to the UI thread so profile callbacks can call it from any thread.
     */
    public void updateOwnProfileUI() {
        runOnUiThread( () -> {
            updateUserProfileUI(ownProfile, billingManager.getActiveSubscription());
            BaseFragment f = getTopFragment();
            if (f != null) {
                f.onOwnProfileUpdated();
            }
        });
    }

    /**
     * A null profile shows the default stranger name and an empty city. Avatar receives the
     * possibly null profile for the photo, and the unread badge is refreshed too.
     */
    private void updateUserProfileUI(OwnProfile ownProfile, GoogleSubscription googleSubscription) {
        if (ownProfile == null) {
            tvName.setText(getString(R.string.stranger_female));
            tvCity.setText("");
        } else {
            tvName.setText(ownProfile.nameNotEmpty(this));
            tvCity.setText(ownProfile.getRegion());
        }
        new Avatar(ownProfile).show(this, ivUserPhoto);
        updateUnreadCounterUI();
    }

    /**
     * A count of 0 hides the badge with INVISIBLE, keeping its layout space.
     */
    private void updateUnreadCounterUI() {
        runOnUiThread(() -> {
            if (unreadChatsCounter > 0) {
                tvChatsCount.setText(String.format(
                        getString(R.string.int_to_string),
                        unreadChatsCounter));
                tvChatsCount.setVisibility(View.VISIBLE);
            } else {
                tvChatsCount.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void initiatePurchaseFlow(String sku) {
        billingManager.initiatePurchaseFlow(this, sku);
    }

    public DbCachedContactList cachedP2PContacts() {
        return cachedP2PContacts;
    }

    public DbCachedContactList cachedBlackList() {
        return cachedBlackList;
    }

    /**
     * The P2P cache is checked first, then the blacklist; it returns null when neither has the id.
     */
    public Contact getCachedContact(int profileId) {
        Contact contact = cachedP2PContacts.getByContactId(profileId);
        return contact == null ? cachedBlackList.getByContactId(profileId) : contact;
    }

    /**
     * Removing from both lists before adding moves a contact whose blacklist flag changed into the
     * matching list.
     */
    public void updateCachedContact(Contact contact) {
        removeCachedContact(contact);
        (Boolean.TRUE.equals(contact.isBlacklisted()) ? cachedBlackList : cachedP2PContacts).add(contact);
    }

    public void removeCachedContact(Contact contact) {
        cachedP2PContacts.removeByContactId(contact.getUserId());
        cachedBlackList.removeByContactId(contact.getUserId());
    }

    /**
     * Looks in the caches, then in the search results, and returns Contact.EMPTY instead of null.
     */
    public Profile getCachedProfile(int userId) {
        Profile result = getCachedContact(userId);
        if (result == null) {
            result = searchResult().getFormById(userId);
        }
        return result == null ? Contact.EMPTY : result;
    }

    public SearchResult searchResult() {
        return searchResult;
    }

    /**
     * VIP is granted either by the profile's own subscription flag or by an active store
     * subscription with VIP status, and never without an own profile.
     */
    public boolean vipMode() {
        return ownProfile != null && (ownProfile().isSubscribedVip() ||
                (billingManager.getActiveSubscription() != null && billingManager.getActiveSubscription().vipStatus()));
    }

    /**
     * Distances are shown unless location use is FORBIDDEN.
     */
    public boolean showDistanceForFoundPeer() {
        return locationDataManager().currentLbsSetting() != LocationUsage.FORBIDDEN;
    }

    private void sendLikeRequest(Form form) {
        processWithValidJWT(j ->
                Dating.httpApi(this, j)
                        .sendLike(form.getUserId())
                        .subscribe(new SendLikeSubscriber(form)));
    }

    /**
     * On success the disliked profile is removed from the search results; error handling is left
     * to ApiSubscriber.
     */
    private void sendDislikeRequest(int contactId) {
        processWithValidJWT(j ->
                Dating.httpApi(this, j)
                        .dislike(contactId)
                        .subscribe(new ApiSubscriber(r -> removeFromSearchResult(contactId))));
    }

    public void removeFromSearchResult(int profileId) {
        searchResult.removeItemByProfileId(profileId);
    }

    public void resetSearchToFirstForm() {
        searchResult.resetSearchToFirstForm();
    }

    /**
     * The response is ignored; the option only changes what the server returns for later searches.
     */
    public void setOnlyMyRegion(boolean onlyMyRegion) {
        SearchOptions searchOptions = new SearchOptions(onlyMyRegion);
        processWithValidJWT(j ->
                Dating.httpApi(this, j)
                        .searchOptions(searchOptions)
                        .subscribe(new ApiSubscriber()));
    }

    /**
     * ORs the immersive flags into the current value, so other visibility bits are kept;
     * showSystemUI clears exactly these five.
     */
    public void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void showSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~View.SYSTEM_UI_FLAG_LOW_PROFILE
                & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE
                & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // region request subscribers

    private class SendLikeSubscriber extends ApiSubscriber<ApiError> {

        /**
         * Held weakly so a pending request does not keep a form alive after the search results
         * drop it.
         */
        private final WeakReference<Form> wrForm;

        public SendLikeSubscriber(Form form) {
            wrForm = new WeakReference<>(form);
        }

        /**
         * When the form is gone, or setLikeSent does not take the animation, the next form is
         * shown at once. Otherwise the animation's end listener advances the results.
         */
        @Override
        public void onComplete(ApiError apiError) {
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.heart_animation);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchResult().showNext();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            Form form = wrForm.get();
            if (form == null || !form.setLikeSent(anim)) {
                searchResult().showNext();
            }
        }
    }

    /**
     * Feeds refreshContact. Success caches the contact before onCompleted runs. Every error runs
     * onError and returns true, which marks it as handled.
     */
    protected class RefreshContactSubscriber extends ApiSubscriber<Contact> {

        private final Runnable onCompleted;
        private final Runnable onError;

        RefreshContactSubscriber(Runnable onCompleted, Runnable onError) {
            this.onCompleted = onCompleted;
            this.onError = onError;
        }

        @Override
        public void onComplete(Contact refreshed) {
            updateCachedContact(refreshed);
            onCompleted.run();
        }

        @Override
        protected boolean handleError(Throwable error, ApiError apiError) {
            onError.run();
            return true;
        }
    }

    // endregion

    public void galleryAddPic(File imageFile) {
        // Asks the media scanner to index the saved file so it appears in the gallery.
        Uri uri = Uri.fromFile(imageFile);
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * The flag selects the premium SKU when true and the basic one otherwise; a missing SKU
     * arrives as null.
     */
    public void startSubscriptionPurchase(boolean withBilling) {
        initiatePurchaseFlow(getSku(withBilling));
    }

    @Override
    public FunLoverClient flClient() {
        return flClient;
    }

    @Override
    public String key() {
        return "MAIN_ACTIVITY";
    }

    @Override
    public String getApiUrl() {
        // Base address for the API client, resolved through ServerSetting.url.
        return ru.quarolor.app.dating.api.ServerSetting.url("https://dating-service.example/app/");
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public Logger createLogger() {
        // Routes the API library's log output to the platform log under its own tag.
        return new Logger() {
            private static final String TAG = "FunloverAPI";

            @Override
            public void info(String message) {
                Log.i(TAG, message);
            }

            @Override
            public void error(String message) {
                Log.e(TAG, message);
            }

            @Override
            public void error(String message, Throwable thr) {
                Log.e(TAG, message, thr);
            }
        };
    }

    @Override
    public boolean preHandleApiError(ApiResp apiResp) {
        // An unavailable server switches to offline and counts as handled; other errors go through
        // the generic pre-handler.
        if (apiResp.getError() == ru.quarolor.funlover.Error.SERVER_UNAVAILABLE) {
            setOnline(false);
            return true;
        }
        return onApiErrorBeforeSpecific(new ApiError(apiResp));
    }

    @Override
    public boolean postHandleApiError(ApiResp apiResp) {
        // Wraps the response so client errors share the post-handling used for HTTP and socket
        // errors.
        return onApiErrorAfterSpecific(new ApiError(apiResp));
    }

    @Override
    public boolean sendTroubleEvent(Trouble trouble, Throwable throwable) {
        // API exceptions get an event type that carries API details; everything else is reported
        // as a plain trouble event.
        DatingSentryEvent event = throwable instanceof ApiException
                ? new SentryEventApiTrouble(trouble, (ApiException) throwable)
                : new DatingSentryEvent(trouble, throwable);
        return event.capture();
    }

    @Override
    public void somethingWrong() {
        runToast(R.string.error_something_wrong);
    }

    @Override
    public ApiHttpHeaderHelper getHttpHeaderHelper() {
        return this;
    }

    public void openPasswordAuthFragment(String msisdn, PwdCodeInfo pwdCodeInfo) {
        showFragment(new PasswordAuthFragment(), new PasswordAuthFragmentArgs(msisdn, pwdCodeInfo));
    }

    public void openPasswordCreateFragment() {
        showFragment(new PasswordCreateFragment());
    }

    public void openPasswordChangeFragment() {
        showFragment(new PasswordChangeFragment());
    }

    public void openPasswordBioEnableFragment() {
        showFragment(new PasswordBioEnableFragment());
    }

    public void openScreenLockedFragment() {
        showFragment(new ScreenLockedFragment());
    }

    public List<Region> regions() {
        return flClient.getData().getRegions();
    }

    public List<Hobby> hobbies() {
        return flClient.getData().getHobbies();
    }

    public PictureCache pictureCache() {
        return pictureCache;
    }

    public PictureCache.User pictureCache(int userId) {
        return pictureCache.forUser(userId);
    }

    @Override
    public String deviceId() {
        // A new UniqueID is created on each call.
        return new UniqueID(this).getUniqueID();
    }

    @Override
    public JwtParser jwtParser() {
        return new DatingJwtParser();
    }

    @Override
    public ConfProperty confProperty(ConfKey confKey, String defaultValue) {
        // Each client config key is backed by an AppPreference over the application context, with
        // the given default.
        return new AppPreference(getApplicationContext(), confKey, defaultValue);
    }

    public LocationDataManager locationDataManager() {
        return locationDataManager;
    }

    /**
     * Marks the lock as released, then goes back to leave the lock screen.
     */
    public void unlockScreen() {
        screenLockManager.setUnlocked();
        onBackPressed();
    }

    /**
     * On pause with screen lock enabled, FLAG_SECURE blanks the window in the recent-apps view and
     * blocks screenshots. Every resume clears it again.
     */
    private void hideContentLifecycleObserver(LifecycleOwner source, Lifecycle.Event evt) {
        Window w = getWindow();
        if (w != null) {
            if ((evt == Lifecycle.Event.ON_PAUSE) &&
                    (screenLockManager != null) &&
                    screenLockManager.screenLockEnabled()) {
                w.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else if (evt == Lifecycle.Event.ON_RESUME) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
