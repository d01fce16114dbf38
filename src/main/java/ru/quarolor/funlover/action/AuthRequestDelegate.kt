/*
 * Routes a successful AuthRequest result to one of three callbacks chosen by its code type, so
 * implementers handle SMS code, password or captcha separately rather than inspecting AuthCodeInfo
 * themselves.
 */
package ru.quarolor.funlover.action

import ru.quarolor.funlover.ApiActionAsync
import ru.quarolor.funlover.entity.auth.AuthCodeInfo
import ru.quarolor.funlover.entity.auth.CaptchaInfo
import ru.quarolor.funlover.entity.auth.CodeType
import ru.quarolor.funlover.entity.auth.PwdCodeInfo
import ru.quarolor.funlover.entity.auth.SmsCodeInfo

/**
 * Делегат для [AuthRequest]
 *
 * (переопределять метод onSuccess не рекомендуется, лучше переопределить методы для конкретных типов кодов)
 */
abstract class AuthRequestDelegate : ApiActionAsync.Delegate<AuthCodeInfo> {

	override fun onSuccess(result: AuthCodeInfo) {
		// Each branch expects the server to have filled the info that matches codeType. If that
		// info is null, the !! throws NullPointerException. Any other code type does nothing.
		when(result.codeType) {
			CodeType.SMS -> authBySMS(result.smsCodeInfo!!)
			CodeType.PWD -> authByPwd(result.pwdCodeInfo!!)
			CodeType.CAPTCHA -> showCaptcha(result.captcha!!)
			else -> {}
		}
	}

	abstract fun authBySMS(codeInfo: SmsCodeInfo)
	abstract fun authByPwd(codeInfo: PwdCodeInfo)
	abstract fun showCaptcha(captchaInfo: CaptchaInfo)

}
