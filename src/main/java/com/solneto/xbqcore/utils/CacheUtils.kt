/*
 * Reads config strings and cached login data from one private preferences file named after the
 * package. Every call opens the preferences again, and login reads parse the JSON again, so
 * getUserName and canUse always see what is stored at the moment of the call.
 */
package com.solneto.xbqcore.utils

import android.content.Context
import android.content.SharedPreferences

import com.solneto.xbqcore.constants.FeatureEnum
import com.solneto.xbqcore.net.common.vo.LoginVO
import com.solneto.xbqcore.net.common.vo.UserFeatureVO

import org.json.JSONObject

class CacheUtils {
    companion object {
        // The maker's server filled this cache; nothing in the app writes it.
        private fun prefs(): SharedPreferences =
            PublicUtils.context.getSharedPreferences(PublicUtils.getAppPackage() + "-CacheUtils", Context.MODE_PRIVATE)

        /**
         * Config values sit under the key with CONFIG_ in front; a missing key, or a null stored
         * value, gives default.
         */
        fun getConfig(key: String, default: String): String =
            prefs().getString("CONFIG_$key", default) ?: default

        /**
         * Goes through strings: only a stored "true", in any letter case, reads as true; any other
         * stored text gives false, not default.
         */
        fun getConfigBoolean(key: String, default: Boolean): Boolean =
            getConfig(key, default.toString()).toBoolean()

        fun getLoginData(): LoginVO {
            val vo = LoginVO()
            // With no stored login, the empty LoginVO is returned: id 0, an empty name and no
            // features. Malformed JSON makes the JSONObject constructor throw.
            val json = JSONObject(prefs().getString("LOGIN_DATA", null) ?: return vo)
            vo.id = json.optInt("id")
            vo.userName = json.optString("userName")
            val features = json.optJSONArray("features")
            if (features != null) {
                vo.features = (0 until features.length()).map {
                    val f = features.getJSONObject(it)
                    // getString and getLong throw when a grant lacks feature or expireTime, so one
                    // bad entry makes the whole read fail.
                    UserFeatureVO(f.getString("feature"), f.getLong("expireTime"))
                }
            }
            return vo
        }

        fun getUserName(): String = getLoginData().userName

        fun canUse(feature: FeatureEnum): Boolean {
            val now = System.currentTimeMillis()
            // A grant counts only while its expiry is strictly later than now: an expireTime equal
            // to the current millisecond is already expired.
            return getLoginData().features.any { it.feature == feature.name && it.expireTime > now }
        }
    }
}
