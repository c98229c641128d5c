/*
 * A parcelable pair of a referrer URL and its policy.
 */
package com.opera.android.browser;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ReferrerCreator;
import unnamed.ReferrerPolicy;

public class Referrer implements Parcelable {
   public static final Creator CREATOR = new ReferrerCreator();
   public final String url;
   public final ReferrerPolicy policy;

   public Referrer(String url, ReferrerPolicy policy) {
      this.url = url;
      this.policy = policy;
   }

   public Referrer(Parcel parcel) {
      this.url = parcel.readString();
      // Reads in writeToParcel's order: the URL string, then the policy as a Serializable object.
      // The two methods must keep the same order.
      this.policy = (ReferrerPolicy)parcel.readSerializable();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.url);
      parcel.writeSerializable(this.policy);
   }

   @Override
   public int describeContents() {
      return 0;
   }
}
