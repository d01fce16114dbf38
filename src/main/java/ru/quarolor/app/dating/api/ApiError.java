/*
 * Models an API error. The enum maps numeric server codes to constants with reason texts, and the
 * class carries the result code, error code, reason, description list and message. Instances are
 * built from an enum value, from an ApiResp, or from a socket answer. The ApiResp and socket paths
 * pass the code through getByCode, so unknown codes are stored as 1000. resultCode is 1 only when
 * the error is OK and 0 otherwise, and error() maps the stored code back to the enum.
 */
package ru.quarolor.app.dating.api;

import java.util.ArrayList;

import ru.quarolor.app.dating.api.entity.AnswerSocket;
import ru.quarolor.funlover.entity.ApiResp;

public class ApiError {
    public enum Error {
        OK(0, "OK"),
        // Проверка кода
        MSISDN_NOT_ALLOWED(5, "Номер не обслуживается."),
        SMS_CODE_NOT_SENT(8, "The code was not sent to this number. Please enter you phone number again."),
        REFRESH_TOKEN_EXPIRED(11, "The refresh"),
        AUTH_SUSPICIOUS(12, "Suspicious operation. Please request a new refresh"),
        JWT_EXPIRED(100, "Срок действия JWT истёк. Запросите новый JWT с помощью вашего refresh-токена."),
        REFRESH_TOKEN_DENIED(101, "Refresh token is denied. Please request a new one."),
        PROFILE_NOT_FOUND(110, "Profile not found"),
        NOT_A_CONTACT(111, "P2P operations are permitted with contacts only"),
        PROFILE_BLOCKED(112, "Profile blocked"),
        CONTACT_BLOCKED_OR_DELETED(113, "Contact blocked or deleted"),
        OPERATION_THROTTLED(114, "Operation throttled"),
        OPERATION_FAILED(115, "Failed to perform requested action"),
        BILLING_AOC_STARTED(120, "Failed to perform requested action"),
        NO_FL_POINTS(121, "Insufficient FL points to start conversation"),
        INVALID_AUTH_TYPE(400, "Invalid auth type"),
        UNKNOWN_ACTION(401, "Unknown action"),
        INVALID_CONTENT_TYPE(402, "Invalid content type"),
        ERROR_READ_REQUEST(403, "Error read request"),
        INVALID_PARAMETER_VALUE(404, "Invalid parameter value"),
        BAD_FORM_TEXT(405, "Unacceptable profile text"),
        UNSUPPORTED_APP_VERSION(408, "Unsupported version"),
        SYSTEM_ERROR(500, "Internal server error."),
        UNKNOW_ERROR(1000, "Unknown error");

        private int code;
        private String reason;

        Error(int code, String reason) {
            this.code = code;
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Negative codes skip the search. Codes are unique, so the scan finds at most one match; a
         * missing code such as 7 yields UNKNOW_ERROR (1000).
         */
        public static Error getByCode(int code) {
            if (code >= 0) {
                for (Error err : Error.values()) {
                    if (err.code == code) {
                        return err;
                    }
                }
            }
            return UNKNOW_ERROR;
        }
    }

    /**
     * Stays 0 unless a constructor was given OK.
     */
    private int resultCode;
    private int errorCode;
    private String errorReason;
    private ArrayList<String> errorDescription;
    private String errorMessage;

    public ApiError() { }

    /**
     * The errorReason argument goes into the description list, while the errorReason field gets
     * the enum's own reason text. The code is stored without normalising.
     */
    public ApiError(Error error, String errorReason, String errorMessage) {
        if (error == Error.OK) {
            this.resultCode = 1;
        }
        this.errorCode = error.code;
        this.errorReason = error.reason;
        this.errorDescription = new ArrayList<>();
        this.errorDescription.add(errorReason);
        this.errorMessage = errorMessage;
    }

    /**
     * An unrecognised server code is stored as 1000, while the reason, descriptions and message
     * are copied from the response.
     */
    public ApiError(ApiResp apiResp) {
        Error error = Error.getByCode(apiResp.getError().getCode());
        if (error == Error.OK) {
            this.resultCode = 1;
        }
        this.errorCode = error.code;
        this.errorReason = apiResp.getErrorReason();
        this.errorDescription = new ArrayList<>();
        this.errorDescription.addAll(apiResp.getErrorDescription());
        this.errorMessage = apiResp.getErrorMessage();
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public ArrayList<String> getErrorDescription() {
        return errorDescription;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Error error() {
        return Error.getByCode(errorCode);
    }

    @Override
    public String toString() {
        return "ApiError {" +
                "resultCode=" + resultCode +
                ", errorCode=" + errorCode +
                ", errorReason='" + errorReason + '\'' +
                ", errorDescription=" + errorDescription +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * A code of 0 or less means no error and yields null. Otherwise resultCode stays 0 and the
     * code is normalised as in getByCode.
     */
    public static ApiError fromSocketMessage(AnswerSocket answerSocket) {
        int errorCode = answerSocket.getErrorCode();
        if (errorCode > 0) {
            ApiError apiError = new ApiError();
            apiError.errorCode = Error.getByCode(errorCode).code;
            apiError.errorReason = answerSocket.getErrorReason();
            apiError.errorDescription = answerSocket.getErrorDescription();
            apiError.errorMessage = answerSocket.getErrorMessage();
            return apiError;
        } else {
            return null;
        }
    }
}
