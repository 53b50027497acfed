// Stand-in for the Google Mobile Ads SDK's AdMob extras; ad services are not rebuilt. It takes
// the extras Bundle and keeps nothing, since no ad is requested.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {
    public AdMobExtras(Bundle extras) {
    }
}
