/*
 * Walks the first-run guide that a start shows while isusecourse_show is not false. The guide has
 * six pages, each with its image course_img01 to course_img06 and a row of six dots with the
 * current one focused; flings move one page and stop at both ends. Leaving with the "next time"
 * box ticked stores isusecourse_show as false so later starts stop at the TV list, while leaving
 * unticked shows the guide again on the next start.
 */
package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstCourseActivityTest {
	private static final File DEVICES = new File("stubs/data/devices.xml");
	/**
	 * Dot views in page order, so index i is the dot for page i.
	 */
	private static final String[] POINTS = { "point_one", "point_two", "point_three", "point_four", "point_five", "point_six" };

	/**
	 * Pages count from 0: for page 2 it expects [course_img03], point_three with the focus image,
	 * and the other five dots unfocused.
	 */
	private static void assertPage(String screen, int page) {
		assertTrue(screen, screen.contains("[course_img0" + (page + 1) + "]"));
		for (int i = 0; i < 6; i++)
			assertTrue(screen, screen.contains("#" + POINTS[i] + (i == page ? " [course_point_forcus]" : " [course_point_unforcus]")));
	}

	@Test
	public void guidePagesByFlingThenNextTimeOpensTheTvListAndLaterStartsSkipIt() throws Exception {
		AppStart app = new AppStart();
		assertEquals("-> BeldeDorSelectActivity\n-> FirstCourseActivity\n", app.start(DEVICES));
		assertPage(app.command("show"), 0);
		// A right fling on the first page does nothing, as there is no page before it.
		app.command("fling right");
		assertPage(app.command("show"), 0);
		for (int page = 1; page < 6; page++) {
			app.command("fling left");
			assertPage(app.command("show"), page);
		}
		// A seventh left fling stays on the last page, index 5.
		app.command("fling left");
		assertPage(app.command("show"), 5);
		app.command("fling right");
		assertPage(app.command("show"), 4);

		// The box starts ticked, and each tap toggles it.
		assertTrue(app.command("show").contains("#checknexttime [check_yes]"));
		app.command("tap checknexttime");
		assertTrue(app.command("show").contains("#checknexttime [check_no]"));
		app.command("tap checknexttime");
		assertTrue(app.command("show").contains("#checknexttime [check_yes]"));

		// Leaving the guide goes back to the selection screen already under it, and with the box
		// ticked it stores false under isusecourse_show.
		assertEquals("-> BeldeDorSelectActivity\n", app.command("tap btnnexttime"));
		SharedPreferences course = RuntimeEnvironment.getApplication().getSharedPreferences("Hisense_MultiScreen", 0);
		assertFalse(course.getBoolean("isusecourse_show", true));
		assertTrue(app.command("show").contains("#lb_tv_name \"TV-B2\""));

		// Having stored false, a new start stops at the TV list.
		assertEquals("-> BeldeDorSelectActivity\n", new AppStart().start(DEVICES));
	}

	@Test
	public void untickedOpensTheListOnceAndLaterStartsShowTheGuide() throws Exception {
		AppStart app = new AppStart();
		app.start(DEVICES);
		// One tap unticks the box, so the next start below shows the guide again.
		app.command("tap checknexttime");
		assertEquals("-> BeldeDorSelectActivity\n", app.command("tap btnnexttime"));
		assertTrue(app.command("show").contains("#lb_tv_name \"TV-A1\""));
		assertEquals("-> BeldeDorSelectActivity\n-> FirstCourseActivity\n", new AppStart().start(DEVICES));
	}
}
