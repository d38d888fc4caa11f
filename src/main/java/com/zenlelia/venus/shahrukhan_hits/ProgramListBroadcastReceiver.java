/*
 * Handles the broadcast sent when a program-list download finishes. It reads the action and the
 * raw response text from the intent's extras, parses the response as JSON and saves the parts it
 * finds into the local database. Playlists, albums and artists are handed to CommonMethods. Song
 * lists are turned into SongTable rows here and written through the DataBaseHelper singleton's
 * DAO. A failure outside the per-song save is caught once around all the saving steps, so the
 * steps after it are skipped.
 */
package com.zenlelia.venus.shahrukhan_hits;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.zenlelia.venus.shahrukhan_hits.database.AlbumTable;
import com.zenlelia.venus.shahrukhan_hits.database.DataBaseHelper;
import com.zenlelia.venus.shahrukhan_hits.database.SongTable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramListBroadcastReceiver extends BroadcastReceiver {
	Context publicContext;
	@Override
	public void onReceive(Context context, Intent intent) {
		publicContext = context;
		String action = intent.getStringExtra("action1");
		String returnResponse = intent.getStringExtra("returnResponse");
		if (action
				.equalsIgnoreCase("com.sonymusic.sonyjive.ProgramListDownloadComplete")) {
			if (returnResponse.equalsIgnoreCase("failed")) {
				Toast.makeText(context, "Error getting main lists",
						Toast.LENGTH_LONG).show();
			} else {
				String statusCode = "";
				JSONObject programListJSON = null;
				try {
					programListJSON = new JSONObject(returnResponse);
					JSONObject statusObj = programListJSON
							.getJSONObject("status");
					// optInt gives 0 when status_code is missing; when the status object itself is
					// missing, getJSONObject throws and statusCode stays empty, though
					// programListJSON has already been parsed.
					statusCode = statusObj.optInt("status_code") + "";
				} catch (Exception ex) {

				}
				Log.e("PLBR", statusCode);
				// The response is saved when the status is 200 or when it has no albums_tracks
				// value, whatever the status; for example, {"status":{"status_code":500}} with no
				// albums_tracks is still saved.
				if (programListJSON != null
						&& (statusCode.equalsIgnoreCase(200 + "")
						|| programListJSON.isNull("albums_tracks"))) {

					DataBaseHelper dbh = DataBaseHelper
							.getSingleTonDatabase(context);

					try {
						// Any response whose text contains "Featured Playlists" saves its
						// programmed lists under that name; otherwise they are saved as
						// banner_list.
						if (!programListJSON.isNull("programmed_lists")
								&& programListJSON.toString().contains(
										"Featured Playlists")) {
							JSONArray programListArr = programListJSON
									.getJSONArray("programmed_lists");
							CommonMethods.saveProgramList(context,
									programListJSON, "Featured Playlists");

						} 
						else if (!programListJSON.isNull("programmed_lists")) {
							JSONArray programListArr = programListJSON
									.getJSONArray("programmed_lists");
							CommonMethods.saveProgramList(context,
									programListJSON,
									"banner_list");
							for (int i = 0; i < programListArr.length(); i++) {

								JSONObject listJSON = programListArr
										.getJSONObject(i);

							}
						}
						if (!programListJSON.isNull("albums_list")) {

							JSONArray programListArr = programListJSON
									.getJSONArray("albums_list");
							CommonMethods.saveAlbums(context, programListJSON);
							for (int i = 0; i < programListArr.length(); i++) {

								JSONObject listJSON = programListArr
										.getJSONObject(i);
							}
						}
						int albumID = 0;
						// The album id is read before the songs so that album tracks below can be
						// linked to that album row.
						if (!programListJSON.isNull("albums_details")) {
							JSONObject albumDetails = programListJSON
									.getJSONObject("albums_details");
							albumID = albumDetails.getInt("id");								 

						}
						if (!programListJSON.isNull("artists")) {
							JSONArray programListArr = programListJSON
									.getJSONArray("artists");
							CommonMethods.saveArtists(context,
									programListJSON);
							for (int i = 0; i < programListArr.length(); i++) {

								JSONObject listJSON = programListArr
										.getJSONObject(i);
							}
						}
						if (!programListJSON.isNull("programmed_list_details")
								|| !programListJSON.isNull("items_by_tag")
								|| !programListJSON.isNull("albums_details")
								|| !programListJSON.isNull("album_tracks")) {

							JSONArray programListArr;
							Log.e("ProgramListDetails", "ProgramListDetails");
							// Only one song list is saved per response, chosen in this order:
							// programmed_list_details as banner_songs, then items_by_tag as top20,
							// otherwise album_tracks as albumSongs.
							String category = "banner_songs";
							if (!programListJSON.isNull("programmed_list_details")) {
								programListArr = programListJSON
										.getJSONArray("programmed_list_details");
							} else if (!programListJSON.isNull("items_by_tag")) {
								programListArr = programListJSON
										.getJSONArray("items_by_tag");
								category = "top20";
							} else {
								programListArr = programListJSON
										.getJSONArray("album_tracks");
								category = "albumSongs";
							}
							for (int i = 0; i < programListArr.length(); i++) {
								JSONObject listJSON = programListArr
										.getJSONObject(i);
								Dao<SongTable, Integer> songDao = dbh.getSongTableDao();
								SongTable st = new SongTable();
								st.setAlpha(false);
								st.setArtistName(listJSON.optString("primary_artist"));
								st.setCategory(category);
								st.setDuration(listJSON.optString("duration"));
								st.setFromAlbumDetailsApi(false);
								// Each song row is marked as coming from the banner source,
								// whatever its category.
								st.setFromBannerApi(true);
								st.setFromDiscoverApi(false);
								st.setFromLangApi(false);
								st.setImage_uri(listJSON.optString("image_uri"));
								st.setInPlayerQ(false);
								st.setIs_favourite(false);
								st.setItemId(listJSON.optString("item_id"));
								if(!category.equalsIgnoreCase("top20") && !category.equalsIgnoreCase("albumSongs")){
									dbh.getProgrammedListTabaleDao();
								}
								if(category.equalsIgnoreCase("albumSongs")){
									AlbumTable album;
									Dao<AlbumTable, Integer> albumDao = dbh.getAlbumTabaleDao();
									try {
										// Links the song to the first album row whose albmId
										// matches; if none matches, get(0) throws, the error is
										// printed and the song is saved without an album.
										album = albumDao.queryForEq("albmId", albumID).get(0);
										st.setAlbum(album);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								st.setSong_url(listJSON.optString("product_uri"));
								st.setSongTitle(listJSON.optString("title"));
								// The track id is item_id, except for album songs, which use their
								// numeric id; for example, id 42 gives "42".
								st.setTrackid(listJSON.optString("item_id"));
								if(category.equalsIgnoreCase("albumSongs")){
									st.setTrackid(listJSON.optInt("id")+"");
								}
								if(category.equalsIgnoreCase("banner_songs") || category.equalsIgnoreCase("albumSongs")){
									// For banner and album songs, a missing or non-numeric id
									// becomes 0 through optInt.
									st.set_Id(listJSON.optInt("id"));
								}
								else{
									String id =listJSON.optString("id");
									// Math.random() is below 1, so this cast always gives 0; an id
									// that cannot be parsed stays 0, and the row then gets a
									// generated id when it is created.
									Integer iId = (int) Math.random();
									try {
										iId = Integer.parseInt(id);
									} catch (Exception e) {

									}
									st.set_Id(iId);
								}
								try{
									// Deleting first means an existing row with this id is
									// replaced completely rather than merged. A failed save is
									// reported in the log.
									songDao.delete(st);
									songDao.createOrUpdate(st);
								}
								catch(Exception ex){
									ex.printStackTrace();
								}
								Log.e("SavingSong", listJSON.optString("title"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

}
