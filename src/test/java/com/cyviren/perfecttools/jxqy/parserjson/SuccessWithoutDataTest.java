package com.cyviren.perfecttools.jxqy.parserjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A successful answer that lacks its data gives an empty result, not a crash. */
public class SuccessWithoutDataTest {

	@Test
	public void shareAnswerWithoutDataOrItsShareGivesAnEmptyShare() {
		// A missing "data" and an empty one both give gameState "", not null.
		assertEquals("", new ShareBeanParseJson("{\"success\":true}").getShareBean().gameState);
		assertEquals("", new ShareBeanParseJson("{\"success\":true,\"data\":{}}").getShareBean().gameState);
	}

	@Test
	public void newsAnswerWithoutDataGivesAnEmptyList() {
		// Success with no item list still gives a list, and that list is empty.
		ZxNewsParserJson news = new ZxNewsParserJson("{\"success\":true,\"npi\":\"\"}");
		assertTrue(news.isSuccess());
		assertTrue(news.getGlZxBeans().isEmpty());
	}
}
