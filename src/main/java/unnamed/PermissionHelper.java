/*
 * Asks Android for runtime permissions on behalf of an activity or a fragment and turns the
 * answers into PermissionCallback calls. requestPermissions stores the request code and callback
 * in fields, skips permissions already granted, and opens the system dialog for the rest. The host
 * must forward its onRequestPermissionsResult to handleResult or to one of the handle…Result
 * methods, which act only when the code matches the stored one. The fields hold a single request,
 * so a new request replaces one still pending. Callback drives a fixed launch sequence through
 * start and next, and buildPermissionDialog leads to the app's settings page.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 权限管理器
 **/

public class PermissionHelper {
    public static final String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PHONE_STATE_PERMISSION = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String READ_STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;

    /**
     * Code and callback of the latest request; requestPermissions overwrites both, and
     * handleResult clears callback once it has been used.
     */
    int requestCode;
    AppCompatActivity activity;
    Fragment fragment;
    public PermissionCallback callback;

    /**
     * Only one of activity and fragment is set, and it decides where checks and requests go.
     */
    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public PermissionHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * The launch flow: location first, then phone state and storage, then ready. Each step asks
     * through requestPermissions with a PermissionCallback of its own.
     */
    public interface Callback {
        AppCompatActivity getActivity();

        void onLocationAllowed();

        void onLocationDenied();

        /** Phone state or storage was refused; the flow still goes on. */
        void onPermissionsNothing();

        void onAllPermissionsReady();
    }

    /**
     * Request codes that keep the flow's two requests apart in handleResult.
     */
    private static final int FLOW_LOCATION_CODE = 201;
    private static final int FLOW_PHONE_STORAGE_CODE = 202;
    private Callback flow;
    /**
     * 0 before start, 1 for the location step, 2 for phone and storage, and 3 once done; each next
     * adds one, and past 3 next does nothing.
     */
    private int flowStep;

    /**
     * Takes the host from flow.getActivity() at construction, so the flow always runs through the
     * activity path.
     */
    public PermissionHelper(Callback flow) {
        this(flow.getActivity());
        this.flow = flow;
    }

    /**
     * Resetting the step lets start run the flow again from the location request.
     */
    public void start() {
        flowStep = 0;
        next();
    }

    /** Moves the launch flow one step on. */
    public void next() {
        flowStep++;
        if (flowStep == 1) {
            // These callbacks do not call next, so the Callback must call next itself from
            // onLocationAllowed or onLocationDenied to reach the phone and storage step.
            requestLocationPermission(new PermissionCallback() {
                @Override
                public void onGranted() {
                    flow.onLocationAllowed();
                }

                @Override
                public void onDenied() {
                    flow.onLocationDenied();
                }
            }, FLOW_LOCATION_CODE);
        } else if (flowStep == 2) {
            // The flow moves on whether phone and storage are granted or not; a refusal is first
            // reported through onPermissionsNothing, so onAllPermissionsReady follows either way.
            requestPhoneAndStoragePermissions(new PermissionCallback() {
                @Override
                public void onGranted() {
                    next();
                }

                @Override
                public void onDenied() {
                    flow.onPermissionsNothing();
                    next();
                }
            }, FLOW_PHONE_STORAGE_CODE);
        } else if (flowStep == 3) {
            flow.onAllPermissionsReady();
        }
    }

