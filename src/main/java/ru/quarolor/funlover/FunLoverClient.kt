/*
 * Acts as the central client: it holds runtime data (configs and auth) in a MutableRuntimeData,
 * builds the Ktor HttpClient and routes every error. initialize(delegate) loads the app config,
 * regions, hobbies and gallery in ApiCallScope, restores auth from app settings and refreshes the
 * JWT when authorized, then reports to the delegate. data and jwt() work only once appConfig is
 * set, which is what initialized checks. setAuthData, updateAccessToken and updatePasswordSet keep
 * the in-memory data and the persisted ConfKey values in step. Errors pass from the app's
 * pre-handler to the caller's handler, then to the app's post-handler, and finally to
 * lastChanceHandle.
 */
package ru.quarolor.funlover

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import ru.quarolor.funlover.action.GetAppConfig
import ru.quarolor.funlover.action.GetGallery
import ru.quarolor.funlover.action.GetHobbiesConfig
import ru.quarolor.funlover.action.GetRegionsConfig
import ru.quarolor.funlover.action.Logout
import ru.quarolor.funlover.action.PwdCodeExists
import ru.quarolor.funlover.action.RefreshJwt
import ru.quarolor.funlover.entity.ApiResp
import ru.quarolor.funlover.entity.AvatarPicture
import ru.quarolor.funlover.system.ApiCallScope
import ru.quarolor.funlover.system.httpEngine
import ru.quarolor.funlover.util.ConfKey
import ru.quarolor.funlover.util.PwdCodeSalt

/**
 * Each call builds a new AndroidMutableRuntimeData; the client makes one store for itself.
 */
fun mutableData(): MutableRuntimeData = AndroidMutableRuntimeData()

/**
 * This value is sent in the platform header of every request by defaultRequestConfig.
 */
fun currentPlatform(): String = "android"

class FunLoverClient(internal val app: FunLoverApp) {
    // Errors not caught inside the API call scope end up here
    init {
        // The loop runs for as long as the subscription yields errors, and it reports each one as
        // ASYNC_SCOPE_UNCAUGHT.
        ApiCallScope.instance.launch {
            for (error in ApiCallScope.instance.openSubscriptionForErrors()) {
                lastChanceHandle(Trouble.ASYNC_SCOPE_UNCAUGHT, error)
            }
        }
    }

    internal val log = app.createLogger()

    private val authManager = AuthManager(this)

    internal val platform = currentPlatform()

    internal val mutableData: MutableRuntimeData = mutableData()

    private val firebaseIid = FirebaseIid()

    private var notificationsEnabled: Boolean = false

    companion object {
        /**
         * Sets the whole-request timeout applied by httpTimeoutConfig, which is 7 seconds.
         */
        private const val REQUEST_TIMEOUT_MILLIS = 7_000L

        // Unknown keys are skipped; request bodies carry their default values too.
        internal val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }

    /**
     * Headers sent with every request; the per-request ones are added by ApiActionBase.
     */
    private fun defaultRequestConfig(client: FunLoverClient): DefaultRequest.DefaultRequestBuilder.() -> Unit = {
        header(ApiHttpHeader.APP_VER.headerName, client.app.versionCode.toString())
        header(ApiHttpHeader.APP_PLATFORM.headerName, client.platform)
    }

