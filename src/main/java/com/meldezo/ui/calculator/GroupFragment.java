/*
 * Combined loan form. The user picks a repayment way, a commercial rate entry and a term in years,
 * types the house price, down payment and the two loan amounts, and gets a repayment plan in
 * SingleResultActivity. initViews fills rate defaults from ApiService and wires three picker
 * dialogs. It also adds a shared TextWatcher that enables the calculate button only when all four
 * amounts are filled. The picker dialogs and onActivityResult write the same fields (loanWay,
 * bizRate, bizRateName, years) that calculate later reads, so whichever writes last wins.
 */
package com.meldezo.ui.calculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import unnamed.DataPreloader;
import unnamed.LoanCalculator;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.AppConstants;
import unnamed.ApiService;
import unnamed.DialogUtils;
import unnamed.BaseDialog;

@SuppressLint("ValidFragment")
public class GroupFragment extends BaseBindFragment {

  /**
   * Request codes read in onActivityResult: 10000 for the repayment way, 10001 for the commercial
   * rate and 10002 for the term.
   */
  private static final int REQUEST_LOAN_WAY = 1000 * 10;
  private static final int REQUEST_RATE = 1000 * 10 + 1;
  private static final int REQUEST_YEARS = 1000 * 10 + 2;

  @BindView(R.id.way_Btn)
  RelativeLayout wayBtn;
  @BindView(R.id.way_name)
  TextView wayName;

  @BindView(R.id.provident_rateName)
  TextView proRateText;
  @BindView(R.id.biz_rateBtn)
    RelativeLayout bizRateBtn;
  @BindView(R.id.biz_rateName)
    TextView bizRateText;

  @BindView(R.id.yearsBtn)
    RelativeLayout yearsBtn;
  @BindView(R.id.yearsName)
    TextView yearsText;

  @BindView(R.id.totalEdit)
  EditText totalEdit;
  @BindView(R.id.paymentEdit)
    EditText paymentEdit;
  @BindView(R.id.biz_loanEdit)
    EditText bizLoanEdit;
  @BindView(R.id.provident_loanEdit)
    EditText proLoanEdit;

  @BindView(R.id.calculationBtn)
    Button calculationBtn;

  /**
   * Rates are shown multiplied by 100 with a percent sign; bizRate can become -1 when a rate
   * result lacks its BizRate extra.
   */
  private float providentRate,bizRate;//公积金和商业贷款利率
  private String providentRateName,bizRateName;//贷款利率名称
  ArrayList<BorrowRate> borrowRates;
  ApiService rateStore;//存储利率数据

