package com.oracle.cie.common.util;

import java.text.NumberFormat;

/** This class will convert bytes to MB */
public class ConversionTools {
	/**
	 * The shared NumberFormat is reconfigured on every formatDouble call, so concurrent calls can
	 * see each other's digit settings.
	 */
	private static final NumberFormat s_nf = NumberFormat.getNumberInstance();

	public static final double bytesToMB(long bytes) {
		// Divides by 1048576 (1024 * 1024), so 1572864 bytes gives 1.5.
		return ((double) bytes / 1048576.0);
	}

	/* Formats a double to the specified number of decimal places */
	public final static String formatDouble(double d, int places) {
		s_nf.setMinimumFractionDigits(places);
		s_nf.setMaximumFractionDigits(places);
		return s_nf.format(d);
	}
}
