// Stand-in for pager-bottom-tab-strip's NormalItemView: an icon above a title.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class NormalItemView(context: Context) : BaseTabItem(context) {
    private val icon = ImageView(context)
    private val titleView = TextView(context).apply { textSize = 12f; gravity = Gravity.CENTER }
    private var defaultDrawable: Drawable? = null
    private var selectedDrawable: Drawable? = null
    private var defaultColor = Color.GRAY
    private var checkedColor = Color.BLACK
    private var checked = false

    init {
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(icon, LinearLayout.LayoutParams(size, size))
            addView(titleView)
        }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        defaultDrawable = drawable
        refresh()
    }

    fun setSelectedDrawable(drawable: Drawable?) {
        selectedDrawable = drawable
        refresh()
    }

    fun setTextDefaultColor(color: Int) {
        defaultColor = color
        refresh()
    }

    fun setTextCheckedColor(color: Int) {
        checkedColor = color
        refresh()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refresh()
    }

    private fun refresh() {
        icon.setImageDrawable(if (checked) selectedDrawable else defaultDrawable)
        titleView.setTextColor(if (checked) checkedColor else defaultColor)
    }
}
