/*
 * Supplies the switch-account page's pieces: a store that reads and deletes history accounts
 * through the database service on a pool thread and answers on the main thread, and row binders
 * for the multitype list whose click and long press hand the row's adapter position to listeners.
 * Listeners receive positions, not items. Rows are plain padded TextViews built in code, and two
 * helpers format times and load url images.
 */
package gsdk.impl.account.toutiao

import android.app.Activity
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.UserInfoData
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A history account was picked (its position in the list). */
fun interface AccountSelectListener {
    fun onSelect(view: View?, position: Int)
}

/** A history account is to be deleted. */
fun interface AccountDeleteListener {
    fun onDelete(position: Int)
}

/** The switch-account page's state, kept by its own store. */
class SwitchAccountViewModel : ViewModel()

/** The accounts that logged in on this device, newest first, read and changed off the main thread. */
class AccountHistoryManager {
    /**
     * Any exception or a missing database service gives a null list, which the main-thread post
     * turns into onFailed(null); an empty list still counts as success.
     */
    fun load(callback: ICallback<List<UserInfoData>>) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val list = try {
                ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao?.historyAccountByThread
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { if (list != null) callback.onSuccess(list) else callback.onFailed(null) }
        }
    }

    fun delete(userId: Long, callback: ICallback<Boolean>) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val dao = ModuleManager.getService(IDatabaseService::class.java)?.userInfoDao
            // Rereads the whole history and takes the first row with that user id; an id not in
            // history yields false without deleting anything.
            val account = dao?.historyAccountByThread?.firstOrNull { it.userId == userId }
            // Success needs the account found and deleteAccount to report at least one removed
            // row; a missing dao also gives false.
            val deleted = account != null && dao.deleteAccount(account) > 0
            Handler(Looper.getMainLooper()).post { if (deleted) callback.onSuccess(true) else callback.onFailed(false) }
        }
    }

    companion object {
        @JvmField
        val instance = AccountHistoryManager()
    }
}

private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

/**
 * The padding is 24 raw pixels on each side, so the row's size varies with screen density.
 */
private fun rowText(context: Context): TextView = TextView(context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(24, 24, 24, 24)
}

/** A history account's row: its name; a long press asks to delete it. */
class AccountItemBinder(private val select: AccountSelectListener?, private val delete: AccountDeleteListener?, private val activity: Activity?) :
    ItemViewBinder<UserInfoData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = TextHolder(rowText(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: UserInfoData) {
        val text = (holder as TextHolder).text
        // The encrypted nickname wins when present; the plain one shows only when it is null.
        text.text = item.encryptedNickname ?: item.nickname
        // The position is read at click time, not bind time, so it stays right after rows above
        // change; during a pending update it can be NO_POSITION (-1).
        text.setOnClickListener { select?.onSelect(it, holder.bindingAdapterPosition) }
        text.setOnLongClickListener {
            delete?.onDelete(holder.bindingAdapterPosition)
            // Returning true consumes the long press so no click fires after it.
            true
        }
    }
}

/** The last row: log in another way. */
class StringItemBinder(private val select: AccountSelectListener?, private val activity: Activity?) :
    ItemViewBinder<String, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder = TextHolder(rowText(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        val text = (holder as TextHolder).text
        // The item string is ignored; this row always shows the mobile-login label.
        text.setText(R.string.gsdk_account_mobile_login)
        text.setOnClickListener { select?.onSelect(it, holder.bindingAdapterPosition) }
    }
}

object TimeFormatter {
    @JvmStatic
    fun format(time: Long, locale: Locale): String = SimpleDateFormat("yyyy-MM-dd HH:mm", locale).format(Date(time))
}

/** Shows an image from a url, the placeholder until it is there or when there is none. */
object ImageLoader {
    @JvmStatic
    fun load(activity: Activity?, view: ImageView?, url: String?, placeholder: Int) {
        // Nothing is drawn for a missing view or activity, or an activity already finishing.
        if (view == null || activity == null || activity.isFinishing) {
            return
        }
        if (url.isNullOrEmpty()) {
            view.setImageResource(placeholder)
        } else {
            com.bumptech.glide.Glide.with(activity).load(url).placeholder(placeholder).into(view)
        }
    }
}
