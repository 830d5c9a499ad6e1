/*
 * Collects a housing-fund loan's amount, term, rate and repayment method, then sends a computed
 * repayment plan to SingleResultActivity. setupViews fills defaults from the loaded borrow rates
 * and sets up three picker dialogs and the calculate button. Each picker writes its choice into
 * providentRate, loanYears or wayIndex and stores the chosen index in the clicked view's tag, so
 * the dialog reopens on it. The text watcher keeps the calculate button enabled only while all
 * three amount fields hold text. calculate reads those fields plus the picker state, and
 * onActivityResult can overwrite the same state from returned intents.
 */
package com.meldezo.ui.calculator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.activity.SingleResultActivity;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.BorrowRate;
import com.calvator.fangtoo.bean.Rate;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConstants;
import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.BaseDialog;
import unnamed.DataPreloader;
import unnamed.DialogUtils;
import unnamed.LoanCalculator;
import unnamed.ToastUtils;

public class ProvidentFragment extends BaseBindFragment {
    /**
     * onActivityResult matches these codes to decide which extra to read, so they must stay
     * distinct.
     */
    private static final int WAY_REQUEST_CODE = 10000;
    private static final int RATE_REQUEST_CODE = 10001;
    private static final int YEARS_REQUEST_CODE = 10002;
    /**
     * Source of borrow rates, created anew on each setupViews call.
     */
    ApiService rateSource;
    /**
     * Rate groups listed in the rate dialog; while this is null the rate button does nothing.
     */
    ArrayList<BorrowRate> borrowRates;

    @BindView(R.id.way_Btn)
    RelativeLayout wayBtn;
    @BindView(R.id.way_name)
    TextView wayName;
    @BindView(R.id.provident_rateBtn)
    RelativeLayout rateBtn;
    @BindView(R.id.provident_rateName)
    TextView rateText;
    @BindView(R.id.yearsBtn)
    RelativeLayout yearsBtn;
    @BindView(R.id.yearsName)
    TextView yearsText;
    @BindView(R.id.totalEdit)
    EditText totalEdit;
    @BindView(R.id.paymentEdit)
    EditText paymentEdit;
    @BindView(R.id.provident_loanEdit)
    EditText loanEdit;
    @BindView(R.id.calculationBtn)
    Button calculationBtn;
    // rate params
    private String rateName;
    /**
     * Stored as a fraction and displayed times 100 with a percent sign, e.g. 0.0325 shows as
     * 3.25%.
     */
    private float providentRate;
    /**
     * Term in years; 0 means unset and is replaced by 20 in setupViews, and calculate multiplies
     * it by 12 for the month count.
     */
    private double loanYears;
    private int wayIndex = 0; // 0 for equal principal and interest, 1 for equal principal
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after any of the three fields changes; the button is enabled only when all
            // three hold text, so emptying any field, including the one just edited, disables it.
            if (s.length() > 0) {
                if (totalEdit.getText().length() > 0
                        && paymentEdit.getText().length() > 0 && loanEdit.getText().length() > 0) {
                    calculationBtn.setEnabled(true);
                } else {
                    calculationBtn.setEnabled(false);
                }
            } else {
                calculationBtn.setEnabled(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_provident;
    }

    @Override
    public void initViews(Bundle b) {
        super.initViews(b);
        setupViews();
    }

    /**
     * Fields keep their values across calls, so the checks on rateName and loanYears below
     * preserve earlier choices when this runs again.
     */
    private void setupViews() {
        MyApplication app = (MyApplication) getActivity().getApplication();
        rateSource = new ApiService();
        // Passes the token stored under "Token" in the "PatrolerInfo" preferences; the check below
        // reads only from rateSource, so defaults are set only if it already has rates at this
        // point.
        DataPreloader.loadBorrowRates(getActivity().getSharedPreferences(
                "PatrolerInfo", 0).getString("Token", ""), app);


        if (rateSource.getBorrowRates() != null && rateSource.getBorrowRates().size() > 0) {
            borrowRates = rateSource.getBorrowRates();
            // The label is written only while no rate name is set, so a name chosen earlier is
            // kept with its rate.
            if (AppUtils2.isEmptyOrNull(rateName)) {
                // Default rate is the first entry of the first group's list; 1E8F / 1E6F
                // multiplies by 100, so 0.0325 is shown as 3.25.
                providentRate = borrowRates.get(0).getRates().get(0).getProvidentRate();
                rateName = borrowRates.get(0).getTitle();
                rateText.setText(String.format("%s(%s%%)", rateName,
                        providentRate * 1E8F / 1E6F));
            }
        }

        // wayIndex 1 shows equal principal; any other value shows equal principal and interest.
        wayName.setText(wayIndex == 1 ? "等额本金" : "等额本息");
        if (loanYears == 0) {
            loanYears = 20;
        }
        // Whole terms print without a decimal part: 20.0 shows as "20", while 20.5 shows as
        // "20.5".
        yearsText.setText(loanYears % 1 == 0 ? String.valueOf((long) loanYears) : String.valueOf(loanYears));
        wayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The chosen index becomes wayIndex unchanged, so way1 must name method 0 and way2
                // method 1, because calculate passes wayIndex to LoanCalculator.
                final String[] ways = {getString(R.string.way1),
                        getString(R.string.way2)};
                int checkedItem = 0;
                // The tag holds the last chosen index; before any choice the first item is
                // checked.
                if (wayBtn.getTag() != null)
                    checkedItem = (Integer) wayBtn.getTag();
                BaseDialog.Builder builder = DialogUtils
                        .createBuilder(getContext());
                builder.setTitle("还款方式");
                builder.setSingleChoiceItems(ways, checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                wayBtn.setTag(which);
                                wayIndex = which;
                                wayName.setText(ways[which]);

                                dialog.dismiss();
                            }
                        });

