/*
 * Contract for rewriting a history entry each time MappedEntries reads it.
 */
package unnamed;

interface EntryTransform {
	TabEntry transform(TabEntry entry);
}
