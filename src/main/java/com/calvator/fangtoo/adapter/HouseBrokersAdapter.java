/*
 * Feeds a ListView of brokers for a house: each row shows a photo, name, phone, viewing count,
 * optional title and optional description, and opens BrokerActivity when its detail area is
 * tapped. getView recycles rows through a HouseHolder stored as the row's tag and passes it to
 * bindHolder, which sets every text field for the row's position in both branches so a recycled
 * row keeps no old text. Descriptions over 50 characters are cut and end in a tappable marker
 * built by buildExpandableText, whose ListenerSpan swaps in the full text. brokerType, fixed at
 * construction, picks the "type" extra sent to BrokerActivity.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.meldezo.find.R;
import com.meldezo.ui.agent.BrokerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils2;

public class HouseBrokersAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so changes the caller makes show up here after
     * notifyDataSetChanged.
     */
    ArrayList<HouseFollowBroker> brokers;
    private LayoutInflater inflater;
    /**
     * Only 0 and 1 lead to BrokerActivity being started; with any other value a row tap does
     * nothing.
     */
    private int brokerType;
    private Context context;
    private ListView listView;

    public HouseBrokersAdapter(Context context, ArrayList<HouseFollowBroker> brokers, int type, ListView listView) {

        this.brokerType = type;
        this.brokers = brokers;
        this.context = context;
        this.listView = listView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (brokers != null) ? brokers.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // An index at or past the end gives null instead of throwing.
        return i >= getCount() ? null : brokers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Unlike addBrokers this does not refresh, so the list only shows the new broker after
     * notifyDataSetChanged.
     */
    public void addBroker(HouseFollowBroker broker) {
        brokers.add(broker);
    }

    public void addBrokers(ArrayList<HouseFollowBroker> obrokers) {
        this.brokers.addAll(obrokers);
        this.notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HouseHolder holder;
        // First use of a row: inflate it, bind the holder fields once and keep the holder as the
        // tag so later reuses skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_housebroker, null);
            holder = new HouseHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HouseHolder) convertView.getTag();
        }
        bindHolder(holder, position);
        return convertView;
    }

    public void bindHolder(HouseHolder holder, final int position) {
        // For a position past the end of the list nothing is set, so a recycled row keeps its
        // previous content.
        if (brokers != null && brokers.size() > position) {
            //经纪人头像
            if (!AppUtils2.isEmptyOrNull(brokers.get(position).getPic())) {
                // Appending "" turns the pic value into a String for the image loader.
                String url = brokers.get(position).getPic() + "";
                AppUtils2.loadImage(url, holder.brokerImg);
            } else {
                // Placeholder drawable when the broker has no photo.
                holder.brokerImg.setImageResource(R.drawable.ic_broker);
                holder.brokerImg.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            //经纪人昵称
            if (brokers.get(position).getBrokerName() != null) {
                holder.brokerName.setText(brokers.get(position).getBrokerName());
            } else {
                holder.brokerName.setText("");
            }
            //经纪人电话
            if (brokers.get(position).getTel() != null) {
                holder.brokerMoblie.setText(brokers.get(position).getTel());
            } else {
                holder.brokerMoblie.setText("");
            }
            //经纪人带看过本房次数
            if (brokers.get(position).getSeeCount() != null) {
                // A seeCount of 3 gives "带看过本房3次"; a null count shows 0.
                holder.brokerSeeCount.setText("带看过本房" + brokers.get(position).getSeeCount() + "次");
            } else {
                holder.brokerSeeCount.setText("带看过本房0次");
            }
            //经纪人座右铭
            if (!TextUtils.isEmpty(brokers.get(position).getTitle())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(brokers.get(position).getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
                holder.title.setText("");
            }
            //经纪人介绍
            holder.introduction.setMovementMethod(LinkMovementMethod.getInstance());
            if (!TextUtils.isEmpty(brokers.get(position).getDescription())) {
                holder.introduction.setVisibility(View.VISIBLE);
                // For an 80-character description the text is the first 50 characters plus the
                // 4-character "[展开]", 54 characters in all, and the last 4 become the link.
                if (brokers.get(position).getDescription().length() > 50) {
                    holder.introduction.setText(buildExpandableText(brokers.get(position).getDescription().substring(0, 50) + "[展开]", brokers.get(position).getDescription(), holder.introduction));
                } else {
                    holder.introduction.setText(brokers.get(position).getDescription());
                }

            } else {
                holder.introduction.setVisibility(View.GONE);
                holder.introduction.setText("");
            }
            //进入经纪人主页
            holder.brokerDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HashMap<String, String> map = new HashMap<String, String>();
                    Intent intent = new Intent(context, BrokerActivity.class);
                    if (brokers.get(position).getCustId() != null) {
                        // The id is parsed from its string form; Long.parseLong throws
                        // NumberFormatException if that is not a number, and ids of 1 or less are
                        // left out of the "custId" extra.
                        long custid = Long.parseLong(brokers.get(position).getCustId() + "");
                        if (custid > 1) {
                            intent.putExtra("custId", custid);
                        }
                    }
                    // The id is also sent as a string under "CustId" inside the serialized
                    // "values" map, with mode 1; a null id is stored as the text "null".
                    BaseHashMap baseMap = new BaseHashMap();
                    map.put("CustId", brokers.get(position).getCustId() + "");
                    baseMap.setMap(map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("values", baseMap);
                    bundle.putInt("mode", 1);
                    // The two cases differ only in the "type" extra they attach.
                    switch (brokerType) {
                        case 0:
                            intent.putExtra("type", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                        case 1:
                            intent.putExtra("type", 1);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            break;
                    }

                }
            });
        }
    }




    // The last four characters ("[展开]") become a link that shows the full text
    private SpannableString buildExpandableText(final String title, final String content, final TextView target) {
        // Tapping the marker replaces the whole text with content, which removes the span along
        // with the cut text.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.setText(content);
            }
        };
        SpannableString ss = new SpannableString(title);
        // The span covers the last 4 characters, which assumes title ends with the 4-character
        // marker; a 54-character title gives a span from 50 to 54.
        int start = ss.length() - 4;
        int end = ss.length();
        ListenerSpan clickableSpan = new ListenerSpan(listener);
        ss.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Row view cache whose fields are filled by ButterKnife.bind in getView and reused for each
     * position the row shows.
     */
    public class HouseHolder {

        @BindView(R.id.housebroker_name)
        TextView brokerName;

        @BindView(R.id.housebroker_photo)
        SimpleDraweeView brokerImg;

        @BindView(R.id.housebroker_moblie)
        TextView brokerMoblie;

        @BindView(R.id.housebroker_seecount)
        TextView brokerSeeCount;

        @BindView(R.id.housebroker_title)
        TextView title;

        @BindView(R.id.housebroker_Introduction)
        TextView introduction;

        @BindView(R.id.brokerDetail)
        RelativeLayout brokerDetail;

    }

    /**
     * Draws its range in red with a white background and no underline, and forwards taps to the
     * given listener.
     */
    class ListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;
        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFFFF0000);
            ds.setUnderlineText(false);
            ds.bgColor = 0xffffffff;//背景颜色
        }
        @Override
        public void onClick(View view) {
            // With a null listener a tap does nothing.
            if (listener != null) listener.onClick(view);
        }
    }
}
