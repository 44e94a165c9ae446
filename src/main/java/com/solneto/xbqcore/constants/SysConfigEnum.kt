/*
 * Config keys, each keyName spelled the same as its constant name.
 */
package com.solneto.xbqcore.constants

enum class SysConfigEnum(val keyName: String) {
    IS_CHARGE("IS_CHARGE"),
    KEFU_QQ("KEFU_QQ")
}
