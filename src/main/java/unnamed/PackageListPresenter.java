/*
 * Lists the logged-in user's gift packages in a swipe-refresh list, page by page. It also sizes
 * each card so that its two columns split the width 2:1 and share one height. A PackageRequest
 * either comes from the caller or is created on first use, and every request stamps it with the
 * session's user id and phone. On each applied page, the list gets a freshly inflated footer and a
 * newly built empty view, then Pi advances. Row binding chooses between an enabled, pay or
 * disabled panel by the package's validity and gift code, then measures both columns to equalize
 * them.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.MyPackage;
import com.calvator.fangtoo.bean.MyPackageResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.mine.bean.PackageRequest;

import java.util.ArrayList;

/**
 * 我的礼包p类
 *
 */

public class PackageListPresenter extends BaseListPresenter {

    private PackageListView view;
    /**
     * This field is both the request and the paging state. Its Pi field is read and incremented
     * directly.
     */
    PackageRequest request;

    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getPackageAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newAdapter();
    }

    public PackageAdapter newAdapter() {
        return new PackageAdapter();
    }

    public PackageAdapter getPackageAdapter() {
        return (PackageAdapter) super.getAdapter();
    }

    public PackageListPresenter(PackageListView view) {
        super(view);
        this.view =view;
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    public void setRequestAndRefresh(PackageRequest request, boolean clean) {
        this.request = request;
        refresh(clean);
    }

    private void refresh(boolean isRefresh) {
        requestPage(isRefresh);
    }

    private void requestPage(final boolean isRefresh) {
        // The request is created here if none was given, then filled with the session user and
        // phone. A request given to setRequestAndRefresh is kept. A refresh asks for Pi 1, and
        // load-more resends the Pi that each successful load advances.
        if (request == null) {
            request = new PackageRequest();
        }
        request.Pi = isRefresh ? 1 : request.Pi;
        // Any userId or userMobile the caller set on the request is replaced here by the current
        // session's values on every call.
        request.userId = UserSession.getInstance().getCustId();
        request.userMobile = UserSession.getInstance().getPhone();
        ServiceLocator.getServiceSeventeen().listGiftList(request)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        onListLoaded((MyPackageResultBean) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return PackageListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return getPackageAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        PackageListPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String error) {
                        PackageListPresenter.this.view.showError(error);
                    }

                    public void onListLoaded(MyPackageResultBean response) {
                        if(view.getActivity() == null ||view.getActivity().isDestroyed())
                            return;
                        // A new footer is inflated and set on every applied load, including
                        // load-more. setFooterView receives it each time.
                        View footer = LayoutInflater.from(view.getActivity()).inflate(R.layout.layout_package_footer, null);
                        getPackageAdapter().setFooterView(footer);
                        // A fresh empty view is built for each load rather than kept in a field.
                        setListData(response.list, isRefresh, PackageListPresenter.this.createEmptyView("暂无礼包",R.drawable.icon_package_empty),response.getTotalCount());
                        request.Pi++;
                    }
                });
    }

    /**
     * Binds MyPackage rows into item_my_package and routes its refresh and load-more requests back
     * into requestPage. Each bind ends by resizing the row's left and right columns, using the
     * outer measureView.
     */
    class PackageAdapter extends BaseRecyclerRefreshAdapter<MyPackage,BaseViewHolder> {

        public PackageAdapter() {
            super(R.layout.item_my_package, new ArrayList<MyPackage>());
        }

        public MyPackage getPackage(int position) {
            return super.getItem(position);
        }

        @Override
        public void requestData(boolean isRefresh) {
            refresh(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return PackageListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return PackageListPresenter.this.recyclerView;
        }


        @Override
        public void convertItemView(View view, BaseViewHolder helper, MyPackage mp) {
            // 设置文本
            helper.setText(R.id.text_description, mp.description);
            //兑换码
            helper.setText(R.id.text_exchange_number,mp.giftCode);
            helper.setText(R.id.text_usage, mp.useage);
            // 1表示有效
            if (mp.validityTime == 1) {
                helper.setVisible(R.id.layout_right_disable, false);
                if ( !TextUtils.isEmpty(mp.giftCode)) {
                    helper.setVisible(R.id.layout_right_enable, true);
                    helper.setVisible(R.id.layout_right_pay, false);
                    // Only the visible panel is registered as a clickable child. With a gift code
                    // that is the enable panel; without one it is the pay panel.
                    helper.addOnClickListener(R.id.layout_right_enable);
                }else {
                    helper.setVisible(R.id.layout_right_enable,false);
                    helper.setVisible(R.id.layout_right_pay,true);
                    helper.addOnClickListener(R.id.layout_right_pay);
                    //使用说明
                    helper.setText(R.id.text_instruction,mp.instruction);
                }
            } else {
                helper.setVisible(R.id.layout_right_disable, true);
                helper.setVisible(R.id.layout_right_enable, false);
                helper.setVisible(R.id.layout_right_pay, false);
            }

            //图片
            FrescoImageLoader.setImageUriPlain((SimpleDraweeView) helper.getView(R.id.image_package_icon), mp.giftImageUrl+"");
            // 设置layout的高度

            LinearLayout leftLayout = helper.getView(R.id.layout_package_left);
            RelativeLayout rightLayout = helper.getView(R.id.layout_package_right);
            // The card width is the screen width minus two R.dimen._16 offsets plus two R.dimen._1
            // offsets. For example, a 1080 px screen with offsets of 48 px and 3 px gives 1080 -
            // 96 + 6 = 990.
            int fullWidth = DeviceUtil.getScreenWidth() - mContext.getResources().getDimensionPixelOffset(R.dimen._16) * 2 +
                    mContext.getResources().getDimensionPixelOffset(R.dimen._1)*2;

            // Continuing the example, 990 splits into a left width of 660 and a right width of
            // 330. The float division is truncated by the int cast.
            int leftWidth = (int) (fullWidth * 2/3f);
            int rightWidth = (int) (fullWidth /3f);

            // Heights are reset to WRAP_CONTENT before measuring. Otherwise a recycled row would
            // report the height forced on it by an earlier bind instead of its natural height.
            leftLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            measureView(leftLayout);
            measureView(rightLayout);

            int leftHeight = leftLayout.getMeasuredHeight();
            int rightHeight = rightLayout.getMeasuredHeight();
            // The shorter column is stretched to the taller one. For example, left 120 and right
            // 150 make the left 150, and left 180 and right 150 make the right 180. When the
            // heights are equal, the first branch sets left to the same value.
            if (leftHeight<=rightHeight) {
                // This cast requires both columns to sit directly inside a RelativeLayout in
                // item_my_package.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
                layoutParams.height = rightHeight;
                layoutParams.width = leftWidth;
                leftLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
                layoutParams2.width = rightWidth;
                rightLayout.setLayoutParams(layoutParams2);
            }else if(leftHeight>rightHeight){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
                layoutParams.width = leftWidth;
                leftLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
                layoutParams2.height = leftHeight;
                layoutParams2.width = rightWidth;
                rightLayout.setLayoutParams(layoutParams2);
            }

        }
    }

    /**
     * Measures a view before layout so its natural height can be read from getMeasuredHeight. A
     * view with no layout params is measured as if it were MATCH_PARENT by WRAP_CONTENT.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0, which is UNSPECIFIED, a width in pixels is measured exactly,
        // while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int height;
        // A positive pixel height is measured exactly. WRAP_CONTENT and MATCH_PARENT are negative,
        // so both fall to UNSPECIFIED and the view takes its natural height.
        if (lpHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(width, height);
    }

    public interface PackageListView extends BaseListView{}
}
