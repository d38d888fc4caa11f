/*
 * Loads an album thumbnail from the application cache directory on a background thread and shows
 * it in an ImageView. The constructor puts a placeholder in the view at once. doInBackground
 * derives a file name from the URL, waits briefly for the file and decodes it at half size.
 * onPostExecute sets the bitmap, or sets the placeholder again if decoding failed or the task was
 * cancelled.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.R;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap>
{
	/**
	 * Held weakly so a pending task does not keep a discarded view alive; onPostExecute skips the
	 * update if the view was collected.
	 */
	private final WeakReference	imageViewReference;
	private Context				context;

	public ImageDownloaderTask(ImageView imageView, Context passedContext)
	{
		imageViewReference = new WeakReference(imageView);
		context = passedContext;
		imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.inlay_image));
	}

	// Decode image in background.
	@Override
	protected Bitmap doInBackground(String... params)
	{

		String stringUrl = params[0];
		String strUri = stringUrl;

		if (stringUrl.contains(".jpg"))
		{
			// The name runs from the last slash through the extension and keeps that slash. For
			// example, a URL ending /b/pic.jpg yields /pic.jpg, so the path ends
			// albumThumbnails//pic.jpg; a URL with neither extension is used whole.
			strUri = strUri.substring(strUri.lastIndexOf("/"), strUri.indexOf(".jpg") + 4);
		}
		else if (stringUrl.contains(".jpeg"))
		{
			strUri = strUri.substring(strUri.lastIndexOf("/"), strUri.indexOf(".jpeg") + 5);
		}

		context.getPackageName();
		String destinationDirName = Constants.ApplicationCachePath + "/albumThumbnails";

		String strFileName = destinationDirName + "/" + strUri;
		BitmapFactory.Options imageOptions = new BitmapFactory.Options();
		imageOptions.inSampleSize = 2;
		Bitmap imageBitmap = null;
		int iAttempts = 0;
		File file = new File(strFileName);
		boolean bFileExists = file.exists();

		// The loop stops as soon as the file exists, whatever its size, and waits about 25 ms at
		// most in all.
		long filesize = file.length();

		// Wait briefly, at most five times, for the thumbnail file to appear
		while (!bFileExists && filesize < 500 && ++iAttempts <= 5)
		{
			try
			{
				Thread.sleep(5);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			bFileExists = file.exists();
			filesize = file.length();
		}
		try
		{
			// decodeFile returns null for a missing or unreadable file, and onPostExecute turns
			// that into the placeholder.
			imageBitmap = BitmapFactory.decodeFile(strFileName, imageOptions);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return imageBitmap;
	}

	// Once thread is complete, attach downloaded image to view.
	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (isCancelled())
		{
			bitmap = null;
		}
		if (imageViewReference != null)
		{
			ImageView imageView = (ImageView) imageViewReference.get();
			if (imageView != null)
			{
				if (bitmap != null)
				{
					imageView.setImageBitmap(bitmap);
				}
				else
				{
					imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(R.drawable.inlay_image));
				}
			}
		}
	}

}
