/*
 * Decodes ApiResp with default Json: errorCode 112 gives PROFILE_BLOCKED, no errorCode gives OK,
 * and an unknown code fails the whole decode.
 */
package ru.quarolor.funlover

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.quarolor.funlover.entity.ApiResp

class ErrorSerializerTest {

    @Test
    fun codesDecodeToTheirErrorsAndUnknownCodesFailTheResponse() {
        assertEquals(Error.PROFILE_BLOCKED, Json.decodeFromString<ApiResp>("""{"errorCode":112}""").error)
        assertEquals(Error.OK, Json.decodeFromString<ApiResp>("{}").error)
        assertThrows(Exception::class.java) { Json.decodeFromString<ApiResp>("""{"errorCode":7}""") }
    }
}
