/*
 * Maps one song to the SongTable table through ORMLite. Next to the track's details, the row
 * carries flags that tell which source stored it and whether it is queued or a favourite. Callers
 * build a row with the setters and pass it to a DAO, and ORMLite fills the private fields by
 * reflection through the empty constructor. Getters exist for the track details and songIsFav; the
 * source flags, category, item id and list id can be set but not read back through this class.
 */
package com.zenlelia.venus.shahrukhan_hits.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A song known to the app. A row saved without an id gets the next free _id; a row saved with
 * one keeps it.
 */
@DatabaseTable(tableName = "SongTable")
public class SongTable {

	/**
	 * set_Id(42) before create inserts the row as _id 42. A second create with 42 collides with
	 * the primary key and fails, whereas an _id left at 0 is replaced by the next free value.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
	private int _id;
	@DatabaseField(columnName = "trackId")
	private String trackid;
	@DatabaseField(columnName = "song_title")
	private String songTitle;
	@DatabaseField(columnName = "artist_name")
	private String artistName;
	@DatabaseField(columnName = "image_uri")
	private String image_uri;
	@DatabaseField(columnName = "song_uri")
	private String song_url;
	@DatabaseField(columnName = "album_name")
	private String album_name;
	@DatabaseField(columnName = "duration")
	private String duration;
	@DatabaseField(columnName = "panelimg_uri")
	private String panelImage_uri;
	@DatabaseField(columnName = "youtube_uri")
	private String youTube_uri;
	/**
	 * Foreign field: the whichalbum column holds only the album's id.
	 */
	@DatabaseField(foreign = true, columnName = "whichalbum")
	private AlbumTable album;
	/**
	 * A String list id written to programmed_list_id, not a ProgrammedListTable reference.
	 */
	@DatabaseField(columnName = "programmed_list_id")
	private String programmedListTable;
	@DatabaseField(columnName = "promotitle")
	private String promotitle;
	@DatabaseField(columnName = "service_id")
	private String service_id;
	@DatabaseField(columnName = "inapp_secret")
	private String inapp_secret;
	/**
	 * A text column, so a sort on seqno compares characters and puts "10" before "9".
	 */
	@DatabaseField(columnName = "seqno")
	private String seqno;
	@DatabaseField
	private String category;
	@DatabaseField
	private String itemId;
	@DatabaseField
	private boolean fromBannerApi;
	@DatabaseField
	private boolean inPlayerQ;
	/**
	 * is_favourite and songIsFav are two separate columns; setting one leaves the other as it was.
	 */
	@DatabaseField
	private boolean is_favourite;
	@DatabaseField
	private String start_alpha;
	@DatabaseField
	private boolean alpha;
	@DatabaseField
	private boolean fromAlbumDetailsApi;
	@DatabaseField
	private boolean fromDiscoverApi;
	@DatabaseField
	private boolean fromLangApi;
	@DatabaseField
	private boolean songIsFav;

	public SongTable() {
	}

	public void set_Id(int _id) {
		this._id = _id;
	}

	public String getTrackid() {
		return trackid;
	}

	public void setTrackid(String trackid) {
		this.trackid = trackid;
	}

	public String getSongTitle() {
		return songTitle;
	}

	public void setSongTitle(String songTitle) {
		this.songTitle = songTitle;
	}

	public String getArtistName() {
		return artistName;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public String getSong_url() {
		return song_url;
	}

	public void setSong_url(String song_url) {
		this.song_url = song_url;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getPanelImage_uri() {
		return panelImage_uri;
	}

	public void setPanelImage_uri(String panelImage_uri) {
		this.panelImage_uri = panelImage_uri;
	}

	public String getYouTube_uri() {
		return youTube_uri;
	}

	public void setYouTube_uri(String youTube_uri) {
		this.youTube_uri = youTube_uri;
	}

	public void setAlbum(AlbumTable album) {
		this.album = album;
	}

	public void setProgrammedListTable(String programmedListTable) {
		this.programmedListTable = programmedListTable;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setFromBannerApi(boolean fromBannerApi) {
		this.fromBannerApi = fromBannerApi;
	}

	public void setInPlayerQ(boolean inPlayerQ) {
		this.inPlayerQ = inPlayerQ;
	}

	public void setIs_favourite(boolean is_favourite) {
		this.is_favourite = is_favourite;
	}

	public void setStart_alpha(String start_alpha) {
		this.start_alpha = start_alpha;
	}

	public void setAlpha(boolean alpha) {
		this.alpha = alpha;
	}

	public void setFromAlbumDetailsApi(boolean fromAlbumDetailsApi) {
		this.fromAlbumDetailsApi = fromAlbumDetailsApi;
	}

	public void setFromDiscoverApi(boolean fromDiscoverApi) {
		this.fromDiscoverApi = fromDiscoverApi;
	}

	public void setFromLangApi(boolean fromLangApi) {
		this.fromLangApi = fromLangApi;
	}

	public boolean getSongIsFav() {
		return songIsFav;
	}

	public void setSongIsFav(boolean songIsFav) {
		this.songIsFav = songIsFav;
	}
}
