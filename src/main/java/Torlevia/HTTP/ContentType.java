package Torlevia.HTTP;

public enum ContentType {
    /**
     * application/x-www-form-urlencoded.
     */
    UrlEncoded,
    /**
     * Multipart form data; no Content-Type header is set for it.
     */
    Multipart,
    /**
     * text/xml.
     */
    Xml,
    /**
     * application/octet-stream.
     */
    Raw,
    /**
     * JavaScript Object Notation.
     */
    JSON,
}
