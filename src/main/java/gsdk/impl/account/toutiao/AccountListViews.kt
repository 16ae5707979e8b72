package gsdk.impl.account.toutiao

import android.content.Context
import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** A row of the user center's menu: its label, the state shown beside it, and its type. */
class MenuItem(val label: String?, val value: String?, val highlighted: Boolean, val type: Int)

/** One text row per item; a click reports the row's position. */
private fun row(context: Context): TextView = TextView(context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(24, 24, 24, 24)
}

private class RowHolder(val text: TextView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(text)

/** The user center's menu. */
class MenuAdapter(private val context: Context, items: List<MenuItem>) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClickListener(view: View?, position: Int)
    }

    private var items: List<MenuItem> = ArrayList(items)
    private var listener: OnItemClickListener? = null

    fun updateItems(items: List<MenuItem>) {
        this.items = ArrayList(items)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder = RowHolder(row(context))

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = (holder as RowHolder).text
        text.text = if (item.value == null) item.label else "${item.label}  ${item.value}"
        text.setOnClickListener { listener?.onItemClickListener(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

/** Space between the rows of a list. */
open class ListSpacingDecoration(context: Context?) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    private val space = ((context?.resources?.displayMetrics?.density ?: 1f) * 4).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}

class MenuItemDecoration(context: Context?) : ListSpacingDecoration(context)

/** A row of the account management: what it is, its value, and whether it is linked. */
class AccountItem(var title: String?, var value: String?, var linked: Boolean = false)

/** The account management's rows; with showUnbind a row offers to unbind. */
class AccountItemAdapter(private val items: List<AccountItem>, private val showUnbind: Boolean = false) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    private var onItemClick: ((View, Int) -> Unit)? = null

    fun setOnItemClick(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder = RowHolder(row(parent.context))

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val text = (holder as RowHolder).text
        text.text = "${item.title}  ${item.value ?: ""}" + if (showUnbind) "  ›" else ""
        text.setOnClickListener { onItemClick?.invoke(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}

/** Keeps the account dialogs' view models while a dialog is open. */
interface AccountStoreOwner : ViewModelStoreOwner

class AccountViewModelStoreOwner : AccountStoreOwner {
    override val viewModelStore = ViewModelStore()
}

/** Makes the account dialogs' view models, kept by the owner. */
class AccountViewModelFactory(private val owner: AccountStoreOwner) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelProvider.NewInstanceFactory().create(modelClass)
}

/** Shows or hides the typed password, and the toggle's state. */
object PasswordVisibilityHelper {
    @JvmStatic
    fun setPasswordVisible(visible: Boolean, edit: EditText?) {
        edit ?: return
        edit.transformationMethod = if (visible) null else PasswordTransformationMethod.getInstance()
        edit.setSelection(edit.text.length)
    }

    @JvmStatic
    fun updateToggleIcon(visible: Boolean, toggle: ImageView?) {
        toggle?.isSelected = visible
        toggle?.alpha = if (visible) 1f else 0.5f
    }
}
