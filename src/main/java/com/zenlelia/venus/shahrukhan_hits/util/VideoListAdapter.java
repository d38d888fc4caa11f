/*
 * Binds a list of song or video rows from a 2D string table. Each row shows a title, which a
 * promotional title replaces in some modes, plus an artist. It also shows a video button when the
 * row has a usable video link, and a thumbnail decoded from the cache's albumThumbnails folder.
 * Styling and button visibility depend on static flags in Constants read at bind time. A row whose
 * video link matches the currently playing one gets a bordered background. Every getView inflates
 * a fresh layout and stores its views in static fields, so these point at the last bound row, and
 * setImageThumbnail relies on imv_SongThumb having just been set.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.R;

import java.io.File;

public class VideoListAdapter extends BaseAdapter{

	private Context context;
	private String[][] mtitle;
	private String strListTitle;
	public static TextView  tv_SongTitle, tv_SongArtist;
	private LayoutInflater inflater;
	public  static ImageView imv_SongThumb;
	public static ImageView btn_video;
	public static	LinearLayout ll_btn_textConatai;
	public static	LinearLayout ll_btn_video_container;
	public static ProgressBar asyncLoading;
	public static String strVideoId;
	private int iPosition=0;
	public String strURL ;
	public RelativeLayout showThumbnail;

	public VideoListAdapter(Context c, String[][] arrVideoData, String ListTitle,int iPos) {
		context = c;
		// clone copies only the outer array, so row arrays stay shared with the caller.
		mtitle = arrVideoData.clone();
		this.strListTitle=ListTitle;
		iPosition=iPos;
	}

	@Override
	public int getCount() {
		return mtitle.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View view, ViewGroup parent) {
		String strImageName ="";
		inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The passed view is ignored and a new layout is inflated on every call.
		view = inflater.inflate(R.layout.videoview_main, parent,false);
		tv_SongTitle = (TextView) view.findViewById(R.id.txtPrimary_SongTitle);
		tv_SongArtist = (TextView) view.findViewById(R.id.txtSecondary_SongArtist);
		imv_SongThumb = (ImageView) view.findViewById(R.id.item_thunbnail);
		asyncLoading =(ProgressBar)view.findViewById(R.id.asyncLoadingPB);
		btn_video = (ImageView)view.findViewById(R.id.btn_video);
		ll_btn_textConatai =(LinearLayout)view.findViewById(R.id.mainLayout);
		ll_btn_video_container =(LinearLayout)view.findViewById(R.id.btn_video_container);
		showThumbnail = (RelativeLayout)view.findViewById(R.id.asyncLoadingProgress1);

		strURL = mtitle[position][Constants.SONG_URI];
		// Bold black text applies only when none of the three mode flags is set. A
		// case-insensitive match with the current video link then also adds the white border.
		if(!Constants.bSongButton && !Constants.bAboutButton && !Constants.bWallButton ){
			tv_SongTitle.setTextColor(Color.parseColor("#000000"));
			tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.BOLD);
			tv_SongArtist.setTextColor(Color.parseColor("#000000"));
			tv_SongArtist.setTypeface(tv_SongArtist.getTypeface(), Typeface.BOLD);
			if(Constants.strCurrentSongYoutube_URL!=null && !Constants.strCurrentSongYoutube_URL.equalsIgnoreCase("")){
		    	if(Constants.strCurrentSongYoutube_URL.equalsIgnoreCase(mtitle[position][Constants.YOUTTUBE_URI])){
		    		ll_btn_textConatai.setBackgroundResource(R.drawable.set_white_border);
		    		tv_SongTitle.setTextColor(Color.parseColor("#000000"));
		    		tv_SongTitle.setTypeface(tv_SongTitle.getTypeface(), Typeface.BOLD);
		    		tv_SongArtist.setTextColor(Color.parseColor("#000000"));
		    		tv_SongArtist.setTypeface(tv_SongArtist.getTypeface(), Typeface.BOLD);
		    	}
			}
		}

		// A link counts as usable only if it is non-null, not the text "null", free of spaces and
		// longer than one character. Otherwise, or when bSongButton is set, the container keeps
		// the visibility its layout gives it.
		if (mtitle[position][Constants.YOUTTUBE_URI]!=null && !mtitle[position][Constants.YOUTTUBE_URI].equalsIgnoreCase("null") && !mtitle[position][Constants.YOUTTUBE_URI].contains(" ") && mtitle[position][Constants.YOUTTUBE_URI].length()>1) {
			if (!Constants.bSongButton) {
				ll_btn_video_container.setVisibility(View.VISIBLE);				
			}
		}

		// The row array itself becomes the container's tag.
		ll_btn_video_container.setTag(mtitle[position]);
		tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
		tv_SongArtist.setText(mtitle[position][Constants.ARTIST_NAME]);


		try {
			// A promotional title replaces the song title unless bSongButton is set. A value of
			// "null" or empty keeps the title already set, and any exception, such as a row
			// without that column, falls back to the song title.
			if (mtitle[position][Constants.PROMOTIONAL_TITLE]!=null) {
				if(!mtitle[position][Constants.PROMOTIONAL_TITLE].equalsIgnoreCase("null") && !mtitle[position][Constants.PROMOTIONAL_TITLE].equalsIgnoreCase("") ){
					if (!Constants.bSongButton) {
						tv_SongTitle.setText(mtitle[position][Constants.PROMOTIONAL_TITLE]);
					} else {
						tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
					}
				}
			} else {
				tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
			}
		}catch (Exception e) {
			tv_SongTitle.setText(mtitle[position][Constants.SONG_TITILE]);
			e.printStackTrace();
		}
		
		tv_SongArtist.setText(mtitle[position][Constants.ARTIST_NAME]);
		strImageName = mtitle[position][Constants.IMAGE_URI];
		// Cuts from the last slash through the first .jpg or .jpeg, dropping anything after it,
		// e.g. "a/b/pic.jpg?x=1" gives "/pic.jpg". .jpg is tested first, and names with neither
		// extension pass through whole.
		if (strImageName != null && strImageName.contains(".jpg")) {
			strImageName = strImageName.substring(strImageName.lastIndexOf("/"), strImageName.indexOf(".jpg") + 4);
		} else if (strImageName != null&& strImageName.contains(".jpeg")) {
			strImageName = strImageName.substring(strImageName.lastIndexOf("/"), strImageName.indexOf(".jpeg") + 5);
		}
		setImageThumbnail(strImageName);
		return view;
	}

	private void setImageThumbnail(String strImageName) {
		// A null name stops at ThubnailExists, which returns false for it.
		if(ThubnailExists(strImageName,context) && !strImageName.equalsIgnoreCase(""))
		{
			String strUrl = "";
			strUrl = strImageName.substring(strImageName.lastIndexOf("/"), strImageName.length());
			final String filename = Constants.ApplicationCachePath + "/"+ "albumThumbnails" + strUrl;
			try {
				Bitmap mIcon_val =null;
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 decodes at half width and half height, a quarter of the
				// pixels.
				options.inSampleSize = 2;
				mIcon_val = BitmapFactory.decodeFile(filename, options);
				// A failed decode returns null, which clears the thumbnail.
				imv_SongThumb.setImageBitmap(mIcon_val);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the last path segment inside the albumThumbnails cache folder, creating that folder
	 * if absent, e.g. "/pic.jpg" checks albumThumbnails/pic.jpg; null gives false.
	 */
	public static boolean ThubnailExists(String path,Context ctx) {
		boolean result=false;
		if(path != null){
			File file = null;
			final String thumnailDirName = Constants.ApplicationCachePath+"/" +"albumThumbnails";
			final File flAlbumThumbnailFolder = new File(thumnailDirName);
			if(!flAlbumThumbnailFolder.exists())
			{
				flAlbumThumbnailFolder.mkdirs();
			}
			final String[] temp_Url=path.split("/");
			final String filename = thumnailDirName+"/" + path.split("/")[temp_Url.length-1];
			file=new File(filename);
			// Only counts as present when the cached file is larger than 1000 bytes
			if (file.exists())
				if (file.length()>1000)
					result= true;
		}
		return result;
	}	
}
