// Stand-in for the Google Mobile Ads SDK: a request; with no network its targeting is not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.Date;

public final class AdRequest {
	public static final int GENDER_FEMALE = 2;

	private AdRequest() {}

	public static final class Builder {
		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }
		public Builder setGender(int gender) { return this; }
		public Builder setBirthday(Date birthday) { return this; }
		public AdRequest build() { return new AdRequest(); }
	}
}
