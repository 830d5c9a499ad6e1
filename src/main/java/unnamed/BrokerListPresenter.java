/*
 * Builds one list of broker cards for a house, putting the listing's own contact at the top when
 * the house detail names one. init connects a RecyclerView to a new BrokerAdapter, so it has to
 * run before showBrokers, which fills that adapter. showBrokers may turn the house detail into a
 * HouseFollowBroker kept in ownBroker. bindBroker then compares each row's custId with that record
 * to choose between the listing-introduction layout and the broker-description layout.
 */
package unnamed;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrokerListPresenter {
    /**
     * Set only by init, so it stays null until init has run.
     */
    BrokerAdapter adapter;
    BrokerView view;

    public BrokerListPresenter(BrokerView view) {
        this.view = view;
    }

    public void init(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = new BrokerAdapter();
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Kept across calls: if a later showBrokers gets a detail without a contact, the earlier
     * record stays here and bindBroker still compares rows against it.
     */
    HouseFollowBroker ownBroker;
    RecyclerView recyclerView;

    /**
     * Copies the detail's contact fields into a broker record, with the sell reason as the title
     * and the room description as the description. custId becomes text (1024 becomes "1024") so
     * bindBroker can compare it with the String custIds of list rows.
     */
    private void fillOwnBroker(HouseDetailResultBean result) {
        ownBroker = new HouseFollowBroker();
        ownBroker.setTel(result.getLinkTel());
        ownBroker.setBrokerName(result.getLinkMan());
        ownBroker.setCreateTime(result.getCreateTime());
        ownBroker.setPic(result.getPhoto());
        ownBroker.setTitle(result.getHouseDes().getSellReason());
        ownBroker.setDescription(result.getHouseDes().getRoomDescription());
        ownBroker.setCustId("" + result.getCustId());
    }

    /**
     * The contact is inserted at index 0 of the caller's own list, so the list passed in is
     * changed and the contact is drawn first.
     */
    public void showBrokers(HouseDetailResultBean houseDetail, List<HouseFollowBroker> brokers) {
        // The contact is added only when both a non-zero custId and a non-empty link name are
        // present; for example, custId 0 skips it even when a name is set.
        if (houseDetail.getCustId() != 0 && !TextUtils.isEmpty(houseDetail.getLinkMan())) {
            fillOwnBroker(houseDetail);
            if (ownBroker != null) {
                brokers.add(0, ownBroker);
            }
        }
        // setNewData replaces the shown list. For an empty list the empty view, whose click
        // listener does nothing, is also set.
        if (brokers.size() > 0) {
            adapter.setNewData(brokers);
        } else {
            View emptyView = BaseRecyclerRefreshAdapter.createEmptyView(view.getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }, "暂无经纪人对房源的描述信息", R.drawable.no_broker);
            adapter.setEmptyView(emptyView);
            adapter.setNewData(brokers);

        }
    }


    /**
     * Row adapter for the house_info_item_broker layout; it starts with an empty list, which
     * setNewData replaces later.
     */
    class BrokerAdapter extends BaseQuickAdapter<HouseFollowBroker, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, HouseFollowBroker item) {
            convertBroker(helper, item);

        }

        public BrokerAdapter() {
            super(R.layout.house_info_item_broker, new ArrayList<HouseFollowBroker>());
        }

        protected void convertBroker(BaseViewHolder helper, final HouseFollowBroker detail) {
            bindBroker(helper.itemView, helper, detail);

        }

        /**
         * Registers the message, phone and avatar views for the adapter's child-click handling. It
         * then sets the visibility of every shared block, because a recycled row can still carry
         * the state of the item it showed before.
         */
        public void bindBroker(View view, BaseViewHolder helper, HouseFollowBroker detail) {
            helper.addOnClickListener(R.id.msg_btn);
            helper.addOnClickListener(R.id.phone_btn);
            helper.addOnClickListener(R.id.broker_img_view);
            helper.setVisible(R.id.off_on_layout, false);
            helper.setVisible(R.id.text_info_layout, true);
            helper.setVisible(R.id.line_view, true);
            SimpleDraweeView brokerImg = helper.getView(R.id.broker_img_view);
            ImageLoader.loadImage(brokerImg, detail.getPic());
            helper.setText(R.id.broker_name_view, detail.getBrokerName());

            // the listing's own contact is shown with the house introduction
            if (ownBroker != null && detail.getCustId().equals(ownBroker.getCustId())) {
                // A missing creation time clears the text, so a recycled row does not keep an old
                // date.
                if (!TextUtils.isEmpty(detail.getCreateTime())) {
                    helper.setText(R.id.broker_first_post_info, AppUtils.normalizeDate(detail.getCreateTime()) + " 发布房源");
                } else {
                    helper.setText(R.id.broker_first_post_info, "");
                }
                helper.setText(R.id.house_description_view, "" + detail.getDescription());
                helper.setVisible(R.id.house_introduce_layout, true);
                // The reason block is shown only when a sell reason exists; the introduction block
                // is always shown for the contact.
                helper.setVisible(R.id.house_reason_layout, !TextUtils.isEmpty(detail.getTitle()));
                helper.setText(R.id.house_reason_desc_view, "" + detail.getTitle());
                helper.setVisible(R.id.broker_info_description_layout, false);
            } else {
                // Other brokers use the slash date format and the describing-the-listing suffix.
                // They show their own title and description in place of the introduction and
                // reason blocks.
                if (!TextUtils.isEmpty(detail.getCreateTime())) {
                    helper.setText(R.id.broker_first_post_info, AppUtils.normalizeSlashDate(detail.getCreateTime()) + " 描述房源");
                } else {
                    helper.setText(R.id.broker_first_post_info, "");
                }
                helper.setVisible(R.id.house_introduce_layout, false);
                helper.setVisible(R.id.house_reason_layout, false);
                helper.setVisible(R.id.broker_info_description_layout, true);
                helper.setText(R.id.broker_info_title, "" + detail.getTitle());
                helper.setText(R.id.broker_info_description, "" + detail.getDescription());
            }

            helper.setBackgroundColor(R.id.text_info_layout, Color.WHITE);
        }
    }

    public interface BrokerView extends BaseListPresenter.BaseListView {
    }
}
