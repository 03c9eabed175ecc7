// Stand-in for the Chartboost ad SDK: impression errors.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError { NO_AD_FOUND }
}
