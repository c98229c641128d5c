/*
 * A slot for one vertical card page, holding its position, its view and any pending loader.
 */
package unnamed;

public final class NewsPageHolder {
    public NewsCardLoader loader;
    int position;
    public NewsCardView view;

    NewsPageHolder(int i) {
        this.position = i;
    }
}
