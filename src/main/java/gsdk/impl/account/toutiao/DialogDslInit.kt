/*
 * Describes the account manager dialog by filling an NBDialogDSL with its tag, context, bundle,
 * layout, orientation and callbacks, each of which forwards to the AccountManagerDialog passed in.
 * Implementing Function1 lets an instance be passed wherever a DSL-configuring function is
 * expected, and invoke simply delegates to configureDialog.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.os.Bundle
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.sdk.module.ui.NBDialogDSL

/**
 * Dialog DSL initializer
 */
internal class DialogDslInit(
    private val activity: Activity,
    private val bundle: Bundle,
    private val dialog: AccountManagerDialog
) : Function1<NBDialogDSL, Unit> {
    
    override operator fun invoke(dsl: NBDialogDSL) {
        configureDialog(dsl)
    }
    
    fun configureDialog(dsl: NBDialogDSL) {
        dsl.element {
            setTag("gsdk_account_account_manager_dialog")
            setContext(activity)
            setBundle(bundle)
            setLayout(R.layout.fragment_usercenter_account_management)
            setForceWidthHeight(true)
        }
        
        // Orientation comes from the main internal service's SDK config; that service must be
        // registered, or the !! throws.
        dsl.setScreenOrientation(
            ModuleManager.getService(IMainInternalService::class.java)!!
                .sdkConfig.screenOrientation
        )
        
        // The content view is set first, then the dialog wires up its widgets from that same view.
        dsl.setOnViewShow { view ->
            dialog.setContentView(view)
            dialog.setupViews(activity, view)
        }
        
        dsl.setOnDismiss {
            dialog.onDismiss()
        }
        
        // Content is refreshed only when the callback reports the dialog as shown.
        dsl.setOnDialogShow { isShow ->
            if (isShow) {
                dialog.refreshContent()
            }
        }
        
        // The back-press handler needs a current account for the user type, and returns false
        // after logging and tracking.
        dsl.setOnBackPressed {
            LoginLogger.d("gsdk_account_account_manager_dialog", "onBackPressed")
            LoginEventTracker.trackAction(
                dialog.getPageLevel(),
                dialog.getPageName(),
                "android_system_back",
                dialog.getCurrentAccount()!!.userType
            )
            false
        }
        
        // Null views are ignored; any other clicked view goes to the link-phone tips handler.
        dsl.setOnClick { view ->
            view?.let {
                dialog.onLinkPhoneTipsClick(it)
            }
        }
    }
}
