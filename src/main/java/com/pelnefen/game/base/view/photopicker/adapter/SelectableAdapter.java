package com.pelnefen.game.base.view.photopicker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnefen.game.base.view.photopicker.entity.Photo;
import com.pelnefen.game.base.view.photopicker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that holds the folders, the index of the folder being shown, and the selected
 * photos, keyed by file path.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder>
		extends RecyclerView.Adapter<VH> {
	private static final String TAG = "SelectableAdapter";
	public int folderIndex = 0;
	protected List<PhotoDirectory> folders = new ArrayList<PhotoDirectory>();
	protected List<String> selectedPaths = new ArrayList<String>();

	/**
	 * Indicates if the given photo is selected
	 * 
	 * @param photo
	 *            Photo of the item to check
	 * @return true if the item is selected, false otherwise
	 */
	public boolean isSelected(Photo photo) {
		return getSelectedPathList().contains(photo.getPath());
	}

	/**
	 * Toggle the selection status of the given photo
	 * 
	 * @param photo
	 *            Photo to toggle
	 */
	public void toggleSelection(Photo photo) {
		if (selectedPaths.contains(photo.getPath())) {
			// remove(Object) with a String removes by value. It removes only the first matching
			// entry.
			selectedPaths.remove(photo.getPath());
		}else {
			selectedPaths.add(photo.getPath());
		}
	}

	public int getSelectedCount() {
		return selectedPaths.size();
	}

	public List<String> getSelectedPathList() {
		// Returns the live selection list, not a copy.
		return selectedPaths;
	}

	public void setFolderIndex(int index) {
		this.folderIndex = index;
	}

	public List<String> getAllPaths() {
		List<String> listSelect = new ArrayList<String>(getCurrentPhotos()
				.size());
		for (Photo photo : getCurrentPhotos()) {
			listSelect.add(photo.getPath());
		}
		return listSelect;
	}

	public List<Photo> getCurrentPhotos() {
		// Throws when folderIndex is outside folders, including when folders is empty.
		return folders.get(folderIndex).getPhotos();
	}

}
