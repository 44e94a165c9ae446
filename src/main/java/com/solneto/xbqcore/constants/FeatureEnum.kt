/*
 * Feature codes with display labels; LoginVO and CacheUtils match the constant name against stored
 * feature strings.
 */
package com.solneto.xbqcore.constants

enum class FeatureEnum(val desc: String) {
    SCREEN_CAPTURE("录屏")
}
