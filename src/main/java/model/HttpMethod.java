package model;

/**
 * The HTTP method of a download.
 */
public enum HttpMethod {
    GET
}
