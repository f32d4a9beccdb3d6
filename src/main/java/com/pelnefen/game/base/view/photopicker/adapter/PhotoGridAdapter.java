/*
 * Shows the photos of one directory in a grid RecyclerView, optionally led by a camera tile, and
 * tracks which photo paths are selected. The directory list, the current folder index and the
 * selected path list live in SelectableAdapter; this class reads them to count items, map
 * positions and toggle selection. When the camera is shown, which happens only for folder index 0,
 * adapter position 0 is the camera and every photo sits one position later. Taps go to the camera
 * listener or the item listener, or through the select listener, which may veto a toggle before
 * the row is rebound.
 */
package com.pelnefen.game.base.view.photopicker.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.view.photopicker.entity.Photo;
import com.pelnefen.game.base.view.photopicker.entity.PhotoDirectory;
import com.pelnefen.game.base.view.photopicker.event.OnPhotoClickListener;
import com.pelnefen.game.base.view.photopicker.event.OnPhotoSelectListener;
import com.pelnefen.game.base.view.photopicker.utils.PickerUtils;
import com.galrenex.leto.game.base.utils.GlideUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends SelectableAdapter<PhotoGridAdapter.PhotoViewHolder> {
    /**
     * Edge length in pixels of each cell, passed to Glide as the target size.
     */
    private int itemWidth;
    private OnPhotoSelectListener selectListener = null;
    private OnPhotoClickListener itemClickListener = null;
    private View.OnClickListener cameraClickListener = null;
    private boolean showCamera = true;
    private boolean directSelect = true;
    private int spanCount = 3;

    /**
     * Keeps the given directory list as the shared folders and sizes cells for the default three
     * columns. The selection keeps its initial empty list.
     */
    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories) {
        super.folders = photoDirectories;
        initLayout(context, spanCount);
    }


    /**
     * This constructor first runs the two-argument constructor, which sizes cells for three
     * columns, and then resizes them for the requested spanCount. Selected paths are copied into a
     * fresh list, so toggling never changes the caller's list. A null list means nothing is
     * selected.
     */
    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories, ArrayList<String> selectedPhotos, int spanCount) {
        this(context, photoDirectories);
        this.initLayout(context, spanCount);
        super.selectedPaths = new ArrayList<String>();
        if (selectedPhotos != null) {
            super.selectedPaths.addAll(selectedPhotos);
        }
    }

    /**
     * Example: a 1080-pixel-wide screen with spanCount 3 gives itemWidth 360, and integer division
     * drops any remainder. spanCount must be above zero, because zero throws ArithmeticException.
     */
    private void initLayout(Context context, int spanCount) {
        this.spanCount = spanCount;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        itemWidth = dm.widthPixels / spanCount;
    }

    /**
     * 设置选择监听
     *
     * @param selectListener
     */
    public void setSelectListener(OnPhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置作用item点击监听
     *
     * @param itemClickListener
     */
    public void setItemClickListener(OnPhotoClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置相机图标点击监听
     *
     * @param cameraClickListener
     */
    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    /**
     * Changing this shifts every photo's position by one. The setter does not notify the adapter,
     * so refreshing is left to the caller.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setDirectSelect(boolean directSelect) {
        this.directSelect = directSelect;
    }

    /**
     * Other folders list their photos from position 0.
     */
    public boolean isCameraShown() {
        return showCamera && folderIndex == 0;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final PhotoViewHolder holder = new PhotoViewHolder(
                inflater.inflate(MResource.getIdByName(parent.getContext(), "R.layout.leto_picker_item_photo"), parent, false));
        // Type 100 is the camera tile: it has no select marker and a centered icon, and taps on it
        // go to the camera listener. That listener is read at click time, so a later setter still
        // takes effect.
        if (viewType == 100) {
            holder.selectedView.setVisibility(View.GONE);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraClickListener != null)
                        cameraClickListener.onClick(v);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 100) {
            List<Photo> currentPhotos = getCurrentPhotos();
            final Photo photo;
            // This skips the camera slot: with the camera shown, position 3 maps to photo index 2.
            if (isCameraShown()) {
                photo = currentPhotos.get(position - 1);
            } else {
                photo = currentPhotos.get(position);
            }
            // Loading happens only when PickerUtils allows it for this context. The placeholder
            // and error drawables are looked up by name.
            if (PickerUtils.canLoadImage(holder.image.getContext())) {
                GlideUtil.loadPhotoPicker(holder.image.getContext(), new File(photo.getPath()), holder.image, itemWidth, itemWidth, MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_ic_photo_black_48dp"), MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_ic_broken_image_black_48dp"), 0.5f);
            }
            // The marker and the image both get the selected state.
            final boolean isChecked = isSelected(photo);
            holder.selectedView.setSelected(isChecked);
            holder.image.setSelected(isChecked);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at tap time rather than captured at bind time, so
                        // it stays right if rows have moved since binding.
                        int adapterPosition = holder.getAdapterPosition();
                        // In direct mode the listener gets the raw adapter position plus the
                        // camera flag, so it can subtract the camera slot itself. Otherwise a tap
                        // on the image acts as a tap on the select marker. Nothing happens if no
                        // item listener is set.
                        if (directSelect) {
                            itemClickListener.onClick(v, adapterPosition, isCameraShown());
                        } else {
                            holder.selectedView.performClick();
                        }
                    }
                }
            });
            holder.selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isEnable = true;
                    int adapterPosition = holder.getAdapterPosition();
                    if (selectListener != null) {
                        // The listener sees the count that would result: with 2 paths selected,
                        // tapping an unselected photo passes 3 and tapping a selected one passes
                        // 1. Returning false leaves the selection unchanged.
                        isEnable = selectListener.onSelect(adapterPosition, photo, getSelectedPathList().size() + (isSelected(photo) ? -1 : 1));
                    }
                    if (isEnable) {
                        toggleSelection(photo);
                        // Rebinding the row refreshes the selected state of the marker and the
                        // image from the new selection.
                        notifyItemChanged(adapterPosition);
                    }
                }
            });
        } else {
            // Camera cells only get the camera drawable here, because their click handler was set
            // once at creation.
            holder.image.setImageResource(MResource.getIdByName(holder.image.getContext(), "R.drawable.leto_picker_camera"));
        }
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // 100 marks the camera cell and 101 every photo cell; onCreateViewHolder and
        // onBindViewHolder branch on these values.
        return isCameraShown() && position == 0 ? 100 : 101;
    }

    @Override
    public int getItemCount() {
        // An empty folder list gives 0 photos without calling getCurrentPhotos, which indexes into
        // folders. With the camera shown the count adds the camera cell, so 5 photos give 6 items.
        int photosCount = folders.size() == 0 ? 0 : getCurrentPhotos().size();
        return isCameraShown() ? photosCount + 1 : photosCount;
    }

    public ArrayList<String> getSelectedPaths() {
        // Returns a new list sized to the current count, so callers can change it without touching
        // the adapter's selection.
        ArrayList<String> listSelect = new ArrayList<String>(getSelectedCount());
        for (String s : selectedPaths) {
            listSelect.add(s);
        }
        return listSelect;
    }


    /**
     * Holds the photo image and the selection marker, both found by resource name.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private View selectedView;


        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_iv_photo"));
            selectedView = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.leto_v_selected"));
        }
    }
}
