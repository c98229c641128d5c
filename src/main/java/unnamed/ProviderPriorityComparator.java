/*
 * Orders providers by descending priority: comparing a priority-5 provider with a priority-8 one
 * gives 8 - 5 = 3, so the priority-8 provider comes first.
 */
package unnamed;

import java.util.Comparator;

public final class ProviderPriorityComparator implements Comparator {
	@Override
	public final int compare(Object lhs, Object rhs) {
	    CrashMetadataProvider one = (CrashMetadataProvider) lhs;
	    CrashMetadataProvider two = (CrashMetadataProvider) rhs;
	    return two.getPriority() - one.getPriority();
	}
}
