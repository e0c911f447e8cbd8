/*
 * Shows a coupon panel: an optional title bar with a back arrow, a loading spinner at the top
 * right, a banner, and a refreshable coupon list that shares its space with a retry message. The
 * constructor builds all of this itself, leaving the BaseLayout init hooks empty. It ends with
 * reload, which starts the spinner and hands a new CouponDataCallback to
 * DataReporter.requestCoupons; that callback later decides whether the list or the retry text is
 * shown. Pull-to-refresh, a tap on the retry text and a broadcast received while the view is
 * attached all lead back to reload.
 */
package com.c3733.sdk.core.ui.floatview.view;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.adapter.AppUtils;
import com.c3733.sdk.core.adapter.CouponAdapter;
import com.c3733.sdk.core.monitor.CountdownManager;
import com.c3733.sdk.core.net.DataReporter;
import com.c3733.sdk.core.util.DeviceIdentity;
import com.c3733.sdk.core.util.PackageUtils;
import com.c3733.sdk.core.util.PageLauncher;
import com.c3733.sdk.core.view.BaseLayout;
import com.c3733.sdk.core.view.LoadingView;
import com.c3733.sdk.core.view.ViewFactory;
import com.c3733.sdk.core.widget.BannerView;
import com.c3733.sdk.core.widget.CouponListView;

/**
 * 代金券
 */
public final class CouponView extends BaseLayout implements Refreshable {

    private PanelListener callback;
    private TextView titleView;
    private ImageView backButton;
    private BannerView bannerView;
    /**
     * retryText, couponList, couponAdapter and loadingView are package-private so that
     * CouponDataCallback can update them when a request ends.
     */
    TextView retryText;
    CouponListView couponList;
    CouponAdapter couponAdapter;
    LoadingView loadingView;

    public CouponView(Context c, final PanelListener callback) {
        super(c);

        this.callback = callback;

        setBackgroundColor(0xfff5f5f5);

        //标题栏
        if (this.callback != null) {
            titleView = ViewFactory.createTextView(c, "代金券",
                    0xFF000000, getPixelWith750(36));
            titleView.setBackgroundColor(0xffffffff);
            addView(titleView, MATCH_PARENT, getPixelWith750(107));

            backButton = ViewFactory.createImageView(c, "arrow_left_black");
            backButton.setPadding(getPixelWith750(28), getPixelWith750(34), getPixelWith750(28), getPixelWith750(34));
            addView(backButton, getPixelWith750(77), getPixelWith750(107));
            backButton.setOnClickListener(this);
        }

        loadingView = new LoadingView(c);
        loadingView.setColor(0xFFFF6905);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getPixelWith750(107), getPixelWith750(107));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(loadingView, params);

        //banner
        bannerView = new BannerView(c);
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.setMargins(getPixelWith750(20), getPixelWith750(20), getPixelWith750(20), getPixelWith750(20));
        if (titleView != null) {
            params.addRule(RelativeLayout.BELOW, titleView.getId());
        }

        addView(bannerView, params);
        bannerView.setOnClickListener(this);

        // When com.a3733.gamebox is installed with a version code below 1154 the banner is hidden;
        // if the package is absent it stays visible.
        if (PackageUtils.isInstalled(GameSDK.defaultSDK().getContext(), "com.a3733.gamebox") && DeviceIdentity.getVersionCode(c, "com.a3733.gamebox") < 1154) {
            bannerView.setVisibility(GONE);
        }

        retryText = ViewFactory.createTextView(c, "点击重试", 0xFF888888, getPixelWith750(26));
        // Starts GONE; retryText and couponList occupy the same area below the banner, and
        // CouponDataCallback shows one and hides the other.
        retryText.setVisibility(GONE);
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, bannerView.getId());
        addView(retryText, params);
        retryText.setOnClickListener(this);

        couponList = new CouponListView(c);
        couponList.setDividerHeight(0);
        couponList.setSelector(new ColorDrawable(0));
        couponList.setPadding(getPixelWith750(13), getPixelWith750(10), getPixelWith750(13), 0);
        couponList.setClipToPadding(false);
        // Pulling to refresh goes through CouponReloadListener to reload, and CouponDataCallback
        // calls finishRefresh when the request ends.
        couponList.enableRefresh();
        couponList.setReloadListener(new CouponReloadListener(this));
        params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, bannerView.getId());
        addView(couponList, params);

        reload();
    }

    /**
     * Package-private so the reload listener, the refresh receiver and the click handler can call
     * it; every call sends a new request with its own callback.
     */
    final void reload() {
        showLoading();

        DataReporter.requestCoupons(new CouponDataCallback(this));
    }

    private void showLoading(){
        loadingView.setVisibility(VISIBLE);
        loadingView.start();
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
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new RefreshReceiver is created on every attach and kept in receiver so that the
        // delayed task posted on detach can unregister it; a broadcast with this action triggers
        // reload.
        String action = AppUtils.getRefreshAction(getContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        receiver = new RefreshReceiver(this);
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public final void onClick(View v) {
        // backButton exists only when callback is non-null, so this check matches how the
        // constructor built the view.
        if (v == backButton && callback != null) {
            callback.goBack();
        } else if (v == bannerView) {
            PageLauncher.open(getContext(), 12, "");
        } else {
            // Only backButton, bannerView and retryText get this listener, so this branch is
            // reached by taps on the retry text; it hides the text and reloads, and the spinner
            // shows until CouponDataCallback decides what to display.
            retryText.setVisibility(INVISIBLE);
            reload();
        }
    }

    RefreshReceiver receiver;

    @Override
    protected final void initViews(Context c) {

    }

    @Override
    protected final void initListeners() {

    }

    @Override
    protected final void initData(Context c) {

    }

    @Override
    protected final void onDetachedFromWindow() {
        CountdownManager.getInstance().setListener(null);
        // Clears the CountdownManager listener. A Handler created with no arguments uses the
        // calling thread's looper, and the receiver is unregistered 5 ms later by
        // ReceiverUnregisterTask rather than immediately.
        new Handler().postDelayed(new ReceiverUnregisterTask(this), 5);

        super.onDetachedFromWindow();
    }

}
