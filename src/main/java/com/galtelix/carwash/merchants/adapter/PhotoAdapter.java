/*
 * Shows the car wash photos as a grid of square cells, which has room for up to eight photos and
 * ends in an add-photo placeholder while there is room. Entries with an http address load through
 * ImageLoader; other addresses are decoded from files into thumbnails. Each delete icon gets a
 * PhotoDeleteListener, which leads through the confirm dialog to either a local removal or a
 * server delete. The server result comes back through the shared handler. photos, topDeleted,
 * handler and activity are package fields that those classes read and change.
 */
package com.galtelix.carwash.merchants.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtelix.carwash.merchants.R;
import com.galtelix.carwash.merchants.base.BaseActivity;
import com.galtelix.carwash.merchants.bean.Photos;
import com.galtelix.carwash.merchants.http.ApiService;
import com.galtelix.carwash.merchants.util.DensityUtil;
import com.galtelix.carwash.merchants.util.ImageOptions;
import com.galtelix.carwash.merchants.util.AppState;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 洗车房照片显示列表
 */
public class PhotoAdapter extends BaseAdapter {
	/**
	 * An entry whose address equals ADD_TAG is the placeholder cell, not a real photo.
	 */
	public static String ADD_TAG = "add";// 代表添加图片标志
	public static String DEL_TAG = "del";// 代表删除图片标志

	ArrayList<Photos> photos = new ArrayList<Photos>();
	private int selectedIndex = 0;
	/**
	 * Receives the results of the deletePhoto and setTopPhoto calls made on behalf of this
	 * adapter.
	 */
	Handler handler = new PhotoHandler(this);
	public boolean topDeleted;// 正在删除顶部图片
	BaseActivity activity;

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

    public PhotoAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes act on it. A placeholder is
     * appended only when the list has at most seven entries and none is present, so 3 photos
     * become 3 plus the add cell.
     */
    public void setPhotos(ArrayList<Photos> photos){
        this.photos = photos;
        if(photos.size()<=7 && !hasPlaceholder()){
            addPlaceholder();
        }
        notifyDataSetChanged();
    }
	
	@Override
	public int getCount() {
		return photos.size();
	}

	public Photos getPhoto(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = convertView;
		PhotoViewHolder viewHolder;
		if (rootView == null) {
			viewHolder = new PhotoViewHolder(this);
			rootView = View.inflate(activity, R.layout.photo_activity_list_item, null);
			viewHolder.photoImage = (ImageView) rootView.findViewById(R.id.photo_img);
			viewHolder.deleteIcon = (ImageView) rootView.findViewById(R.id.delete_img);
			viewHolder.topLabel = (TextView) rootView.findViewById(R.id.top_label);
			viewHolder.uploadHint = (TextView) rootView.findViewById(R.id.upload_txt);
			rootView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoViewHolder) rootView.getTag();
		}
		
		
		Photos photo = photos.get(position);
		String photoAddr = photo.getPhoto_addr();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        ///根据屏幕大小计算每个图标大小
        // Four square cells per row share the screen width minus 70 dp. If dip2px returns 210 on a
        // 1080-pixel-wide screen, each cell is (1080 - 210) / 4 = 217 pixels.
        int itemWidth =  (dm.widthPixels - DensityUtil.dip2px(activity, 70.0F))/4;
        RelativeLayout.LayoutParams photoLp = (RelativeLayout.LayoutParams) viewHolder.photoImage.getLayoutParams();
        photoLp.height = itemWidth;
        photoLp.width = itemWidth;
		viewHolder.photoImage.setLayoutParams(photoLp);
		// The top label shows only on a real photo in the first cell whose is_top is "1".
		viewHolder.topLabel.setVisibility(position == 0 && !photoAddr.equals(ADD_TAG) && "1".equals(photo.getIs_top()) ? View.VISIBLE
						: View.GONE);
		// The upload hint is shown only for real photos whose address does not start with http.
		viewHolder.uploadHint.setVisibility(photoAddr.equals(ADD_TAG) || photoAddr.startsWith("http") ? View.GONE
				: View.VISIBLE);
		if (ADD_TAG.equals(photoAddr)) {// 是添加图片按钮框
			viewHolder.photoImage.setImageResource(R.drawable.ic_add_photo);
			viewHolder.deleteIcon.setVisibility(View.GONE);
		} else {
			if (photoAddr.startsWith("http")) {// 网络地址
                ImageLoader.getInstance().displayImage(photoAddr, viewHolder.photoImage, ImageOptions.getOptions());
			} else {
				Bitmap bitmap = decodeThumbnail(photoAddr, itemWidth,itemWidth);
				viewHolder.photoImage.setImageBitmap(bitmap);

			}

			// 添加删除事件
			viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            // The listener captures this position, so it refers to the row as it was when this
            // view was bound.
            viewHolder.deleteIcon.setOnClickListener(new PhotoDeleteListener(this, photo, position));
		}

		return rootView;
	}

	/**
	 * 列表中是否存在添加按钮
	 */
	final boolean hasPlaceholder() {
		// Scans the entries and stops at the first ADD_TAG; an empty list gives false.
		boolean placeHolder = false;
		for (int i = 0; i < photos.size(); i++) {
			String photoAddr = photos.get(i).getPhoto_addr();
			if (ADD_TAG.equals(photoAddr)) {
				placeHolder = true;
				break;
			}
		}
		return placeHolder;
	}

	/**
	 * 上传图片
	 */
	void uploadPhoto(String photoAddress) {
		// Sends the address to the set-top call; PhotoHandler deals with the result.
		ApiService.getInstance().setTopPhoto(AppState.getUser().getCar_wash_id(), photoAddress, handler);
		activity.showMessageDialog("图片正在上传中", false, false);
	}

	public ArrayList<String> getPhotoAddrs() {
		ArrayList<String> addrs = new ArrayList<String>();
		for (int i = 0; i < photos.size(); i++) {
			addrs.add(photos.get(i).getPhoto_addr());
		}
		return addrs;
	}

	public ArrayList<Photos> getPhotos() {
		return photos;
	}

	/**
	 * 添加一个添加按钮
	 */
	public void addPlaceholder() {
		Photos photo = new Photos(ADD_TAG);
		photos.add(photo);
		notifyDataSetChanged();
	}


	/**
	 * 添加新的图片
	 */
	public void addPhoto(Photos photo) {
        // Removes every placeholder first so the new photo goes before the add cell. The add cell
        // is put back at the end only when at most seven entries remain, so with 7 photos the
        // eighth fills the grid and no add cell returns.
        Iterator<Photos> iter = photos.iterator();
        while (iter.hasNext()) {
            Photos added = iter.next();
            if(ADD_TAG.equals(added.getPhoto_addr())){
                iter.remove();
            }
        }
		photos.add(photo);
        if(photos.size()<=7){
            addPlaceholder();
        }
        notifyDataSetChanged();
	}

	private Bitmap decodeThumbnail(String filePath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inJustDecodeBounds = false;

		// 计算获取新的图片宽高
		int originalWidth = options.outWidth;
		int originalHeight = options.outHeight;
		// The sample size is the smaller of the two integer ratios, with a minimum of 1; a
		// 2000x1500 image for a 217-pixel cell gives ratios of 9 and 6, so the sample size is 6.
		int beWidth = originalWidth / width;
		int beHeight = originalHeight / height;

		int scale = beWidth < beHeight ? beWidth : beHeight;
		if (scale <= 0) {
			scale = 1;
		}
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

		// Crops and scales the sampled bitmap to exactly width by height, and recycles the
		// intermediate bitmap.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;
	}

}
