/*
 * Builds a white panel with a top bar (title, back arrow and bottom divider) over a scroll view
 * that stacks a VIP price section and an activity-guide section, each holding a StrategyListView.
 * initViews creates and assigns every view field, and initListeners wires the back arrow. initData
 * and the constructor then give the two lists their adapters, so both rely on initViews having run
 * first. A tap on the back arrow is forwarded to the PanelListener's goBack, and the same listener
 * is handed to the VIP adapter.
 */
package com.c3733.sdk.core.ui.floatview.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.StrategyAdapter;
import com.c3733.sdk.core.adapter.VipAdapter;
import com.c3733.sdk.core.util.RoundRectDrawables;
import com.c3733.sdk.core.view.BaseLayout;
import com.c3733.sdk.core.view.ViewFactory;
import com.c3733.sdk.core.widget.StrategyListView;

/**
 * 活动攻略
 */
@SuppressLint("ResourceAsColor")
public final class ActivityGuideView extends BaseLayout implements View.OnClickListener {

    /**
     * Receives goBack when the back arrow is tapped and is passed on to VipAdapter; it may be
     * null, in which case the arrow does nothing.
     */
    private PanelListener callback;
    private ImageView backButton;
    /**
     * Both lists are created in initViews; vipList gets its adapter in the constructor,
     * strategyList in initData.
     */
    private StrategyListView vipList, strategyList;

    public ActivityGuideView(Context c, final PanelListener callback) {
        super(c);

        this.callback = callback;

        // vipList must already exist at this point, so initViews has to have run inside
        // super(c). Otherwise this line throws a NullPointerException.
        VipAdapter vipAdapter = new VipAdapter(c, this.callback);
        vipList.setAdapter(vipAdapter);
    }

    @Override
    protected final void initListeners() {
        // Needs backButton from initViews; the view itself is the listener, and onClick tells
        // sources apart by identity.
        backButton.setOnClickListener(this);
    }

    @Override
    protected final void initViews(Context c) {
        setBackgroundColor(0xffffffff);

        RelativeLayout topBar = new RelativeLayout(c);
        // The id taken from the hash code is what the scroll view's BELOW rule refers to; without
        // an id the scroll view would not be placed under the bar.
        topBar.setId(topBar.hashCode());
        topBar.setBackgroundColor(0xffffffff);
        addView(topBar, new RelativeLayout.LayoutParams(MATCH_PARENT, getPixelWith750(107)));

        // The title fills the whole bar, and the back arrow added after it is drawn on top of it
        // at the left edge.
        topBar.addView(ViewFactory.createTextView(c, "活动攻略", 0xFF000000, getPixelWith750(36)),
                new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        backButton = ViewFactory.createImageView(c, "arrow_left_black");
        backButton.setPadding(getPixelWith750(28), getPixelWith750(34), getPixelWith750(28), getPixelWith750(34));
        topBar.addView(backButton, new RelativeLayout.LayoutParams(getPixelWith750(77), getPixelWith750(107)));

        View divider = new View(c);//分割线
        divider.setBackgroundColor(0xffe5e5e5);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, getPixelWith750(1));
        // Pinning the one-unit line to the bottom of the 107-unit bar makes it the bar's lower
        // edge.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topBar.addView(divider, rlp);

        ScrollView sv = new ScrollView(c);
        sv.setId(sv.hashCode());
        rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Placing the scroll view below topBar keeps the scrolling content from sliding under the
        // bar.
        rlp.addRule(RelativeLayout.BELOW, topBar.getId());
        addView(sv, rlp);

        LinearLayout all = new LinearLayout(c);
        all.setId(all.hashCode());
        all.setOrientation(LinearLayout.VERTICAL);
        rlp = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // A ScrollView takes a single child, so both sections live inside this vertical
        // LinearLayout.
        sv.addView(all, rlp);

        //VIP
        LinearLayout vipLayout = new LinearLayout(c);
        vipLayout.setId(vipLayout.hashCode());
        vipLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        all.addView(vipLayout, rlp);

        LinearLayout strategyLayout = new LinearLayout(c);
        strategyLayout.setId(strategyLayout.hashCode());
        strategyLayout.setOrientation(LinearLayout.VERTICAL);
        llp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        all.addView(strategyLayout, rlp);

        TextView text = ViewFactory.createTextView(c, "VIP价格表", 0xFF000000, getPixelWith750(32));
        llp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        llp.setMargins(getPixelWith750(28), getPixelWith750(20), 0, 0);
        text.getPaint().setFakeBoldText(true);
        vipLayout.addView(text, llp);

        text = ViewFactory.createTextView(c, "部分游戏月卡、基金、理财、礼包不算VIP经验和充值、详细咨询客服！", 0xFF666666, getPixelWith750(24));
        // Left gravity lines up the wrapped lines of the notice with its start margin.
        text.setGravity(Gravity.LEFT);
        llp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        llp.setMargins(getPixelWith750(28), getPixelWith750(20), getPixelWith750(28), 0);
        vipLayout.addView(text, llp);

        //VIP列表
        vipList = new StrategyListView(c);
        vipList.setCacheColorHint(0);
        vipList.setSelector(RoundRectDrawables.createSelector(0, 0xffe5e5e5));
        // An alpha of 0 on the divider drawable hides the separator lines without changing their
        // height.
        vipList.getDivider().setAlpha(0);
        llp = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        llp.setMargins(0, getPixelWith750(30), 0, 0);
        vipLayout.addView(vipList, llp);

        //攻略
        text = ViewFactory.createTextView(c, "活动攻略", 0xFF000000, getPixelWith750(32));
        llp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        llp.setMargins(getPixelWith750(28), getPixelWith750(20), getPixelWith750(28), 0);
        text.getPaint().setFakeBoldText(true);
        vipLayout.addView(text, llp);

        //攻略列表
        strategyList = new StrategyListView(c);
        strategyList.setCacheColorHint(0);
        strategyList.setSelector(RoundRectDrawables.createSelector(0, 0xffe5e5e5));
        strategyList.getDivider().setAlpha(0);
        llp = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // The bottom margin leaves space after the last guide entry at the end of the scroll
        // content.
        llp.setMargins(0, getPixelWith750(10), 0, getPixelWith750(20));
        strategyLayout.addView(strategyList, llp);
    }

    @Override
    protected final void initData(Context c) {
        // Needs strategyList from initViews; this adapter takes only the context, unlike the VIP
        // adapter, which also gets the callback.
        StrategyAdapter strategyAdapter = new StrategyAdapter(c);
        strategyList.setAdapter(strategyAdapter);
    }

    @Override
    public final void onClick(View v) {
        // Only the back arrow is handled; any other click does nothing.
        if (v == backButton){
            if (callback != null) {
                callback.goBack();
            }
        }
    }
}
