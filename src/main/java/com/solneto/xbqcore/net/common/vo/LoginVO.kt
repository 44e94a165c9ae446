/*
 * Holds a signed-in user's id, name and feature grants, where each grant is a code plus an expiry
 * time in epoch milliseconds, and turns the grants into one line of text for display.
 */
package com.solneto.xbqcore.net.common.vo

import com.solneto.xbqcore.constants.FeatureEnum

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeatureVO(val feature: String, val expireTime: Long)

class LoginVO {
    var id: Int = 0
    var userName: String = ""
    var features: List<UserFeatureVO> = emptyList()

    /**
     * Entries are joined with commas, each written as label, a space, the yyyy-MM-dd date in the
     * device's time zone, then 到期; a user with no features gives an empty string.
     */
    fun formatFeatures(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return features.joinToString(",") { f ->
            val name = FeatureEnum.entries.firstOrNull { it.name == f.feature }?.desc ?: f.feature
            name + " " + format.format(Date(f.expireTime)) + "到期"
        }
    }
}
