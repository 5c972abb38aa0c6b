/*
 * Turns a url, body type and parameter map into an OkHttp request for HttpRequest to send. A body
 * type other than FORM, null included, gives a GET with the parameters in the query. FORM gives a
 * POST: a URL-encoded form when no value is a File, a multipart form when one is.
 */
package app.frame.http.request;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.Map;

import app.frame.http.model.BodyType;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's request: a GET with the parameters in the query, or, when the body type is FORM, a
 * POST form (multipart when a parameter is a file).
 */
public final class HttpRequestImpl extends HttpRequest<HttpRequestImpl> {

    public HttpRequestImpl(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Request createRequest(String url, BodyType type, Map<String, Object> params) {
        Request.Builder builder = new Request.Builder();
        // A null type also takes this branch, so a request with no body type is a GET.
        if (type != BodyType.FORM) {
            // HttpUrl.get throws IllegalArgumentException for a url it cannot parse.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // Each value is sent as text: an Integer 3 becomes "3"; the map's order is the
                // query's order.
                query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        boolean hasFile = false;
        for (Object value : params.values()) {
            // One File among the values makes the whole body multipart, not just that field.
            hasFile |= value instanceof File;
        }
        RequestBody body;
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    // A file part sends the file's name and content as application/octet-stream;
                    // other values become plain text parts.
                    multipart.addFormDataPart(param.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            body = form.build();
        }
        // Form parameters go in the body, so the url is used as given, without a query added.
        return builder.url(url).post(body).build();
    }
}
