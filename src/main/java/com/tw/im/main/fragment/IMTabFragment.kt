package com.tw.im.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.tw.im.R
import com.tw.im.login.IMLoginHelper
import com.tw.im.main.reminder.ReminderItem

/**
 * The messages tab: once IM is logged in it lists the recent contacts (last message, unread
 * count); tapping one opens its session (read there). Hidden while IM is not in use.
 */
open class IMTabFragment : Fragment() {

    private var root: FrameLayout? = null
    private var listView: ListView? = null
    private var emptyView: TextView? = null
    private var searchButtonShown = true
    /** Whether the IM UI is shown; kept for a view made after the login (IMActivity logs in first). */
    private var imUiShown = false
    private var contacts: List<RecentContact> = emptyList()

    private val observer = object : MsgService.Observer {
        override fun onChanged() {
            activity?.runOnUiThread { refresh() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctx = requireContext()
        root = FrameLayout(ctx)
        listView = ListView(ctx).apply { id = R.id.im_recent_list }
        emptyView = TextView(ctx).apply {
            id = R.id.im_recent_empty
            val text = NimUIKit.getOptions().noRecentContractText
            if (text != 0) setText(text)
        }
        root!!.addView(listView)
        root!!.addView(emptyView)
        listView!!.setOnItemClickListener { _, _, position, _ -> openContact(contacts[position]) }
        root!!.visibility = if (imUiShown) View.VISIBLE else View.GONE
        NIMClient.getService(MsgService::class.java).observe(observer, true)
        if (imUiShown) refresh()
        return root
    }

    override fun onDestroyView() {
        NIMClient.getService(MsgService::class.java).observe(observer, false)
        super.onDestroyView()
    }

    fun showSearchButton(show: Boolean) {
        searchButtonShown = show
    }

    /** Logs into IM with the account and token, then shows the list. */
    fun login(account: String, token: String) {
        val ctx = context ?: return
        IMLoginHelper.login(ctx, account, token) { startImUi() }
    }

    fun startImUi() {
        imUiShown = true
        root?.visibility = View.VISIBLE
        refresh()
    }

    fun removeImUi() {
        imUiShown = false
        root?.visibility = View.GONE
    }

    /** Kicked out of IM (logged in elsewhere). */
    open fun kikOutUser() {
        IMLoginHelper.kikout(context)
        removeImUi()
    }

    fun updateUnRead(item: ReminderItem) {
        refresh()
    }

    private fun refresh() {
        val list = listView ?: return
        contacts = NIMClient.getService(MsgService::class.java).queryRecentContacts()
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            contacts.map { c -> c.contactId + "  " + (c.content ?: "") + if (c.unreadCount > 0) "  (" + c.unreadCount + ")" else "" })
        emptyView?.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openContact(contact: RecentContact) {
        NimUIKit.startP2PSession(requireContext(), contact.contactId)
    }
}
