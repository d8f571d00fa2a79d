// Stand-in for the Facebook SDK: the link to share, with its picture.
package com.facebook.share.model;

public final class a {
    public final String link;
    public final String picture;

    a(String link, String picture) {
        this.link = link;
        this.picture = picture;
    }
}
