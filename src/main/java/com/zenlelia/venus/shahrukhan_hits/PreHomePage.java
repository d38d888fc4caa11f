/*
 * Shows the home list of program images as a fragment. On creation it copies the app database into
 * the cache folder, loads an ad and adjusts MainActivity's shared title bar. It then fills a
 * ListView from image rows read out of the database, together with the names of image files found
 * in a cache folder. Much of its state is static (context, adapter, images_data) so other classes
 * can read it. A short tap on an image tagged with its row index stores the chosen program in
 * Constants and swaps in HomeFragment.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;
import com.zenlelia.venus.shahrukhan_hits.util.NotificationHelper;
import com.zenlelia.venus.shahrukhan_hits.util.ProgramImagesAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class PreHomePage extends Fragment implements View.OnTouchListener {
	private File[] listFile;
	public ListView gridView;
	private File file;
	private String[] FilePathStrings;
	private static String[] FileNameStrings;
	/**
	 * Rows returned from the database, one per program; onTouch reads a row by the index held in
	 * the tapped view's tag, using the column indexes PROGRAM_LIST_ID and PROGRAM_LIST_TITLE from
	 * Constants.
	 */
	public static String[][] images_data;
	View view;
	public static boolean appExited = false;  // to check whether app exited.
	private long time;
	public static Context context;
	public static boolean isViewOn = false;
	private int iPosition;
	public static ProgramImagesAdapter adapter;
	public static NotificationHelper mNotificationHelper;
	public static ProgressDialog progressDialog;
	public ReemParser parser;
	/**
	 * The inflated view is kept in a field and reused when the fragment's view is created again.
	 */
	public  View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (view != null) {
			// A view can have only one parent, so a kept view is detached by clearing its old
			// parent's children before it is returned again.
			ViewGroup parentViewGroup = (ViewGroup) view.getParent();
			if (parentViewGroup != null)
				parentViewGroup.removeAllViews();
		}
		if (view == null) view = inflater.inflate(R.layout.pre_home_page, container, false);
		// context must be set before getProgramListData, which uses it for toasts, the database
		// query and the adapter.
		context = MainActivity.cContext;
		CommonMethods.copyFile(context.getDatabasePath("timeswhite_ganesh.db").getAbsolutePath(), Constants.ApplicationCachePath+"/HomeFragment.db");
		CommonMethods.loadAd(view);
		gridView =  (ListView) view.findViewById(R.id.list_view);
		file = new File(Constants.ApplicationCachePath+"/program_images");

		MainActivity.customTitleText.setText(Constants.appName);
		MainActivity.mainPlayerDrawer.setVisibility(View.GONE);
		MainActivity.customSearchImage.setVisibility(View.GONE);
		MainActivity.customOptionImage.setVisibility(View.GONE);
		MainActivity.customshare.setVisibility(View.VISIBLE);
		listFile = file.listFiles(new FilenameFilter() {

			public boolean accept(File dir, String name) {
				return (name.endsWith(".jpeg")||name.endsWith(".jpg")||name.endsWith(".png"));
			}
		});
		getProgramListData();
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}



	private void getProgramListData() {
		CheckSDCard();
		// A null result shows a toast and leaves the list without an adapter.
		images_data = CommonMethods.getImagesOfProgramListFromSQDatabase(context);
		if(images_data == null){
			Toast.makeText(context, "Try again to load data...",Toast.LENGTH_SHORT).show();

		}
		else
		{
			// FileNameStrings is filled by CheckSDCard just above, so it holds the image names of
			// the folder listed there.
			adapter = new ProgramImagesAdapter(context, FileNameStrings,images_data);
			gridView.setAdapter(adapter);

		}
	}

	private void CheckSDCard() {

		// When external storage is not mounted, file still points at the program_images folder set
		// in onCreateView, so that folder is the one listed below.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		} else {
			file = new File(Constants.ApplicationCachePath+"/wallpaper");
			file.mkdirs();
		}

		// A folder that exists but cannot be read makes listFiles return null; it lists no
		// images then.
		if (file.isDirectory()) {
			listFile = file.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					return (name.endsWith(".jpeg")||name.endsWith(".jpg")||name.endsWith(".png"));
				}
			});
			if (listFile == null)
				listFile = new File[0];
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();
			}

		}

	}

	/**
	 * Called when a touch event is dispatched to a view. This allows listeners
	 * to get a chance to respond before the target view. If the returned value
	 * false then then the event is not consumed and is passed on to the target
	 * view. If the returned value true is then the event is consumed
	 * 
	 */
	public boolean onTouch(View v, MotionEvent event) {
		// The selection is cleared on every event, moves included, and is set again only by a
		// short tap below.
		Constants.strSelectedPImgName = null;
		Constants.strSelectedImageName = null;	
		String strProgListId = null;
		String strProgListName = null;
		boolean rtnvalue = false;
		// Returning true for ACTION_DOWN keeps the gesture's later events, including ACTION_UP,
		// coming to this listener.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			time = Calendar.getInstance().getTimeInMillis();
			rtnvalue = true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// a touch held longer than a second is not treated as a click
			if (Calendar.getInstance().getTimeInMillis() - time > 1000) {
				return false;
			}
			if (v instanceof ImageView) {
				if (v.getTag() != null) {
					// The tag holds the row index as text; for example, a tag of "3" selects
					// images_data[3] and passes "3" to HomeFragment as the iPosition argument.
					iPosition = Integer.parseInt(v.getTag().toString());
					strProgListId = images_data[iPosition][Constants.PROGRAM_LIST_ID];
					strProgListName = images_data[iPosition][Constants.PROGRAM_LIST_TITLE];
					Constants.strSelectedPImgName = strProgListId;
					Constants.strSelectedImageName = strProgListName;
					System.out.println("In Onclick Methos Before");
					FragmentTransaction ft = ((Activity) MainActivity.cContext).getFragmentManager().beginTransaction();
					// addToBackStack lets back return to this list; commitAllowingStateLoss still
					// commits after the activity state has been saved.
					ft.addToBackStack(null);
					HomeFragment fragment = new HomeFragment();
					ft.replace(R.id.content_frame, fragment);
					Bundle args = new Bundle();
					args.putString("iPosition", ""+iPosition);
					fragment.setArguments(args);
					ft.commitAllowingStateLoss();
					System.out.println("In Onclick Methos after");
				}
			}
		}

		return rtnvalue;
	}

	/**
	 * Copies every file at the root of the app's assets into the program_images cache folder; a
	 * file that fails to copy is logged, and the loop moves on to the next one.
	 */
	public void copyAssets() {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("");
		} catch (IOException e) {
			Log.e("tag", "Failed to get asset file list.", e);
		}
		for (String filename : files) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open(filename);
				String destinationDirName = Constants.ApplicationCachePath
						+ "/program_images";
				File dir = new File(destinationDirName);
				// A folder that cannot be created is only logged; opening the output file then
				// fails and is caught as an IOException for that file.
				if (!dir.exists() && !dir.mkdirs()) {
					Log.d("DSAI",
							"failed to create banner directory"
									+ destinationDirName);
				}
				File outFile = new File(destinationDirName, filename);
				out = new FileOutputStream(outFile);
				copyFile(in, out);
			} catch (IOException e) {
				Log.e("tag", "Failed to copy asset file: " + filename, e);
			} finally {
				// Each stream is closed on its own, so a failure closing one still lets the other
				// close.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// NOOP
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						// NOOP
					}
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read so a short
	 * last chunk is not padded; the streams are left open for the caller to close.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
