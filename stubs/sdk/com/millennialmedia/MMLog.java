// Stand-in for the Millennial Media ad SDK: its log goes through RazorNativeActivity's Debug, so
// the level is not kept.
package com.millennialmedia;

public class MMLog {
	public static void setLogLevel(int level) {}
}
