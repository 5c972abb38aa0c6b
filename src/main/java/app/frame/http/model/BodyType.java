package app.frame.http.model;

/**
 * How a request's parameters travel. FORM: a POST form body (multipart when a parameter is a
 * file). A request without a body type is a GET with its parameters in the query.
 */
public enum BodyType {
    FORM
}
