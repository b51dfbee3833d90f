/*
 * Supplies grid cells for the created-videos screen. Each cell shows a thumbnail loaded from the
 * video's content URI through WriteCreationActivity's static image loader, and a click hands the
 * position back to WriteCreationActivity.callVideo. The adapter reads the caller's list directly
 * and keeps a separate copy of the initial items, which filter uses to rebuild the visible list by
 * name.
 */
package hype.text.onvideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter class for the list of created videos
 */

public class WriteMyvideoAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	Typeface typefaceTitle;
	private List<WriteMyVideo> videos = null;
	private ArrayList<WriteMyVideo> arraylist;
	
	public static ArrayList<WriteMyVideo> videoList = new ArrayList<WriteMyVideo>();

	public WriteMyvideoAdapter(Context context,
			List<WriteMyVideo> videos) {
		mContext = context;
		
		// The caller's list is kept by reference, so changes made by filter reach the owner of
		// that list; arraylist holds a snapshot of the items taken at construction.
		this.videos = videos;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<WriteMyVideo>();
		this.arraylist.addAll(videos);
	}
	
	public class ViewHolder {
		TextView rank;
		EditText txtrename;
		TextView sizeTv;
		TextView durationTv;
		ImageView img_rename,img_share,img_delete,img_thumbnail;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public WriteMyVideo getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_video_list, null);
			
			holder.img_thumbnail=view.findViewById(R.id.img_thumbnail);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Duration is in milliseconds: 125000 gives 125 seconds, so minutes is 2 and seconds is 5,
		// formatted as 02:05. The % 3600 drops whole hours, so 3725 seconds also gives 02:05.
		int durationInSeconds = Integer.parseInt(videos.get(position).getDuration()) / 1000;
        int minutes = durationInSeconds % 3600 / 60;
        int seconds = durationInSeconds % 60;
        String time = String.format("%02d:%02d", minutes, seconds);

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.vid_thumb)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        
		// WriteCreationActivity.imgLoader must be initialised before any cell is drawn; when the
		// URI is empty, vid_thumb is shown instead.
		WriteCreationActivity.imgLoader.displayImage(videos.get(position).getContentPath(), holder.img_thumbnail, options);
		
		// The cast requires this adapter's context to be a WriteCreationActivity; the captured
		// position is the index passed on to callVideo.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				((WriteCreationActivity)mContext).callVideo(position);
			}
		});
		return view;
	}

	// Filters the list by video name
	public void filter(String charText) {
		// Matching ignores case under the default locale. An empty query restores every snapshot
		// item; otherwise only items whose name contains the query are kept, in snapshot order.
		charText = charText.toLowerCase(Locale.getDefault());
		videos.clear();
		if (charText.length() == 0) {
			videos.addAll(arraylist);
		} else {
			for (WriteMyVideo wp : arraylist) {
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					videos.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}
