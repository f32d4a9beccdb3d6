/*
 * Adapts a Kuaishou SDK rewarded video ad to BaseVideoAd, forwarding each load and playback event
 * to mVideoAdListener with mAdInfo. onInit parses mPosId into a KsScene and builds the load
 * callback. load submits both to the SDK and starts the base timeout, and that callback keeps the
 * first ad returned. show chooses a play config from mOrientation and plays the kept ad, and the
 * reward callback reports onStimulateSuccess. Calls must come in the order onInit, load, show,
 * since each reads what the previous one stored.
 */
package com.pelnefen.game.ad.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.galrenex.leto.game.base.be.BaseVideoAd;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.trace.LetoTrace;

import java.util.List;

public class KSVideoAD extends BaseVideoAd {
    private static final String TAG = KSVideoAD.class.getSimpleName();
    /**
     * Built once in onInit and reused by each load; it updates the loaded, loading and mFailed
     * flags and mRewardVideoAd.
     */
    KsLoadManager.RewardVideoAdListener mRewardVideoADListener;
    /**
     * Scene carrying the parsed position id; stays null when onInit could not parse mPosId.
     */
    KsScene mSceneAd;
    /**
     * First ad from the latest successful load, read by show and released by destroy.
     */
    private KsRewardVideoAd mRewardVideoAd;

    public KSVideoAD(Context context, ViewGroup viewGroup, AdConfig adConfig, int adType, IVideoAdListener adListener) {
        super(context, viewGroup, adConfig, adType, adListener);
    }

    /**
     * 展示激励视频广告
     */
    private void showRewardVideoAd(KsVideoPlayConfig ksVideoPlayConfig) {
        try {
            if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
                mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                    public void onVideoPlayError(int i, int i1) {
                        // Only i1 is reported; the first code is not used.
                        LetoTrace.d(TAG, "onVideoPlayError: " + i1);
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onFailed(mAdInfo, "激励视频广告播放出错: " + i1);
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LetoTrace.d(TAG, "onVideoPlayStart");
                        if (mVideoAdListener != null) {
                            // onPresent is sent before onVideoStart for the same start event.
                            mVideoAdListener.onPresent(mAdInfo);
                        }
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onVideoStart(mAdInfo);
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LetoTrace.d(TAG, "onVideoPlayEnd");
                        // The play-end flag is set on mAdInfo before onVideoComplete is sent.
                        if (mAdInfo != null) {
                            mAdInfo.setVideoPlayEnd(true);
                        }
                        if (mVideoAdListener != null) {
                            mVideoAdListener.onVideoComplete(mAdInfo);
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        LetoTrace.d(TAG, "onRewardVerify");
                        // Reward verification also sets the play-end flag, so mAdInfo is marked as
                        // played whichever of the two callbacks arrives first.
                        if (mAdInfo != null) {
                            mAdInfo.setVideoPlayEnd(true);
                        }
                        if (mVideoAdListener != null) {
                            // This is the only path that reports onStimulateSuccess, the reward
                            // signal.
                            mVideoAdListener.onStimulateSuccess(mAdInfo);
                        }
                    }
                });
                if (mContext instanceof Activity) {
                    mRewardVideoAd.showRewardVideoAd((Activity) mContext,             // 上下文必须为 Activity 实例
                            ksVideoPlayConfig);
                }
            } else {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(mAdInfo, "暂无可用激励视频广告，请等待缓存加载或者重新刷新");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "展示异常");
            }
        }
    }

    @Override
    public void destroy() {
        // Clears the ad and the timer but keeps mSceneAd and the load callback, so a later load
        // needs no new onInit.
        try {
            if (mRewardVideoAd != null) {
                mRewardVideoAd = null;
            }
            clearTimeout();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handlerTimeOut() {
        // Failure report for the timer started in load(); both load callbacks call clearTimeout
        // once their result arrives.
        if (mVideoAdListener != null) {
            mVideoAdListener.onFailed(mAdInfo, "load time out");
        }
    }

    @Override
    public void load() {
        try {
            KsAdSDK.getLoadManager().loadRewardVideoAd(mSceneAd, mRewardVideoADListener);
            // loading and the timer are set only after the request call returns, so a request that
            // throws leaves them untouched and reports "load exception" instead.
            loading = true;
            startTimeout();
        } catch (Throwable e) {
            e.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "load exception");
            }
        }
    }

    @Override
    protected void onInit() {
        try {
            // A non-numeric mPosId such as "12a" makes parseLong throw; the catch reports "init
            // video ad  error" through mAdListener and leaves both fields null.
            long positionId = Long.parseLong(mPosId); // 快手自然流广告位ID格式为 long 形式
            mSceneAd = new KsScene.Builder(positionId).build();   // 创建 KsScene 对象, 设置广告流量位 ID

            mRewardVideoADListener = new KsLoadManager.RewardVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    LetoTrace.d(TAG, "激励视频广告请求失败: " + code + msg);
                    // On error the flags switch to failed and the timer stops, then the SDK
                    // message is passed on unchanged.
                    mFailed = true;
                    loaded = false;
                    loading = false;
                    clearTimeout();
                    if (mVideoAdListener != null) {
                        mVideoAdListener.onFailed(mAdInfo, msg);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    LetoTrace.d(TAG,"onRewardVideoAdLoad");
                    // State flags and the timer are settled before the list is examined,
                    // identically for empty and non-empty results.
                    loaded = true;
                    loading = false;
                    mFailed = false;
                    clearTimeout();
                    // Of several returned ads only index 0 is kept; with two ads, the second is
                    // ignored and onAdLoaded still gets 1.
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
            // A landscape orientation yields a config with showLandscape(true); any other value
            // passes null.
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                showRewardVideoAd(new KsVideoPlayConfig.Builder().showLandscape(true).build());
            } else {
                showRewardVideoAd(null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (mVideoAdListener != null) {
                mVideoAdListener.onFailed(mAdInfo, "show exception");
            }
        }
    }
}
