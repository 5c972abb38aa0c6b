package app.frame.http.config;

/**
 * What a request asks for: the path (and query) after the server's host. The public fields of the
 * implementing object that are not null are sent as the request's parameters.
 */
public interface IRequestApi {
    String getApi();
}
