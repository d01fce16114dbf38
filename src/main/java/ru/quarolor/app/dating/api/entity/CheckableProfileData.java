/*
 * Profile validation shared by any type that exposes sex, interlocutor sex, info, birthday and
 * name. The default check method returns an ApiError that describes either the first problem found
 * or success.
 */
package ru.quarolor.app.dating.api.entity;

import android.content.Context;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.tasks.Utils;

public interface CheckableProfileData {
    String getSex();
    String getInterlocutorSex();
    String getInfo();
    String getBirthday();
    String getName();

    /**
     * Tests in a fixed order (photo, sex, interlocutor sex, name, info, birthday) and returns only
     * the first failure, with that field's key and a localized message. For example, when the
     * photo is present but both the name and the birthday are empty, only the name error is
     * reported. Never returns null; success is Error.OK with empty strings.
     */
    default ApiError check(Context context, boolean hasPhoto) {
        if(!hasPhoto) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "photo", context.getString(R.string.error_empty_photo));
        }
        if(Utils.isEmptyString(getSex())) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "sex", context.getString(R.string.error_empty_sex));
        }
        if(Utils.isEmptyString(getInterlocutorSex())) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "interlocutor_sex", context.getString(R.string.error_empty_interlocutor_sex));
        }
        if(Utils.isEmptyString(getName())) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "name", context.getString(R.string.error_empty_name));
        }
        if(Utils.isEmptyString(getInfo())) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "info", context.getString(R.string.error_empty_about));
        }
        if(Utils.isEmptyString(getBirthday())) {
            return new ApiError(ApiError.Error.INVALID_PARAMETER_VALUE, "birthday", context.getString(R.string.error_empty_birthday));
        }
        return new ApiError(ApiError.Error.OK, "", "");
    }
}