    private fun httpTimeoutConfig(): HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
        requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
    }

    private fun contentNegotiationConfig(): ContentNegotiation.Config.() -> Unit = {
        json(json)
    }

    // The engine's own defaults.
    private fun engineConfig(): HttpClientEngineConfig.() -> Unit = {}

    /**
     * Places the delegate's onError between the app's pre-handler and post-handler when
     * initialization fails.
     */
    private fun initializeErrorHandler(delegate: ClientInitDelegate): (ApiResp) -> Boolean = delegate::onError

    /**
     * Throws when auth is absent or not authorized. Without a valid JWT it first performs
     * RefreshJwt, then reads through data, which throws before initialization; the final !! throws
     * if the refresh left no JWT.
     */
    internal suspend fun jwt(): String {
        mutableData.auth?.let {
            if (!it.isAuthorized()) throw Exception("Call to authorized action without refresh token")
        } ?: throw Exception("Call to authorized action without refresh token")

        if (mutableData.auth?.validJwt == null) {
            RefreshJwt(this).perform()
        }

        return data.auth.validJwt!!
    }

    /**
     * With a valid JWT the action runs at once on the calling thread. Otherwise the refresh goes
     * to authManager in ApiCallScope, or, before initialization, an APP_ERROR is reported and the
     * action never runs.
     */
    fun withJwt(action: AuthorizedAction) {
        mutableData.auth?.validJwt?.let { jwt -> action.perform(jwt) }
            ?: run {
                if (initialized) {
                    ApiCallScope.instance.launch {
                        authManager.refreshToken(action)
                    }
                } else {
                    lastChanceHandle(Trouble.APP_ERROR, Exception("Try to refresh JWT before client initialization complete."))
                }
            }
    }

    /**
     * Each read builds a new HttpClient. Because expectSuccess is false, non-2xx responses do not
     * throw in Ktor and come back to the caller as ordinary responses.
     */
    val httpClient: HttpClient
        get() {
            return HttpClient(httpEngine()) {
                defaultRequest(defaultRequestConfig(this@FunLoverClient))
                install(HttpTimeout.Plugin, httpTimeoutConfig())
                install(ContentNegotiation.Plugin, contentNegotiationConfig())
                expectSuccess = false
                engine(engineConfig())
            }
        }

    /**
     * Each read wraps the store in a fresh RuntimeData view.
     */
    val data: RuntimeData
        get() {
            if (!initialized) throw Exception("Call to uninitialized FunLoverClient data")
            return RuntimeData(mutableData)
        }

    /**
     * Either initialize overload sets appConfig, so either one makes this true.
     */
    val initialized: Boolean
        get() = mutableData.appConfig != null

    /**
     * Kotlin evaluates the arguments left to right, so the four requests run one after another,
     * and setAll is reached only if all of them succeed. If GetGallery fails, nothing is stored
     * and initialized stays false.
     */
    fun initialize(delegate: ClientInitDelegate) {
        ApiCallScope.instance.launch {
            // An ApiException goes to doAfterInit and then to the delegate's error path. Any other
            // Throwable, including one from delegate.onSuccess, goes to whyCrash and is reported
            // as CRASH.
            var doAfterInit: ApiException? = null
            var whyCrash: Throwable? = null
            try {
                // Invariant of fatal unhandled errors while client initialization:
                // If client initialize without doAfterInit error then data is ready to use
                try {
                    mutableData.setAll(
                        appConfig = GetAppConfig(this@FunLoverClient).perform(),
                        regionsConfig = GetRegionsConfig(this@FunLoverClient).perform(),
                        hobbiesConfig = GetHobbiesConfig(this@FunLoverClient).perform(),
                        gallery = GetGallery(this@FunLoverClient).perform(),
                        authData = AuthData.fromConfig(app)
                    )
                    if (data.auth.isAuthorized()) {
                        val refreshJwtAction = RefreshJwt(this@FunLoverClient)
                        refreshJwtAction.perform()
                        // A refresh that still leaves no JWT is turned into a SYSTEM_ERROR
                        // response passed to the action's throwError.
                        if (data.auth.validJwt == null) refreshJwtAction.throwError(
                            ApiResp(Error.SYSTEM_ERROR, "JWT is invalid after refresh"),
                            null
                        )

                        // Ask the server whether a password code exists
                        if (!data.auth.pwdCodeSet) {
                            // The server is asked only while pwdCodeSet is false locally.
                            PwdCodeExists(this@FunLoverClient).perform(data.auth.validJwt!!)
                        }
                    }
                } catch (initError: ApiException) {
                    doAfterInit = initError
                }
                doAfterInit?.let {
                    handleApiError(it, initializeErrorHandler(delegate))
                } ?: run {
                    delegate.onSuccess()
                }
            } catch (someError: Throwable) {
                whyCrash = someError
            }
            // onFinish runs once whether lastChanceHandle returns or throws; in the throwing case
            // it runs before the rethrow.
            whyCrash?.let {
                try {
                    lastChanceHandle(Trouble.CRASH, it)
                } catch (handlerCrash: Throwable) {
                    delegate.onFinish()
                    throw handlerCrash
                }
            }

            delegate.onFinish()
        }
    }

    /**
     * Restores the store synchronously, with no requests. Each missing config throws with its
     * field name, and auth is read from the app settings rather than from savedData.
     */
    fun initialize(savedData: MutableRuntimeData) {
        mutableData.setAll(
            appConfig = savedData.appConfig ?: throw Exception("Saved data not initialized (appConfig)"),
            regionsConfig = savedData.regionsConfig ?: throw Exception("Saved data not initialized (regionsConfig)"),
            hobbiesConfig = savedData.hobbiesConfig ?: throw Exception("Saved data not initialized (hobbiesConfig)"),
            gallery = savedData.gallery ?: throw Exception("Saved data not initialized (gallery)"),
            authData = AuthData.fromConfig(app)
        )
    }

    fun dataAsJsonString(): String {
        return mutableData.toJson()
    }

    /**
     * Drops authorization only when auth is authorized and the given msisdn is non-blank and
     * differs from the stored one. For example, stored "A" with given "B" resets auth, while ""
     * changes nothing; pwdCodeReset is kept.
     */
    fun reCheckMsisdn(msisdnFromSubscription: String) {
        mutableData.auth
                ?.takeIf { it.isAuthorized() }
                ?.takeIf { msisdnFromSubscription.isNotBlank() && msisdnFromSubscription != it.msisdn }
                ?.let { setAuthData(AuthData.unauthorized(it.pwdCodeReset)) }
    }

    /**
     * Each stage can stop the chain by returning true. If none handles the error, somethingWrong
     * runs and API_UNHANDLED is reported. If any stage throws, two reports follow: the original
     * exception and the handler's crash.
     */
    internal fun handleApiError(apiException: ApiException, handleError: (apiError: ApiResp) -> Boolean) {
        val apiError = apiException.apiResp
        try {
            log.error("Error received from [${apiException.apiUrlTail}]: $apiError")

            if (!app.preHandleApiError(apiError)) {
                if (!handleError(apiError)) {
                    if (!app.postHandleApiError(apiError)) {
                        app.somethingWrong()
                        lastChanceHandle(Trouble.API_UNHANDLED, apiException)
                    }
                }
            }

        } catch (handlerCrash: Throwable) {
            lastChanceHandle(Trouble.API_FAIL_CAUSE, apiException)
            lastChanceHandle(Trouble.API_FAIL_RESULT, handlerCrash)
        }
    }

    /**
     * The error is logged only when the app's reporter returns false. An ApiException adds its URL
     * tail and response; any other throwable shows only its message.
     */
    internal fun lastChanceHandle(troubleType: Trouble, throwable: Throwable) {
        if (!app.sendTroubleEvent(troubleType, throwable)) {
            val apiException = if (throwable is ApiException) throwable else null
            log.error("Trouble ${troubleType} from [${apiException?.apiUrlTail ?: "---"}] ${apiException?.apiResp ?: throwable.message}", throwable)
        }
    }

    /**
     * Memory is updated first, then the persisted values, with a null JWT or reset msisdn stored
     * as an empty string. onJwtChanged fires last, so the listener sees the new state.
     */
    internal fun setAuthData(authData: AuthData) {
        mutableData.setAuthData(authData)
        app.confProperty(ConfKey.REFRESH_TOKEN).save(authData.refreshToken)
        app.confProperty(ConfKey.JWT).save(authData.validJwt ?: "")
        app.confProperty(ConfKey.PWD_CODE_SET).save(authData.pwdCodeSet.toString())
        app.confProperty(ConfKey.PWD_CODE_RESET).save(authData.pwdCodeReset ?: "")
        app.onJwtChanged()
    }

    internal fun updateAccessToken(accessToken: AccessToken) {
        mutableData.updateAccessToken(accessToken)
        // A token with no valid value is persisted as an empty string.
        app.confProperty(ConfKey.JWT).save(accessToken.validToken() ?: "")
        app.onJwtChanged()
    }

    /**
     * Unlike the two methods above, this one does not call onJwtChanged.
     */
    internal fun updatePasswordSet() {
        mutableData.updatePasswordSet(true)

        app.confProperty(ConfKey.PWD_CODE_SET).save(true.toString())
    }

    /**
     * The picture is chosen by userId modulo the list size, so userId 7 with 3 pictures gives
     * index 1. A negative id or an empty list returns null, and data throws before initialization.
     */
    fun dummyGalleryPicture(userId: Int, male: Boolean): AvatarPicture? {
        val pictures = if (male) data.gallery.male else data.gallery.female
        return if (userId >= 0 && pictures.isNotEmpty()) {
            pictures[userId % pictures.size]
        } else {
            null
        }
    }

    /**
     * With a JWT, the local cleanup is passed to Logout as its callback; without one, only the
     * local steps run.
     */
    fun logout(doAfter: KRunnable) {
        if (mutableData.auth?.validJwt != null) {
            Logout(this) { this.logoutLocalActions(doAfter) }.perform()
        } else {
            logoutLocalActions(doAfter)
        }
    }

    private fun logoutLocalActions(doAfter: KRunnable) {
        // This clears auth along with the stored reset msisdn (null) and persists the change
        // through setAuthData.
        setAuthData(AuthData.unauthorized(null))
        doAfter.run()
    }

    fun registerFirebaseIid(instanceId: String?) {
        firebaseIid.registerInstance(this, instanceId)
    }

    /**
     * Clears the stored salt for this msisdn, then records the msisdn as pending reset both in
     * memory and in settings.
     */
    fun resetPwd(msisdn: String) {
        PwdCodeSalt(app, msisdn).clear()

        mutableData.updatePasswordReset(msisdn)
        app.confProperty(ConfKey.PWD_CODE_RESET).save(msisdn)
    }

    fun getNotificationsEnabled(): Boolean {
        // Only the exact text "true" counts as enabled; any other loaded value gives false.
        return app.confProperty(ConfKey.NOTIFICATIONS_ENABLED).load() == "true"
    }

    fun setNotificationsEnabled(notificationsEnabled: Boolean) {
        // The setting is persisted first and then cached in the field.
        app.confProperty(ConfKey.NOTIFICATIONS_ENABLED).save(notificationsEnabled.toString())
        this.notificationsEnabled = notificationsEnabled
    }
}
