/*
 * Base MVP fragment that builds a logger by reflection and fixes the order in which its views are
 * set up. The logger is created in onAttach, before the superclass attach runs, from the second
 * type argument declared on the concrete subclass, and getLogger returns it. onCreateView lets
 * MvpBaseFragment produce the content view, then calls initData, initViews, initActions and
 * finally the subclass's next. This way next can rely on views and actions already being in place.
 */
package com.android.ttcjpaysdk.base.framework.mvp

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.ttcjpaysdk.base.framework.BackPressInterceptor
import com.android.ttcjpaysdk.base.framework.mvp.base.FragmentLogger
import com.android.ttcjpaysdk.base.log.CJPayLogger
import com.android.ttcjpaysdk.base.mvp.base.MvpBaseFragment
import com.android.ttcjpaysdk.base.mvp.mvp.MvpModel
import com.android.ttcjpaysdk.base.mvp.mvp.MvpPresenter
import com.android.ttcjpaysdk.base.mvp.mvp.MvpView
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class MvpBaseLoggerFragment<P : MvpPresenter<out MvpView, out MvpModel>, out L : FragmentLogger>() :
        MvpBaseFragment<P>(),
        BackPressInterceptor {

    private val TAG: String = "FragmentLifeCircle"
    private var mvpLogger: L? = null

    override fun onAttach(activity: Activity) {
        mvpLogger = initLogger()
        super.onAttach(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)

        initData()
        // Throws if the superclass returned no view, so subclasses must supply a content view.
        initViews(contentView!!, savedInstanceState)
        initActions(contentView)
        next()
        CJPayLogger.i(TAG, this::class.java.canonicalName + " onCreateView")
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isViewInit = true
        CJPayLogger.i(TAG, this::class.java.canonicalName + " onViewCreated")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (mvpLogger == null) {
            mvpLogger = null
        }
        CJPayLogger.i(TAG, this::class.java.canonicalName + " onDestroyView")
    }

    fun getLogger(): L? = mvpLogger

    private fun <L> initLogger(): L? {
        return try {
            // Only the runtime class's direct superclass is read, so a subclass that is two levels
            // down yields null. The logger class needs a public no-argument constructor, and any
            // reflection exception gives null instead of a crash.
            val type: Type = javaClass.genericSuperclass ?: return null
            if (type is ParameterizedType) {
                val logger = type.actualTypeArguments[1] as Class<L>
                logger?.newInstance()
            } else {
                null
            }

        } catch (e: Exception) {
            null
        }
    }

    override fun interceptBackPressed(): Boolean {
        return false
    }

    abstract fun next()

}
