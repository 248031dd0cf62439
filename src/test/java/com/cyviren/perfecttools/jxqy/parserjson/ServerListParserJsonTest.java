package com.cyviren.perfecttools.jxqy.parserjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServerListParserJsonTest {

	@Test
	public void rowMissingAKeyEndsTheListButKeepsEarlierRows() {
		// The second row has no "status". Parsing stops there, so the complete third row is lost
		// as well.
		ServerListParserJson parser = new ServerListParserJson("{\"success\":true,\"items\":["
				+ "{\"time\":\"10:00\",\"status\":\"火爆\",\"server\":\"一区\",\"platform\":\"安卓\"},"
				+ "{\"time\":\"12:00\",\"server\":\"二区\",\"platform\":\"安卓\"},"
				+ "{\"time\":\"14:00\",\"status\":\"新服\",\"server\":\"三区\",\"platform\":\"安卓\"}]}");
		assertTrue(parser.isSuccess());
		assertEquals(1, parser.getList().size());
		assertEquals("一区", parser.getList().get(0).server);
	}

	@Test
	public void failedOrBrokenAnswerGivesAnEmptyList() {
		// success false wins even though items are present.
		assertFalse(new ServerListParserJson("{\"success\":false,\"items\":[{\"time\":\"1\"}]}").isSuccess());
		assertEquals(0, new ServerListParserJson("{\"success\":false}").getList().size());
		// An answer that is not JSON gives an empty list rather than an exception.
		assertEquals(0, new ServerListParserJson("<html>").getList().size());
	}
}
