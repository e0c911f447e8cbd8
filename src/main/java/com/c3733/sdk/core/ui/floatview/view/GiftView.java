/*
 * Displays a gift list panel: a title, a thin divider line, and a ListView that fills the rest.
 * initViews builds these views. initData shows a progress indicator and calls
 * DataReporter.requestGifts. GiftDataCallback later dismisses the indicator and sets giftAdapter
 * on giftList, which is why both fields are package-private. The only request is made from
 * initData; there is no reload path.
 */
package com.c3733.sdk.core.ui.floatview.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.GiftAdapter;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.util.ProgressHelper;
import com.c3733.sdk.core.util.RoundRectDrawables;
import com.c3733.sdk.core.view.BaseLayout;
import com.c3733.sdk.core.view.ViewFactory;

/**
 * 礼包
 */
@SuppressLint("ResourceAsColor")
public final class GiftView extends BaseLayout implements Refreshable {

    private TextView titleView;
    GiftAdapter giftAdapter;
    ListView giftList;

    public GiftView(Context c) {
        super(c);
    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initViews(Context c) {
        setBackgroundColor(0xffffffff);

        titleView = ViewFactory.createTextView(c, "礼包",  0xFF000000, getPixelWith750(36));
        // A clickable title consumes taps on it, so they do not reach views behind it.
        titleView.setClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, getPixelWith750(103));
        addView(titleView, params);

        View line = new View(c);
        // The id lets the list's BELOW rule anchor to the divider line.
        line.setId(line.hashCode());
        line.setBackgroundColor(0xffe5e5e5);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, getPixelWith750(1));
        rlp.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(line, rlp);

        giftList = new ListView(c);
        giftList.setSelector(RoundRectDrawables.createDrawable(0));
        giftList.setCacheColorHint(0);
        giftList.setDividerHeight(0);
        rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        rlp.addRule(RelativeLayout.BELOW, line.getId());
        addView(giftList, rlp);
    }

    @Override
    protected final void initData(Context c) {
        // Needs giftList from initViews, because the callback sets its adapter; GiftDataCallback
        // dismisses this indicator on both success and failure.
        ProgressHelper.show();
        DataReporter.requestGifts(new GiftDataCallback(this));
    }

    @Override
    public final boolean canRefresh() {
        return false;
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }

    @Override
    public final void onClick(View v) {
    }

}
