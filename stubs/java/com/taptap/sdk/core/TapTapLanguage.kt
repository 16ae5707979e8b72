// Stand-in for the TapTap SDK (not served; a sign-in and share service of the TapTap app):
// the languages of its screens.
package com.taptap.sdk.core

enum class TapTapLanguage {
    AUTO, ZH_HANS, EN, ZH_HANT
}
