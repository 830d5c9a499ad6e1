/*
 * Computes a commercial loan repayment plan from three inputs: total price, down payment and loan
 * amount. Dialogs pick the repayment way, the rate and the number of years, and onActivityResult
 * accepts the same choices from returned intents. These paths write the shared fields loanWay,
 * bizRate, rateName and years, which calculate reads to build the plan with LoanCalculator.
 * calculate then starts SingleResultActivity with the plan map. An optional "total" argument
 * prefills the three inputs in a 100:35:65 split.
 */
package com.meldezo.ui.calculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ApiService;
import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.BaseDialog;
import unnamed.DialogUtils;
import unnamed.LoanCalculator;
import unnamed.ToastUtils;

/**
 * 商贷计算
 */
@SuppressLint("ValidFragment")
public class BizFragment extends BaseBindFragment {
    @BindView(R.id.totalEdit)
    EditText totalEdit;
    @BindView(R.id.paymentEdit)
    EditText paymentEdit;
    @BindView(R.id.biz_loanEdit)
    EditText loanEdit;
    @BindView(R.id.calculationBtn)
    Button calculationBtn;
    @BindView(R.id.biz_rateBtn)
    RelativeLayout rateBtn;
    @BindView(R.id.biz_rateName)
    TextView rateText;
    @BindView(R.id.way_Btn)
    RelativeLayout wayBtn;
    @BindView(R.id.way_name)
    TextView wayName;
    @BindView(R.id.yearsName)
    TextView yearsText;
    @BindView(R.id.yearsBtn)
    RelativeLayout yearsBtn;
    /**
     * 0 means 等额本息 and 1 means 等额本金. This value is passed to LoanCalculator as the repayment mode.
     */
    private int loanWay = 0;
    private String rateName;
    /**
     * Holds the rate as a fraction: 0.049 is shown as 4.9%.
     */
    private float bizRate;
    /**
     * Stays 0 until initViews sets the default of 20. Multiplied by 12, it gives the month count.
     */
    private double years;
    /**
     * These request codes are matched in onActivityResult. Each result carries a different extra:
     * loanWay, rateName with BizRate, or yearName.
     */
    private static final int REQUEST_LOAN_WAY = 10000;//还款方式
    private static final int REQUEST_RATE = 10001;//利率
    private static final int REQUEST_YEARS = 10002;//年限

    /**
     * Set from the "total" argument. At 0, the inputs are not prefilled.
     */
    private double initialTotal = 0d;
    ApiService rateManager;
    /**
     * Stays null until ApiService returns a non-empty list. The rate dialog does nothing while it
     * is null.
     */
    ArrayList<BorrowRate> borrowRates;
    /**
     * Shared by all three inputs. The button is enabled only when total, down payment and loan all
     * hold text, and an empty field anywhere disables it.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                if (totalEdit.getText().length() > 0
                        && paymentEdit.getText()
                        .length() > 0
                        && loanEdit.getText().length() > 0) {
                    calculationBtn
                            .setEnabled(true);
                } else {
                    calculationBtn
                            .setEnabled(false);
                }
            } else {
                calculationBtn.setEnabled(false);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_biz;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initViews();
    }


    /**
     * Bundle.getDouble returns 0.0 for a missing key, which leaves prefilling off.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            initialTotal = bundle.getDouble("total");
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // The arguments must be read before the prefill check at the end of this method.
        loadArguments();
        Log.i("BizFragment--", "------------total-----------" + initialTotal);
        rateManager = new ApiService();
        if (rateManager.getBorrowRates() != null && rateManager.getBorrowRates().size() > 0) {
            borrowRates = rateManager.getBorrowRates();
            // bizRate, the name and the label take the first rate of the first entry only while no
            // name is set yet. The label shows the rate as a percentage:
            // 0.049 gives 490 / 100, shown as "(4.9%)".
            if (AppUtils2.isEmptyOrNull(rateName)) {
                bizRate = borrowRates.get(0).getRates().get(0).BizRate;
                rateName = borrowRates.get(0).getTitle();
                rateText.setText(String.format("%s(%s%%)", rateName, (bizRate * 10000) / 100));
            }
        }
        // The label shows loanWay as mapped in onActivityResult: 0 is 等额本息, 1 is 等额本金.
        wayName.setText(loanWay == 1 ? "等额本金" : "等额本息");
        // years keeps any value set earlier and falls back to 20, and the label shows that value.
        if (years == 0) {
            years = 20;
        }
        yearsText.setText(String.valueOf((int) years));
        // The chosen index is stored in the button's tag, so the dialog preselects it when
        // reopened, with 0 as the preselection before any choice. The label takes the resource
        // string of the choice.
        wayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final String[] islands = new String[]{getString(R.string.way1), getString(R.string.way2)};
                int index = wayBtn.getTag() != null ? (Integer) wayBtn.getTag() : 0;
                BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
                builder.setTitle("还款方式");

                builder.setSingleChoiceItems(islands, index,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                wayBtn.setTag(which);
                                loanWay = which;
                                wayName.setText(islands[which]);
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
        // Unlike the default set in initViews, a chosen group uses the last entry of its rates.
        // The label truncates the percentage to two decimals: 0.04655 gives 465 / 100, shown as
        // "4.65%". A rate that is not positive shows "出错了".
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (borrowRates == null) {
                    return;
                }
                String[] items = new String[borrowRates.size()];
                for (int i = 0; i < borrowRates.size(); i++) {
                    items[i] = borrowRates.get(i).getTitle();
                }
                int index = rateBtn.getTag() != null ? (Integer) rateBtn.getTag() : 0;
                BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
                builder.setTitle("商贷利率");

                builder.setSingleChoiceItems(items, index,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                rateBtn.setTag(which);
                                rateName = borrowRates.get(which).getTitle();
                                ArrayList<Rate> rates = borrowRates.get(which).getRates();
                                bizRate = rates.get(rates.size() - 1).getBizRate();
                                if (bizRate > 0) {
                                    rateText.setText(String.format("%s(%s%%)", rateName, (long) (bizRate * 10000.0f) / 100f));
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
                // Index 19 is preselected until a choice is stored in the tag. The chosen string
                // is parsed with Double.parseDouble, so each entry must be numeric.
                int index = yearsBtn.getTag() != null ? (Integer) yearsBtn.getTag() : 19;
                BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
                builder.setTitle("贷款年限");

                builder.setSingleChoiceItems(AppConstants.NUMBER_STRINGS_1_TO_30, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yearsBtn.setTag(which);
                        years = Double.parseDouble(AppConstants.NUMBER_STRINGS_1_TO_30[which]);
                        yearsText.setText(AppConstants.NUMBER_STRINGS_1_TO_30[which]);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        calculationBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                calculate();
            }
        });
        // The button starts disabled, and the watcher enables it once all three fields have text.
        calculationBtn.setEnabled(false);
        totalEdit.addTextChangedListener(inputWatcher);
        paymentEdit.addTextChangedListener(inputWatcher);
        loanEdit.addTextChangedListener(inputWatcher);
        // Prefills the total, a 35% down payment and a 65% loan. For example, 100 gives "100.0",
        // "35.0" and "65.0". Locale.US keeps "." as the decimal mark for the later
        // Double.parseDouble. Each insert fires the watcher, so the button is enabled after the
        // third.
        if (initialTotal > 0) {
            insertText(totalEdit, String.format(Locale.US, "%.1f", initialTotal));
            insertText(paymentEdit, String.format(Locale.US, "%.1f", initialTotal * 35000 / 100000));
            insertText(loanEdit, String.format(Locale.US, "%.1f", initialTotal * 65000 / 100000));
        }
    }

    /**
     * Inserts at the cursor when the cursor lies inside the text. A cursor at the end, or no
     * cursor at all (index -1), appends instead.
     */
    private void insertText(EditText editText, String value) {
        int index = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        if (index >= 0 && index < editable.length()) {
            editable.insert(index, value);
        } else {
            editable.append(value);
        }
    }

