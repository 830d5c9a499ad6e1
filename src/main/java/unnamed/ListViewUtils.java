/*
 * Sizes a ListView to the summed height of its rows and dividers, capped at half the screen
 * height, so a short list shows without scrolling and a long one scrolls within that cap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public class ListViewUtils {
    /**
     * 动态设置listview高度，最多为屏幕高度的一半
     * @param listView listview对象
     * @param adapter  适配器
     * @param activity 上下文
     * @return
     */
    public static ListView adjustListViewHeight(ListView listView,Adapter adapter,Context activity){
        int totalHeight = 0;
        // Each row view is built fresh, and measure(0, 0) passes UNSPECIFIED specs, so every row
        // reports its natural height.
        for (int i = 0; i < adapter.getCount(); i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        //防止有分割线，重新布局时高度小了其分割线之间的间隙高度
        totalHeight+= (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        // Adds one divider between each pair of rows. For example, 5 rows of 100 px with 2 px
        // dividers give 508, and on a 1920 px screen the cap is 960, so 508 is used.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        //取最小值，看可不可以不滚动所需要的高度,不可以时就进入滚动状态
        if(totalHeight<getScreenHeight(activity)/2){
            params.height = totalHeight;
        }else {
            params.height = getScreenHeight(activity)/2;
        }
        //重新设置布局
        listView.setLayoutParams(params);
        return  listView;
    }
    public static int getScreenHeight(Context activity){
        // The context must be an Activity; heightPixels comes from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
