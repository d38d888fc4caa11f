/*
 * Feeds a list view with one row per entry of a 2D string table. Each row shows the entry's title,
 * a fixed descriptive text chosen by row position, and a banner image decoded from the cache's
 * wallpaper folder. getView inflates or reuses a row, keeps its views in a ViewHolder stored both
 * as the row's tag and in the shared holder field, then passes the position to getArt1. getArt1
 * and setBandInfo both read holder, so they must run right after getView sets it. The context and
 * table fields are static, so constructing another adapter replaces them for every instance.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.PreHomePage;
import com.zenlelia.venus.shahrukhan_hits.R;

import java.io.File;
import java.util.Arrays;

public class ProgramImagesAdapter extends BaseAdapter{

	public static Context context;
	public static String [][]ImgData;

	private LayoutInflater inflater;

	public  static TextView  txtTitle1,txtTitle2;
	private static ImageView imgImage1, imgImage2;

	public static String[] sdCardImages;


	public ProgramImagesAdapter(Context c,String[] Sdcard, String [][]ImgArray){
		context=c;
		// Copies only the outer array; the inner row arrays stay shared with the caller's table.
		ImgData = Arrays.copyOf(ImgArray, ImgArray.length);
		sdCardImages=Sdcard;
	}
	@Override
	public int getCount() {
		// Dividing by 1.0 and rounding up leaves the length unchanged, e.g. 5 rows gives ceil(5.0)
		// = 5, so there is one list item per table row.
		return (int) Math.ceil((ImgData.length)/1.0);
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	public LinearLayout  rMainLL ;
	public TextView wInfoOfBand;
	public static class ViewHolder {
		ImageView imgImage1;
		TextView txtTitle1,wInfoOfBand;
		LinearLayout rMainLL;

	}
	/**
	 * Set by each getView call and read by getArt1 and setBandInfo, so it refers to the row
	 * currently being bound.
	 */
	public ViewHolder holder = null;
	/**
	 * strUrl and fileName are overwritten for each row that has a cached banner and carry nothing
	 * between rows.
	 */
	private String strUrl;
	private String fileName="";
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View vi = view;
		// A null view means no recycled row is available, so a new one is inflated and its child
		// views are looked up once and cached in the tag; a recycled row reuses the holder from
		// its tag.
		if (vi == null) {

			holder = new ViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			vi = inflater.inflate(R.layout.program_list_images_adapter, parent, false);

			holder.rMainLL = (LinearLayout) vi.findViewById(R.id.ll_songnotiContainer);
			holder.imgImage1 = (ImageView) vi.findViewById(R.id.item_thunbnail1);
			holder.wInfoOfBand = (TextView) vi.findViewById(R.id.info_band);

			holder.txtTitle1 = (TextView) vi.findViewById(R.id.Name_band);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		getArt1(position,holder.imgImage1,holder.wInfoOfBand,holder.txtTitle1);

		return vi;

	}

	private void getArt1(final int iPosition, final ImageView albumArt, final TextView wInfoOfBand, final TextView txtTitle) {
		// Positions past the table's end make the row container invisible, which still keeps its
		// space in the list.
		if(iPosition<ImgData.length)
		{

			// Title, info text and image are set (and the image shown) only once the cached banner
			// file is present; otherwise the image is hidden and the title is cleared.
			if(bannerExists(ImgData[iPosition][Constants.PROGRAM_IMAGE_URL],context))
			{
				// Keeps the last path segment with its leading slash, e.g. "a/b/c.jpg" gives
				// "/c.jpg", so fileName becomes the cache path plus "/wallpaper/c.jpg", the same
				// file bannerExists just checked.
				strUrl = ImgData[iPosition][Constants.PROGRAM_IMAGE_URL].substring(ImgData[iPosition][Constants.PROGRAM_IMAGE_URL].lastIndexOf("/"), ImgData[iPosition][Constants.PROGRAM_IMAGE_URL].length());
				holder.rMainLL.setVisibility(View.VISIBLE);
				albumArt.setVisibility(View.VISIBLE);
				fileName =Constants.ApplicationCachePath+"/" +"wallpaper"+ strUrl;

				try {

					txtTitle.setText(ImgData[iPosition][Constants.PROGRAM_LIST_TITLE]);

					String strNameOfBand=ImgData[iPosition][Constants.PROGRAM_LIST_TITLE];
					setBandInfo(strNameOfBand,iPosition);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Entries whose image value contains .jpgtemp or .jpegtemp keep their title and
				// text but get no new bitmap, so a recycled view keeps whatever image it already
				// holds.
				if(!ImgData[iPosition][Constants.PROGRAM_IMAGE_URL].contains(".jpgtemp") && !ImgData[iPosition][Constants.PROGRAM_IMAGE_URL].contains(".jpegtemp")){
					try {
						final BitmapFactory.Options options = new BitmapFactory.Options();
						// BitmapFactory treats an inSampleSize below 1 as 1, so the file is
						// decoded at full size.
						options.inSampleSize = 0;
						Bitmap mIcon_val =null;
						mIcon_val = BitmapFactory.decodeFile(fileName, options);
						if(mIcon_val!=null){
							mIcon_val=Bitmap.createBitmap(mIcon_val);
							albumArt.setImageBitmap(mIcon_val);
							albumArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
							albumArt.setTag(""+iPosition);
							albumArt.setOnTouchListener(new PreHomePage());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				// The image is reset to the app icon before being hidden, so a recycled row holds
				// no picture from a previous entry.
				albumArt.setImageResource(R.drawable.venus_icon);
				txtTitle.setText("");
				albumArt.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.rMainLL.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Writes into holder.wInfoOfBand rather than a passed-in view, so it depends on holder already
	 * being set for this row; the name argument is not read.
	 */
	private void setBandInfo(String strNameOfBand, final int iPosition) 
	{
		holder.wInfoOfBand.setTextColor(Color.BLACK);
		// Only positions 0 to 3 get a text; any later position's is cleared.
		if (iPosition==0)
		{
			holder.wInfoOfBand.setText("A distinct leap into the future yet rooted in tradition, this is where dance and electronic music truly meets desi culture. Fusing energetic Indian vocals with hard-hitting beats and synths, setting the pace for the global dance floor.");
		}
		else if (iPosition==1)
		{
			holder.wInfoOfBand.setText("More than a DesiRock remix album - an alternative live musical palette of raw culture bending sounds, dirty guitars and Indian dhol drums. Swami take you into a new dimension with this rap-rock-bhangra experience.");

		}
		else if (iPosition==2)
		{
			holder.wInfoOfBand.setText("Venturing way beyond the Swami UK hybrid sound, with a newfound excitement of globe hopping melodies, crossing rhythms and languages unlike any predecessor. All driven with the trademark grooves and Punjabi vibe of Swami.");

		}
		else if (iPosition==3)
		{
			holder.wInfoOfBand.setText("A retro futuristic journey through the albums of Swami from the experimental ‘Desi Nu Skool Beatz’ to the anthemic ‘DesiRock’ album to the pop-electro-funkifying ‘EQUALIZE’.");
		}
		else
		{
			holder.wInfoOfBand.setText("");
		}
	}
	/**
	 * Maps a path to the wallpaper cache folder plus its last segment, creating that folder if
	 * absent, and returns false for null. split drops trailing empty pieces, so "x/y/" resolves to
	 * "y" and "x/y/pic.jpg" to "pic.jpg".
	 */
	public static boolean bannerExists(String path,Context context) {
		boolean result=false;
		if(path != null){
				File file = null;
					final String BannerDirName = Constants.ApplicationCachePath+"/" +"wallpaper";
					File flAlbumThumbnailFolder = new File(BannerDirName);
					if(!flAlbumThumbnailFolder.exists())
					{
						flAlbumThumbnailFolder.mkdirs();
					}
					final String[] temp_Url=path.split("/");
					final String filename = BannerDirName+"/" + path.split("/")[temp_Url.length-1];
					file=new File(filename);
					// Only counts as present when the cached file is larger than 1000 bytes
					if (file.exists())
						if (file.length()>1000)
							result= true;
			}
			return result;
	}
}
