/*
 * Shows one game's ladder award row and lets the player claim it. bind fills in the icon, the name
 * and the two award amounts. It then uses the award's status to pick which of the claim button,
 * claimed mark and status text is visible, and wires the claim button to claimByMode. claimByMode
 * sends the summed award through either the third-party mintage service or the coin API. On
 * success, both paths set the held award's status to 2 and switch the row to its claimed look in
 * place.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.bean.LadderAward;
import com.vallavan.lib.minigame.model.SharedData;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.AddCoinResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.galrenex.leto.game.base.mgc.thirdparty.IMintage;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageRequest;
import com.galrenex.leto.game.base.mgc.thirdparty.MintageResult;
import com.galrenex.leto.game.base.mgc.util.MGCApiUtil;
import com.galrenex.leto.game.base.mgc.util.MGCDialogUtil;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.DialogUtil;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.widget.ClickGuard;

/**
 * onBind leaves the row untouched, so the row is only filled when bind is called.
 */
public class LadderAwardHolder extends com.galrenex.leto.game.base.mgc.holder.CommonViewHolder<LadderAward> {
    public ImageView icon;
    public TextView name;
    public View claimButton;
    public View claimedView;
    public TextView notEnrollText;
    /**
     * Set by bind. The claim methods read the game id and amounts from it at click time and write
     * the new status back to it.
     */
    public LadderAward award;
    public TextView rankAwardText;
    public TextView seasonAwardText;

    public LadderAwardHolder(View itemView) {
        super(itemView);

        final Context context = itemView.getContext();
        icon = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_icon"));
        name = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_name"));
        claimButton = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_claim"));
        claimedView = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_claimed"));
        notEnrollText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_not_enroll"));
        rankAwardText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_rank_award"));
        seasonAwardText = itemView.findViewById(MResource.getIdByName(context, "R.id.leto_season_award"));
    }

    public static LadderAwardHolder create(Context context, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View itemView = li.inflate(MResource.getIdByName(context, "R.layout.leto_list_item_ladder_award"), parent, false);
        return new LadderAwardHolder(itemView);
    }

    @Override
    public void onBind(LadderAward item, int position) {

    }