    /**
     * Passes the result of the latest request to its callback: granted only when every asked
     * permission was granted. A second delivery of the same result is ignored.
     */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) {
            return;
        }
        // The callback is cleared before it runs, so a callback that starts a new request, such as
        // next asking for the following permissions, stores its new callback without having it
        // wiped afterwards. A repeated result then finds callback null and returns.
        PermissionCallback waiting = callback;
        callback = null;
        // An empty grantResults counts as denied; otherwise one entry that is not granted is
        // enough to deny.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            waiting.onGranted();
        } else {
            waiting.onDenied();
        }
    }

    /**
     * Same as handleResult, for hosts that forward under the framework's method name.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        handleResult(requestCode, permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestCameraPermission(PermissionCallback callback, int reqCode) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        requestPermissions(permissionList, reqCode, callback);
    }

    /**
     * 用来请求 录音权限
     * @param callback
     * @param reqCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestRecordAudioPermission(PermissionCallback callback, int reqCode) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.RECORD_AUDIO);
        requestPermissions(permissionList, reqCode, callback);
    }

    /**
     * 需要存储空间权限 和 获取电话信息权限 的API调用前请先调用此方法请求权限
     *
     * @param callback
     * @param reqCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPhoneAndStoragePermissions(PermissionCallback callback, int reqCode) {
        // The three permissions go in one system request; handleResult grants only if all three
        // are granted, and handleStorageResult checks the same three.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        requestPermissions(permissionList, reqCode, callback);
    }

    /**
     * 需要获取当前位置信息权限的API调用前请先调用此方法请求权限
     *
     * @param callback
     * @param reqCode
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestLocationPermission(PermissionCallback callback, int reqCode) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermissions(permissionList, reqCode, callback);
    }

    /**
     * Checks through the fragment's activity when a fragment is set, else through the activity;
     * with neither it returns -1, the value of PackageManager.PERMISSION_DENIED, so callers treat
     * it as not granted.
     */
    @RequiresApi(api = 23)
    public int checkPermission(String permissionName) {
        if (fragment != null) {
            return fragment.getActivity().checkSelfPermission(permissionName);
        } else if (activity != null) {
            return activity.checkSelfPermission(permissionName);
        } else {
            return -1;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(List<String> permissionList, int reqCode, PermissionCallback callback) {
        requestCode = reqCode;

        //6.0以下不处理
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 permissions are granted at install, so the callback runs at once and is
            // not stored for handleResult.
            callback.onGranted();
            return;
        } else {
            this.callback = callback;
        }

        List<String> reqList = new ArrayList<String>();
        for (int i = 0; i < permissionList.size(); i++) {
            // Denied, and any other value such as the -1 from a missing host, puts the permission
            // on the list to ask; granted ones are left out.
            switch (checkPermission(permissionList.get(i))) {
                case PackageManager.PERMISSION_DENIED:
                    reqList.add(permissionList.get(i));
                    break;
                case PackageManager.PERMISSION_GRANTED:
                    break;
                default:
                    reqList.add(permissionList.get(i));
                    break;
            }
        }

        //全部都已具备权限
        if (reqList.size() == 0) {
            // Nothing is left to ask, so no dialog is shown and no result will arrive for this
            // code.
            callback.onGranted();
            return;
        }

        //弹系统权限框
        if (activity != null) {
            // The activity is tried before the fragment here; the system answer goes to that
            // host's onRequestPermissionsResult with requestCode.
            activity.requestPermissions(reqList.toArray(new String[reqList.size()]),requestCode);
        } else if (fragment != null) {
            fragment.requestPermissions(reqList.toArray(new String[reqList.size()]),requestCode);
        }
    }

    /**
     * 需要定位和电话状态权限的Api
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleLocationAndPhoneResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode)
            return;

        // Each handle…Result method first marks the permissions it cares about as granted, so one
        // missing from the returned arrays does not count against the request; returned values
        // then overwrite these entries.
        Map<String, Integer> perm = new HashMap<String, Integer>();
        perm.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perm.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
            // The decision waits for the last entry, so the callback fires once per result and
            // never for empty arrays. Only phone state decides; a denied location still grants,
            // with a toast.
            if (i < permissions.length - 1) continue;
            if (perm.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxl", "授权请求被通过");
                callback.onGranted();
                if (perm.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showAppToast("不能获取定位信息");
                }
            } else {
                //授权请求不被通过
                callback.onDenied();
                Log.i("wxl", "授权请求不被通过");
            }

        }

        return;
    }

    /**
     * 需要定位权限的Api
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleLocationResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode)
            return;

        Map<String, Integer> perm = new HashMap<String, Integer>();
        perm.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
        }

        // Denied only when the location entry is explicitly PERMISSION_DENIED, so empty arrays
        // grant.
        if (perm.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            callback.onDenied();
        } else {
            callback.onGranted();
        }
        return;
    }

    /**
     * 需要相机权限的Api
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleCameraResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }

        Map<String, Integer> perm = new HashMap<String, Integer>();
        perm.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
            // The check sits inside the loop, so the callback runs once for each returned
            // permission: once for the single-camera request, never for empty arrays.
            if (perm.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxl", "授权请求被通过");
                callback.onGranted();
            } else {
                //授权请求不被通过
                callback.onDenied();
                Log.i("wxl", "授权请求不被通过");
            }

        }

        return;
    }

    /**
     * 需要获取存储空间读写权限和电话状态权限的Api
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleStorageResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode)
            return;

        Map<String, Integer> perm = new HashMap<String, Integer>();
        perm.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perm.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perm.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
        }

        // All three entries must be granted; a permission that was not returned keeps its granted
        // starting value.
        if (perm.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perm.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perm.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Log.i("wxl", "授权请求被通过");
            callback.onGranted();
        } else {
            //授权请求不被通过
            Log.i("wxl", "授权请求不被通过");
            callback.onDenied();
        }

        return;
    }

    /**
     * 需要获取录音权限的Api
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void handleAudioResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode)
            return;

        Map<String, Integer> perm = new HashMap<String, Integer>();
        perm.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);

        for (int i = 0; i < permissions.length; i++) {
            perm.put(permissions[i], grantResults[i]);
            // As in handleCameraResult, the callback runs once per returned permission.
            if (perm.get(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                Log.i("wxl", "授权请求被通过");
                callback.onGranted();
            } else {
                //授权请求不被通过
                callback.onDenied();
                Log.i("wxl", "授权请求不被通过");
            }

        }
        return;
    }

    /**
     * 构建权限说明对话框
     * @param activity
     * @param message
     * @return
     */
    public static BaseDialog buildPermissionDialog(final AppCompatActivity activity,String message){
        return buildPermissionDialog(activity, message, null);
    }

    /**
     * 构建权限说明对话框
     * @param activity
     * @param message
     * @param listener
     * @return
     */
    public static BaseDialog buildPermissionDialog(final Activity activity,String message, DialogInterface.OnClickListener listener){
        // A null or empty message falls back to a default text asking the user to grant the
        // permission in system settings.
        if (TextUtils.isEmpty(message)) {
            message = "应用需要获得相应权限,去系统中设置";
        }
        // listener goes with the "取消" label and is null from the two-argument overload. "去设置"
        // opens this package's details page in system settings with request code 10001, and the
        // result returns to the activity's onActivityResult.
        BaseDialog dialog = DialogUtils.createDialog(activity, message,
                null, "取消" , listener, "去设置", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 10001);
                    }
                });
        return dialog;
    }

}
