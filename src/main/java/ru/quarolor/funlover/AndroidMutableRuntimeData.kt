/*
 * Holds the configs, auth data and last response headers that the API client reads and updates at
 * run time. The four configs have private setters and change only through setAll. Auth is replaced
 * whole by copy methods and stays null until setAuthData or setAll. Only the configs go into JSON;
 * auth and headers are @Transient, so an instance from fromJsonString has null auth and an empty
 * header map.
 */
package ru.quarolor.funlover

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.quarolor.funlover.entity.AppConfig
import ru.quarolor.funlover.entity.Gallery
import ru.quarolor.funlover.entity.HobbiesConfig
import ru.quarolor.funlover.entity.RegionsConfig

/**
 * The Android MutableRuntimeData. toJson/fromJsonString carry the configs through the activity's
 * saved state; auth data and response headers are left out (FunLoverClient.initialize(savedData)
 * takes auth data from the stored config).
 */
@Serializable
class AndroidMutableRuntimeData : MutableRuntimeData {

    override var appConfig: AppConfig? = null
        private set
    override var regionsConfig: RegionsConfig? = null
        private set
    override var hobbiesConfig: HobbiesConfig? = null
        private set
    override var gallery: Gallery? = null
        private set

    @Transient
    override var auth: AuthData? = null
        private set

    /**
     * ConcurrentHashMap makes each put atomic with the old value it returns, so two answers with
     * the same header cannot both see the same old value.
     */
    @Transient
    private val responseHeaders = ConcurrentHashMap<ApiHttpHeader, String>()

    override fun setAuthData(auth: AuthData) {
        this.auth = auth
    }

    override fun clearAccessToken() {
        // When auth is null, this and the following updaters leave it null rather than creating
        // data.
        auth = auth?.withoutAccessToken()
    }

    override fun updateAccessToken(accessToken: AccessToken) {
        auth = auth?.withAccessToken(accessToken)
    }

    override fun updatePasswordReset(msisdn: String) {
        auth = auth?.withPasswordReset(msisdn)
    }

    override fun updatePasswordSet(passwordSet: Boolean) {
        auth = auth?.withPasswordSet(passwordSet)
    }

    /**
     * Returns the previous value, "" when there was none.
     */
    override fun updateResponseHeader(header: ApiHttpHeader, newValue: String): String {
        // ApiActionBase compares the returned old value with the new one; a header seen for the
        // first time counts as changed unless its value is empty.
        return responseHeaders.put(header, newValue) ?: ""
    }

    override fun setAll(appConfig: AppConfig, regionsConfig: RegionsConfig, hobbiesConfig: HobbiesConfig,
                        gallery: Gallery, authData: AuthData) {
        this.appConfig = appConfig
        this.regionsConfig = regionsConfig
        this.hobbiesConfig = hobbiesConfig
        this.gallery = gallery
        this.auth = authData
    }

    override fun toJson(): String = FunLoverClient.json.encodeToString(serializer(), this)

    companion object {
        fun fromJsonString(json: String): AndroidMutableRuntimeData =
            FunLoverClient.json.decodeFromString(serializer(), json)
    }
}