    public void bind(LadderAward item, int position, boolean isLast) {
        award = item;
        final Context context = itemView.getContext();
        // A game icon URL stored in SharedData for this game id wins. When that URL is empty or
        // null, the item's own icon URL is loaded instead, with 12 as the corner value.
        String gameIcon = SharedData.getGameIconUrl(item.getGameid());
        GlideUtil.loadRoundedCorner(context, (TextUtils.isEmpty(gameIcon) ? item.getGameicon() : gameIcon), icon, 12);

        name.setText(item.getGamename());
        // The two amounts are shown separately here but summed into one request when claimed.
        rankAwardText.setText(String.valueOf(award.getRankaward()));
        seasonAwardText.setText(String.valueOf(award.getSeasonaward()));

        // Each known status shows exactly one of the claim button, the claimed mark and the status
        // text. Status 0 shows the server text as given, 1 the claim button, 2 the claimed mark,
        // and 3 the status text with a string resource in its place. Any other value changes no
        // visibility, so the row keeps what the previous bind set.
        switch (item.getStatus()) {
            case 0:
                claimButton.setVisibility(View.GONE);
                claimedView.setVisibility(View.GONE);
                notEnrollText.setVisibility(View.VISIBLE);
                notEnrollText.setText(award.getStatustext());
                break;

            case 1:
                claimButton.setVisibility(View.VISIBLE);
                claimedView.setVisibility(View.GONE);
                notEnrollText.setVisibility(View.GONE);
                break;

            case 2:
                claimButton.setVisibility(View.GONE);
                claimedView.setVisibility(View.VISIBLE);
                notEnrollText.setVisibility(View.GONE);
                break;

            case 3:
                claimButton.setVisibility(View.GONE);
                claimedView.setVisibility(View.GONE);
                notEnrollText.setVisibility(View.VISIBLE);

                // Example: status 3 with an empty status text shows the not-enrolled string
                // resource. With the text "Closed", it shows "Closed".
                if (TextUtils.isEmpty(award.getStatustext())) {
                    notEnrollText.setText(MResource.getIdByName(context, "R.string.leto_cgc_not_enroll"));
                } else {
                    notEnrollText.setText(award.getStatustext());
                }

                break;

            default:
                break;
        }

        // The listener is set on every bind, replacing the one from the previous bind on this
        // recycled row.
        claimButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                claimByMode();
                return true;
            }
        });
    }

    /**
     * The third-party path is taken only when MGCSharedModel.thirdpartyCoin is on and a mintage
     * service is registered. If either is missing, the coin API is used.
     */
    public final void claimByMode() {
        IMintage iMintage = LetoEvents.getThirdpartyMintage();

        if (MGCSharedModel.thirdpartyCoin && null != iMintage) {
            claimThirdpartyCoins();
        } else {
            claimCoins();
        }
    }

    public final void claimCoins() {
        final Context context = itemView.getContext();
        // The loading dialog stays up until the response arrives. Both the success and the failure
        // callback dismiss it before showing anything else.
        DialogUtil.showDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_loading")));

        String appId = award.getGameid();
        // The claim covers both awards at once. For example, a rank award of 30 and a season award
        // of 20 send 50.
        int value = award.getRankaward() + award.getSeasonaward();

        // The empty string and 11 are passed as given; the third-party path passes the same 11.
        MGCApiUtil.addCoin(context, appId, value, "", 11, new HttpCallbackDecode<AddCoinResultBean>(context, null) {
            @Override
            public void onDataSuccess(AddCoinResultBean coinResult) {
                DialogUtil.dismissDialog();

                // A null result counts as failure even though the call itself succeeded. With a
                // result, status 2 is written to the award object so a later bind of the same item
                // shows the claimed mark. The views are also switched now rather than waiting for
                // a rebind.
                if (null != coinResult) {
                    LadderAwardHolder.this.award.setStatus(2);
                    LadderAwardHolder.this.claimedView.setVisibility(View.VISIBLE);
                    LadderAwardHolder.this.claimButton.setVisibility(View.GONE);
                } else {
                    DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_cgc_claim_ladder_award_failed")));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The base failure handling runs first, then the loading dialog is dismissed.
                super.onFailure(code, msg);
                DialogUtil.dismissDialog();

                // Only a code matching LetoError.MGC_COIN_LIMIT, compared without case, gets the
                // coin-limit dialog. An empty or null code falls through to the generic failure
                // dialog.
                if (!TextUtils.isEmpty(code) && code.equalsIgnoreCase(LetoError.MGC_COIN_LIMIT)) {
                    MGCDialogUtil.showCoinLimit(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } else {
                    DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_cgc_claim_ladder_award_failed")));
                }
            }
        });
    }

    public final void claimThirdpartyCoins() {
        final Context context = itemView.getContext();
        // The service is looked up again at click time. If none is registered then, the failure
        // dialog is shown and no loading dialog appears.
        IMintage iMintage = LetoEvents.getThirdpartyMintage();

        if (null != iMintage) {
            DialogUtil.showDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_loading")));

            // The request carries the same amount as the coin path, the rank plus the season
            // award. It reports back through notifyMintageResult.
            MintageRequest mintageRequest = new MintageRequest(context, 11, award.getGameid(),
                    award.getRankaward() + award.getSeasonaward()) {
                @Override
                public void notifyMintageResult(MintageResult mintageResult) {
                    DialogUtil.dismissDialog();

                    // An error code of 0 is the only success. Any other code is logged with its
                    // value and shows the failure dialog, leaving the award's status and the views
                    // unchanged.
                    if (mintageResult.getErrCode() == 0) {
                        LadderAwardHolder.this.award.setStatus(2);
                        LadderAwardHolder.this.claimedView.setVisibility(View.VISIBLE);
                        LadderAwardHolder.this.claimButton.setVisibility(View.GONE);
                    } else {
                        LetoTrace.d("addThirdpartyCoin for ladder award", "mintage callback error=" + mintageResult.getErrCode());
                        DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_cgc_claim_ladder_award_failed")));
                    }
                }
            };

            iMintage.requestMintage(context, mintageRequest);
        } else {
            DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.leto_cgc_claim_ladder_award_failed")));
        }
    }
}
