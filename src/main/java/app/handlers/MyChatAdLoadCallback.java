/*
 * For MyChatViewActivity, a clears mInterstitialAd, while b casts the received object to a_2,
 * stores it in mInterstitialAd, and calls its b with a MyChatInterstitialCallback that reaches the
 * activity through this object.
 */
package app.handlers;

import c.g.b.b.a.m;
import c.g.b.b.a.z.a_2;
import c.g.b.b.a.z.b_2;

import com.lorretro.Unseen.NoLastSeen.Activities.MyChatViewActivity;

public class MyChatAdLoadCallback extends b_2 {
    public final MyChatViewActivity activity;

    public MyChatAdLoadCallback(MyChatViewActivity myChatViewActivity) {
        this.activity = myChatViewActivity;
    }

    @Override // c.g.b.b.a.z.b_2
    public void a(m loadAdError) {
        this.activity.mInterstitialAd = null;
    }

    @Override // c.g.b.b.a.z.b_2
    public void b(Object obj) {
        a_2 ad = (a_2) obj;
        MyChatViewActivity myChatViewActivity = this.activity;
        myChatViewActivity.mInterstitialAd = ad;
        ad.b(new MyChatInterstitialCallback(this));
    }
}
