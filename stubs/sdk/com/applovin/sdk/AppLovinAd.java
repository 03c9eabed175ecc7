// Stand-in for the AppLovin ad SDK: one received ad.
package com.applovin.sdk;

public class AppLovinAd {
}
