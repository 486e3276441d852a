/*
 * Adds search keywords to a journal article's index document: its URL title if non-empty, and for
 * each direct asset link of its asset entry, the link id plus the other end's class PK.
 */
package ch.weltatra.hook.journal.util;

import com.liferay.portal.kernel.search.BaseIndexerPostProcessor;
import com.liferay.portal.kernel.search.Document;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.model.AssetLink;
import com.liferay.portlet.asset.service.AssetEntryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetLinkLocalServiceUtil;
import com.liferay.portlet.journal.model.JournalArticle;

import java.util.List;

public class JournalArticleIndexer extends BaseIndexerPostProcessor  {
	 
	public void postProcessDocument(Document document, Object obj) throws Exception {

		JournalArticle article = (JournalArticle) obj;

		// The empty default makes a failing getUrlTitle skip the urlTitle keyword instead of
		// aborting indexing.
		String urlTitle = "";
		try {
			urlTitle = article.getUrlTitle();
		}
		catch (Exception e) {
		}

		if (urlTitle.length() > 0) {
			document.addKeyword("urlTitle", urlTitle);
		}

		// Index the ids of the direct asset links and the class PKs of the linked assets

		AssetEntry assetEntry =
			AssetEntryLocalServiceUtil.fetchEntry(JournalArticle.class.getName(),
				article.getResourcePrimKey());

		// Articles with no asset entry get no link keywords, not even empty arrays.
		if (assetEntry == null) {
			return;
		}

		List<AssetLink> assetLinks =
			AssetLinkLocalServiceUtil.getDirectLinks(assetEntry.getEntryId());

		// Both arrays share index i, so slot i in each describes the same link.
		long[] assetLinkIds = new long[assetLinks.size()];
		long[] assetLinkClassPKs = new long[assetLinks.size()];
		for (int i = 0; i < assetLinks.size(); i++) {

			AssetLink assetLink = assetLinks.get(i);
			assetLinkIds[i] = assetLink.getLinkId();

			AssetEntry linkedAssetEntry = null;
			// A link may hold this entry on either end; take the other end, e.g. link 9-5 seen
			// from entry 9 gives entry 5.
			if (assetEntry.getEntryId() == assetLink.getEntryId1()) {
				linkedAssetEntry =
					AssetEntryLocalServiceUtil.getAssetEntry(assetLink.getEntryId2());
			}
			else {
				linkedAssetEntry =
					AssetEntryLocalServiceUtil.getAssetEntry(assetLink.getEntryId1());
			}
			assetLinkClassPKs[i] = linkedAssetEntry.getClassPK();
		}

		document.addKeyword("assetLinkIds", assetLinkIds);
		document.addKeyword("assetLinkClassPKs", assetLinkClassPKs);

	}

}
