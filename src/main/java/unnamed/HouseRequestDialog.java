/*
 * Shows a dialog where the user picks a region, a price and an area range for a purchase request,
 * then submits it to a request service. The constructor inflates the layout, binds views, fills
 * the region grid from a bundled JSON asset and attaches listeners. onShow then sets the starting
 * slider positions and sizes the window to the measured content. Grid and slider callbacks keep
 * price, minArea, maxArea and the adapter's selected region current, and the confirm button sends
 * those values. The reply opens a house list or a no-house screen carrying the same criteria, or
 * shows a message.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.fangtoo.activity.NoHouseActivity;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.ReqBean;
import com.calvator.fangtoo.bean.ReqResultBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.house.HouseListActivityX;
import com.meldezo.ui.house.LeasereqActivity;
import com.tw.publiclibrary.widget.RangeSeekBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HouseRequestDialog extends Dialog implements DialogInterface.OnShowListener {

    /**
     * Used to inflate the layout, read resources, start activities and show toasts.
     */
    private Context context;

    private TextView areaText, priceText, regionText, confirmButton;

    private View contentView;
    private RangeSeekBar areaSeekBar;
    private SeekBar priceSeekBar;
    private RadioGroup typeGroup;
    private GridView regionGrid;
    private RegionAdapter regionAdapter;

    /**
     * Price in 万. updatePrice maps slider progress p to 50 + 5p, so the 0 to 90 range gives 50 to
     * 500, and the progress of 30 set in onShow gives 200.
     */
    private int price = 150;
    /**
     * The area bounds in ㎡ are set by the range bar's thumbs, and onShow places the thumbs on
     * these starting values.
     */
    private int maxArea = 120;
    private int minArea = 80;
    /**
     * The identifiers are copied into the request; custId is parsed to a long only when it is not
     * empty.
     */
    public String clientId;
    public String custId;
    public String token;

    public HouseRequestDialog(Context context, String clientId, String custId, String token) {
        super(context, R.style.CustomTipDialog);
        this.context = context;
        this.token = token;
        this.clientId = clientId;
        this.custId = custId;
        // set view content
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_house_req, null);
        setContentView(contentView);
        // bind views
        bindViews();
        // setup views
        setupRegions();
        // set up listener
        setupListeners();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // onShow runs when the dialog appears, and sets the slider values and the window size
        // there.
        setOnShowListener(this);
    }

    // bind views
    private void bindViews() {
        regionGrid = (GridView) findViewById(R.id.gv_region);
        priceText = (TextView) findViewById(R.id.tv_price);
        areaText = (TextView) findViewById(R.id.tv_area);
        regionText = (TextView) findViewById(R.id.tv_region);
        typeGroup = (RadioGroup) findViewById(R.id.rg_req_type);
        priceSeekBar = (SeekBar) findViewById(R.id.seekbar_price);
        areaSeekBar = (RangeSeekBar) findViewById(R.id.seekbar_area);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);

        priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        areaText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        regionText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    // setup views
    private void setupRegions() {
        // Progress runs from 0 to 90; updatePrice turns it into a price.
        priceSeekBar.setMax(90);
        // Buy is checked before setupListeners attaches the change listener, so this initial check
        // does not trigger the rent branch.
        typeGroup.check(R.id.rb_house_buy);
        // get regions
        String data = AssetUtils.readText("assets/regions.json", context);
        if (!StringUtils.isEmpty(data)) {
            List<Region> regions = (List<Region>) new Gson().fromJson(data, new TypeToken<ArrayList<Region>>() {
            }.getType());
            if (regions != null && regions.size() > 0) {
                // show regions
                regionAdapter = new RegionAdapter(context);
                regionAdapter.replaceAll(regions);
                // The first region is preselected, so a submit made without tapping the grid still
                // carries a region.
                regionAdapter.setSelectedRegion(regions.get(0));
                regionText.setText(regions.get(0).getName());
                regionGrid.setAdapter(regionAdapter);
            }
        }
    }

    private void setupListeners() {
        regionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cell makes that region the selection and shows its name in the header
                // text.
                Region region = regionAdapter.getItem(position);
                regionAdapter.setSelectedRegion(region);
                regionText.setText(region.getName());
            }
        });
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing rent closes this dialog and opens LeasereqActivity with type 1;
                // checking buy again does nothing here.
                if (checkedId == R.id.rb_house_rent) {
                    dismiss();
                    Intent it = new Intent(context, LeasereqActivity.class);
                    it.putExtra("type", 1);
                    context.startActivity(it);
                }
            }
        });
        priceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updatePrice(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Only the final value of a drag updates the area; values reported while dragging are
        // ignored.
        areaSeekBar.setListener(new RangeSeekBar.OnValueChangeListener() {
            @Override
            public void onValueChanging(int leftOrRight, float value) {

            }

            @Override
            public void onValueChanged(int leftOrRight, float value) {
                updateArea(leftOrRight, value);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest();
            }
        });
    }

    private void updatePrice(int priceIndex) {
        // For example, progress 0 gives 50 and the text "￥50万", while progress 90 gives 500.
        price = 50 + priceIndex * 5;
        priceText.setText("￥" + price + "万");
    }

    private void updateArea(int leftOrRight, float value) {
        // Index 0 is the lower thumb and any other index the upper one. The value is truncated, so
        // 85.7 becomes 85.
        if (leftOrRight == 0) {
            minArea = (int) value;
        } else {
            maxArea = (int) value;
        }
        areaText.setText(minArea + "-" + maxArea + "㎡");
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // If this differs from the current progress, it fires onProgressChanged, setting price to
        // 200 and the text to "￥200万".
        priceSeekBar.setProgress(30);
        areaSeekBar.setValue(0, minArea);
        areaSeekBar.setValue(1, maxArea);
        // The area text is written here directly, so it shows the starting range whether or not
        // setValue calls the listener.
        areaText.setText(minArea + "-" + maxArea + "㎡");

        // Update the WindowManager with the new attributes
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthSpec, heightSpec);
        int dialogHeight = contentView.getMeasuredHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = dialogHeight;
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth()
                - context.getResources().getDimensionPixelSize(R.dimen.base_dialog_margin);
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void submitRequest() {
        // Without a network, only a toast is shown and nothing is sent.
        if (AppUtils2.isNetworkAvailable(context)) {
            ReqBean req = new ReqBean();
            req.setClientId(clientId);
            if (!AppUtils2.isEmptyOrNull(custId)) {
                req.setCustId(AppUtils2.parseLongSafe(custId));
            }
            // The code and name come from the adapter's current selection.
            req.setRegionCode(regionAdapter.getSelectedRegion().getCode());
            req.setRegionName(regionAdapter.getSelectedRegion().getName());
            req.setLowArea((float) minArea);
            req.setHignArea((float) maxArea);
            // Only the chosen price is sent; the plus or minus 20% band appears only in the values
            // passed to the next screen.
            req.setLowPrice((float) price);
            req.setCity(MyApplication.getInstance().getCity().getDomain());
            req.setToken(token);
            // Type 0 is the same value put into both result intents below.
            req.setType(0);
            req.setPlatform("android_zf");
            ServiceLocator.getReqService().getTradeRequest(req).request(new BaseCallBack<ReqResultBean>() {
                @Override
                public void onStart() {
                    // The dialog closes as soon as the request starts, so the results are shown
                    // through context rather than the dialog.
                    HouseRequestDialog.this.dismiss();


                }

                @Override
                public void onSuccess(ReqResultBean reqResultBean) {
                    if (reqResultBean != null) {
                        // The count shown is capped: 42 gives "42", while 99 or more gives "99+".
                        if (NumberUtil.toLong(reqResultBean.getNoticeCustCount()) < 99) {
                            req.setNum("" + NumberUtil.toLong(reqResultBean.getNoticeCustCount()));
                        } else {
                            req.setNum("99+");
                        }
                        // The error code is parsed into an int; 0 and 1 choose between the two
                        // result screens, and any other value shows a failure toast.
                        int result = AppUtils2.parseIntSafe(reqResultBean.getErrorCode());
                        // build variables
                        HashMap values = new HashMap();
                        values.put("regionName", regionAdapter.getSelectedRegion().getName());
                        values.put("regionCode", regionAdapter.getSelectedRegion().getCode());
                        values.put("areaCode", minArea + "-" + maxArea);
                        values.put("areaName", minArea + "-" + maxArea + "㎡");
                        values.put("token", token);
                        values.put("city", MyApplication.getInstance().getCity().getDomain());
                        values.put("priceCode", (int) (price * 0.8) + "-" + (int) (price * 1.2));
                        values.put("priceName", (int) (price * 0.8) + "-" + (int) (price * 1.2) + "万");
                        BaseHashMap baseHashMap = new BaseHashMap();
                        baseHashMap.setMap(values);
                        if (result == 0) { // 有房
                            // 如果需求刷新homeFragment
                            if (NumberUtil.toLong(reqResultBean.getNoticeCustCount()) > 0) {
                                Intent intent = new Intent("com.example.fangtoo.fragment.HomeFragment");
                                context.sendBroadcast(intent);
                            }
                            // Both result screens receive the same extras: the values map under
                            // "values", type 0 and intentFlag true.
                            Intent it = new Intent(context, HouseListActivityX.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("values", baseHashMap);
                            it.putExtra("type", 0);
                            it.putExtra("intentFlag", true);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        } else if (result == 1) { // 无房
                            Intent it = new Intent(context, NoHouseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("values", baseHashMap);
                            it.putExtra("type", 0);
                            it.putExtra("intentFlag", true);
                            it.putExtras(bundle);
                            context.startActivity(it);
                        } else { // 异常
                            ToastUtils.show(context, "失败");
                        }
                    } else {
                        // A null result is reported the same way as a network failure.
                        Toast.makeText(context, "网络错误请检查", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String s) {
                    Toast.makeText(context, "网络错误请检查", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(context, "网络错误请检查", Toast.LENGTH_SHORT).show();
        }
    }

}
