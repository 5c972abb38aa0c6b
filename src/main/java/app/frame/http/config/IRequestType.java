package app.frame.http.config;

import app.frame.http.model.BodyType;

/**
 * How a request's parameters travel. A server gives it for all its requests; an api that
 * implements it too overrides the server's choice for itself.
 */
public interface IRequestType {
    BodyType getType();
}
