package unnamed;

/**
 * HTTP method of a request. HttpRequestTask sends DEFAULT as a GET.
 */
enum RequestMethod {
    DEFAULT,
    POST,
    PUT,
    DELETE,
    HEAD
}
