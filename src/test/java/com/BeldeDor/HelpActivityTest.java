/*
 * Clicks each of the six help buttons on HelpActivity and checks that each starts Help_OutActivity
 * with help_trans set to its 1-based position, 1 to 6 in the order listed. Each intent is then
 * used to build that screen, whose help_show view must have the matching page as its background.
 * The help_2tv button starts no activity.
 */
package com.BeldeDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void eachHelpButtonOpensItsPage() {
		HelpActivity help = Robolectric.setupActivity(HelpActivity.class);
		// Parallel to pages: the button at index i must open the page at index i.
		int[] buttons = { com.BeldeDor.HDPhone.R.id.help_welcome, com.BeldeDor.HDPhone.R.id.help_share,
				com.BeldeDor.HDPhone.R.id.help_control, com.BeldeDor.HDPhone.R.id.help_mind,
				com.BeldeDor.HDPhone.R.id.help_2pad, com.BeldeDor.HDPhone.R.id.help_tvshow };
		int[] pages = { com.BeldeDor.HDPhone.R.drawable.help_welcome_show, com.BeldeDor.HDPhone.R.drawable.help_share_show,
				com.BeldeDor.HDPhone.R.drawable.help_control_show, com.BeldeDor.HDPhone.R.drawable.help_mind_show,
				com.BeldeDor.HDPhone.R.drawable.help_2pad_show, com.BeldeDor.HDPhone.R.drawable.help_tvshow_show };
		for (int i = 0; i < buttons.length; i++) {
			help.findViewById(buttons[i]).performClick();
			// Taking the next started intent removes it from the shadow's queue, so each pass sees
			// only its own click and the final check sees none.
			Intent started = shadowOf(help).getNextStartedActivity();
			assertEquals(Help_OutActivity.class.getName(), started.getComponent().getClassName());
			// The default 0 matches no button, so a missing extra fails here.
			assertEquals(i + 1, started.getIntExtra("help_trans", 0));
			Help_OutActivity out = Robolectric.buildActivity(Help_OutActivity.class, started).setup().get();
			ImageView show = (ImageView) out.findViewById(com.BeldeDor.HDPhone.R.id.help_show);
			// Compares the resource id the background drawable was loaded from.
			assertEquals(pages[i], shadowOf(show.getBackground()).getCreatedFromResId());
		}
		help.findViewById(com.BeldeDor.HDPhone.R.id.help_2tv).performClick();
		assertEquals(null, shadowOf(help).getNextStartedActivity());
	}
}
