/*
 * Dialog with three linked wheels fed from a GBK-encoded JSON asset, count.json. onCreate loads
 * the asset, turns its citylist array into provinceNames and districtMap (each "p" name mapped to
 * its "n" names), fills provinceList for the first wheel, then fills districtList with the names
 * under roomValue; the second and third wheels both show that one list. Change listeners keep
 * roomValue, hallValue and toiletValue in step with the wheels, and the confirm button hands the
 * three strings to the OnPickListener. setSelectedValues must run before the dialog is first shown
 * to set where the wheels start.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldezo.find.R;
import com.tw.publiclibrary.widget.wheelwidget.WheelChangedListener;
import com.tw.publiclibrary.widget.wheelwidget.WheelScrollListener;
import com.tw.publiclibrary.widget.wheelwidget.WheelTextAdapter;
import com.tw.publiclibrary.widget.wheelwidget.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private WheelView roomWheel;
    private WheelView hallWheel;
    private WheelView toiletWheel;
    private View roomLayout;
    private View childLayout;
    private TextView sureButton;
    private JSONObject cityJson;
    private WheelItemAdapter roomAdapter;
    private WheelItemAdapter hallAdapter;
    private WheelItemAdapter toiletAdapter;

    /**
     * Keyed by province name; a province without a "c" array has no entry, and updateDistrictList
     * then falls back to the entry under "1".
     */
    private Map<String, String[]> districtMap = new HashMap<>();
    private String[] provinceNames;
    private ArrayList<String> provinceList = new ArrayList<>();
    /**
     * Shared by reference with hallAdapter and toiletAdapter, so refilling it in place changes
     * what both wheels show.
     */
    private ArrayList<String> districtList = new ArrayList<>();

    /**
     * Defaults for the three selections; "1" is also the value these fields are reset to when a
     * lookup misses.
     */
    private String roomValue = "1";
    private String hallValue = "1";
    private String toiletValue = "1";

    /**
     * Same sizes that highlightSelected applies as 24 and 14.
     */
    private int selectedTextSize = 24;
    private int normalTextSize = 14;

    /**
     * Optional; with none set, confirm just closes the dialog.
     */
    private OnPickListener callback;

    public interface OnPickListener {
        void onClick(String selectedRoom, String selectedHall,
                     String selectedToilet);
    }

    public CityPickerDialog(Context context) {
        super(context, R.style.ShareDialog);

        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_selectroom);

        roomWheel = (WheelView) findViewById(R.id.wv_type_room);
        hallWheel = (WheelView) findViewById(R.id.wv_type_holl);
        toiletWheel = (WheelView) findViewById(R.id.wv_type_loo);

        roomLayout = findViewById(R.id.ll_publish_selectroom);
        childLayout = findViewById(R.id.ll_publish_selectroom_child);
        sureButton = (TextView) findViewById(R.id.btn_publish_sure);
        roomLayout.setOnClickListener(this);
        childLayout.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The order matters: parseCityData reads the cityJson set by loadCityJson, and
        // initProvinceList reads the provinceNames set by parseCityData.
        loadCityJson();
        parseCityData();
        initProvinceList();

        // findProvinceIndex may reset roomValue to "1" on a miss, so the second call below returns
        // the same index and districtMap is then looked up with the reset value.
        roomAdapter = new WheelItemAdapter(context, provinceList,
                findProvinceIndex(roomValue), selectedTextSize,
                normalTextSize);
        roomWheel.setVisibleItems(5);
        roomWheel.setViewAdapter(roomAdapter);
        roomWheel.setCurrentItem(findProvinceIndex(roomValue));
        // This also replaces hallValue with the first listed name when it is not in the list, so
        // the next findDistrictIndex call finds it.
        updateDistrictList(districtMap.get(roomValue));

        hallAdapter = new WheelItemAdapter(context, districtList,
                findDistrictIndex(hallValue), selectedTextSize,
                normalTextSize);
        hallWheel.setVisibleItems(5);
        hallWheel.setViewAdapter(hallAdapter);
        hallWheel.setCurrentItem(findDistrictIndex(hallValue));

        updateDistrictList(districtMap.get(roomValue));

        // findDistrictIndex resets hallValue to "1" when toiletValue is not found, so hallValue is
        // saved here and restored after the toilet wheel is set up to keep it matching the hall
        // wheel.
        String shownHall = hallValue;
        toiletAdapter = new WheelItemAdapter(context, districtList,
                findDistrictIndex(toiletValue), selectedTextSize,
                normalTextSize);
        toiletWheel.setVisibleItems(5);
        toiletWheel.setViewAdapter(toiletAdapter);
        toiletWheel.setCurrentItem(findDistrictIndex(toiletValue));
        hallValue = shownHall;

        // Changing listeners store each wheel's text as it moves. Scrolling listeners only redo
        // the highlight once scrolling ends. A room change refills districtList, and the hall and
        // toilet values become what their wheels then show.
        roomWheel.addChangingListener(new WheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) roomAdapter.getItemText(wheel
                        .getCurrentItem());
                roomValue = currentText;
                // updateDistrictList refills districtList in place, and the same adapters are
                // handed back to both wheels so they rebuild from the refilled list.
                updateDistrictList(districtMap.get(roomValue));
                hallWheel.setViewAdapter(hallAdapter);
                toiletWheel.setViewAdapter(toiletAdapter);
                hallValue = (String) hallAdapter.getItemText(hallWheel.getCurrentItem());
                toiletValue = (String) toiletAdapter.getItemText(toiletWheel.getCurrentItem());
                highlightSelected(currentText, roomAdapter);

            }
        });

        roomWheel.addScrollingListener(new WheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) roomAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText, roomAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {
            }
        });

        hallWheel.addChangingListener(new WheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) hallAdapter.getItemText(wheel
                        .getCurrentItem());
                hallValue = currentText;
                highlightSelected(currentText, hallAdapter);

            }
        });

        hallWheel.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) hallAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText, hallAdapter);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

        toiletWheel.addChangingListener(new WheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) toiletAdapter.getItemText(wheel
                        .getCurrentItem());
                toiletValue = currentText;
                highlightSelected(currentText, toiletAdapter);

            }
        });

        toiletWheel.addScrollingListener(new WheelScrollListener() {

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) toiletAdapter.getItemText(wheel
                        .getCurrentItem());
                highlightSelected(currentText, toiletAdapter);

            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
    }

    /**
     * Enlarges every view returned by getItemViews whose text equals selectedValue and shrinks the
     * rest, so duplicate names are all enlarged. Each item view must be a TextView, or the cast
     * throws ClassCastException.
     */
    public void highlightSelected(String selectedValue,
                                  WheelItemAdapter adapter) {
        ArrayList<View> itemsView = adapter.getItemViews();
        final int length = itemsView.size();
        for (int i = 0; i < length; i++) {
            TextView textView = (TextView) itemsView.get(i);
            if (selectedValue.equals(textView.getText().toString())) {
                // style selected
                textView.setTextSize(24);
            } else {
                // style not selected
                textView.setTextSize(14);
            }
        }
    }

    public void setCallback(OnPickListener callback) {
        this.callback = callback;
    }

    /**
     * Confirm reports the three values if a listener is set and then closes; a tap on childLayout
     * returns early and keeps the dialog open; a tap on roomLayout, the only other registered
     * view, closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == sureButton) {
            if (callback != null) {
                callback.onClick(this.roomValue, this.hallValue,
                        this.toiletValue);
            }
        } else if (v == childLayout) {

            return;
        } else {
            dismiss();
        }
        dismiss();

    }

    /**
     * Wheel adapter over a list held by reference; each item inflates item_birth_year and shows
     * its text in the view with id tempValue, with current and the two sizes passed on to
     * WheelTextAdapter.
     */
    class WheelItemAdapter extends WheelTextAdapter {

        ArrayList<String> items;

        protected WheelItemAdapter(Context context,
                                   ArrayList<String> items, int current, int itemResourceSize,
                                   int itemTextResourceSize) {
            super(context, R.layout.item_birth_year, 0, current, itemResourceSize,
                    itemTextResourceSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" turns a null entry into the text "null" instead of throwing.
            return "" + items.get(index);
        }
    }

    /**
     * Reads the asset in 1024-char chunks through a GBK decoder into one string and parses it. On
     * an I/O or JSON error the trace is printed and cityJson stays null, while parseCityData needs
     * it non-null.
     */
    private void loadCityJson() {
        try {

            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open("count.json");
            InputStreamReader reader = new InputStreamReader(is, "gbk");
            int len = -1;
            char[] buf = new char[1024];
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            is.close();
            cityJson = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills provinceNames in JSON order and maps each province name to the "n" names of its
     * cities. A province whose "c" is missing or not an array keeps its slot in provinceNames but
     * gets no map entry; a city without an "a" array still keeps its name. A JSONException stops
     * the loop with the trace printed. cityJson is cleared at the end, so a second call needs a
     * fresh loadCityJson.
     */
    private void parseCityData() {
        try {
            JSONArray citylist = cityJson.getJSONArray("citylist");
            provinceNames = new String[citylist.length()];
            for (int i = 0; i < citylist.length(); i++) {
                JSONObject province = citylist.getJSONObject(i);
                String provinceName = province.getString("p");
                provinceNames[i] = provinceName;

                JSONArray cityArray;
                try {
                    cityArray = province.getJSONArray("c");
                } catch (Exception e1) {

                    continue;
                }

                String[] temps = new String[cityArray.length()];
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    String cityName = city.getString("n");
                    temps[j] = cityName;

                    JSONArray districtArray;
                    try {
                        districtArray = city.getJSONArray("a");
                    } catch (Exception e) {
                        continue;
                    }

                    String[] areas = new String[districtArray.length()];
                    for (int k = 0; k < districtArray.length(); k++) {
                        JSONObject a = districtArray.getJSONObject(k);
                        String district = a.getString("s");
                        areas[k] = district;
                    }

                }

                districtMap.put(provinceName, temps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cityJson = null;
    }

    /**
     * Copies provinceNames into provinceList, skipping any entry equal to "0"; it appends without
     * clearing the list first.
     */
    public void initProvinceList() {
        int length = provinceNames.length;
        for (int i = 0; i < length; i++) {
            if (!provinceNames[i].equals("0")) {
                provinceList.add(provinceNames[i]);
            }
        }
    }

    /**
     * A null array falls back to the names under "1", which must exist in districtMap; an empty
     * array leaves districtList empty and hallValue unchanged. Otherwise hallValue is kept if
     * listed and set to the first name if not: with districts {"A","B"} and hallValue "C",
     * hallValue becomes "A". toiletValue is not checked here.
     */
    public void updateDistrictList(String[] districts) {
        if (districts != null) {
            districtList.clear();
            int length = districts.length;
            for (int i = 0; i < length; i++) {
                districtList.add((districts[i]));
            }
        } else {
            String[] temps = districtMap.get("1");
            districtList.clear();
            int length = temps.length;
            for (int i = 0; i < length; i++) {
                districtList.add((temps[i]));
            }
        }

        if (districtList != null && districtList.size() > 0) {
            if (!districtList.contains(hallValue)) {
                hallValue = districtList.get(0);
            }
        }
    }

    /**
     * Null or empty arguments keep the current value. Only the fields change; wheels already built
     * are not moved, so call this before the first show.
     */
    public void setSelectedValues(String room, String hall, String toilet) {
        if (room != null && room.length() > 0) {
            this.roomValue = room;
        }
        if (hall != null && hall.length() > 0) {
            this.hallValue = hall;
        }
        if (toilet != null && toilet.length() > 0) {
            this.toiletValue = toilet;
        }
    }

    /**
     * provinceIndex always equals the loop index. On a miss, this resets roomValue to "1" and
     * returns the index of "1", or 22 when "1" is not in the list.
     */
    public int findProvinceIndex(String selectedStr) {
        int provinceIndex = 0;
        int length = provinceList.size();
        for (int index = 0; index < length; index++) {
            if (selectedStr.equals(provinceList.get(index))) {
                return provinceIndex;
            } else {
                provinceIndex++;
            }
        }

        // not found: reset the value and fall back to a fixed index
        this.roomValue = "1";
        int fallbackIndex = provinceList.indexOf(this.roomValue);
        return fallbackIndex >= 0 ? fallbackIndex : 22;
    }

    /**
     * Returns the first position whose text equals selectedStr. On a miss both hallValue and
     * toiletValue are reset to "1" and 1 is returned, whichever wheel asked; the loop also prints
     * each name to standard output.
     */
    public int findDistrictIndex(String selectedStr) {
        int districtIndex = 0;
        int length = districtList.size();

        for (int index = 0; index < length; index++) {
            System.out.println(districtList.get(index));
            if (selectedStr.equals(districtList.get(index))) {
                return districtIndex;
            } else {
                districtIndex++;
            }
        }
        this.hallValue = "1";
        this.toiletValue = "1";
        return 1;
    }
}
