/*
 * Auth-code descriptor read from JSON: a code type plus nullable password, SMS and captcha
 * details; only captcha defaults to null, so its key may be omitted.
 */
package ru.quarolor.funlover.entity.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AuthCodeInfo(
    @SerialName("code_type")
    val codeType: CodeType,
    @SerialName("pwd_code_info")
    val pwdCodeInfo: PwdCodeInfo?,
    @SerialName("sms_code_info")
    val smsCodeInfo: SmsCodeInfo?,
    @SerialName("captcha_info")
    val captcha: CaptchaInfo? = null
) {
    /**
     * A plain class has no generated toString, so the fields are listed here.
     */
    override fun toString(): String {
        return "{codeType=$codeType, pwdCodeInfo=$pwdCodeInfo, smsCodeInfo=$smsCodeInfo, captcha=$captcha}"
    }
}
