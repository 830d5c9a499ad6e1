/*
 * Shows the first four entries of a channel list as tappable icon tiles in a grid and opens a
 * category screen for the tapped channel. Every constructor inflates the layout and finds the
 * grid. showChannels then builds one tile per channel through createChannelView and tags each tile
 * with a FunctionChannel whose type is the channel's list index. onClick reads that index back
 * from the tag to fetch the Channel from the stored list, so that list must stay in place while
 * the tiles are shown.
 */
package com.meldezo.ui.encyclopedia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvator.fangtoo.bean.Channel;
import com.meldezo.find.R;
import com.meldezo.ui.encyclopedia.EncyclopediaCategoryActivity;
import com.meldezo.ui.indexmain.bean.FunctionChannel;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.ArrayList;

import unnamed.ClickDebouncer;
import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

/**
 *  百科频道图标容器
 */
public class EncyclopediaIconViewContainer extends FrameLayout implements View.OnClickListener {
    /**
     * Grid found in the inflated layout; showChannels appends the tiles to it.
     */
    private GridLayout gridLayout;
    /**
     * List from the last showChannels call; onClick indexes into it by a tile's type.
     */
    ArrayList<Channel> channels;

    public EncyclopediaIconViewContainer(@NonNull Context context) {
        super(context);

        initViews();
    }

    public EncyclopediaIconViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EncyclopediaIconViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    void initViews() {
        // Inflates with this container as the attached root, so findViewById can find the grid
        // right afterwards.
        inflate(getContext(), R.layout.encyclopedia_container_layout, this);
        gridLayout = (GridLayout) findViewById(R.id.business_gridlayout);
    }

    /**
     * The list must hold at least four channels, because get(i) runs for i from 0 to 3 and throws
     * IndexOutOfBoundsException on a shorter list.
     */
    public void showChannels(ArrayList<Channel> channels){
        this.channels = channels;
        // 只显示前四个频道
        for (int i = 0; i < 4; i++) {
            GridLayout.LayoutParams columnSpecLayoutParams = new GridLayout.LayoutParams();
            Channel channel = channels.get(i);

            FunctionChannel imageView;
            // The position picks the icon glyph and background circle, and i is stored as the type
            // so a tap maps back to the same entry: the tile at position 2 uses the cyan circle
            // and later looks up channels.get(2).
            switch (i) {

                case 0:
                    imageView = new FunctionChannel(channel.getTitle(), i, R.string.icon_font_wiki_gfzb, R.drawable.gradient_circle_red, null);
                    break;
                case 1:
                    imageView = new FunctionChannel(channel.getTitle(), i, R.string.icon_font_wiki_2sf, R.drawable.gradient_circle_orange, null);
                    break;
                case 2:
                    imageView = new FunctionChannel(channel.getTitle(), i, R.string.icon_font_wiki_zf, R.drawable.gradient_circle_cyan, null);
                    break;
                case 3:
                    imageView = new FunctionChannel(channel.getTitle(), i, R.string.icon_font_wiki_m2sf, R.drawable.gradient_circle_yellow, null);
                    break;
                default:
                    imageView = new FunctionChannel(channel.getTitle(), i, R.string._more, R.drawable.gradient_circle_yellow, null);
                    break;
            }
            // Integer.MIN_VALUE is GridLayout.UNDEFINED, so the grid places each tile in the next
            // free cell, and weight 1.0 gives every tile an equal share of the column width.
            columnSpecLayoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);
            gridLayout.addView(createChannelView(imageView),
                    columnSpecLayoutParams);
        }

    }

    public View createChannelView(FunctionChannel channel) {
        // Inflated without a parent because showChannels adds it with its own layout params. The
        // textColor field is used as a drawable resource for the background, and iconFontId as a
        // string resource drawn by the icon-font text view.
        View iconView = View.inflate(getContext(), R.layout.encyclopedia_choice_icon_item, null);
        TextViewTF iconTextView = (TextViewTF) iconView.findViewById(R.id.tf_value);
        TextView textView = (TextView)iconView.findViewById(R.id.text_view);

        iconTextView.setBackground(getResources().getDrawable(channel.textColor));
        iconTextView.setText(getResources().getString(channel.iconFontId));
        textView.setText(channel.title);

        // The tag is how onClick gets back to this tile's channel data.
        iconView.setTag(channel);
        iconView.setOnClickListener(this);
        return iconView;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored when ClickDebouncer.isWithinInterval(300L) returns true, which keeps
        // quick repeated taps from opening several screens.
        if(ClickDebouncer.isWithinInterval(300L)) {
            return;
        }
        Object tag = v.getTag();
        // Only tiles built by createChannelView carry a FunctionChannel tag. Its type selects the
        // Channel whose id goes into the intent, while the header title comes from the tile
        // itself.
        if(tag != null && tag instanceof FunctionChannel) {
            FunctionChannel channel = (FunctionChannel) tag;
            int type = channel.type;
            Intent intent = new Intent(getContext(), EncyclopediaCategoryActivity.class);
            Channel selectChannel = channels.get(type);
            intent.putExtra("siteId", "3");
            intent.putExtra("channelId", selectChannel.getId());
            intent.putExtra("headerTitle", channel.title);
            getContext().startActivity(intent);
        }
    }
}
