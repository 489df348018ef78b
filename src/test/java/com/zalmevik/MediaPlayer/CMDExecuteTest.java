package com.zalmevik.MediaPlayer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CMDExecuteTest {

	/** A command that writes much to standard error still runs to its end. */
	@Test(timeout = 20000)
	public void muchOnStandardErrorDoesNotStopTheCommand() throws Exception {
		String out = new CMDExecute().run(new String[] { "sh", "-c", "yes error | head -c 200000 >&2; echo done" }, null);
		assertTrue(out.endsWith("done\n"));
	}
}
