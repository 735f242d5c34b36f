/*
 * Converts between durations in seconds and text. stringToSeconds reads compact unit-suffixed
 * strings such as "1d2h30m" and sums each number multiplied by the seconds in its unit.
 * secondsToString goes the other way and splits a count into days, hours, minutes and seconds.
 * Both methods build on the shared unit constants.
 */
package be.melteria.bplugins.bapi.utilities.java.date;

import be.melteria.bplugins.bapi.utilities.java.datatypes.NumberUtilities;

import org.apache.commons.lang.time.DurationFormatUtils;

public class TimeUtilities {

	public static final long SECONDS_IN_MINUTE = 60;
	public static final long MINUTES_IN_HOUR = 60;
	public static final long HOURS_IN_DAY = 24;
	public static final long DAYS_IN_WEEK = 7;
	/**
	 * A year counts as exactly 365 days, with no leap days.
	 */
	public static final long DAYS_IN_YEARS = 365;

	/**
	 * Converts a String to a long that represents seconds.
	 * @param time The input String.
	 * @return Returns the seconds represented by the String.
	 */
	public static long stringToSeconds(String time) {
		long duration = 0;
		// Putting ':' after each unit letter lets split yield one amount-plus-unit piece;
		// "1d2h30m" becomes "1d:2h:30m:", and split drops the trailing empty piece.
		time = time.replace("y", "y:");
		time = time.replace("w", "w:");
		time = time.replace("d", "d:");
		time = time.replace("h", "h:");
		time = time.replace("m", "m:");
		time = time.replace("s", "s:");

		// Each piece is matched by its last letter in y, w, d, h, m, s order; pieces with no such
		// letter, or whose amount NumberUtilities.isLong rejects, add nothing. Trace: "1d:2h:30m"
		// gives 86400 + 7200 + 1800 = 91800.
		for (String part : time.split(":")) {
			if (part.endsWith("y")) {
				part = part.replace("y", "");
				if (NumberUtilities.isLong(part)) {
					// One year is 365*24*60*60 = 31,536,000 seconds.
					duration += NumberUtilities.toLong(part) * DAYS_IN_YEARS * HOURS_IN_DAY * MINUTES_IN_HOUR * SECONDS_IN_MINUTE;
				}
			} else if (part.endsWith("w")) {
				part = part.replace("w", "");
				if (NumberUtilities.isLong(part)) {
					// One week is 7*24*60*60 = 604,800 seconds.
					duration += NumberUtilities.toLong(part) * DAYS_IN_WEEK * HOURS_IN_DAY * MINUTES_IN_HOUR * SECONDS_IN_MINUTE;
				}
			} else if (part.endsWith("d")) {
				part = part.replace("d", "");
				if (NumberUtilities.isLong(part)) {
					duration += NumberUtilities.toLong(part) * HOURS_IN_DAY * MINUTES_IN_HOUR * SECONDS_IN_MINUTE;
				}
			} else if (part.endsWith("h")) {
				part = part.replace("h", "");
				if (NumberUtilities.isLong(part)) {
					duration += NumberUtilities.toLong(part) * MINUTES_IN_HOUR * SECONDS_IN_MINUTE;
				}
			} else if (part.endsWith("m")) {
				part = part.replace("m", "");
				if (NumberUtilities.isLong(part)) {
					duration += NumberUtilities.toLong(part) * SECONDS_IN_MINUTE;
				}
			} else if (part.endsWith("s")) {
				part = part.replace("s", "");
				if (NumberUtilities.isLong(part)) {
					duration += NumberUtilities.toLong(part);
				}
			}
		}

		// Empty input splits into a single empty piece that matches no unit, so the result is 0.
		return duration;
	}

	/**
	 * Converts seconds to a {@link String}.
	 * 
	 * @param sec The numbers of seconds that should be converted.
	 * @return Returns the {@link String} representing the seconds.
	 */
	public static String secondsToString(long sec) {
		StringBuilder builder = new StringBuilder();

		DurationFormatUtils.formatDurationWords(sec * 1000, true, true);

		// Trace for 93784: seconds 93784 % 60 = 4, minutes 1563 % 60 = 3, hours 26 % 24 = 2, days
		// 1, giving "1 days 2 hours 3 minutes 4 seconds".
		long seconds = sec % SECONDS_IN_MINUTE;
		long minutes = (sec / SECONDS_IN_MINUTE) % MINUTES_IN_HOUR;
		long hours = (sec / (SECONDS_IN_MINUTE * MINUTES_IN_HOUR)) % HOURS_IN_DAY;
		// Days are not capped or turned into weeks or years, so 400 days prints as "400 days".
		long days = sec / (SECONDS_IN_MINUTE * MINUTES_IN_HOUR * HOURS_IN_DAY);

		// Units whose value is zero are left out, and each label is always plural, even for 1.
		if (days != 0) {
			builder.append(days + " days ");
		}

		if (hours != 0) {
			builder.append(hours + " hours ");
		}

		if (minutes != 0) {
			builder.append(minutes + " minutes ");
		}

		if (seconds != 0) {
			builder.append(seconds + " seconds ");
		}

		// An input of 0 leaves every part out, so the result is an empty string.
		String result = builder.toString();
		// Removes the one trailing space left by the last part appended.
		if (result.endsWith(" ")) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

}