    /**
     * 商贷计算
     */

    private void calculate() {
        // Only the emptiness of the total and the down payment is checked, and only the loan
        // amount is parsed. The loan is in 万 and is multiplied by 10000: 65 becomes 650000 over 20
        // × 12 = 240 months.
        if (totalEdit.getText().toString().length() <= 0) {
            ToastUtils.show(getActivity(), "房屋总价不能为空");
        } else if (paymentEdit.getText().toString()
                .length() <= 0) {
            ToastUtils.show(getActivity(), "首付不能为空");
        } else if (loanEdit.getText().toString().length() <= 0) {
            Editable loan = loanEdit.getText();
            if (loan.toString().length() <= 0) {
                ToastUtils.show(getActivity(), "商贷总额不能为空");
            }
        } else {
            Log.i("BizFragment", "----------years------" + years);
            double month = years * 12;
            HashMap<String, String> values;
            try {
                values = LoanCalculator.buildSingleLoanPlan(Double.parseDouble(loanEdit.getText().toString()) * 10000, month, bizRate, loanWay);
            } catch (NumberFormatException e) {
                ToastUtils.show(getActivity(), "贷款金额格式不正确");
                return;
            }
            Intent intent = new Intent(getActivity(), SingleResultActivity.class);
            // The plan map is wrapped in a BaseHashMap so that it can travel in the bundle as a
            // Serializable under "values".
            BaseHashMap hashMap = new BaseHashMap();
            hashMap.setMap(values);
            Bundle bundle = new Bundle();
            bundle.putSerializable("values", hashMap);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that carry no intent or that are not RESULT_OK are ignored.
        if (intent != null) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_LOAN_WAY:
                        // The default of 2 marks a missing extra. Only values below 2 replace
                        // loanWay, and only 0 and 1 update the label.
                        if (intent.getIntExtra("loanWay", 2) < 2) {
                            loanWay = intent.getIntExtra("loanWay", 2);
                            switch (loanWay) {
                                case 0:
                                    wayName.setText("等额本息");
                                    break;
                                case 1:
                                    wayName.setText("等额本金");
                                    break;
                            }
                        }
                        break;
                    case REQUEST_RATE://利率
                        if (intent.getStringExtra("rateName") != null) {
                            rateName = intent.getStringExtra("rateName");
                            // A missing BizRate extra reads as -1 and shows "出错了", but rateName
                            // still takes the new name.
                            bizRate = intent.getFloatExtra("BizRate", -1);
                            if (bizRate > 0) {
                                rateText.setText(String.format("%s(%s%%)", rateName, (long) (10000.0f * bizRate) / 100f));
                            } else {
                                rateText.setText("出错了");
                            }
                        }
                        break;
                    case REQUEST_YEARS:
                        if (intent.getStringExtra("yearName") != null) {
                            // The text is parsed with parseDoubleSafe for years, and the label
                            // shows the original string.
                            years = AppUtils2.parseDoubleSafe(intent.getStringExtra("yearName"));
                            yearsText.setText(intent.getStringExtra("yearName"));
                        }
                        break;
                }
            }
        }
    }

}
