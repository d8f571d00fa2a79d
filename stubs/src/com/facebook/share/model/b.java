// Stand-in for the Facebook SDK: the builder of the link to share.
package com.facebook.share.model;

public final class b {
    private String link;
    private String picture;

    public b a(String contentUrl) {
        link = contentUrl;
        return this;
    }

    public b b(String imageUrl) {
        picture = imageUrl;
        return this;
    }

    public a a() {
        return new a(link, picture);
    }
}
