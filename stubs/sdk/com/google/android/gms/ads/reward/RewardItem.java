// Stand-in for the Google Mobile Ads SDK: the reward for a watched video; its amount is the
// engine's to decide, so it holds none.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
