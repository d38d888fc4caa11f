package com.zenlelia.venus.shahrukhan_hits.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zenlelia.venus.shahrukhan_hits.Constants;

/**
 * Registers the device for push messages: the push token it is given becomes the token the app
 * sends with its requests to the back end.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		// A null token keeps the previous tokenId.
		if (refreshedToken != null)
			Constants.tokenId = refreshedToken;
	}
}
