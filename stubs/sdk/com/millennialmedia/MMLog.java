// Stand-in for the Millennial Media ad SDK: it writes no log of its own, so the level is not kept.
package com.millennialmedia;

public class MMLog {
	public static void setLogLevel(int level) {}
}
