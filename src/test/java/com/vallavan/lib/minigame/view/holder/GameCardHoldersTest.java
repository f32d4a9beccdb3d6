/*
 * Checks the game-card view holders. Each holder is made with its static create against a shared
 * RecyclerView parent and bound to beans parsed from JSON with Gson, as an adapter would do. The
 * tests draw in native graphics mode, so pictures that Glide loads from PNG files in a temporary
 * folder can be checked pixel by pixel, and a rank's text outline can be found on a drawn bitmap.
 * The shared listener records in jumps each game that a card opens, and tests read jumps to see
 * which game and position were passed and how many times. Cards for games without a package url
 * show a toast instead.
 */
package com.vallavan.lib.minigame.view.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.R;
import com.galrenex.leto.game.base.bean.GameExtendInfo;
import com.google.gson.Gson;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.LadderRank;
import com.vallavan.lib.minigame.bean.LadderRankAwardInfo;
import com.vallavan.lib.minigame.bean.LadderSeasonAwardInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game-card rows, each made and bound as a caller's adapter does; real pixels, so that the
 * loaded pictures and the outlined rank can be looked at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCardHoldersTest {
    /**
     * Holds the picture files, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gives the holders a parent to inflate against; its layout manager is set in the initializer
     * block below.
     */
    private final RecyclerView parent = new RecyclerView(context);
    private final Gson gson = new Gson();
    private final List<Object[]> jumps = new ArrayList<>();
    /**
     * Each opened game is stored with its extra info as a pair, in call order.
     */
    private final IGameSwitchListener listener = (game, info) -> jumps.add(new Object[]{game, info});

    {
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Fields missing from the JSON keep Gson's defaults, so each case gives only the fields it
     * needs.
     */
    private GameCenterData_Game game(String json) {
        return gson.fromJson(json, GameCenterData_Game.class);
    }

    /** A blue square picture on disk, as a game's or player's picture url. */
    private String picture() throws IOException {
        // A 60 px square is larger than every target size here, so a loaded bitmap of the expected
        // size shows that Glide scaled the picture for the view.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Lets Glide's threads finish until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 rounds of 20 ms, about 4 seconds. Each round idles the main looper so
        // that results posted there are delivered, and the final assertion fails if the condition
        // never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The picture that Glide loaded at that size, once it has replaced the placeholder. */
    private static Bitmap loaded(ImageView view, int width, int height) throws InterruptedException {
        // Matching the bitmap's size as well as the drawable type waits for the bitmap made for
        // this view.
        await(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == height);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int barColor(View bar) {
        // Reads the solid fill color; the cast requires the bar's background to be a
        // GradientDrawable.
        return ((GradientDrawable) bar.getBackground()).getColor().getDefaultColor();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource a drawable was made from, for comparing with R.drawable ids.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void chessBoardShowsTheGameAndOpensItOnce() throws Exception {
        // The 7 comes back as the list type in the info passed on open.
        GameChessBoardHolder holder = GameChessBoardHolder.create(context, parent, 7, listener);
        // 320 px wide at density 1: (320 - 3 * 12) / 3.
        assertEquals(94, holder.pictureView.getLayoutParams().width);
        assertEquals(99, holder.pictureView.getLayoutParams().height);

        GameCenterData_Game game = game("{\"name\":\"消消乐\",\"pic\":\"" + picture() + "\",\"play_num\":1234,"
                + "\"marker\":\"热门\",\"packageurl\":\"https://localhost/game.zip\",\"backgroundcolor\":\"#3366ff\"}");
        holder.bind(game, 2);
        // The bar takes its fill from backgroundcolor, so #3366ff becomes opaque 0xff3366ff.
        assertEquals(0xff3366ff, barColor(holder.infoBar));
        assertEquals("消消乐", holder.nameView.getText().toString());
        // The play count is followed by the play-num string.
        assertEquals("1234" + context.getString(R.string.leto_w_play_num), holder.playNumView.getText().toString());
        assertEquals(View.VISIBLE, holder.tagView.getVisibility());
        assertEquals("热门", holder.tagView.getText().toString());
        // Only the top corners are rounded.
        Bitmap picture = loaded(holder.pictureView, 94, 99);
        // The top-left pixel is transparent while the bottom-left stays blue.
        assertEquals(0, Color.alpha(picture.getPixel(0, 0)));
        assertEquals(Color.BLUE, picture.getPixel(0, picture.getHeight() - 1));

        // A double tap opens the game once, with the 1-based position.
        holder.itemView.performClick();
        holder.itemView.performClick();
        // The second, immediate click adds no entry to jumps.
        assertEquals(1, jumps.size());
        assertSame(game, jumps.get(0)[0]);
        GameExtendInfo info = (GameExtendInfo) jumps.get(0)[1];
        // Bound at position 2, the game is reported at position 3.
        assertEquals(3, info.getPosition());
        assertEquals(7, info.getListType());
        // Advancing the main looper clock by one second lets the next click open the game again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holder.itemView.performClick();
        assertEquals(2, jumps.size());

        // An empty color falls back to 0xff00c3ba, and a game with no marker hides the tag.
        holder.bind(game("{\"backgroundcolor\":\"\"}"), 0);
        assertEquals(0xff00c3ba, barColor(holder.infoBar));
        assertEquals(View.GONE, holder.tagView.getVisibility());
        // Text that is not a color falls back to the same default.
        holder.bind(game("{\"backgroundcolor\":\"blue-ish\"}"), 0);
        assertEquals(0xff00c3ba, barColor(holder.infoBar));
        // With no packageurl, the click shows the not-online toast and adds nothing to jumps.
        holder.itemView.performClick();
        assertEquals(context.getString(R.string.leto_game_not_online), ShadowToast.getTextOfLatestToast());
        assertEquals(2, jumps.size());
    }

    @Test
    @Config(qualifiers = "land")
    public void chessBoardTakesItsThirdOfTheScreenHeightInLandscape() {
        GameChessBoardHolder holder = GameChessBoardHolder.create(context, parent, 0, listener);
        // Landscape gives the same 94 px as portrait.
        assertEquals(94, holder.pictureView.getLayoutParams().width);
    }

    @Test
    public void verticalBannerShowsTheGameRoundAndOpensItAtTheLatestPosition() throws Exception {
        GameVerticalBannerHolder holder = GameVerticalBannerHolder.create(context, parent, listener);
        GameCenterData_Game game = game("{\"name\":\"跳一跳\",\"pic\":\"" + picture() + "\",\"publicity\":\"好玩\","
                + "\"textcolor\":\"#ff5722\",\"packageurl\":\"https://localhost/jump.zip\"}");
        holder.bind(game, 0);
        assertEquals("跳一跳", holder.nameText.getText().toString());
        assertEquals("好玩", holder.publicityText.getText().toString());
        // textcolor is applied to the publicity text.
        assertEquals(0xffff5722, holder.publicityText.getCurrentTextColor());
        Bitmap icon = loaded(holder.iconView, 48, 48);
        // A transparent corner and a blue center show that the icon is drawn round.
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(Color.BLUE, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));

        holder.bind(game, 4);
        // The position comes from the latest bind: 4 becomes 5.
        holder.itemView.performClick();
        assertEquals(5, ((GameExtendInfo) jumps.get(0)[1]).getPosition());

        holder.bind(game("{\"publicity\":\"新游\",\"textcolor\":\"orange\"}"), 5);
        // "orange" is not applied, and the earlier color stays rather than being replaced by a
        // default.
        assertEquals(0xffff5722, holder.publicityText.getCurrentTextColor());
        holder.itemView.performClick();
        assertEquals(context.getString(R.string.leto_game_not_online), ShadowToast.getTextOfLatestToast());
        assertEquals(1, jumps.size());
    }

    @Test
    public void categorySubItemShowsTheGameName() {
        MiniAppCategorySubHolder holder = MiniAppCategorySubHolder.create(context, parent);
        holder.bind(game("{\"name\":\"斗地主\"}"), 0);
        assertEquals("斗地主", holder.nameView.getText().toString());
    }

    /** Whether the drawn rank has dark pixels around its white text on a red ground. */
    private static boolean outlined(TextView rank) {
        // Unspecified specs let the view take its natural text size, and layout gives it bounds to
        // draw into.
        rank.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rank.layout(0, 0, rank.getMeasuredWidth(), rank.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(rank.getWidth(), rank.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        rank.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // White text and the red ground both have a full red channel, so blends between
                // them stay high; only a darker stroke pulls red below 0xe0.
                if (Color.red(bitmap.getPixel(x, y)) < 0xe0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ladderRankGivesMedalsToTheFirstThreeAndNumbersTheRest() throws Exception {
        LadderRankHolder holder = LadderRankHolder.create(context, parent);
        LadderRank player = gson.fromJson("{\"nickname\":\"小明\",\"score\":\"980分\",\"avatarUrl\":\"" + picture() + "\"}", LadderRank.class);
        int[] icons = {R.drawable.leto_rank_first, R.drawable.leto_rank_second, R.drawable.leto_rank_third};
        int[] backgrounds = {R.drawable.leto_mgc_ladder_rank_bg_first, R.drawable.leto_mgc_ladder_rank_bg_second,
                R.drawable.leto_mgc_ladder_rank_bg_third};
        // The first three positions get the medal icon and matching background, and the number
        // view turns invisible.
        for (int position = 0; position < 3; position++) {
            holder.bind(player, position);
            assertEquals(icons[position], resId(holder.rankIconView.getDrawable()));
            assertEquals(backgrounds[position], resId(holder.itemView.getBackground()));
            assertEquals(View.VISIBLE, holder.rankIconView.getVisibility());
            assertEquals(View.INVISIBLE, holder.rankView.getVisibility());
        }
        holder.bind(player, 3);
        // Position 3 is shown as "4".
        assertEquals("4", holder.rankView.getText().toString());
        assertEquals(View.VISIBLE, holder.rankView.getVisibility());
        assertEquals(View.INVISIBLE, holder.rankIconView.getVisibility());
        assertEquals(R.drawable.leto_mgc_ladder_rank_bg, resId(holder.itemView.getBackground()));
        assertEquals("小明", holder.nameView.getText().toString());
        assertEquals("980分", holder.scoreView.getText().toString());
        // The numbered rank is drawn with a dark outline.
        assertTrue(outlined(holder.rankView));

        // A round avatar with a white ring.
        Bitmap avatar = loaded(holder.avatarView, 40, 40);
        assertEquals(0, Color.alpha(avatar.getPixel(0, 0)));
        // The top-center pixel has a high red channel that the blue picture lacks, so it belongs
        // to the white ring; the center stays blue.
        assertTrue(Color.red(avatar.getPixel(avatar.getWidth() / 2, 0)) > 0xc0);
        assertEquals(Color.BLUE, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
    }

    @Test
    public void ladderAwardShowsRankOrSeasonTiersAndKeepsOtherItems() throws Exception {
        LadderAwardInfoHolder holder = LadderAwardInfoHolder.create(context, parent);
        // A rank award shows its rank text, with the coin count prefixed by X.
        holder.bind(gson.fromJson("{\"rank\":\"第1名\",\"coins\":500,\"icon\":\"" + picture() + "\"}", LadderRankAwardInfo.class), 0);
        assertEquals("第1名", holder.nameView.getText().toString());
        assertEquals("X500", holder.coinView.getText().toString());
        // The icon arrives later as the top compound drawable (index 1), sized 19 px wide.
        await(() -> holder.coinView.getCompoundDrawables()[1] != null);
        assertEquals(19, holder.coinView.getCompoundDrawables()[1].getBounds().width());

        // A season award shows its score in the name view.
        holder.bind(gson.fromJson("{\"score\":\"1000分\",\"coins\":80}", LadderSeasonAwardInfo.class), 1);
        assertEquals("1000分", holder.nameView.getText().toString());
        assertEquals("X80", holder.coinView.getText().toString());

        // Binding an object of another type leaves the previous texts in place.
        holder.bind("未知", 2);
        assertEquals("1000分", holder.nameView.getText().toString());
        assertEquals("X80", holder.coinView.getText().toString());
    }

    @Test
    public void comingSoonRowInflatesAndBindsNothing() {
        LadderGameComingSoonHolder holder = LadderGameComingSoonHolder.create(context, parent);
        // The text comes from the inflated layout and is read before bind, so the check after bind
        // shows that bind leaves it as is.
        CharSequence shown = ((TextView) holder.itemView).getText();
        holder.bind(game("{\"name\":\"消消乐\"}"), 0);
        assertNotNull(shown);
        assertEquals(shown, ((TextView) holder.itemView).getText());
    }
}
