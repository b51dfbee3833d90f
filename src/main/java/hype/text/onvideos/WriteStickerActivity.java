/*
 * Shows a grid of sticker images and, on a tap, decodes the chosen one into the static bmp field
 * and closes. The list holds the files of the first subfolder of the stickers assets folder,
 * followed by any files in a fixed sticker folder under the app's private files directory.
 * ImageAdapter draws them as square cells through the shared ImageLoader. Because asset entries
 * come first, a grid position below the asset count is also an index into names.
 */
package hype.text.onvideos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import hype.text.onvideos.writeutils.HsItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WriteStickerActivity extends Activity {

	String[] folders;
	String[] names;
	GridView gv;
	ArrayList<HsItem> list1 = new ArrayList<HsItem>();
	DisplayImageOptions optsFull;
	DisplayImageOptions optsThumb;
	ImageAdapter adapter1;
	/**
	 * Static, so the decoded sticker stays reachable after this activity finishes.
	 */
	public static Bitmap bmp;
	public static Bitmap bmp1;
	private ImageLoader imageLoader;
	String folderName;
	RelativeLayout text,frme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker);
		
		frme = findViewById(R.id.frme);
		
		try {
			folders = getAssets().list("stickers");
		} catch (IOException e) {

		}
		
		
		folderName = "punjabi_turbuns";
		list1.clear();
		names = getNames("stickers/" + folders[0]);
		for (String name : names) {
			list1.add(new HsItem("assets://" + name, true));
		}
		File fl = new File(getFilesDir() + "/Stickers/" + folderName);
		if (!fl.exists()) {
			fl.mkdirs();
		}
		File[] flnames = fl.listFiles();
		for (File fd : flnames) {
			list1.add(new HsItem("file://" + fd.getAbsolutePath(), true));
		}
		
		
		// The loader is initialised before the adapter is attached, because getView uses it to
		// draw each cell.
		initImageLoader();
		imageLoader = ImageLoader.getInstance();
		gv = findViewById(R.id.horizontal_gridView);
		
		
		adapter1 = new ImageAdapter(this);
	
		
		gv.setAdapter(adapter1);
	
	
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
				HsItem path = list1.get(position);
				

				
				
				if (path.isAvailable) {

					try {

						bmp = BitmapFactory.decodeStream(getAssets().open(
								names[position]));

					} catch (Exception e) {
						// not an asset sticker, load it from local storage
						bmp = BitmapFactory
								.decodeFile(path.path.replace("file://", ""));

					}
					ImageView temp = findViewById(R.id.temp);
					temp.setImageBitmap(bmp);

				}
				
				// The activity finishes after any tap, whether or not a bitmap was decoded.
				finish();
			}
		});

	}

	private String[] getNames(String path) {
		String[] result = null;
		try {
			result = getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
        for (int i = 0; i < result.length; i++) {
            // Prefixes each entry with its folder, so an entry a.png under stickers/x becomes
            // stickers/x/a.png.
            result[i] = path + "/" + result[i];
        }
        return result;
    }

	
	/**
	 * Builds two option sets that both use ARGB_4444 and disk caching: optsFull decodes without
	 * scaling, and optsThumb scales to the view's size. optsThumb becomes the singleton's default,
	 * with a weak-reference memory cache.
	 */
	private void initImageLoader() {
        optsFull = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .showImageOnLoading(0)
                .bitmapConfig(Bitmap.Config.ARGB_4444).build();
        optsThumb = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_4444).build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(optsThumb).memoryCache(new WeakMemoryCache());
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);
    }
	
	private class ImageAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		public Activity activity;
		int width;

		public ImageAdapter(Activity act) {
			this.activity = act;
			this.inflater = LayoutInflater.from(activity);
			inflater = activity.getLayoutInflater();
			
			DisplayMetrics displayMetrics = activity.getResources()
					.getDisplayMetrics();
			int screen_width = displayMetrics.widthPixels;
			// Makes four cells per row, each 14 pixels narrower than a quarter of the screen; a
			// 1080-pixel-wide screen gives 256-pixel square cells.
			width = screen_width / 4 - 14;

		}

		@Override
		public int getCount() {
			return list1.size();
		}

		@Override
		public Object getItem(int position) {
			return list1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.sub_sticker_img_raw,
						null);
				// Only newly inflated cells get the width-by-width square layout params; recycled
				// cells keep the ones they already have.
				convertView.setLayoutParams(new AbsListView.LayoutParams(width,
						width));
				holder.iv = convertView
						.findViewById(R.id.ivpip_tiny);
				holder.iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HsItem imageUri = list1.get(position);
			// Items marked available load through optsFull at full size; the others load through
			// optsThumb.
			if (imageUri.isAvailable) {
				imageLoader.displayImage(imageUri.path, holder.iv,
						optsFull);
			} else {
				imageLoader.displayImage(imageUri.path, holder.iv,
						optsThumb);
			}
			return convertView;
		}
		
		public class ViewHolder {
			ImageView iv;
		}
	}
}
