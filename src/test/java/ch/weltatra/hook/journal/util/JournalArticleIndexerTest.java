/*
 * Checks the fields indexing adds for an article with two links, and that an empty title without
 * entries adds none.
 */
package ch.weltatra.hook.journal.util;

import stubs.Portal;

public class JournalArticleIndexerTest {

	public void testPostProcessDocument() throws Exception {
		assert Portal.index("news", "10", "1:10", "2:20", "3:30", "7:1:2", "8:3:1").equals("[[urlTitle, news], [assetLinkIds, [7, 8]], [assetLinkClassPKs, [20, 30]]]");
		assert Portal.index("", "40").equals("[]");
	}

}
