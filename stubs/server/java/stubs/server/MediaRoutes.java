/*
 * Stand-in for the app's backend: media. Multipart media/image/upload (part "image") and
 * media/video/upload (part "video"), each with a "dir_name" part, keep the bytes in memory and
 * answer the UploadResponse shape (image_id/image_url or video_id/video_url) with a URL under
 * https://localhost:PORT/files/ that this server itself serves back (for Picasso and the player).
 * DELETE media/image/{id} and DELETE media/video?slug=<slug or URL> remove the caller's own files.
 * No resizing, no thumbnails, no range requests; files are lost when the server stops.
 */
package stubs.server;

import java.net.URLConnection;
import java.util.Locale;

final class MediaRoutes {

    private static final int MAX_BYTES = 50 * 1024 * 1024;

    private final Store store;

    MediaRoutes(Store store) {
        this.store = store;
    }

    Http.Res route(Http.Req r) {
        if (r.is("POST", "media/image/upload")) return upload(r, "image");
        if (r.is("POST", "media/video/upload")) return upload(r, "video");
        if (r.is("DELETE", "media/image/*")) return deleteImage(r);
        if (r.is("DELETE", "media/video")) return deleteVideo(r);
        return null;
    }

    private Http.Res upload(Http.Req r, String kind) {
        Store.User u = store.auth(r);
        Http.Part file = r.part(kind);
        if (file == null || file.bytes.length == 0) throw Http.error(422, "No " + kind + " file was sent.");
        if (file.bytes.length > MAX_BYTES) throw Http.error(413, "The " + kind + " is too large.");
        String type = file.contentType == null ? "" : file.contentType.toLowerCase(Locale.ROOT);
        if (!type.isEmpty() && !type.startsWith(kind + "/") && !type.equals("application/octet-stream")) {
            throw Http.error(422, "The file must be " + (kind.equals("image") ? "an image." : "a video."));
        }
        Http.Part dir = r.part("dir_name");
        Store.Media m = new Store.Media();
        m.id = store.newId();
        m.ownerId = u.id;
        m.kind = kind;
        m.dir = dir == null ? "" : dir.text().trim();
        String name = file.fileName == null ? kind : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        m.fileName = name;
        m.contentType = type.isEmpty() || type.endsWith("/*") ? guess(name, kind) : type;
        m.bytes = file.bytes;
        m.slug = kind + "-" + store.newToken(6);
        m.url = store.fileBase + m.id + "/" + (kind.equals("video") ? m.slug + extension(name) : name);
        m.createdAt = Store.now();
        store.media.put(m.id, m);
        return Http.ok("Upload successful", Http.obj(kind + "_id", m.id, kind + "_url", m.url,
                "slug", m.slug, "dir_name", m.dir, "created_at", m.createdAt));
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    private static String guess(String name, String kind) {
        String t = URLConnection.guessContentTypeFromName(name);
        if (t != null) return t;
        return kind.equals("image") ? "image/jpeg" : "video/mp4";
    }

    private Http.Res deleteImage(Http.Req r) {
        Store.User u = store.auth(r);
        Store.Media m = store.media.get(r.argLong(0));
        if (m == null || !"image".equals(m.kind)) throw Http.error(404, "Image not found.");
        if (m.ownerId != u.id) throw Http.error(403, "You can only delete your own images.");
        store.media.remove(m.id);
        if (m.url.equals(u.pictureUrl)) {
            u.pictureUrl = null;
            u.pictureId = 0;
        }
        return Http.ok("Image deleted", null);
    }

    private Http.Res deleteVideo(Http.Req r) {
        Store.User u = store.auth(r);
        String slug = r.q("slug");
        if (slug == null) throw Http.error(422, "The video slug is required.");
        Store.Media found = null;
        for (Store.Media m : store.media.values()) {
            if ("video".equals(m.kind) && (slug.equals(m.slug) || slug.equals(m.url) || slug.contains(m.slug))) found = m;
        }
        if (found == null) throw Http.error(404, "Video not found.");
        if (found.ownerId != u.id) throw Http.error(403, "You can only delete your own videos.");
        store.media.remove(found.id);
        if (found.url.equals(u.videoUrl)) u.videoUrl = null;
        return Http.ok("Video deleted", null);
    }

    /** GET /files/{id}/{name}: the stored bytes. */
    Http.Res serve(String path) {
        String[] parts = path.split("/");
        long id = parts.length > 0 ? Http.toInt(parts[0], 0) : 0;
        Store.Media m = store.media.get(id);
        if (m == null) return Http.errorRes(404, "File not found.");
        return new Http.Res(200, m.contentType, m.bytes);
    }
}
