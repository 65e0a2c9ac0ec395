package com.prirolix.beton;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * Runs the tests and the start at midday. The stub server's records of today lie between 00:00 and 02:25, and the app
 * and the server both take today as midnight up to now, so early in the morning they would still lie ahead. Registered
 * with surefire, this sets the JVM's time zone, before any test, to the whole-hour offset under which it is 12:xx.
 */
public class MiddayTimeZone extends RunListener {

	@Override
	public void testRunStarted(Description description) {
		int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// For example, at 09:xx UTC the offset is +3, giving 12:xx. Offsets run from -11 (at 23
		// UTC) to +12 (at 0 UTC).
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - utcHour)));
	}
}
