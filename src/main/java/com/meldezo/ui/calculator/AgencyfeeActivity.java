/*
 * Calculates an agency fee from a total price and a fee rate, then shows the result on
 * AgencyfeeResultActivity. initListeners looks up the views, attaches an input watcher to both
 * fields, focuses the total field and starts a network request for agency fee rates. initExtras
 * sets the calculate button's click handler, so it needs initListeners to have run first because
 * only initListeners assigns calculationBtn. A valid click leads to showResult, which formats the
 * total, the rate and the computed fee as strings and passes them as extras to the result screen.
 */
package com.meldezo.ui.calculator;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvator.fangtoo.bean.AgencyCompany;
import com.calvator.fangtoo.bean.AgencyFeeRateResult;
import com.calvator.fangtoo.bean.CityBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AgencyFeeCalculator;
import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * 中介费
 */
public class AgencyfeeActivity extends BaseBindActivity {

    private Button calculationBtn;
    private EditText totalEdit;
    EditText feeText;
    private TextView percentText;
    ApiService rateManager;

    @Override
    public void initParams() {
        // context is used later by the toasts and the analytics call, so it must be set before any
        // of them runs.
        context = this;
        rateManager = new ApiService();
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_getagencyfee);
        setTitleText("中介费计算");
        initTitleBar();

    }

    @Override
    public void initListeners() {
        // The views are looked up here, not in initViews, and every other method reads these
        // fields, so none of them may run before this point.
        totalEdit = (EditText) findViewById(R.id.totalEdit);
        feeText = (EditText) findViewById(R.id.feeText);
        percentText = (TextView) findViewById(R.id.percent_text);
        calculationBtn = (Button) findViewById(R.id.calculationBtn);
        addInputWatcher(totalEdit);
        addInputWatcher(feeText);

        // Puts the cursor in the total field so typing starts with the price.
        totalEdit.requestFocus();
        loadAgencyFeeRates();
        // Records an analytics event named by this string resource each time the screen is set up.
        MobclickAgent.onEvent(context, getString(R.string.umeng_event_agency_fee));
    }

    @Override
    public void initExtras() {
        calculationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A total that is empty, or that does not parse to a value above zero, stops the
                // click with the empty-total message.
                if (AppUtils2.isEmptyOrNull(totalEdit.getText().toString())
                        || AppUtils2.parseFloatSafe(totalEdit.getText().toString()) <= 0) {
                    ToastUtils.show(context, "总价不能为空");
                    return;
                } else if (AppUtils2.isEmptyOrNull(feeText.getText().toString())) {
                    ToastUtils.show(context, "中介费率不能为空");
                    return;
                }
                // The toast branches above return, so this check runs only with a total and a rate; a
                // rate above 2 only shows the cap message, anything else goes on to showResult.
                if (AppUtils2.parseFloatSafe(feeText.getText().toString()) > 2) {
                    ToastUtils.show(context, "示例置业中介费限制最高2%");
                } else {
                    showResult();
                }
            }
        });
    }

    /**
     * The total text is re-checked for emptiness, so nothing starts if the field was cleared
     * between the click checks and this point.
     */
    private void showResult() {
        if (!AppUtils2.isEmptyOrNull(totalEdit.getText()
                .toString())) {
            Intent intent = new Intent(this,
                    AgencyfeeResultActivity.class);
            // The extras carry the raw field text plus a unit, so the result screen shows the
            // numbers exactly as typed.
            intent.putExtra(
                    "total",
                    totalEdit.getText().toString() + "万元");
            intent.putExtra("rate", feeText.getText().toString() + "%");
            // The fee comes from AgencyFeeCalculator using the parsed total and the parsed rate.
            float fee = (AgencyFeeCalculator.calculateFee(AppUtils2.parseFloatSafe(totalEdit.getText().toString()), AppUtils2.parseFloatSafe(feeText
                    .getText().toString())));
            // A fee above 10000 is shown divided by 10000 with 万, and any other fee is shown with
            // 元. For example, 15000 becomes "1.5万", while 8000 and exactly 10000 become "8000.0元"
            // and "10000.0元".
            if (fee > 10000) {
                intent.putExtra("fee", String.format("%s万", fee / 10000.0f));
            } else {
                intent.putExtra("fee", String.format("%s元", fee));
            }
            startActivity(intent);
        }
    }

    /**
     * Returns 0 because initViews inflates the layout through inflateContent rather than through
     * this id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * 给edittext添加输入变化监听
     *
     * @param text
     */
    private void addInputWatcher(final EditText text) {
        // One watcher is attached per field, and it compares the captured field with feeText to
        // decide whether the percent label applies.
        text.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Runs after every edit. A leading "." is handled by setting the text again with every
            // dot removed, which fires this watcher once more. For example, ".5" becomes "5" and
            // ".5.2" becomes "52". The second pass then reaches the button check.
            public void afterTextChanged(Editable s) {
                // 输入框长度
                if (s.length() > 0) {
                    if (text.equals(feeText)) {
                        // The percent sign next to the rate field is visible only while that field
                        // has text.
                        percentText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 隐藏
                    if (text.equals(feeText)) {
                        percentText.setVisibility(View.GONE);
                    }
                    // Emptying either field disables the button.
                    calculationBtn.setEnabled(false);
                }
                // 监听小数点
                if (s.toString().startsWith(".")) {
                    // 变为字符串形式便于删除
                    text.setText((s.toString()).replace(".", ""));
                } else {
                    // The button is enabled only while both fields hold text, whichever field
                    // changed.
                    if (totalEdit.getText().length() > 0
                            && feeText
                            .getText().length() > 0) {
                        calculationBtn.setEnabled(true);
                    } else {
                        calculationBtn.setEnabled(false);
                    }

                }
            }
        });

    }


    /**
     * Requests agency fee rates for a newly created CityBean through ServiceLocator. The callback
     * works with the local ApiService captured here.
     */
    public void loadAgencyFeeRates() {
        final ApiService rateManager = new ApiService();
        CityBean city = new CityBean();
        ServiceLocator.getServiceTwo().getAgencyFeeRates(city).enqueue(new BaseCallBack<AgencyFeeRateResult>() {

            @Override
            public void onStart() {
                // The content view is shown as soon as the request starts.
                showContent();
            }

            @Override
            public void onSuccess(AgencyFeeRateResult agencyFeeRateResult) {
                hideLoading();
                // A result without a company list goes to onError with an empty message, which
                // only hides the loading view.
                if (agencyFeeRateResult.getCompanies() != null) {

                    // Collects each company title once, in the order in which the titles first
                    // appear.
                    ArrayList<String> title = new ArrayList<>();
                    for (AgencyCompany dic : agencyFeeRateResult.getCompanies()) {
                        if (!title.contains(dic.getTitle())) {
                            title.add(dic.getTitle());
                        }
                    }
                    // The company list is passed to saveAgencyFeeRates only when needsAgencyRate
                    // returns true.
                    if (rateManager.needsAgencyRate()) {
                        rateManager.saveAgencyFeeRates(agencyFeeRateResult.getCompanies());
                    }
                } else {
                    onError("");
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();

            }
        });
    }
}
