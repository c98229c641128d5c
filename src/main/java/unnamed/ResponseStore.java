/*
 * Abstract store keyed by URI string, with put and get left to subclasses.
 */
package unnamed;

public abstract class ResponseStore {

    public abstract Response put(String uri, Response response, int i);

    public abstract Response get(String uri);

}
