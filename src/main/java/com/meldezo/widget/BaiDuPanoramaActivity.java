/*
 * Shows a street-level panorama for the longitude and latitude in the launching Intent, with a
 * title bar and the loading, empty and content states of the base activity. The map manager must
 * exist before the layout holding PanoramaView is used, so getLayoutId creates it first. Load
 * callbacks from the panorama view are posted to that view before they touch the UI. An optional
 * heading from the Intent is applied the first time a load ends.
 */
package com.meldezo.widget;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.SystemUtils;

public class BaiDuPanoramaActivity extends BaseBindActivity {

    public static final String EXTRA_LON = "lon";
    public static final String EXTRA_LAT = "lat";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ORIENTATION = "orientation";

    @BindView(R.id.panorama)
    PanoramaView panoramaView;
    @BindView(R.id.title_layout)
    CustomeTopTitleView titleView;

    @Override
    public int getLayoutId() {
        // Runs before the layout id is returned, so the manager is ready before the panorama
        // layout is used.
        initMapManager();
        return R.layout.activity_baidu_panorama;
    }

    private void initMapManager() {
        MyApplication myApplication = (MyApplication) getApplication();
        // One manager is shared through the application object and created only on the first
        // visit.
        if (myApplication.mapManager == null) {
            myApplication.mapManager = new BMapManager(myApplication);
            myApplication.mapManager.init(new MyApplication.MapPermissionListener());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Missing coordinates default to 0.
        double lon = getIntent().getDoubleExtra(EXTRA_LON, 0);
        double lat = getIntent().getDoubleExtra(EXTRA_LAT, 0);

        titleView.setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        SystemUtils.setLightStatusBar(this);
        SystemUtils.getTitleBarHeight(titleView);

        panoramaView.setPanoramaViewListener(new PanoramaViewListener() {
            @Override
            public void onLoadPanoramaBegin() {
                // Each callback posts its work to the view, so UI changes run from the view's
                // message queue.
                panoramaView.post(new Runnable() {
                    @Override
                    public void run() {
                        showContent();
                    }
                });
            }

            @Override
            public void onLoadPanoramaEnd(String s) {
                panoramaView.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A missing extra gives -1 and skips the heading; headingSet keeps later
                        // load-end events from turning the view back to it.
                        long heading = getIntent().getLongExtra(EXTRA_ORIENTATION, -1);
                        if (heading >= 0 && !headingSet) {
                            panoramaView.setPanoramaHeading(heading);
                            headingSet = true;
                        }
                    }
                });
            }

            @Override
            public void onLoadPanoramaError(String s) {
                panoramaView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Inflated with no parent and handed to the base activity as the no-data
                        // view.
                        final View empty = getLayoutInflater().inflate(R.layout.view_baidu_panorama_empty, null);
                        showNoDataView(empty);
                    }
                });
            }

            @Override
            public void onDescriptionLoadEnd(String s) {

            }

            @Override
            public void onMessage(String s, int i) {

            }

            @Override
            public void onCustomMarkerClick(String s) {

            }
        });

        // The image level is set before setPanorama starts loading.
        panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        panoramaView.setPanorama(lon, lat);
    }

    /**
     * Set once the Intent heading has been applied and never cleared.
     */
    private boolean headingSet;

    @Override
    public void onDestroy() {
        // Releases the panorama view before the activity's own teardown runs.
        panoramaView.destroy();
        super.onDestroy();
    }
}
