package com.c3733.sdk.core;

public final class ConfigValues {

	private final static ConfigValues instance = new ConfigValues();

	/**
	 * ratio starts at 0, so scaled returns its fallback until ratio is set to 1 or more.
	 */
	public double ratio;
	public String name;

	private ConfigValues() {}

	public static ConfigValues getInstance() {
		return instance;
	}

	// Returns the ratio when it is at least 1, otherwise the given fallback.
	public final double scaled(double defaultValue) {
		return ratio < 1d ? defaultValue : ratio;
	}
}
