/*
 * Wraps a Kuaishou SDK full-screen video ad in the BaseVideoAd contract, so callers deal only with
 * IVideoAdListener. onInit turns mPosId into a KsScene and builds the load callback. load hands
 * both to the SDK and starts the base timeout, and the callback stores the first returned ad and
 * clears that timeout. show picks a play config from mOrientation and plays the stored ad,
 * forwarding each playback event with mAdInfo. The order onInit, load, show is required because
 * each step reads fields the previous one sets.
 */
package com.pelnefen.game.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.List;

public class KSFullVideoAD extends BaseVideoAd {
    private static final String TAG = KSFullVideoAD.class.getSimpleName();
    /**
     * Load callback built in onInit and passed to every load call; it writes loaded, loading,
     * mFailed and mRewardVideoAd.
     */
    KsLoadManager.FullScreenVideoAdListener mRewardVideoADListener;
    /**
     * Request scene holding the numeric position id; stays null if onInit could not parse mPosId.
     */
    KsScene mSceneAd;
    /**
     * Ad kept from the last successful load; show reads it and destroy clears it.
     */
    private KsFullScreenVideoAd mRewardVideoAd;

    public KSFullVideoAD(Context context, ViewGroup viewGroup, AdConfig adConfig, int adType, IVideoAdListener adListener) {
        super(context, viewGroup, adConfig, adType, adListener);
    }

    /**
     * 展示全屏视频广告
     */
    private void showRewardVideoAd(KsVideoPlayConfig ksVideoPlayConfig) {
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LetoTrace.d(TAG, "onAdClicked");
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onClick(mAdInfo);
                    }
                }

                @Override
                public void onPageDismiss() {
                    LetoTrace.d(TAG, "onPageDismiss");
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onDismissed(mAdInfo);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LetoTrace.d(TAG, "onSkippedVideo");
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoSkip(mAdInfo);
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    LetoTrace.d(TAG, "onVideoPlayEnd");
                    // Marks mAdInfo as fully played before onVideoComplete, so the receiver
                    // already sees the flag.
                    if (mAdInfo != null) {
                        mAdInfo.setVideoPlayEnd(true);
                    }
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoComplete(mAdInfo);
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Only the second error code reaches the log and the failure message; the
                    // first is dropped.
                    LetoTrace.d(TAG, "onVideoPlayError: " + i1);
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, "onVideoPlayError: " + i1);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    // One start event raises two listener calls in order: onPresent, then
                    // onVideoStart.
                    LetoTrace.d(TAG, "onVideoPlayStart");
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onPresent(mAdInfo);
                    }
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onVideoStart(mAdInfo);
                    }
                }
            });
            if (mContext instanceof Activity) {
                mRewardVideoAd.showFullScreenVideoAd((Activity) mContext,             // 上下文必须为 Activity 实例
                        ksVideoPlayConfig);
            }
        } else {
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
            }
        }
    }

    @Override
    public void destroy() {
        // Only the ad reference and the timer are released; mSceneAd and the load callback remain,
        // so load can run again without onInit.
        try {
            if (mRewardVideoAd != null) {
                mRewardVideoAd = null;
            }
            clearTimeout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handlerTimeOut() {
        // Reports the timer started in load() as a failure; both load callbacks stop that timer
        // with clearTimeout.
        if (mVideoAdListener != null) {
            mVideoAdListener.onFailed(mAdInfo, "load time out");
        }
    }

    @Override
    public void load() {
        try {
            // loading is set only after the SDK call returns; if the call throws, the listener gets
            // a failure instead.
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(mSceneAd, mRewardVideoADListener);
            loading = true;
            // The timer also starts only after the request call returns, so a throwing request
            // never starts one.
            startTimeout();
        } catch (Exception e) {
            e.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load exception");
            }
        }
    }

    @Override
    protected void onInit() {
        try {
            // parseLong throws for a non-numeric id such as "abc"; the catch below then reports
            // init failure through mAdListener, and both fields stay null.
            long positionId = Long.parseLong(mPosId); // 快手自然流广告位ID格式为 long 形式
            mSceneAd = new KsScene.Builder(positionId).build();   // 创建 KsScene 对象, 设置广告流量位 ID

            mRewardVideoADListener = new KsLoadManager.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    LetoTrace.d(TAG, "全屏视频广告请求失败" + code + msg);
                    // Flags are reset and the timer stopped before the listener is told, so state
                    // is already consistent when onFailed runs.
                    mFailed = true;
                    loaded = false;
                    loading = false;
                    clearTimeout();
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, msg);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                    LetoTrace.d(TAG, "全屏视频广告请求成功");
                    // Flags are set and the timer stopped before the list is checked, so they read
                    // the same for an empty list as for a filled one.
                    loaded = true;
                    loading = false;
                    mFailed = false;
                    clearTimeout();
                    // Only the first ad is kept: with three ads, adList.get(0) is stored and
                    // onAdLoaded still receives a count of 1.
                    if (adList != null && adList.size() > 0) {
                        mRewardVideoAd = adList.get(0);
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onAdLoaded(mAdInfo, 1);
                        }
                    } else {
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onFailed(mAdInfo, "no suit ad");
                        }
                    }
                }
            };
        } catch (Throwable e) {
            e.printStackTrace();
            if (mAdListener != null) {
                mAdListener.onFailed(mAdInfo, "init video ad  error");
            }
        }
    }

    @Override
    public void show() {
        try {
            // Landscape builds a config with showLandscape(true); any other orientation passes
            // null, so no play config is given.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                showRewardVideoAd(new KsVideoPlayConfig.Builder().showLandscape(true).build());
            } else {
                showRewardVideoAd(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "show exception");
            }
        }
    }
}