  /**
   * Term in years. It is a double because onActivityResult parses it from text; 20 is the default
   * both here and in initViews when the value is 0.
   */
  private double years = 20;//贷款年限
  /**
   * 0 shows as 等额本息 and 1 as 等额本金, matching the labels set in initViews and onActivityResult.
   */
  private int loanWay = 0;//还款方式

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);

      initViews();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_group;
  }

  private void initViews() {
    // A rate load is started every time the views are built, then ApiService is read straight
    // away. If it holds no rates at this point, the rate fields keep their defaults and the rate
    // labels stay as the layout has them.
    MyApplication app = (MyApplication) (getActivity().getApplication());
    rateStore = new ApiService();
    DataPreloader.loadBorrowRates(getActivity().getSharedPreferences("PatrolerInfo",
        Context.MODE_PRIVATE).getString("Token", ""), app);
    if (rateStore.getBorrowRates() != null && rateStore.getBorrowRates().size() > 0){
      borrowRates = rateStore.getBorrowRates();
      // Defaults are filled only while no rate name is set, so a view rebuilt after the user
      // picked a rate keeps that pick; both defaults come from the first entry's first rate.
      if (AppUtils2.isEmptyOrNull(providentRateName))
        providentRate = borrowRates.get(0).getRates().get(0).getProvidentRate();
      if (AppUtils2.isEmptyOrNull(bizRateName))
        bizRate = borrowRates.get(0).getRates().get(0).getBizRate();
      if (AppUtils2.isEmptyOrNull(providentRateName)) {
        providentRateName = borrowRates.get(0).getTitle();
        // Multiplying by 100000000 and dividing by 1000000 is a net factor of 100, so a rate of
        // 0.05 prints as about 5 followed by a percent sign.
        proRateText.setText(String.format("%s(%s%%)",
            providentRateName, providentRate * 100000000 / 1000000));
      }
      if (AppUtils2.isEmptyOrNull(bizRateName)) {
        bizRateName = borrowRates.get(0).getTitle();
        bizRateText.setText(String.format("%s(%s%%)",
            bizRateName, bizRate * 100000000 / 1000000));
      }
    }
    wayName.setText(loanWay == 1 ? "等额本金" : "等额本息");

    //默认贷款年限为二十年
    if (years == 0)
      years = 20;
    // Whole terms print without a decimal: 20.0 shows as 20, while 12.5 stays 12.5.
    yearsText.setText(years == (long) years ? String.valueOf((long) years) : String.valueOf(years));

    wayBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final String[] wayNames = new String[]{
            getString(R.string.way1),
            getString(R.string.way2)
        };
        // The button's tag remembers the last chosen index so the dialog reopens with it checked;
        // an untagged button means index 0.
        int selectedIndex = wayBtn.getTag() == null ? 0 : (int) (wayBtn.getTag());

        BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
        builder.setTitle("还款方式");
        builder.setSingleChoiceItems(wayNames, selectedIndex, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            wayBtn.setTag(which);
            loanWay = which;
            wayName.setText(wayNames[which]);
            dialog.dismiss();
          }
        });
        builder.show();
      }
    });

    bizRateBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Requires borrowRates, read again from ApiService if it was not set while the views were
        // built.
        if (borrowRates == null)
          borrowRates = rateStore.getBorrowRates();
        if (borrowRates == null)
          return;
        // One dialog entry per BorrowRate title, in list order, so the chosen index maps straight
        // back into borrowRates.
        final String[] gearsArray = new String[borrowRates.size()];
        for (int i = 0; i < borrowRates.size(); i++)
          gearsArray[i] = borrowRates.get(i).getTitle();
        int selectedIndex = bizRateBtn.getTag() == null ? 0 : (int) bizRateBtn.getTag();

        BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
        builder.setTitle("商贷利率");
        builder.setSingleChoiceItems(gearsArray, selectedIndex, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            bizRateBtn.setTag(which);
            bizRateName = borrowRates.get(which).getTitle();
            ArrayList<Rate> rates = borrowRates.get(which).getRates();
            //取列表中最后一个利率
            bizRate = rates.get(rates.size() - 1).getBizRate();
            // Two decimals are kept by truncation: the rate times 10000 is cut to a whole number,
            // then divided by 100, so a product of 465.7 shows as 4.65. A rate of 0 or below shows
            // an error label instead.
            if (bizRate > 0)
              bizRateText.setText(String.format("%s(%s%%)",bizRateName, (float)(long)(bizRate * 10000)/100));
            else
              bizRateText.setText("出错了");

            dialog.dismiss();
          }
        });
        builder.show();
      }
    });


    yearsBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An untagged button preselects index 19 of NUMBER_STRINGS_1_TO_30.
            int selectedIndex = yearsBtn.getTag() == null ? 19 : (int) yearsBtn.getTag();

        BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
        builder.setTitle("贷款年限");
        builder.setSingleChoiceItems(AppConstants.NUMBER_STRINGS_1_TO_30, selectedIndex, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            yearsBtn.setTag(which);
              // The term is parsed from the chosen label, so the label list must hold numeric
              // text.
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
      public void onClick(View v) {
        calculate();
      }
    });
    // Starts disabled; textWatcher enables it once all four amount fields have text.
    calculationBtn.setEnabled(false);
    totalEdit.addTextChangedListener(textWatcher);
    paymentEdit.addTextChangedListener(textWatcher);
    bizLoanEdit.addTextChangedListener(textWatcher);
    proLoanEdit.addTextChangedListener(textWatcher);
  }

  /**
   * Shared by all four amount fields: after any edit it enables the button only when every field
   * holds at least one character, so a lone dot or space counts as filled.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      if (editable.length() > 0) {
        if (totalEdit.getText().length() > 0 && paymentEdit.getText().length() > 0
            && proLoanEdit.getText().length() > 0 && bizLoanEdit.getText().length() > 0) {
          calculationBtn.setEnabled(true);
        } else {
          calculationBtn.setEnabled(false);
        }
      } else {
        calculationBtn.setEnabled(false);
      }
    }
  };

  private void calculate() {
    // Checks run in form order, so only the first empty field is reported.
    if (totalEdit.getText().toString().length() <= 0){
      ToastUtils.show(getActivity(),"房屋总价不能为空");
    } else if (paymentEdit.getText().toString().length() <= 0){
      ToastUtils.show(getActivity(),"首付不能为空");
    } else if (proLoanEdit.getText().toString().length() <= 0){
      ToastUtils.show(getActivity(),"公积金贷款不能为空");
    } else if (bizLoanEdit.getText().toString().length() <= 0){
      ToastUtils.show(getActivity(),"商贷总额不能为空");
    }

    else {
      // A 20-year term gives 240 months; a 12.5-year term gives 150.
      double months = years * 12;
      // Loan amounts are entered in units of 10000: an entry of 50 becomes 500000. Text such as
      // "." passes the empty checks but is not a number, and is reported with a toast.
      HashMap<String, String> map;
      try {
        map = LoanCalculator.buildCombinedLoanPlan(Double.parseDouble(proLoanEdit.getText().toString()) * 10000, months, providentRate, Double.parseDouble(bizLoanEdit.getText().toString()) * 10000, bizRate, loanWay);
      } catch (NumberFormatException e) {
        ToastUtils.show(getActivity(), "贷款金额格式不正确");
        return;
      }

      // The plan map is wrapped in BaseHashMap so it can travel as a Serializable extra under
      // "values".
      Intent intent = new Intent(getActivity(), SingleResultActivity.class);
      BaseHashMap baseHashMap = new BaseHashMap();
      baseHashMap.setMap(map);
      Bundle bundle = new Bundle();
      bundle.putSerializable("values", baseHashMap);
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and missing data are ignored, leaving the current choices in place.
    if (data != null && resultCode == Activity.RESULT_OK){
      switch (requestCode){
        case REQUEST_LOAN_WAY:
          // The default 2 stands for an absent extra, so only values below 2 replace loanWay.
          if (data.getIntExtra("loanWay", 2) < 2) {
            loanWay = data.getIntExtra("loanWay", 2);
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
        case REQUEST_RATE:
          String rateName = data.getStringExtra("rateName");
          if (rateName != null) {
            bizRateName = data.getStringExtra("rateName");
            // A missing BizRate extra yields -1, which the check below turns into the error label.
            bizRate = data.getFloatExtra("BizRate", -1);
            if (bizRate > 0)
              bizRateText.setText(String.format("%s(%s%%)", bizRateName,(float)(long)(bizRate * 10000)/100));
            else {
              bizRateText.setText("出错了");
            }
          }
          break;
        case REQUEST_YEARS:
          String yearName = data.getStringExtra("yearName");
          if (yearName != null) {
              // The term arrives as a string extra and is parsed with parseDoubleSafe, while the
              // label shows the text as received.
              years = AppUtils2.parseDoubleSafe(data.getStringExtra("yearName"));
              yearsText.setText(data.getStringExtra("yearName"));
          }
          break;
      }
    }
  }


}
