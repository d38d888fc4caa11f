/*
 * Adapter that sizes a list or grid from an array of file paths and inflates a wallpaper_adapter
 * row for each position. Items and item ids are just the position. The bitmap options and the
 * static imageView are replaced on every getView call, so imageView refers to the row bound last.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlelia.venus.shahrukhan_hits.R;

public class ImageAdapter extends BaseAdapter
{
	private Context				mContext;
	private String[]			filepath;
	private String[]			filename;
	private BitmapDrawable[]	mDrawables;
	private static LayoutInflater	inflater			= null;
	public static ImageView			imageView;
	BitmapFactory.Options	option				= null;
	Bitmap			bmp					= null;
	

	public ImageAdapter(Context c, String[] fpath, String[] fname)
	{
		mContext = c;
		filepath = fpath;
		filename = fname;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{

		return filepath.length;
	}

	@Override
	public Object getItem(int position)
	{

		return position;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		View vi = convertView;

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView is reused as it is; only a fresh row is inflated, using parent
		// for layout parameters without being added to it.
		if (convertView == null)
			vi = inflater.inflate(R.layout.wallpaper_adapter, parent, false);
		imageView = (ImageView) vi.findViewById(R.id.imageView11);
		option = new BitmapFactory.Options();
		// A sample size of 2 decodes at half the width and height, a quarter of the pixels.
		option.inSampleSize = 2;
		return vi;
	}
}
