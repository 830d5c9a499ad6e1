// Stand-in for the Kotlin Android Extensions plugin: the synthetic view properties of layout activity_search_school.
package kotlinx.android.synthetic.main.activity_search_school

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.tw.publiclibrary.widget.FlowLayout
import com.meldezo.find.R

/**
 * Each read calls findViewById anew, whereas the plugin caches found views per activity.
 */
val Activity.searchEdit: EditText
    get() = findViewById(R.id.searchEdit)

val Activity.ic_search_delete: TextView
    get() = findViewById(R.id.ic_search_delete)

val Activity.cancelBtn: TextView
    get() = findViewById(R.id.cancelBtn)

val Activity.cleanBtn: TextView
    get() = findViewById(R.id.cleanBtn)

val Activity.flowlayout: FlowLayout
    get() = findViewById(R.id.flowlayout)

val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

val Activity.rv_list: RecyclerView
    get() = findViewById(R.id.rv_list)
