// Stand-in for the AOL (Nexage) mediation adapter of the AdMob SDK: it only names the network
// that AdRequest extras are meant for.
package com.google.ads.mediation.nexage;

public class NexageAdapter {
}
