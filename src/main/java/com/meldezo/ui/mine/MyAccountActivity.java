/*
 * Shows the signed-in customer's name, gender and phone. Each row opens an editor, or for gender a
 * choice dialog. Every time the screen resumes, loadCustInfo fetches the profile and stores it in
 * custInfo; the click handlers and saveGender all read that field, so taps do nothing until a
 * response has arrived. Choosing a gender sends a save request that resends the current name, and
 * a successful save calls loadCustInfo again so the rows show what the server now holds. A profile
 * with error code 0 also writes its name and phone into UserSession.
 */
package com.meldezo.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.mine.bean.CustInfoRequest;
import com.meldezo.ui.mine.bean.CustInfoResponse;
import com.meldezo.ui.mine.bean.SaveCustomerRequest;
import com.meldezo.ui.mine.bean.SaveCustomerResponse;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.BaseDialog;
import unnamed.DialogUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class MyAccountActivity extends BaseBindActivity implements
		View.OnClickListener {

	/**
	 * Never assigned in this class, so it keeps the int default 0.
	 */
	int titleResId;

	public static final int GENDER_MALE = 1;
	public static final int GENDER_FEMALE = 2;

	public String token;
	public String clientId;
	public String custId;

	@BindView(R.id.layout_user_name)
	RelativeLayout layoutUserName;
	@BindView(R.id.text_user_name)
	TextView textUserName;

	@BindView(R.id.layout_sex)
	RelativeLayout layoutSex;
	@BindView(R.id.text_sex)
	TextView textSex;

	@BindView(R.id.layout_tel)
	RelativeLayout layoutTel;
	@BindView(R.id.text_tel)
	TextView textTel;

	/**
	 * Last profile response, set even when its error code is non-zero; it stays null until the
	 * first response arrives, and while it is null every row click is ignored.
	 */
	private CustInfoResponse custInfo = null;

	/**
	 * Index of the checked item in the gender dialog; it starts at 0 and changes only when the
	 * user picks an item, not when a profile loads.
	 */
	private int selectedSex = 0;

	@Override
	public int getLayoutId() {
		// The layout is inflated here, and 0 is returned instead of a layout resource id.
		inflateContent(R.layout.activity_my_account);
		return 0;
	}

	@Override
	public int getTitleBarHeight() {
		return titleResId;
	}

	private void initTitle() {
		setTitleText("我的账户");
	}

	@Override
	public void initParams() {
		// The token falls back to an empty string, while the two ids fall back to null.
		token = prefs.getString("Token", "");
		clientId = prefs.getString("ClientId", null);
		custId = prefs.getString("CustId", null);
	}

	@Override
	public void initViews() {
		initTitle();
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading on every resume, not only once, means that returning from the name or phone
		// editor shows the edited values.
		loadCustInfo();
	}

	private void loadCustInfo() {
		// Both a network connection and a logged-in session are needed; if either is missing, the
		// same no-network error is shown.
		if (AppUtils2.isNetworkAvailable(context) && UserSession.isLoggedIn()) {
			CustInfoRequest request = new CustInfoRequest();
			// The id comes from UserSession here, unlike saveGender, which reads it from the
			// "PatrolerInfo" preferences.
			request.CustId = UserSession.getInstance().getCustId();

			ServiceLocator.getCustInfoService().getCustomerBaseInfo(request)
					.enqueue(new BaseCallBack<CustInfoResponse>(this) {
						@Override
						public void onStart() {
							showContent();
						}

						@Override
						public void onSuccess(CustInfoResponse response) {
							// Stored before the error code is checked, so a failed response still
							// enables the row clicks.
							custInfo = response;
							if (custInfo != null
									&& custInfo.getErrorCode() != null) {
								if (AppUtils2.parseIntSafe(custInfo
										.getErrorCode()) == 0) {
									if (custInfo != null) {
										textUserName
												.setText(custInfo.CustName);
										// Gender 1 shows "先生", 2 shows "女生", and any other value,
										// such as 0, falls back to "先生".
										if (custInfo.Gender == GENDER_MALE) {
											textSex.setText("先生");
										} else if (custInfo.Gender == GENDER_FEMALE) {
											textSex.setText("女生");
										} else {
											textSex.setText("先生");
										}
										textTel.setText(custInfo.Tel);
									}
								} else {
									// A response whose error code is null shows neither data nor
									// this error; only the loading state is cleared.
									showError("暂无数据");
								}
							}
							// Runs only for a response with error code 0, so the session's name
							// and phone follow what a loaded profile carries.
							if (response != null && response.getErrorCode() != null
									&& AppUtils2.parseIntSafe(response.getErrorCode()) == 0) {
								UserSession.getInstance().saveCustName(response.getCustName());
								UserSession.getInstance().savePhone(response.getTel());
							}
							hideLoading();
						}

						@Override
						public void onError(String message) {
							// A failed request reports the same no-network message as the offline
							// branch.
							hideLoading();
							showError("网络未连接");
						}
					});
		} else {
			showError("网络未连接");
		}
	}

	@Override
	public void initListeners() {
		layoutUserName.setOnClickListener(this);
		layoutSex.setOnClickListener(this);
		layoutTel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each branch does nothing until custInfo has loaded; the gender is passed as a String, so
		// Gender 2 becomes "2".
		switch (v.getId()) {
		case R.id.layout_user_name:// 名字
			if (custInfo != null) {
				intent = new Intent(this, ModifyNameActivity.class);
				intent.putExtra("PARAM_USER_ID", custInfo.CustId);
				intent.putExtra("PARAM_USER_NAME", custInfo.CustName);
				intent.putExtra("PARAM_USER_GENDER", String.valueOf(custInfo.Gender));
				startActivity(intent);
			}
			break;
		case R.id.layout_sex:// 性别
			if (custInfo != null) {
				showSexDialog();
			}
			break;
		case R.id.layout_tel:// 手机号
			if (custInfo != null) {
				intent = new Intent(this, ModifyPhoneFirstActivity.class);
				intent.putExtra("PARAM_USER_ID", custInfo.CustId);
				intent.putExtra("PARAM_USER_NAME", custInfo.CustName);
				intent.putExtra("PARAM_PHONE_NUMBER", custInfo.Tel);
				// The phone editor receives the name and gender as well as the current number.
				intent.putExtra("PARAM_USER_GENDER", String.valueOf(custInfo.Gender));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示性别选择的dialog
	 */
	private void showSexDialog() {
		// sexItems and sexValues are parallel lists, so the tapped index i picks both the label
		// and the code: tapping "女士" gives i = 1 and sexValues.get(1) = 2.
		final String[] sexItems = new String[] {"先生", "女士"};
		final ArrayList<Integer> sexValues = new ArrayList<>();
		sexValues.add(GENDER_MALE);
		sexValues.add(GENDER_FEMALE);
		BaseDialog.Builder builder = DialogUtils.createBuilder(this);
        builder.setTitle("性别");
        builder.setSingleChoiceItems(sexItems, selectedSex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
            	// Remembered so that the dialog opens with this item checked next time.
            	selectedSex = i;
                int gender = sexValues.get(i);
                di.dismiss();
                // Any code other than GENDER_MALE is saved as GENDER_FEMALE.
                if(gender == GENDER_MALE){
                	saveGender(GENDER_MALE);
                }else{
                	saveGender(GENDER_FEMALE);
                }
            }
        });
        builder.show();
	}

	/**
	 * 修改性别
	 */
	private void saveGender(int gender) {
		// custInfo is not null-checked here; the only caller is the dialog, which onClick opens
		// only after custInfo has loaded.
		if (AppUtils2.isNetworkAvailable(context)) {
			SaveCustomerRequest request = new SaveCustomerRequest();
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences sp = getSharedPreferences("PatrolerInfo", 0);
			request.CustId = sp.getString("CustId", null);
			// The current name is resent unchanged alongside the new gender.
			request.CustName = custInfo.CustName;
			request.Gender = String.valueOf(gender);
			request.IsSaveTel = false;
			// The city is the domain of the city held by MyApplication.
			String city = ((MyApplication) getActivity().getApplication()).getCity().getDomain();
			request.City = city;
			request.Platform = "android_zf";
			ServiceLocator.getCustomerService().saveCustomer(request).enqueue(new BaseCallBack<SaveCustomerResponse>(MyAccountActivity.this) {

				@Override
				public void onStart() {
					showContent();
				}

				@Override
				public void onSuccess(SaveCustomerResponse response) {
					if (response != null && response.getErrorCode() != null) {
						if (AppUtils2.parseIntSafe(response.getErrorCode()) == 0) {
							ToastUtils.showAppToast("修改成功!");
							// Reloading refreshes custInfo and the rows, and through that
							// UserSession as well.
							loadCustInfo();
						} else {
							// A non-zero code shows the server's own message; a null code shows
							// nothing.
							ToastUtils.showAppToast(response.getMsg());
						}
					}
					hideLoading();
				}

				@Override
				public void onError(String message) {
					hideLoading();
					ToastUtils.showAppToast("修改失败");
				}
			});
		} else {
			showError("网络未连接");
		}
	}
}
