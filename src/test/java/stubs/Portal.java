// A plain stand-in for Liferay 6.2, the hook's host.

package stubs;

import ch.weltatra.hook.journal.util.JournalArticleIndexer;

import com.liferay.portal.kernel.bean.BeanLocator;
import com.liferay.portal.kernel.bean.PortalBeanLocatorUtil;
import com.liferay.portal.kernel.search.Document;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.model.AssetLink;
import com.liferay.portlet.journal.model.JournalArticle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Portal {

	public static String index(String... args) throws Exception {
		List<long[]> assetEntries = new ArrayList<>();
		List<long[]> assetLinks = new ArrayList<>();

		// From the third argument on, two colon-separated numbers make an asset entry (entry ID,
		// class key) and three make a link (link ID, two entry IDs).
		for (int i = 2; i < args.length; i++) {
			long[] values = Arrays.stream(args[i].split(":")).mapToLong(Long::parseLong).toArray();

			(values.length == 2 ? assetEntries : assetLinks).add(values);
		}

		InvocationHandler services = (proxy, method, arguments) -> {
			long id = (Long)arguments[arguments.length - 1];

			if (method.getName().equals("getDirectLinks")) {
				// A link matches when either of its ends is the ID, so 7:1:2 and 8:3:1 both match
				// entry 1.
				return Arrays.asList(assetLinks.stream().filter(assetLink -> (assetLink[1] == id) || (assetLink[2] == id)).map(assetLink -> _model(AssetLink.class, assetLink, "getLinkId", "getEntryId1", "getEntryId2")).toArray());
			}

			for (long[] assetEntry : assetEntries) {
				// fetchEntry matches on the class key and any other lookup on the entry ID, which
				// is always the last argument; no match gives null.
				if (assetEntry[method.getName().equals("fetchEntry") ? 1 : 0] == id) {
					return _model(AssetEntry.class, assetEntry, "getEntryId", "getClassPK");
				}
			}

			return null;
		};

		// Each bean lookup loads the interface named by its first argument and answers through the
		// services above; a call without arguments gets null.
		PortalBeanLocatorUtil.setBeanLocator((BeanLocator)_proxy(BeanLocator.class, (proxy, method, arguments) -> (arguments == null) ? null : _proxy(Class.forName((String)arguments[0]), services)));

		List<String> records = new ArrayList<>();

		// Each document call appends its arguments, so the result lists the fields in the order
		// added; the article answers getUrlTitle with the first argument and every other method
		// with the second as a long.
		new JournalArticleIndexer().postProcessDocument(
			(Document)_proxy(Document.class, (proxy, method, arguments) -> records.add(Arrays.deepToString(arguments))),
			_proxy(JournalArticle.class, (proxy, method, arguments) -> method.getName().equals("getUrlTitle") ? args[0] : Long.valueOf(args[1])));

		return records.toString();
	}

	public static void main(String[] args) throws Exception {
		System.out.println(index(args));
	}

	private static Object _model(Class<?> type, long[] values, String... getters) {
		// The getter's position in the name list picks the value, so getEntryId2 returns the third
		// number.
		return _proxy(type, (proxy, method, arguments) -> values[Arrays.asList(getters).indexOf(method.getName())]);
	}

	private static Object _proxy(Class<?> type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}

}
