// Stand-in for Firebase Instance ID: the source of this install's push token. With no push
// service to register with, the token is made on this device once per run.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

	private static final FirebaseInstanceId instance = new FirebaseInstanceId();
	private final String token = UUID.randomUUID().toString();

	private FirebaseInstanceId() {
	}

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	public String getToken() {
		return token;
	}
}
