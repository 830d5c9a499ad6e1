/*
 * Sends free-text feedback from a single input to the feedback service and reacts to the server's
 * error code. A click on the push button validates the text, shows the progress dialog and calls
 * submitFeedback, which fills the shared feedback bean and enqueues the request. The reply goes to
 * showSubmitResult: code "0" closes the screen, and any other code shows an error toast. The click
 * listener needs the views looked up in initListeners, and an offline submit needs the handler
 * built in initStatus.
 */
package com.meldezo.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.FeedbackBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class FeedBackActivity extends BaseBindActivity {
    private EditText feedbackEdit;
    private Button pushButton;
    private Handler handler;
    /**
     * Reused for every send. The click handler sets the content and submitFeedback sets the rest,
     * so each send overwrites the previous values.
     */
    FeedbackBean feedback=new FeedbackBean();
    /**
     * Replaced by each response delivered to onSuccess.
     */
    BaseResponse response=new BaseResponse();
    /**
     * Expects the content to be set and the progress dialog to be showing. With no network nothing
     * is sent, and handler message 7 hides the dialog.
     */
    private void submitFeedback() {
        if (AppUtils2.isNetworkAvailable(context)) {
            // Every submission gets the same fixed source label and anonymous author and is marked
            // public.
            feedback.setLink("来自Android客户端");
            feedback.setPerson("匿名");
            feedback.setCity(app.getCity().getDomain());
            feedback.setToken(token);
            feedback.setIsPublic(true);
            ServiceLocator.getFeedbackService().submitFeedback(feedback).enqueue(new BaseCallBack<BaseResponse>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResponse result) {
                    response=result;
                    showSubmitResult(result);
                }

                @Override
                public void onError(String s) {

                    // Failed calls never reach showSubmitResult, so the dialog is hidden here.
                    ToastUtils.showToast(context,"出错了，请重试");
                    setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                }
            });
        } else {
            // A delay of 0 queues the message, so it runs after the current click handling
            // returns.
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }


    /*
    Activity加载的相关方法
     */
    @Override
    public void initParams() {


    }

    @Override
    public void initViews() {
        // The screen content comes from this call, since getLayoutId returns 0.
        inflateContent(R.layout.activity_feedback);
        context=this;
        setTitleText("用户反馈");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initListeners() {
        // These views must exist before initExtras attaches the listener to pushButton.
        feedbackEdit = findViewById(R.id.feedbackEdit);
        pushButton = findViewById(R.id.pushBtn);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text must be non-empty, at most 500 UTF-16 chars, and contain a
                // non-whitespace char. For example, three spaces pass the first two checks but
                // trim to length 0 and are rejected.
                if (!AppUtils2.isEmptyOrNull(feedbackEdit.getText().toString())&&feedbackEdit.getText().length()<=500&&feedbackEdit.getText().toString().trim().length()>0) {
                    // The dialog is shown before the request. onError, showSubmitResult and the
                    // handler each hide it.
                    setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
                    //submit the feed back to the server
                    feedback.setContent(feedbackEdit.getText().toString());
                    submitFeedback();
                } else {
                    Toast.makeText(context,
                            "请输入您宝贵的意见且小于500字", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Compares the server's error code as a string. "0" gives a thanks toast and closes the
     * screen, "7" gives a network toast, and "1" shares the default branch's retry toast.
     */
    void showSubmitResult(BaseResponse response){
        switch (response.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                ToastUtils.showToast(context,"感谢您的意见");
                checkOnPause=false;
                finish();
                break;
            case "1":
            default:
                ToastUtils.showToast(context,"出错了，请重试");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "7":
                ToastUtils.showToast(context,"网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
        }
    }

    @Override
    public void initStatus() {

        // Message 7 is the code posted by submitFeedback. Case 0 repeats the success branch, and
        // any other code falls to the generic retry toast.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        ToastUtils.showToast(context,"感谢您的意见");
                        checkOnPause=false;
                        finish();
                        break;
                    case 7:
                        ToastUtils.showToast(context,"网络错误请检查");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    default:
                        ToastUtils.showToast(context,"出错了，请重试");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }


    @Override
    public int getLayoutId() {
        return 0;
    }
}
