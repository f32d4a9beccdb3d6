/*
 * Checks how the photo picker adapter builds, binds and reacts to taps in a three-column grid
 * under Robolectric. Two folders are fixed: the first holds photos a, b and c, and the second
 * holds one photo. Each test creates an adapter, shows it in a laid-out RecyclerView through show,
 * then reads cells back by adapter position and clicks their image or selection marker. While the
 * camera tile is shown in the first folder it takes position 0, so a, b and c sit at positions 1,
 * 2 and 3.
 */
package com.pelnefen.game.base.view.photopicker.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrenex.leto.game.base.R;
import com.pelnefen.game.base.view.photopicker.entity.Photo;
import com.pelnefen.game.base.view.photopicker.entity.PhotoDirectory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The photo grid in a RecyclerView, as the picker screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGridAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Photo a = new Photo("/sdcard/DCIM/a.jpg");
    private final Photo b = new Photo("/sdcard/DCIM/b.jpg");
    private final Photo c = new Photo("/sdcard/DCIM/c.jpg");
    private final List<PhotoDirectory> folders = Arrays.asList(
            new PhotoDirectory(Arrays.asList(a, b, c)),
            new PhotoDirectory(Collections.singletonList(new Photo("/sdcard/Pictures/d.jpg"))));

    /**
     * The context is a parameter so that the last test can pass a finishing activity instead of
     * the application.
     */
    private RecyclerView show(Context context, PhotoGridAdapter adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    /**
     * Layout is called again after a selection change so that rebound cells show the new state.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
    }

    /**
     * Returns null for a position that has not been laid out.
     */
    private static PhotoGridAdapter.PhotoViewHolder cell(RecyclerView list, int position) {
        return (PhotoGridAdapter.PhotoViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void cameraTileLeadsTheFirstFolderWhileShown() {
        // With the camera tile shown, the item count is folder 0's three photos plus the tile: 3 +
        // 1 = 4. The tile has view type 100 and photos have 101.
        PhotoGridAdapter adapter = new PhotoGridAdapter(context, folders, null, 3);
        // The listener tags the view it receives, so the test can tell that it ran.
        View.OnClickListener camera = v -> v.setTag("camera");
        adapter.setCameraClickListener(camera);
        RecyclerView list = show(context, adapter);
        assertEquals(4, adapter.getItemCount());
        assertEquals(100, adapter.getItemViewType(0));
        ImageView cameraImage = cell(list, 0).itemView.findViewById(R.id.leto_iv_photo);
        // The tile shows the camera drawable and hides the selection marker.
        assertEquals(R.drawable.leto_picker_camera, shadowOf(cameraImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, cell(list, 0).itemView.findViewById(R.id.leto_v_selected).getVisibility());
        cameraImage.performClick();
        assertEquals("camera", cameraImage.getTag());

        // The second folder counts 1 item and has a photo at position 0, so the tile appears only
        // in the first folder.
        adapter.setFolderIndex(1);
        assertEquals(1, adapter.getItemCount());
        assertEquals(101, adapter.getItemViewType(0));
        adapter.setFolderIndex(0);
        adapter.setShowCamera(false);
        assertEquals(3, adapter.getItemCount());

        // With no folders at all, the tile alone counts as one item, and the count drops to zero
        // once the tile is hidden.
        PhotoGridAdapter empty = new PhotoGridAdapter(context, new ArrayList<PhotoDirectory>());
        assertEquals(1, empty.getItemCount());
        empty.setShowCamera(false);
        assertEquals(0, empty.getItemCount());
    }

    @Test
    public void markerTapTogglesSelectionUnlessTheListenerRefuses() {
        // The starting selection holds b's path, so the cell at position 2 is bound as selected.
        ArrayList<String> given = new ArrayList<>(Collections.singletonList(b.getPath()));
        PhotoGridAdapter adapter = new PhotoGridAdapter(context, folders, given, 3);
        int[] counts = new int[2];
        boolean[] allow = {true};
        // The listener records the position and count it is given, and its return value decides
        // whether the toggle goes ahead.
        adapter.setSelectListener((position, photo, selectedItemCount) -> {
            counts[0] = position;
            counts[1] = selectedItemCount;
            return allow[0];
        });
        RecyclerView list = show(context, adapter);
        assertTrue(cell(list, 2).itemView.findViewById(R.id.leto_v_selected).isSelected());

        // Position 1 shows photo a, behind the camera tile.
        cell(list, 1).itemView.findViewById(R.id.leto_v_selected).performClick();
        // Selecting a while b is already chosen passes a count of 2, so the count is what the
        // selection would hold after the tap.
        assertEquals(1, counts[0]);
        assertEquals(2, counts[1]);
        assertTrue(adapter.isSelected(a));
        // The list passed in is unchanged, so the adapter keeps its own selection rather than
        // writing into the caller's list.
        assertEquals(Collections.singletonList(b.getPath()), given);
        layout(list);
        assertTrue(cell(list, 1).itemView.findViewById(R.id.leto_v_selected).isSelected());

        // Deselecting b passes a count of 1.
        cell(list, 2).itemView.findViewById(R.id.leto_v_selected).performClick();
        assertEquals(1, counts[1]);
        assertFalse(adapter.isSelected(b));

        // When the listener refuses, tapping c still reports 2 (a plus c), but c stays unselected.
        allow[0] = false;
        cell(list, 3).itemView.findViewById(R.id.leto_v_selected).performClick();
        assertEquals(2, counts[1]);
        assertFalse(adapter.isSelected(c));

        // getSelectedPaths hands out a copy, so clearing it leaves a selected in the adapter.
        ArrayList<String> copy = adapter.getSelectedPaths();
        assertEquals(Collections.singletonList(a.getPath()), copy);
        copy.clear();
        assertTrue(adapter.isSelected(a));
    }

    @Test
    public void imageTapGoesToTheClickListenerOrSelectsWhenNotDirect() {
        // By default an image tap goes to the click listener with the adapter position (3 for c)
        // and whether the tile is shown, and it does not select.
        PhotoGridAdapter adapter = new PhotoGridAdapter(context, folders, null, 3);
        Object[] clicked = new Object[2];
        adapter.setItemClickListener((v, position, showCamera) -> {
            clicked[0] = position;
            clicked[1] = showCamera;
        });
        RecyclerView list = show(context, adapter);
        cell(list, 3).itemView.findViewById(R.id.leto_iv_photo).performClick();
        assertEquals(3, clicked[0]);
        assertEquals(true, clicked[1]);
        assertFalse(adapter.isSelected(c));

        clicked[0] = null;
        // With direct select off, the same tap toggles the selection and skips the click listener.
        adapter.setDirectSelect(false);
        cell(list, 3).itemView.findViewById(R.id.leto_iv_photo).performClick();
        assertNull(clicked[0]);
        assertTrue(adapter.isSelected(c));
    }

    @Test
    public void photosLoadWithPlaceholderThenErrorImageUnlessTheActivityIsFinishing() throws Exception {
        // The application context never finishes, so the load starts.
        RecyclerView live = show(context, new PhotoGridAdapter(context, folders, null, 3));
        ImageView image = cell(live, 1).itemView.findViewById(R.id.leto_iv_photo);
        // The placeholder is set at bind time, before the load completes.
        assertEquals(R.drawable.leto_picker_ic_photo_black_48dp, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The file is not there to read.
        for (int i = 0; i < 200 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.leto_picker_ic_photo_black_48dp; i++) {
            // Polls up to 200 times at 20 ms each, idling the main looper so that the load's
            // failure can be delivered and the error image set.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.leto_picker_ic_broken_image_black_48dp, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The activity is built, set up and then finished before the adapter is created with it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        RecyclerView finishing = show(activity, new PhotoGridAdapter(activity, folders, null, 3));
        // With a finishing activity no drawable is set at all, not even the placeholder.
        assertNull(((ImageView) cell(finishing, 1).itemView.findViewById(R.id.leto_iv_photo)).getDrawable());
    }
}
