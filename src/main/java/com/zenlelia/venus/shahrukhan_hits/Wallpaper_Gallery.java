/*
 * Builds a wallpaper grid from Constants.WallpaperData: onCreate derives a cache file path and a
 * title for each wallpaper. The adapter's getView shows the cached image when CommonMethods finds
 * the wallpaper on the SD card, and the inlay placeholder otherwise. Each cell's download button
 * hands the wallpaper's URL to DownloadSongsAndImages.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.util.ImageAdapter;

/**
 * The wallpapers of the catalogue in a grid. Each cell shows the wallpaper kept in the wallpaper
 * cache (its thumbnail), and its button downloads the full image into the pictures folder.
 */
public class Wallpaper_Gallery extends Activity {

	public static Context mContext;
	GridView gridView;
	String[] filepath, filename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_gallery);
		mContext = this;
		gridView = (GridView) findViewById(R.id.wallpaper_grid);

		// Null wallpaper data gives empty arrays and an empty grid.
		int iCount = (Constants.WallpaperData == null) ? 0 : Constants.WallpaperData.length;
		filepath = new String[iCount];
		filename = new String[iCount];
		for (int i = 0; i < iCount; i++) {
			String strUrl = Constants.WallpaperData[i][Constants.WALL_IMAGEURI2];
			// The file name is the URL from its last slash on: for .../walls/a1.jpg, the path is
			// the cache path plus /wallpaper/a1.jpg.
			filepath[i] = Constants.ApplicationCachePath + "/wallpaper" + strUrl.substring(strUrl.lastIndexOf("/"));
			filename[i] = Constants.WallpaperData[i][Constants.WALL_TITLE];
		}

		gridView.setAdapter(new ImageAdapter(this, filepath, filename) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View vi = super.getView(position, convertView, parent);
				if (CommonMethods.isWallExitsOnSD(Constants.WallpaperData[position][Constants.WALL_IMAGEURI2], "")) {
					CommonMethods.setWallpaperImagView(ImageAdapter.imageView, filepath[position]);
				} else {
					ImageAdapter.imageView.setImageResource(R.drawable.inlay_image);
				}
				// A recycled cell gets a new listener on every bind, replacing the old one, so the
				// button downloads the wallpaper of the position now shown.
				vi.findViewById(R.id.downloadimg1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						downloadWallpaper(position);
					}
				});
				return vi;
			}
		});
	}

	private void downloadWallpaper(int position) {
		new DownloadSongsAndImages(getApplicationContext(), true,
				Constants.WallpaperData[position][Constants.WALL_IMAGEURI2], DownloadSongsAndImages.TYPE_WALLPAPER_SAVED, "", "", "", "", 0);
		Toast.makeText(this, "Downloading " + filename[position], Toast.LENGTH_SHORT).show();
	}
}
