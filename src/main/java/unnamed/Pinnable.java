/*
 * Lets page entries report whether they are pinned: NewsPageData answers true and NewsSourceHeader
 * answers false.
 */
package unnamed;

interface Pinnable {
    boolean isPinned();
}
