/*
 * Pages one chat's messages from the local `ChatDao` into a multi-type list adapter. A pull
 * refresh asks for offset 0 and replaces the list. The adapter's data request passes the current
 * item count as offset and inserts the new page at the top. Nothing happens unless `UserSession`
 * reports a login. A short page disables swipe refresh, load-more is switched off after every
 * load, and the list scrolls 500 ms later.
 */
package com.meldezo.ui.agent.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.meldezo.find.R;
import com.meldezo.module.message.ChatMessage;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshMultipleItemAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRefreshPresenter;
import unnamed.ChatDao;
import unnamed.ChatListItem;
import unnamed.MessageViewConverter;
import unnamed.UserSession;

public class ChatMsgPresenter extends BaseRefreshPresenter {
	public interface ChatMsgView extends BaseRefreshPresenter.BaseRefreshView{
		String getChatId();
	}
	ChatMsgView chatView;
	private String senderId;
	private String senderName;

	/**
	 * Page size; a page shorter than this disables swipe refresh.
	 */
	private final static int PAGE_SIZE = 20;
	ChatDao messageLoader;

	public ChatMsgPresenter(ChatMsgView v) {
		super(v);
		chatView = v;
		messageLoader = new ChatDao(v.getActivity());
	}

	@Override
	public BaseRecyclerRefreshMultipleItemAdapter createAdapter() {
		return new PullToRefreshAdapter();
	}

	@Override
	public void onRefresh() {
		loadMessages(true);
	}

	public void fetchMessages(boolean isRefresh) {
		loadMessages(isRefresh);
	}

	int getItemCount2() {
		return getAdapter().getItemCount();
	}

	List<ChatListItem> getAdapterData() {
		return getAdapter().getData();
	}

	private void loadMessages(boolean refresh) {
		if (UserSession.isLoggedIn()) {
			// A refresh asks from offset 0. Otherwise the offset is the current item count, so
			// with 35 rows shown the next query passes 35.
			int curSize;
			if (refresh) {
				curSize = 0;
			} else {
				curSize = getItemCount2();
			}
			final List<ChatMessage> messages = messageLoader.getChatMessages(UserSession.getInstance().getCustId(), chatView.getChatId(), PAGE_SIZE, curSize);

			List<ChatListItem> items = new ArrayList();
			for(ChatMessage message : messages) {
				items.add(new ChatListItem(message));
			}

			// For example, 12 results are fewer than 20, so the pull gesture is turned off and no
			// further pages are requested that way.
			if (items.size() < PAGE_SIZE) {
				getSwipeRefreshLayout().setEnabled(false);
			}
			if (refresh) {
				getAdapter().setPageData(items, -1, true, null, true);
			} else {
				// Inserting at index 0 puts the new page above the rows already shown.
				getAdapter().addData(0, items);
			}
			// Called after every load, so paging goes only through the refresh paths and never
			// through the adapter's load-more.
			getAdapter().setEnableLoadMore(false);
			getSwipeRefreshLayout().setRefreshing(false);
			getRecyclerView().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Scrolls to the last row of the page just loaded; with 20 messages that is
					// position 19, which is the bottom of the inserted block when it was
					// prepended.
					getRecyclerView().smoothScrollToPosition(messages.size() - 1);
				}
			}, 500);
		}
	}

	/**
	 * This value is read only in the adapter constructor, so a later change does not reach the
	 * converter.
	 */
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String name) {
		senderName = name;
	}
	
	public class PullToRefreshAdapter extends BaseRecyclerRefreshMultipleItemAdapter<ChatListItem, BaseViewHolder> {
		MessageViewConverter messageConverter;
		public PullToRefreshAdapter() {
			super(new ArrayList<ChatListItem>());

			// received messages use even item types
			addItemType(0, R.layout.layout_received_message_text);
			// Each message kind takes a received/sent pair of adjacent types; for example location
			// is 8 and 9.
			addItemType(2, R.layout.layout_received_message_voice);
			addItemType(4, R.layout.layout_received_message_image);
			addItemType(6, R.layout.layout_received_message_recommendhouse);
			addItemType(8, R.layout.layout_received_message_location);

			// sent messages use odd item types
			addItemType(1, R.layout.layout_sent_message_text);
			addItemType(3, R.layout.layout_sent_message_voice);
			addItemType(5, R.layout.layout_sent_message_image);
			addItemType(7, R.layout.layout_sent_message_recommendhouse);
			addItemType(9, R.layout.layout_sent_message_location);


			messageConverter = new MessageViewConverter(this);
			// `senderId` goes to `setAvatarUrl` and `senderName` to `setOwnAvatarUrl`, using
			// whatever values are set when the adapter is built.
			messageConverter.setAvatarUrl(senderId);
			messageConverter.setOwnAvatarUrl(senderName);
		}
		
		@Override
	    public void requestData(boolean isRefresh) {
			// `isRefresh` is ignored; every request here loads with refresh false and inserts a
			// page at the top.
			loadMessages(false);
		}

		@Override
		public void convertItemView(View sourceView, BaseViewHolder helper, final ChatListItem item) {
			// Only the default branch exists, so every view type goes through the converter with
			// the item's message.
			switch (helper.getItemViewType()) {
				default:
					messageConverter.convert(sourceView, helper, item.getMessage());
					break;
			}
		}

		@Override
		public SwipeRefreshLayout getSwipeRefreshLayout() {
			// The adapter shares the presenter's bound views, not its own.
			return ChatMsgPresenter.this.swipeRefreshLayout;
		}

		@Override
		public RecyclerView getRecyclerView() {
			return ChatMsgPresenter.this.recyclerView;
		}
	}
}
