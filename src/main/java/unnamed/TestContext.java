/*
 * Mutable data that the benchmark states pass along through onEnter and takeData: the config, the
 * current site and its index, the tab, and the run results.
 */
package unnamed;

import java.util.ArrayList;

final class TestContext {
	public BenchmarkConfig site;

	public ArrayList results;

	public boolean finished;

	public int siteIndex = 0;

	public SiteEntry tester;

	public TabController2 tab;

	public SiteRunIterator result;

	private TestContext() {
		results = new ArrayList();
	}

	TestContext(byte unused) {
		this();
	}
}
