import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Banner ads from the ad server stand-in reach the top slot, then the bottom one 30 s later,
 * when the SMS store's link is refreshed too.
 */
public class BannerAdsTest {
	@Test
	public void adsFillTheTopThenTheBottomSlot() throws Exception {
		Phone.launchWithAds("ON");
		Phone.waitFor(AdCanvas.class);
		Phone.key(Phone.FIRE);
		MainCanvas menu = Phone.toMenu();
		assertFalse(Phone.printed("handle the following URL"));

		assertTrue(Phone.printed("topAddURL recive " + Phone.AD_LINK));
		assertEquals(200, MainCanvas.topAdImage.getWidth());
		assertEquals(32, MainCanvas.topAdImage.getHeight());
		assertEquals("", MainCanvas.bottomAdUrl);

		Thread.sleep(31000);
		assertTrue(MainCanvas.bottomAdUrl.startsWith(Phone.AD_LINK));
		assertFalse(MainCanvas.bottomAdUrl.equals(MainCanvas.topAdUrl));
		assertEquals(MainCanvas.topAdUrl, AdService.clickUrl);
		assertSame(menu, Phone.current());
	}
}
