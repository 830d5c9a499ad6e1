/*
 * Sends the push registration id held in the static regId, with the phone number of the current
 * UserSession, to a remote service, and only logs the outcome. updateRegId2 returns without a
 * request while either value is empty, so it can be called again once both are known.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.PushIdRequest;
import com.meldezo.model.BaseCallBack;

public class PushRegister {
    private final static String TAG = "PushRegisterUtil";

    /**
     * Starts as null, and while it is null or empty updateRegId2 sends nothing.
     */
    public static String regId = null;

    public static void updateRegId2() {
        Log.i(TAG, "----------------updateRegId()-------------, pushRegId: " + regId + ", phoneNumber: " + UserSession.getInstance().getPhone());

        if (TextUtils.isEmpty(regId)) {
            return;
        }
        final String phone = UserSession.getInstance().getPhone();

        if (TextUtils.isEmpty(phone)) {
            return;
        }

        PushIdRequest req = new PushIdRequest();
        req.regId = regId;
        req.mobilePhone = phone;
        req.source = "android_zf";
        ServiceLocator.getServiceFive().savePushId(req)
                .execute(new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onStart() {
                        Log.i(TAG, "updateRegId onStart()");
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result != null) {
                            Log.i(TAG, "updateRegId onSuccess()");
                        }
                    }

                    // The log reads regId when the error arrives, which may differ from the id
                    // that was sent if regId changed in the meantime.
                    @Override
                    public void onError(String message) {
                        if (!TextUtils.isEmpty(message)) {
                            Log.i(TAG, "updateRegId onFail(), regId: " + regId + ", message: " + message);

                        } else {
                            Log.i(TAG, "updateRegId onFail(), regId: " + regId);

                        }
                    }
                });
    }
}