                builder.show();
            }
        });
        rateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without loaded rate groups there is nothing to list.
                if (borrowRates == null) {
                    return;
                }
                final String[] rateNames = new String[borrowRates.size()];
                for (int i = 0; i < borrowRates.size(); i++) {
                    rateNames[i] = borrowRates.get(i).getTitle();
                }

                int checkedItem = 0;
                if (rateBtn.getTag() != null)
                    checkedItem = (Integer) rateBtn.getTag();
                BaseDialog.Builder builder = DialogUtils
                        .createBuilder(getContext());
                builder.setTitle("公积金利率");
                builder.setSingleChoiceItems(rateNames, checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                rateBtn.setTag(which);
                                rateName = borrowRates.get(which).getTitle();
                                ArrayList<Rate> rates = borrowRates.get(which)
                                        .getRates();
                                // A chosen group uses the last entry of its rate list.
                                providentRate = rates.get(rates.size() - 1).getProvidentRate();
                                // A non-positive rate shows an error label; otherwise the
                                // percentage is cut to two decimals, e.g. 0.03255 gives 325.5,
                                // then 325, then 3.25.
                                if (providentRate > 0) {
                                    rateText.setText(String.format("%s(%s%%)",
                                            rateName,
                                            (float) ((long) (providentRate * 10000)) / 100));
                                } else {
                                    rateText.setText("出错了");
                                }
                                dialog.dismiss();
                            }
                        });

                builder.show();
            }
        });
        yearsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Index 19 stays checked until a choice has been stored in the tag.
                int checkedItem = 19;
                if (yearsBtn.getTag() != null)
                    checkedItem = (Integer) yearsBtn.getTag();
                BaseDialog.Builder builder = DialogUtils
                        .createBuilder(getContext());
                builder.setTitle("贷款年限");
                builder.setSingleChoiceItems(AppConstants.NUMBER_STRINGS_1_TO_30, checkedItem,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                yearsBtn.setTag(which);
                                // The chosen string is parsed as the term and also shown unchanged
                                // as the label.
                                loanYears = Double
                                        .parseDouble(AppConstants.NUMBER_STRINGS_1_TO_30[which]);
                                yearsText.setText(
                                        AppConstants.NUMBER_STRINGS_1_TO_30[which]);
                                dialog.dismiss();
                            }
                        });

                builder.show();
            }
        });

        calculationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                calculate();
            }
        });
        // Starts disabled; the watcher enables it once all three fields have text.
        calculationBtn.setEnabled(false);
        totalEdit.addTextChangedListener(inputWatcher);
        paymentEdit.addTextChangedListener(inputWatcher);
        loanEdit.addTextChangedListener(inputWatcher);
    }

    /**
     * Checks the fields in order and toasts for the first empty one; total price and down payment
     * must be filled, but only the loan field's value enters the plan.
     */
    private void calculate() {
        if (totalEdit.getText().toString().length() <= 0) {
            ToastUtils.show(getActivity(), "房屋总价不能为空");
        } else if (paymentEdit.getText().toString().length() <= 0) {
            ToastUtils.show(getActivity(), "首付不能为空");
        } else {

            Editable loanE = loanEdit.getText();
            if (loanE.toString().length() <= 0) {
                ToastUtils.show(getActivity(), "公积金贷款不能为空");
            } else {

                // 贷款总数
                Double totalPrinciple;
                // The loan is entered in units of ten thousand, so "50" becomes 500000.0; text
                // that does not parse shows a toast and stops here.
                try {
                    totalPrinciple = Double
                            .parseDouble(loanE.toString()) * 10000;
                } catch (NumberFormatException e) {
                    ToastUtils.show(getActivity(), "贷款金额格式不正确");
                    return;
                }

                // 贷款月数
                Double totalNumber = loanYears * 12;

                // 公积金贷款
                HashMap<String, String> plan = LoanCalculator.buildSingleLoanPlan(totalPrinciple, totalNumber, providentRate,
                        wayIndex);

                // The plan built from principal, months (20 years gives 240), rate and wayIndex is
                // wrapped in a BaseHashMap and sent as the serializable extra "values".
                Intent intent = new Intent(getActivity(), SingleResultActivity.class);
                BaseHashMap values = new BaseHashMap();

                values.setMap(plan);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", values);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Acts only on RESULT_OK with non-null data; each branch updates the same state the dialogs
     * set, so a returned result replaces a dialog choice.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case WAY_REQUEST_CODE:
                        // A missing extra reads as the default 2 and is ignored; 0 or 1 sets both
                        // the method and its label.
                        if (data.getIntExtra("loanWay", 2) < 2) {
                            wayIndex = data.getIntExtra("loanWay", 2);
                            switch (wayIndex) {
                                case 0:
                                    wayName.setText("等额本息");
                                    break;
                                case 1:
                                    wayName.setText("等额本金");
                                    break;
                                default:
                                    break;
                            }

                        }
                        break;
                    case RATE_REQUEST_CODE:
                        // State changes only when a name came back; a missing rate extra reads as
                        // -1, which shows the error label.
                        if (data.getStringExtra("rateName") != null) {
                            rateName = data.getStringExtra("rateName");
                            providentRate = data.getFloatExtra("ProvidentRate",
                                    -1);
                            if (providentRate > 0) {
                                rateText.setText(String.format("%s(%s%%)",
                                        rateName,
                                        (float) ((long) (providentRate * 10000)) / 100));
                            } else {
                                rateText.setText("出错了");
                            }
                        }
                        break;
                    case YEARS_REQUEST_CODE:
                        if (data.getStringExtra("yearName") != null) {
                            // The term goes through parseDoubleSafe, while the label gets the raw
                            // string.
                            loanYears = AppUtils2.parseDoubleSafe(data.getStringExtra("yearName"));
                            yearsText.setText(data.getStringExtra("yearName"));
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
