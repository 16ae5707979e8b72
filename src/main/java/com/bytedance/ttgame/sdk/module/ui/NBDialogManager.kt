package com.bytedance.ttgame.sdk.module.ui

import android.view.View

/** The spec's DSL: nbDialog { element { ... }; setOnViewShow { ... } ... }. */
class NBDialogDSL : NBDialogSpec() {
    fun element(block: Element.() -> Unit) {
        element.block()
    }

    // The callbacks as properties (onDismiss = { ... }). Their nullable types keep a dialog's own
    // onDismiss() or onClick(view), called inside the DSL, from resolving to the property.
    var onViewShow: ((View) -> Unit)?
        @JvmName("onViewShowProperty") get() = viewShowHandler()
        @JvmName("onViewShowAssign") set(value) = setOnViewShow(value)
    var onDismiss: (() -> Unit)?
        @JvmName("onDismissProperty") get() = dismissHandler()
        @JvmName("onDismissAssign") set(value) = setOnDismiss(value)
    var onDialogShow: ((Boolean) -> Unit)?
        @JvmName("onDialogShowProperty") get() = dialogShowHandler()
        @JvmName("onDialogShowAssign") set(value) = setOnDialogShow(value)
    var onClick: ((View?) -> Unit)?
        @JvmName("onClickProperty") get() = clickHandler()
        @JvmName("onClickAssign") set(value) = setOnClick(value)
    var onBackPressed: (() -> Boolean)?
        @JvmName("onBackPressedProperty") get() = backPressedHandler()
        @JvmName("onBackPressedAssign") set(value) = setOnBackPressed(value)
}

/** The screen orientation of the game, which the SDK's pages follow. */
var screenOrien: String? = null

/** Builds a dialog from the spec; it shows on show(). */
fun nbDialog(block: NBDialogDSL.() -> Unit): NBDialog? {
    val dsl = NBDialogDSL()
    dsl.block()
    if (dsl.screenOrientation == null) {
        dsl.screenOrientation = screenOrien
    }
    return if (dsl.element.context == null) null else NBDialog(dsl)
}

/** Closes every SDK dialog that is showing. */
fun clearAllDialog() {
    NBDialog.dismissAll()
}

fun getAllDialogSize(): Int = NBDialog.showing.size

val allDialogSize: Int
    @JvmName("dialogSize") get() = NBDialog.showing.size

/** Whether a dialog with this tag is already showing (so another must not be opened). */
fun singleTask(tag: String): Boolean = NBDialog.showing.any { it.tag == tag }
