// Stand-in for the Kotlin Android Extensions plugin: the synthetic view properties of layout activity_house_search.
package kotlinx.android.synthetic.main.activity_house_search

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.meldezo.find.R

/**
 * Each read calls findViewById anew, whereas the plugin caches found views per activity.
 */
val Activity.searchEdit: EditText
    get() = findViewById(R.id.searchEdit)

val Activity.ic_search_delete: TextView
    get() = findViewById(R.id.ic_search_delete)

val Activity.back: TextView
    get() = findViewById(R.id.back)

val Activity.search_button: TextView
    get() = findViewById(R.id.search_button)

val Activity.search_list_history: ListView
    get() = findViewById(R.id.search_list_history)

val Activity.cleanBtn: TextView
    get() = findViewById(R.id.cleanBtn)

val Activity.search_history_layout: LinearLayout
    get() = findViewById(R.id.search_history_layout)

val Activity.search_history_content: LinearLayout
    get() = findViewById(R.id.search_history_content)

val Activity.no_history: TextView
    get() = findViewById(R.id.no_history)

val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

val Activity.rv_list: RecyclerView
    get() = findViewById(R.id.rv_list)
