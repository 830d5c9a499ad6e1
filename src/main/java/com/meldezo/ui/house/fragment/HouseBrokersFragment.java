/*
 * Lists the brokers attached to one house, given a "type" argument (0 for a trade listing, 1 for a
 * lease) and a "values" argument holding the matching detail bean. loadArguments builds the list
 * from the detail. setupAdapter hands that list to HouseBrokersAdapter and adds a "load more"
 * footer when the server reports more brokers than it sent. Each footer click runs requestBrokers,
 * which fetches the next page and appends it. pageIndex and extraCount are shared across these
 * steps and decide which page is requested and when the footer is removed.
 */
package com.meldezo.ui.house.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.adapter.HouseBrokersAdapter;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.calvator.fangtoo.bean.HouseFollowResult;
import com.calvator.fangtoo.bean.LeaseDetailResultBean;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindFragment;
import com.tw.publiclibrary.widget.UnscrollListView;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/***
 * 经纪人房源
 *
 */

public class HouseBrokersFragment extends BaseBindFragment {


    @BindView(R.id.housebrkerList)
    UnscrollListView houseBrokerList;


    private HouseBrokersAdapter adapter;

    /**
     * Inflated once in initViews; attached only when more brokers exist and removed in
     * requestBrokers once all have loaded.
     */
    private View  footerView;
    private MyApplication app;
    TradeDetailResultBean tradeDetail = new TradeDetailResultBean();
    LeaseDetailResultBean leaseDetail = new LeaseDetailResultBean();

    /**
     * The list handed to the adapter: the house's own contact broker first, then the brokers from
     * the detail's first page.
     */
    ArrayList<HouseFollowBroker> brokers = new ArrayList<>();//推荐经纪人
    HouseFollowConditionModel conditionModel = new HouseFollowConditionModel();
    HouseFollowResult followResult= new HouseFollowResult();
    private int  houseType;
    /**
     * The count of pages loaded so far. It starts at 1 because the detail bean carries the first
     * page, so the first footer click asks for page 2.
     */
    private long pageIndex = 1;
    /**
     * The number of entries in brokers that did not come from the server list: 1 if the contact
     * broker stayed, 0 if it was dropped as a duplicate.
     */
    private int extraCount;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        app = (MyApplication) getActivity().getApplication();
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_loadmore_view,null);
        TextView  textView = (TextView) footerView.findViewById(R.id.item_loadmore_textView);
        textView.setText("加载更多");
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_font));
        loadArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_housebrokers;
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        houseType = bundle.getInt("type");
        // A type other than 0 or 1 leaves the list empty and creates no adapter.
        switch (houseType) {
            case 0:
                tradeDetail = (TradeDetailResultBean) bundle.get("values");
                // Nothing is shown without an erpId; requestBrokers later sends the same erpId to
                // fetch more pages.
                if (tradeDetail != null && !TextUtils.isEmpty(tradeDetail.getErpId())) {
                    HouseFollowBroker flBroker = new HouseFollowBroker();
                    flBroker.setErpId(tradeDetail.getErpId());
                    flBroker.setCustId(Long.toString(tradeDetail.getCustId()));
                    flBroker.setBrokerName(tradeDetail.getLinkMan());
                    flBroker.setTel(tradeDetail.getLinkTel());
                    flBroker.setPic(tradeDetail.getPhoto());
                    flBroker.setSeeCount(tradeDetail.getSeeCount());
                    brokers.add(flBroker);
                    if (tradeDetail.getHouseBrokers() != null && tradeDetail.getHouseBrokers().getHouseBrokers() != null) {
                        for (HouseFollowBroker flb: tradeDetail.getHouseBrokers().getHouseBrokers()) {

                            // A server broker with the contact broker's customer id replaces the
                            // contact entry. For example, contact 7 plus server brokers 5, 7 and 9
                            // gives 5, 7, 9.
                            if (flb.getCustId().equals(flBroker.getCustId())) {
                                brokers.remove(flBroker);
                            }
                            brokers.add(flb);
                        }
                    }
                    setupAdapter();
                }

                break;
            case 1:

                leaseDetail = (LeaseDetailResultBean) bundle.get("values");
                if (leaseDetail != null && !TextUtils.isEmpty(leaseDetail.getErpId())) {
                    HouseFollowBroker flBroker = new HouseFollowBroker();
                    flBroker.setErpId(leaseDetail.getErpId());
                    flBroker.setCustId(Long.toString(leaseDetail.getCustId()));
                    flBroker.setBrokerName(leaseDetail.getLinkMan());
                    flBroker.setTel(leaseDetail.getLinkTel());
                    flBroker.setPic(leaseDetail.getPhoto());
                    flBroker.setSeeCount(leaseDetail.getSeeCount());
                    brokers.add(flBroker);
                    if (leaseDetail.getHouseBrokers() != null && leaseDetail.getHouseBrokers().getHouseBrokers() != null) {
                        for (HouseFollowBroker flb: leaseDetail.getHouseBrokers().getHouseBrokers()) {

                            // Follows the same duplicate rule as the trade branch above.
                            if (flb.getCustId().equals(flBroker.getCustId())) {
                                brokers.remove(flBroker);
                            }
                            brokers.add(flb);
                        }
                    }
                    setupAdapter();
                }

                break;
        }
    }

    private void setupAdapter() {
        adapter = new HouseBrokersAdapter(getActivity(), brokers, houseType, houseBrokerList);
        // listed and total come from the detail that matches houseType. If it has no broker list,
        // both stay 0 and no footer is added.
        int listed = 0;
        long total = 0;
        if (houseType == 1) {
            if (leaseDetail.getHouseBrokers() != null && leaseDetail.getHouseBrokers().getHouseBrokers() != null) {
                listed = leaseDetail.getHouseBrokers().getHouseBrokers().size();
                total = leaseDetail.getHouseBrokers().getTotalCount();
            }
        } else if (tradeDetail.getHouseBrokers() != null && tradeDetail.getHouseBrokers().getHouseBrokers() != null) {
            listed = tradeDetail.getHouseBrokers().getHouseBrokers().size();
            total = tradeDetail.getHouseBrokers().getTotalCount();
        }
        // For example, a kept contact broker plus 5 server brokers gives extraCount 1, and with a
        // total of 12 the footer appears because 5 < 12.
        extraCount = brokers.size() - listed;
        if (listed < total) {
            houseBrokerList.addFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestBrokers();
                }
            });
        }


        houseBrokerList.setAdapter(adapter);
        houseBrokerList.setOnItemClickListener(null);
    }

    /**
     * 请求经纪人信息
     */
    private void requestBrokers() {
        // Without a network nothing is sent and pageIndex stays the same, so the next footer click
        // retries the same page.
        if (AppUtils2.isNetworkAvailable(getActivity())) {
            conditionModel.setCity(app.getCity().getDomain());
            conditionModel.setPlatform("android_zf");
            conditionModel.setErpId(houseType == 1 ? leaseDetail.getErpId() : tradeDetail.getErpId());
            conditionModel.setHouseType(houseType);
            // Requests the page after the last one loaded; pageIndex advances only after a
            // successful response that contains brokers.
            conditionModel.setPi(pageIndex + 1);
            ServiceLocator.getService().getHouseFollowBrokers(conditionModel).enqueue(new BaseCallBack<HouseFollowResult>(HouseBrokersFragment.this) {

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.showToast(HouseBrokersFragment.this.getActivity(), "网络错误请检查");
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(HouseFollowResult houseFollowResult) {
                    followResult = houseFollowResult;
                    // An error code of "0" means success. Any other code is turned into a message
                    // by AppUtils2.getErrorMessage, and a null result or null code shows the
                    // network toast.
                    if (followResult != null && followResult.getErrorCode() != null) {
                        if (followResult.getErrorCode().equals("0")) {
                            if (followResult.getHouseBrokers() != null) {
                                adapter.addBrokers(followResult.getHouseBrokers());
                                pageIndex++;
                                // The footer is removed once the server's brokers in the adapter
                                // reach the total count. The footer check avoids removing it twice.
                                if (adapter.getCount() - extraCount == followResult.getTotalCount() && houseBrokerList.getFooterViewsCount() > 0) {
                                    // Continuing the example: 6 entries plus 7 from page 2 make
                                    // 13, and 13 minus extraCount 1 equals the total of 12, so the
                                    // footer is removed.
                                    houseBrokerList.removeFooterView(footerView);
                                }
                            }
                        } else {
                            ToastUtils.showToast(HouseBrokersFragment.this.getActivity(), AppUtils2.getErrorMessage(followResult.getErrorCode()));
                        }
                    } else {
                        ToastUtils.showToast(HouseBrokersFragment.this.getActivity(), "网络错误请检查");
                    }
                }
            });
        } else {
            ToastUtils.showToast(getActivity(), "网络错误请检查");
        }
    }
}
